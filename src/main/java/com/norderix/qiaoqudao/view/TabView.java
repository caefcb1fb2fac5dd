/*
 * A four-tab bar. When inflation finishes, it inflates its own tab layout, finds each tab's
 * container, icon and label, and listens for clicks on the four containers. It highlights the
 * situation tab and then adds the inflated layout to itself. Clicks and both public selection
 * methods go through setTabSelection, which turns every tab back to its plain icon and white text,
 * then gives the chosen tab its selected icon and blue text. After repainting for a click, it
 * passes the tapped container to the registered listener.
 */
package com.norderix.qiaoqudao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norderix.qiaoqudao.R;
import com.zhy.autolayout.AutoLinearLayout;

public class TabView extends AutoLinearLayout implements View.OnClickListener {

    /**
     * These stay null until onFinishInflate runs, so selecting a tab before then fails when
     * clearSelection uses them.
     */
    AutoLinearLayout llSituation, llPersonal, llPlay, llContent;
    ImageView ivSituation, ivPersonal, ivPlay, ivContent;
    TextView tvSituation, tvPersonal, tvPlay, tvContent;
    private ViewGroup tab_layout;
    /**
     * Starting at -1 means the first setTabSelection call always repaints.
     */
    private int displayTabId = -1;
    private OnTabClickListener mTabClickListener;
    private Context context;
    private LayoutInflater inflater;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(this.context);
        // The parent is null, so the root's XML layout params are not applied; addView below gives
        // the layout default params instead.
        tab_layout = (ViewGroup) inflater.inflate(R.layout.tab_view_layout, null);
        // 获取布局文件中的控件
        llSituation = (AutoLinearLayout) tab_layout.findViewById(R.id.ll_situation);
        llPersonal = (AutoLinearLayout) tab_layout.findViewById(R.id.ll_personal);
        llPlay = (AutoLinearLayout) tab_layout.findViewById(R.id.ll_play);
        llContent = (AutoLinearLayout) tab_layout.findViewById(R.id.ll_content);
        ivSituation = (ImageView) tab_layout.findViewById(R.id.iv_situation);
        ivPersonal = (ImageView) tab_layout.findViewById(R.id.iv_personal);
        ivPlay = (ImageView) tab_layout.findViewById(R.id.iv_play);
        ivContent = (ImageView) tab_layout.findViewById(R.id.iv_content);
        tvSituation = (TextView) tab_layout.findViewById(R.id.tv_situation);
        tvPersonal = (TextView) tab_layout.findViewById(R.id.tv_personal);
        tvPlay = (TextView) tab_layout.findViewById(R.id.tv_play);
        tvContent = (TextView) tab_layout.findViewById(R.id.tv_content);

        llSituation.setOnClickListener(this);
        llPlay.setOnClickListener(this);
        llPersonal.setOnClickListener(this);
        llContent.setOnClickListener(this);
        // This runs before addView, which works because the child views already exist inside
        // tab_layout. It also sets displayTabId to the situation id, so a later tap on that tab
        // skips the repaint.
        setTabSelection(R.id.ll_situation);

        addView(tab_layout);
    }

    // 清除所有的选中状态
    private void clearSelection() {
        ivSituation.setImageResource(R.mipmap.survey);
        tvSituation.setTextColor(getResources().getColor(R.color.white));

        ivPlay.setImageResource(R.mipmap.play);
        tvPlay.setTextColor(getResources().getColor(R.color.white));

        ivPersonal.setImageResource(R.mipmap.user);
        tvPersonal.setTextColor(getResources().getColor(R.color.white));

        ivContent.setImageResource(R.mipmap.content);
        tvContent.setTextColor(getResources().getColor(R.color.white));
    }

    // 选中状态
    private void setTabSelection(int id) {
        // For example, tapping the tab already shown returns here without repainting, but onClick
        // still notifies the listener.
        if (id == displayTabId) {
            return;
        }
        displayTabId = id;

        // 第一步：将所有的图片恢复为未选中图片，文字置白色
        clearSelection();

        // 第二步：根据选中显示不同的图片、文字颜色
        switch (id) {
            // An id matching no case leaves every tab unhighlighted, yet it is still stored in
            // displayTabId.
            case R.id.ll_situation:
                ivSituation.setImageResource(R.mipmap.select_survey);
                tvSituation.setTextColor(getResources().getColor(R.color.blue_298ae4));
                break;
            case R.id.ll_play:
                ivPlay.setImageResource(R.mipmap.seletc_play);
                tvPlay.setTextColor(getResources().getColor(R.color.blue_298ae4));
                break;
            case R.id.ll_personal:
                ivPersonal.setImageResource(R.mipmap.seletc_user);
                tvPersonal.setTextColor(getResources().getColor(R.color.blue_298ae4));
                break;
            case R.id.ll_content:
                ivContent.setImageResource(R.mipmap.select_content);
                tvContent.setTextColor(getResources().getColor(R.color.blue_298ae4));
                break;
        }
    }

    /**
     * id must be one of the ll_* view ids.
     */
    public void setSelectView(int id) {
        this.setTabSelection(id);
    }

    public void setTabOnclickListener(OnTabClickListener listener) {
        this.mTabClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        setTabSelection(v.getId());
        // The listener must be set through setTabOnclickListener before any tap, because it is
        // used without a null check. It runs after the repaint, so it sees the new highlight.
        mTabClickListener.onTabClick(v);
    }

    /**
     * This takes an int, so it overloads View.setSelected(boolean) rather than overriding it. It
     * changes only the tab highlight, the same as setSelectView.
     */
    public void setSelected(int id) {
        setTabSelection(id);
    }

    public interface OnTabClickListener {
        void onTabClick(View v);
    }
}
