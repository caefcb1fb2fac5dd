/*
 * Shows fan statistics: a title and a total fan count with its change against yesterday, above a
 * two-page ViewPager holding UserTimeTotalFragment and UserDataTotalFragment. onCreateView binds
 * the views, registers with EventBus, sizes the sliding tab line to half the screen, builds the
 * pages and asks FansEngine for fan counts. The reply comes back through EventBus to
 * onEventMainThread, which fills in the total and the percentage change. Tapping a page label or
 * swiping changes the page, and onPageSelected slides the tab line between the two halves using
 * currIndex, offset and position_one.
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

import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.adapter.FragmentAdapter;
import com.norderix.qiaoqudao.base.BaseFragment;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.bean.FansNumData;
import com.norderix.qiaoqudao.constants.EventConstants;
import com.norderix.qiaoqudao.constants.QConstants;
import com.norderix.qiaoqudao.engine.FansEngine;
import com.norderix.qiaoqudao.utils.QLog;
import com.norderix.qiaoqudao.utils.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 用户总计
 * <p>
 */

public class UserStatisticsFragment extends BaseFragment {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.im_bank)
    ImageView imBank;
    @Bind(R.id.ll_bank)
    AutoLinearLayout llBank;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.tv_total_nums)
    TextView tvTotalNums;
    @Bind(R.id.tv_total_change_num)
    TextView tvTotalChangeNum;
    @Bind(R.id.ll_play_num)
    AutoLinearLayout llPlayNum;
    @Bind(R.id.tv_hour_num)
    TextView tvHourNum;
    @Bind(R.id.tv_data_num)
    TextView tvDataNum;
    @Bind(R.id.iv_tab_line)
    ImageView ivTabLine;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private int currIndex = 0;// 当前页卡编号
    private int bmpW;// 头部栏横线图片宽度
    private int offset = 0;// 移动偏移量
    private int position_one;// 移动到第一张平移图层
    /**
     * Index here is the ViewPager page: 0 holds the hourly page and 1 the data page, which onClick
     * and the tab line both assume. init clears it first so a recreated view does not append a
     * second pair.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    public static UserStatisticsFragment newInstance() {
        UserStatisticsFragment fragment = new UserStatisticsFragment();
        return fragment;
    }


    private UserTimeTotalFragment hourTotalFragment;
    private UserDataTotalFragment dataTotalFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View inflate=inflater.inflate(R.layout.fragment_play_statistics,null);
        // Binding must come before any field use below, because every view field is null until
        // this runs.
        ButterKnife.bind(this,inflate);
        // Registered with each view, as onDestroyView unregisters. The isRegistered guard matters
        // because registering the same subscriber twice with EventBus throws.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        llBank.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.user_title));
        tvDes.setText(getString(R.string.fans_num));
        // InitImageView runs before init because the page listener reads offset and position_one,
        // which InitImageView sets.
        InitImageView();
        init();
        initData();
        return inflate;
    }

    /**
     * The reply to request code getfansbytype arrives later in onEventMainThread, not as a return
     * value.
     */
    private void initData() {
        getFansByType(EventConstants.getfansbytype);

    }
    private void getFansByType(int req) {
        FansEngine.getInstance().getFansByType(getActivity(),req,QConstants.GETFANSBYTYPE);
    }
    private void init() {
        hourTotalFragment=UserTimeTotalFragment.newInstance();
        dataTotalFragment=UserDataTotalFragment.newInstance();
        mFragments.clear();
        mFragments.add(hourTotalFragment);
        mFragments.add(dataTotalFragment);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments);
        viewpager.setAdapter(fragmentAdapter);
        // With only two pages, a limit of one keeps the other page alive whichever one is shown.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setCurrentItem(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
               @Override
               public void onPageScrolled(int position, float positionOffset,
                                          int positionOffsetPixels) {
               }

               @Override
               public void onPageSelected(int position) {
                   Animation animation = null;
                   // The start point comes from the old page, so currIndex is updated only after
                   // the animation is chosen. At a width of 1080 px, leaving page 0 slides the
                   // line from 0 to 540, and leaving page 1 slides it from 540 back to 0.
                   if (currIndex == 0) {
                       animation = new TranslateAnimation(offset, position_one, 0,
                               0);
                   } else if (currIndex == 1) {
                       animation = new TranslateAnimation(position_one, 0, 0, 0);
                   }
                   currIndex = position;
                   animation.setFillAfter(true);// True:图片停在动画结束位置
                   animation.setDuration(300);
                   ivTabLine.startAnimation(animation);
               }

               @Override
               public void onPageScrollStateChanged(int state) {
               }
           }
        );
    }
    /**
     * Selecting a page here fires onPageSelected, so the tab line moves the same way it does after
     * a swipe.
     */
    @OnClick({R.id.tv_hour_num,R.id.tv_data_num})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_hour_num:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_data_num:
                viewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
    /**
     * Measures the screen width and makes the tab line half of it. With a width of 1080 px, bmpW
     * and position_one are both 540, so the line covers the left half for page 0 and the right
     * half for page 1.
     */
    private void InitImageView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        bmpW = screenW/2;
        setBmpW(ivTabLine, bmpW);
        offset = 0;
        position_one = (int) ((screenW)/2.0);
    }
    /**
     * Changes the width in the view's existing layout params and sets them back so the new width
     * takes effect.
     */
    private void setBmpW(ImageView imageView, int mWidth) {
        ViewGroup.LayoutParams para =  imageView.getLayoutParams();
        para.width = mWidth;
        imageView.setLayoutParams(para);
    }

    /**
     * Unbinding nulls the view fields, and unregistering pairs with the registration in
     * onCreateView, so events stop reaching this fragment once its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * EventBus delivers this on the main thread. Every EventMessage reaches this method, so only
     * the code getfansbytype reply from FansEngine is handled.
     */
    public void onEventMainThread(EventMessage event){
        if(event.getRequestCode() == EventConstants.getfansbytype&&event.getType().equals(FansEngine.TAG)){
            // The reply carries its data as a serializable under the key "fansNumData".
            FansNumData fansNumData= (FansNumData)event.getBundle().getSerializable("fansNumData");
            tvTotalNums.setText(StringUtils.nullStrToEmpty(fansNumData.getFans_num()));
            // Both counts must be numeric text, because parseDouble reads them directly.
            double pToday = Double.parseDouble(fansNumData.getFans_num());  //今日
            double pYester = Double.parseDouble(fansNumData.getYes_num());  //昨日
            // With no fans yesterday there is no change to show.
            if (pYester == 0) {
                tvTotalChangeNum.setTextColor(getResources().getColor(R.color.blue_298ae4));
                tvTotalChangeNum.setText("--");
                return;
            }
            // Percentage change from yesterday to today: 120 today and 100 yesterday give
            // (120-100)/100*100 = 20.
            double pRatio = ((pToday-pYester)/pYester)*100; //同比
            // A fixed "." separator, so parseDouble below reads the text in every locale.
            DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String format = df.format(pRatio);
            QLog.LOGD("format---"+format);
            // The sign test uses the rounded value, so the colour and the sign match the text
            // shown.
            double db=Double.parseDouble(format);
            // A negative result keeps the minus sign from the format and shows in red, so 80
            // against 100 gives "-20.00%"; otherwise a plus is added, giving "+20.00%" for the
            // earlier example.
            if(db<0){
                tvTotalChangeNum.setTextColor(getResources().getColor(R.color.red_ff6a57));
                tvTotalChangeNum.setText(format+"%");
            }else{
                tvTotalChangeNum.setTextColor(getResources().getColor(R.color.blue_298ae4));
                tvTotalChangeNum.setText("+"+format+"%");
            }

        }
    }
}
