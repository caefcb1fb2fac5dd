/*
 * Hosts four tab pages in fl_content and switches between them through TabView clicks. Each
 * fragment is created and added the first time its tab is chosen, then only hidden and shown
 * afterwards, so a page keeps its state while the activity lives. displayTabId records the page on
 * screen so a repeated tap on it is skipped. Leaving takes two back presses within three seconds,
 * and a new intent delivered to a running instance finishes it.
 */
package com.norderix.qiaoqudao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderix.qiaoqudao.app.MyApp;
import com.norderix.qiaoqudao.base.BaseActivity;
import com.norderix.qiaoqudao.fragment.ContentFragment;
import com.norderix.qiaoqudao.fragment.PlayStatisticsFragment;
import com.norderix.qiaoqudao.fragment.SurveyFragment;
import com.norderix.qiaoqudao.fragment.UserStatisticsFragment;
import com.norderix.qiaoqudao.utils.WidgetUtils;
import com.norderix.qiaoqudao.view.TabView;

public class MainActivity extends BaseActivity {
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.tab_view)
    TabView tabView;
    private FragmentManager fragmentManager;

    /**
     * Starts at -1, which matches no view id, so the first setCheckedItem call always builds a
     * transaction.
     */
    private int displayTabId = -1;//当前显示的是哪个tab，在切换时做优化用


    /**
     * Zero means no preset tab, and initContentView then opens ll_situation.
     */
    private int selectedTab = 0;//当前选中的切换

    public static void startActivity(Context from) {
        Intent intent = new Intent(from, MainActivity.class);
        from.startActivity(intent);
        ((Activity) from).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * A null field means that page has not been added yet; it is set once and kept for the
     * activity's lifetime.
     */
    private Fragment surveyFragment;
    private PlayStatisticsFragment playStatisticsFragment;
    private UserStatisticsFragment userStatisticsFragment;
    private ContentFragment contentFragment;

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        tabView.setTabOnclickListener(new TabView.OnTabClickListener() {
            @Override
            public void onTabClick(View v) {
                setCheckedItem(v.getId());
            }
        });
        // A nonzero selectedTab is shown and also marked in TabView; otherwise the ll_situation
        // page opens first.
        if (selectedTab != 0) {
            setCheckedItem(selectedTab);
            tabView.setSelected(selectedTab);
        } else
            setCheckedItem(R.id.ll_situation);
    }

    /**
     * id is a view id from TabView, and selecting the tab already shown does nothing. An id
     * matching no case still hides every fragment and leaves the content empty.
     */
    private void setCheckedItem(int id) {
        if (id != displayTabId) {
            displayTabId = id;
            // Hiding every existing page and then adding or showing the chosen one in a single
            // transaction leaves exactly one visible page after the commit.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragments(transaction);
            switch (id) {
                case R.id.ll_situation:
                    if (surveyFragment == null) {
                        surveyFragment = SurveyFragment.newInstance();
                        transaction.add(R.id.fl_content, surveyFragment);
                    } else {
                        transaction.show(surveyFragment);
                    }
                    break;
                case R.id.ll_play:
                    if (playStatisticsFragment == null) {
                        playStatisticsFragment = PlayStatisticsFragment.newInstance();
                        transaction.add(R.id.fl_content, playStatisticsFragment);
                    } else {
                        transaction.show(playStatisticsFragment);
                    }
                    break;
                case R.id.ll_personal:
                    if (userStatisticsFragment == null) {
                        userStatisticsFragment = UserStatisticsFragment.newInstance();
                        transaction.add(R.id.fl_content, userStatisticsFragment);
                    } else {
                        transaction.show(userStatisticsFragment);
                    }
                    break;
                case R.id.ll_content:
                    if (contentFragment == null) {
                        contentFragment = ContentFragment.newInstance();
                        transaction.add(R.id.fl_content, contentFragment);
                    } else {
                        transaction.show(contentFragment);
                    }
                    break;
            }
            // commitAllowingStateLoss lets a switch commit even after state has been saved, at the
            // cost of that change not being kept in saved state.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 隐藏所有页面，选中某个时再做展现
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (surveyFragment != null) {
            transaction.hide(surveyFragment);
        }
        if (playStatisticsFragment != null) {
            transaction.hide(playStatisticsFragment);
        }
        if (userStatisticsFragment != null) {
            transaction.hide(userStatisticsFragment);
        }
        if (contentFragment != null) {
            transaction.hide(contentFragment);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }

    /**
     * super is not called, so neither view nor fragment manager state is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Time of the last back press that showed the exit toast. At 0 the first press always shows
     * it, because the current time minus 0 exceeds 3000.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // For example, presses at t and t+2500 ms exit, while a second press at t+4000 ms
            // shows the toast again and resets firstTime.
            if (secondTime - firstTime > 3000) {
                WidgetUtils.showTextToast(R.string.exit);
                firstTime = secondTime;
                // Returning false without calling super keeps the first press from closing the
                // activity.
                return false;
            } else {
                finish();
                MyApp.getApp().removeAllActivity();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
