/*
 * Shows a survey screen with two totals, play count and new fans, each with its change in percent,
 * above a two-page pager whose pages switch on a header tap or a swipe. onCreateView binds the
 * views, registers for EventBus, sizes the sliding underline, asks MainEngine for data and builds
 * the pager. The reply comes back through onEventMainThread, which fills the headers and reposts
 * the data to other subscribers; a refreshData event from NumsFragment starts the request again.
 * onDestroyView undoes the binding and the registration, so events posted after it are no longer
 * delivered here.
 */
package com.norderix.qiaoqudao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.activity.SettingActivity;
import com.norderix.qiaoqudao.adapter.FragmentAdapter;
import com.norderix.qiaoqudao.base.BaseFragment;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.constants.EventConstants;
import com.norderix.qiaoqudao.constants.QConstants;
import com.norderix.qiaoqudao.engine.MainEngine;
import com.norderix.qiaoqudao.utils.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SurveyFragment extends BaseFragment {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_play_nums)
    TextView tvPlayNums;
    @Bind(R.id.tv_play_change_num)
    TextView tvPlayChangeNum;
    @Bind(R.id.ll_play_num)
    AutoLinearLayout llPlayNum;
    @Bind(R.id.tv_add_new_fans)
    TextView tvAddNewFans;
    @Bind(R.id.tv_fans_change_num)
    TextView tvFansChangeNum;
    @Bind(R.id.ll_add_new_fans)
    AutoLinearLayout llAddNewFans;
    @Bind(R.id.iv_tab_line)
    ImageView ivTabLine;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tv_complete)
    TextView  tvComplete;
    @Bind(R.id.ll_bank)
    AutoLinearLayout llBank;
    @Bind(R.id.im_complete)
    ImageView imComplete;

    private int bmpW;//下划线宽度
    private int offset = 0;// 动画图片偏移量
    private int currIndex = 0;// 当前页卡编号
    /**
     * The x-coordinate, in pixels, where the underline rests under the second header; set by
     * InitImageView to half the screen width.
     */
    private int position_one;
    private NumsFragment playNumsFragment;
    private NumsFragment addNewFansFragment;
    /**
     * The pages given to the pager, in page order: the play-count fragment at index 0 and the
     * new-fans fragment at index 1.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    public static SurveyFragment newInstance() {
        SurveyFragment fragment = new SurveyFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_survey, null);
        ButterKnife.bind(this, inflate);
        // Registered with each view, as onDestroyView unregisters. EventBus rejects a second
        // register() of the same subscriber, so it is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The bank row is hidden, and the right-hand image becomes a settings button whose click
        // opens SettingActivity.
        llBank.setVisibility(View.GONE);
        imComplete.setVisibility(View.VISIBLE);
        imComplete.setImageResource(R.mipmap.setting);
        tvTitle.setText(getString(R.string.survey_title));
        // Order matters here: InitImageView sets offset and position_one before init attaches the
        // page listener that reads them. The views must also be bound before any of the three
        // calls.
        InitImageView();
        initData();
        init();
        return inflate;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        // The reply arrives in onEventMainThread under request code getIndexP.
        MainEngine.getInstance().getIndexP(getActivity(), EventConstants.getIndexP, QConstants.GETINDEXP);
    }

    private void init() {
        playNumsFragment = NumsFragment.newInstance(0);
        addNewFansFragment = NumsFragment.newInstance(1);
        // The fragment instance can outlive its view, and onCreateView then calls init again;
        // clearing keeps the list from growing past two pages.
        mFragments.clear();
        mFragments.add(playNumsFragment);
        mFragments.add(addNewFansFragment);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments);
        viewpager.setAdapter(fragmentAdapter);
        // With only two pages, a limit of one keeps both alive, so switching never recreates a
        // page.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setCurrentItem(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The animation and colours are chosen from the page being left (currIndex), not
                // from the new position; with two pages, leaving 0 means arriving at 1 and the
                // reverse. For example, on a 1080-pixel screen, leaving page 0 slides the line
                // from 0 to 540, and leaving page 1 slides it from 540 back to 0. The new page's
                // header turns blue and the other turns grey.
                Animation animation = null;
                if (currIndex == 0) {
                    animation = new TranslateAnimation(offset, position_one, 0, 0);
                    tvPlayNums.setTextColor(getResources().getColor(R.color.gray_b2b2b2));
                    tvAddNewFans.setTextColor(getResources().getColor(R.color.blue_298ae4));
                } else if (currIndex == 1) {
                    animation = new TranslateAnimation(position_one, 0, 0, 0);
                    tvPlayNums.setTextColor(getResources().getColor(R.color.blue_298ae4));
                    tvAddNewFans.setTextColor(getResources().getColor(R.color.gray_b2b2b2));
                }
                // currIndex is updated only after the animation is chosen, so the next selection
                // knows which page it is leaving.
                currIndex = position;
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(300);
                ivTabLine.startAnimation(animation);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the unregister below matters:
        // onEventMainThread writes into those fields and would hit null after this point.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.ll_play_num, R.id.ll_add_new_fans, R.id.im_complete})
    public void onClick(View view) {
        // setCurrentItem on a different page fires onPageSelected, which moves the underline and
        // recolours the headers. Tapping the header of the page already shown changes nothing.
        switch (view.getId()) {
            case R.id.ll_play_num:
                viewpager.setCurrentItem(0);
                break;
            case R.id.ll_add_new_fans:
                viewpager.setCurrentItem(1);
                break;
            case R.id.im_complete:
                SettingActivity.startActivity(getActivity());
                break;
        }
    }

    /**
     * Splits the screen in two: the underline is made as wide as one header, and the second stop
     * is the halfway mark. A 1080-pixel screen gives bmpW 540 and position_one 540.
     */
    private void InitImageView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        bmpW = screenW / 2;
        setBmpW(ivTabLine, bmpW);
        offset = 0;
        position_one = (int) (screenW / 2.0);
    }

    /**
     * Replaces only the width in the view's existing layout params and sets them back, so the new
     * width takes effect on the next layout.
     */
    private void setBmpW(ImageView imageView, int mWidth) {
        ViewGroup.LayoutParams para;
        para = imageView.getLayoutParams();
        para.width = mWidth;
        imageView.setLayoutParams(para);
    }

    /**
     * EventBus calls this on the main thread for every posted EventMessage. The request code
     * together with the sender type picks the branch, and any other combination is ignored.
     */
    public void onEventMainThread(EventMessage event) {
        int requestCode = event.getRequestCode();
        // getIndexP is the reply to initData(). refreshData from NumsFragment asks for a reload.
        if ((requestCode == EventConstants.getIndexP) && event.getType().equals(MainEngine.TAG)) {
            // On a failed request nothing is updated, and the headers keep their earlier text.
            boolean success = event.getBundle().getBoolean("success");
            if (success) {
                // Before any data is parsed, a code-0 message tagged with this class's name and
                // carrying no bundle is posted to every subscriber.
                EventBus.getDefault().post(new EventMessage(0, SurveyFragment.class.getName(), null));
                Bundle bundle = event.getBundle();
                JSONArray allPArray = (JSONArray) bundle.getSerializable("allPArray");
                JSONArray topArray = (JSONArray) bundle.getSerializable("topArray");
                JSONArray yesterdayArray = (JSONArray) bundle.getSerializable("yesterdayArray");
                JSONArray todayArray = (JSONArray) bundle.getSerializable("todayArray");
                JSONArray fansTopArray = (JSONArray) bundle.getSerializable("fansTopArray");
                JSONArray  fansInfoArray=(JSONArray) bundle.getSerializable("fansInfoArray");
                // Index 1 of allPArray is shown as the play count and index 1 of fansInfoArray as
                // the new fans. get throws if either array has fewer than two entries.
                tvPlayNums.setText(StringUtils.nullStrToEmpty(allPArray.get(1).toString()));
                tvAddNewFans.setText(StringUtils.nullStrToEmpty(fansInfoArray.get(1).toString()));
                // Both values must parse as numbers, or parseDouble throws and the rest of the
                // update is skipped. The change is (today - yesterday) / yesterday * 100, rounded
                // half to even by rint. For example, 120 against 100 gives +20%, 90 against 100
                // gives -10%, and 12.5 rounds to 12.
                double pToday=Double.parseDouble(allPArray.get(1).toString());
                double pYester=Double.parseDouble(allPArray.get(2).toString());
                double pRatio=((pToday-pYester)/pYester)*100;
                int pRint=(int)Math.rint(pRatio);
                // Only negative changes are red. Zero shows as "+0%". With none yesterday there is
                // no change to show, so "--".
                if (pYester==0){
                    tvPlayChangeNum.setTextColor(getResources().getColor(R.color.blue_298ae4));
                    tvPlayChangeNum.setText("--");
                }else if (pRint<0){
                    tvPlayChangeNum.setTextColor(getResources().getColor(R.color.red_ff6a57));
                    tvPlayChangeNum.setText(pRint+"%");
                }else{
                    tvPlayChangeNum.setTextColor(getResources().getColor(R.color.blue_298ae4));
                    tvPlayChangeNum.setText("+"+pRint+"%");
                }
                // The same calculation is done for new fans, with today at index 1 and yesterday
                // at index 0 of fansInfoArray.
                double fToday=Double.parseDouble(fansInfoArray.get(1).toString());
                double fYester=Double.parseDouble(fansInfoArray.get(0).toString());
                double fRatio=((fToday-fYester)/fYester)*100;
                int rint=(int)Math.rint(fRatio);
                if (fYester==0){
                    tvFansChangeNum.setTextColor(getResources().getColor(R.color.blue_298ae4));
                    tvFansChangeNum.setText("--");
                }else if (rint<0){
                    tvFansChangeNum.setTextColor(getResources().getColor(R.color.red_ff6a57));
                    tvFansChangeNum.setText(rint+"%");
                }else{
                    tvFansChangeNum.setTextColor(getResources().getColor(R.color.blue_298ae4));
                    tvFansChangeNum.setText("+"+rint+"%");
                }
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("topArray", topArray);
                bundle1.putSerializable("yesterdayArray", yesterdayArray);
                bundle1.putSerializable("todayArray", todayArray);
                bundle1.putSerializable("fansTopArray", fansTopArray);
                // The received bundle itself is forwarded under code postData.
                EventBus.getDefault().post(new EventMessage(EventConstants.postData, SurveyFragment.class.getName(), bundle));
                Bundle bundle2 = new Bundle();
                bundle2.putString("totalPlay",allPArray.get(0).toString());
                // Posted sticky, so a subscriber that registers later still receives this last
                // totalPlay value under code 1; the value is taken from index 0 of allPArray.
                EventBus.getDefault().postSticky(new EventMessage(1,SurveyFragment.class.getName(), bundle2));
            }
        } else if ((requestCode == EventConstants.refreshData) && event.getType().equals(NumsFragment.class.getName())) {
            // Repeats the same request; its reply comes back into this method under getIndexP.
            initData();
        }
    }
}
