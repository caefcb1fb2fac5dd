/*
 * Shows hourly play counts in a pull-to-refresh list whose header holds a line chart comparing
 * today with either yesterday or the same day last week. onCreateView builds the header, binds lv,
 * registers on EventBus and makes the first request. initData asks MainEngine for a number of
 * hourly values sized from the current hour and the comparison mode held in flag. The reply
 * arrives in onEventMainThread, which splits the "total" series into the two chart lines and the
 * list rows and keeps the raw object for row clicks. Tapping a row opens
 * HourPlaySubTotalNumActivity with that hour's per-key counts, and the popup opened from tv_week
 * switches flag and reloads.
 */
package com.norderix.qiaoqudao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.activity.HourPlaySubTotalNumActivity;
import com.norderix.qiaoqudao.adapter.TimeNumAdapter;
import com.norderix.qiaoqudao.base.BaseFragment;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.bean.PlatNumAdd;
import com.norderix.qiaoqudao.constants.EventConstants;
import com.norderix.qiaoqudao.constants.QConstants;
import com.norderix.qiaoqudao.engine.MainEngine;
import com.norderix.qiaoqudao.utils.LineChartManager;
import com.norderix.qiaoqudao.utils.QLog;
import com.norderix.qiaoqudao.utils.TimeUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Description:每小时播放量
 */
public class TimeTotalFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned by TimeTotalFragment$$ViewBinder when ButterKnife.bind runs, and set back to null
     * by ButterKnife.unbind.
     */
    @Bind(R.id.lv)
    PullToRefreshListView lv;
    private View num_header;
    private LineChart lineChart;
    private TimeNumAdapter numAdapter;
    /**
     * Hour read in initData at request time and reused in onEventMainThread to decide how many
     * leading values of the reply belong to today.
     */
    private int currentHour;

    /**
     * Rows handed to numAdapter, in reply order; onItemClick uses its size to turn a row position
     * back into an hour.
     */
    private ArrayList<String> list;

    private AutoLinearLayout llPiechart;
    /**
     * Comparison mode: -1 until onCreateView sets 0, then 0 for yesterday and 1 for last week; any
     * other value makes initData and onEventMainThread do nothing.
     */
    private int flag = -1;
    /**
     * Last reply from MainEngine, kept so onItemClick can read the per-key arrays without a new
     * request.
     */
    private JSONObject playAddObj;
    private PopupWindow pw;
    private AutoRelativeLayout ll_pop;
    private TextView tvFirst;
    private TextView tvSecend;
    private TextView tvCancle;
    private TextView tvDay;
    private TextView tvPlat;
    private TextView tvWeek;
    private TextView tvOne;
    private TextView tvName;
    private AutoRelativeLayout ll_main_top;

    public static TimeTotalFragment newInstance() {
        TimeTotalFragment timeTotalFragment = new TimeTotalFragment();
        return timeTotalFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root params are not applied here; the
        // fragment framework attaches the returned view.
        View num = inflater.inflate(R.layout.fragment_play_num, null);
       //头部所有group
        num_header = getActivity().getLayoutInflater().inflate(R.layout.num_header, null);
        //获取折线图布局
        llPiechart = (AutoLinearLayout) num_header.findViewById(R.id.ll_pieChart);
        lineChart = (LineChart) num_header.findViewById(R.id.line_chart);
        //第一列描述
        tvOne = (TextView) num_header.findViewById(R.id.tv_one);
        //第二列描述
        tvName = (TextView) num_header.findViewById(R.id.tv_name);
        //头部top的group
        ll_main_top = (AutoRelativeLayout) num_header.findViewById(R.id.ll_main_top);
        ll_main_top.setVisibility(View.VISIBLE);
        tvOne.setText("时间");
        tvName.setText("播放量");
        //头部切换按钮
        AutoLinearLayout ll_change = (AutoLinearLayout) num_header.findViewById(R.id.ll_change);
        ll_change.setVisibility(View.VISIBLE);
        tvDay = (TextView) num_header.findViewById(R.id.tv_day);
        tvPlat = (TextView) num_header.findViewById(R.id.tv_plat);
        tvWeek = (TextView) num_header.findViewById(R.id.tv_week);
        llPiechart.setVisibility(View.GONE);

        // Must run before initView, which dereferences lv; binding later would leave lv null
        // there.
        ButterKnife.bind(this, num);
        // Registered with each view and unregistered in onDestroyView. The guard is there because
        // registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before initView because initView passes it to lv.setAdapter.
        numAdapter = new TimeNumAdapter(getContext());
        LineChartManager.initLineChart(getContext(),lineChart, getResources().getColor(R.color.gray_999999), true);
        initView();
        // initpop creates tvFirst, tvSecend and tvCancle, so it has to run before setOnlistener
        // registers clicks on them.
        initpop();
        setOnlistener();
        // Set to 0 on each new view, so the first load compares with yesterday whatever was chosen
        // before.
        flag =0;
        initData(flag);
        return num;
    }

    private void setOnlistener() {
        tvDay.setOnClickListener(this);
        tvPlat.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvFirst.setOnClickListener(this);
        tvSecend.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_week:
                // The popup is already built in onCreateView, so this branch only builds it if pw
                // was never created.
                if (pw == null) {
                    initpop();
                }
                pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            // Switches to the yesterday comparison: updates the header label and button
            // backgrounds, reloads with flag 0 and closes the popup.
            case R.id.tv_first:
                flag = 0;
                tvWeek.setText("对比：昨天");
                tvSecend.setBackgroundResource(R.mipmap.change_gray);
                tvFirst.setBackgroundResource(R.mipmap.change_blue);
                initData(flag);
                pw.dismiss();
                break;
            // Same as tv_first but for the last-week comparison, reloading with flag 1.
            case R.id.tv_secend:
                flag = 1;
                tvWeek.setText("对比：上周");
                tvSecend.setBackgroundResource(R.mipmap.change_blue);
                tvFirst.setBackgroundResource(R.mipmap.change_gray);
                initData(flag);
                pw.dismiss();
                break;
            case R.id.tv_cancle:
                pw.dismiss();
                break;
        }
    }

    private void initView() {
        // The header is added to the inner ListView before the adapter is set, so it scrolls as
        // the first rows and item positions include the header count.
        lv.getRefreshableView().addHeaderView(num_header);
        lv.setAdapter(numAdapter);
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Only pull-from-start is enabled, so only onPullDownToRefresh is called; it repeats the
        // request for the current flag.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
//                请求接口
                initData(flag);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts the header rows counted by the inner ListView so postion1 indexes
                // list; taps on a header give a negative value and are ignored.
                int postion1 = position - lv.getRefreshableView().getHeaderViewsCount();
                ArrayList<String> platNum = new ArrayList<>();
                if (postion1 >= 0) {
                    // Rows count back from the newest hour: with 15 rows (current hour 14), row 0
                    // gives j 14, p 15, "14:00-15:00", and row 3 gives "11:00-12:00".
                    int j = list.size() - postion1 - 1;
                    int p = list.size() - postion1;
                    String first = j + ":00";
                    String secend = p + ":00";
                    String time = first + "-" + secend;
                    // Keys "0" to "20" are probed in playAddObj and only those holding an array
                    // are kept, so numList has one entry per key present, in key order.
                    for (int i = 0; i < 21; i++) {
                        if (playAddObj.getJSONArray("" + i) != null) {
                            platNum.add("" + i);
                        }
                    }
                    ArrayList<PlatNumAdd> numList = new ArrayList<>();
                    for (int i = 0; i < platNum.size(); i++) {
                        PlatNumAdd platNumAdd = new PlatNumAdd();
                        // Each key's array is indexed with the same row position as list, taking
                        // that key's value for the tapped hour.
                        platNumAdd.setNum((String) playAddObj.getJSONArray(platNum.get(i)).get(postion1));
                        platNumAdd.setPlat(platNum.get(i));
                        numList.add(platNumAdd);
                    }


                    // Passes the hour label, the per-key counts, and the start and end hours j and
                    // p.
                    HourPlaySubTotalNumActivity.startActivity(getActivity(),time,numList,j,p);
                }
            }
        });
    }

    /**
     * The parameter shadows the field; callers pass the field value. At hour 14, flag 0 asks for
     * 14+24+1 = 39 values (15 for today plus 24) and flag 1 for 14+1+24*7 = 183. A ParseException
     * is only printed and no request is sent.
     */
    private void initData(int flag) {
        try {
            currentHour = TimeUtils.getCurrentHour();
            if (flag == 0) {
                getPlayAdd(EventConstants.getPLAYadd,currentHour+24+1);
            } else if (flag == 1){
                getPlayAdd(EventConstants.getPLAYadd,currentHour+1+24*7);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void getPlayAdd(int req,int limit) throws ParseException {
        // The current time from TimeUtils is turned into a long timestamp; a ParseException here
        // is passed up to initData.
        String formatTime1 = TimeUtils.getFormatTime1();
        long formtTimeToString = TimeUtils.getFormtTimeToString(formatTime1);
        // The reply is expected back on EventBus as an EventMessage with request code req, which
        // onEventMainThread filters on.
        MainEngine.getInstance().getPlayHdt(getActivity(), req, QConstants.GETPLAYPTHDT, String.valueOf(formtTimeToString), limit + "");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind lv is null; unregistering next stops later replies from reaching
        // onEventMainThread, which uses lv.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initpop() {
        // Each call builds a new window and view and replaces the tvFirst, tvSecend and tvCancle
        // fields.
        pw = new PopupWindow();
        View view = View.inflate(getActivity(), R.layout.pup_page, null);
        ll_pop = (AutoRelativeLayout) view.findViewById(R.id.ll_pup);
        tvFirst = (TextView) view.findViewById(R.id.tv_first);
        tvSecend = (TextView) view.findViewById(R.id.tv_secend);
        tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        tvFirst.setText("昨天");
        tvSecend.setText("上周同期");
        pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.setContentView(view);
        tvFirst.setOnClickListener(this);
        tvSecend.setOnClickListener(this);
        // 动画效果
        ll_pop.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.pop_translate_in_form_bottom));
    }

    public void onEventMainThread(EventMessage event) {
        // Every EventMessage posted on the bus reaches this method, so only replies to request
        // getPLAYadd from MainEngine are handled.
        if (event.getRequestCode() == EventConstants.getPLAYadd && event.getType().equals(MainEngine.TAG)) {

            ArrayList<String> y2 = new ArrayList<>();
            ArrayList<String> y1 = new ArrayList<>();
            //添加数据后要停止刷新，否则不能再次刷新
            lv.onRefreshComplete();
            playAddObj = (JSONObject) event.getBundle().getSerializable("playAddObj");
            ArrayList<String>     totalList = new ArrayList<>();
            JSONArray total = playAddObj.getJSONArray("total");
            list = new ArrayList<>();

            // Copies the reply's "total" array; each element is cast, so each must be a String.
            for (int i = 0; i < total.size(); i++) {
                totalList.add((String) total.get(i));
            }
            // For yesterday, the first currentHour + 1 values are today and the rest form the
            // comparison line: at hour 14 with 39 values, y1 gets indices 0 to 14 and y2 indices
            // 15 to 38.
            if (flag == 0) {
                for (int i = 0; i < totalList.size(); i++) {
                    if (i < currentHour + 1) {
                        y1.add(totalList.get(i));
                    } else {
                        y2.add(totalList.get(i));
                    }
                }
                // Copied into list before the reversals, so the rows keep reply order while the
                // chart gets both series reversed.
                list.addAll(y1);
                Collections.reverse(y2);
                Collections.reverse(y1);

                LineChartManager.setData(lineChart, y1, y2, getResources().getColor(R.color.gray_999999), flag);
            } else if (flag == 1) {
                for (int i = 0; i < totalList.size(); i++) {
                    if (i < currentHour + 1) {
                        y1.add(totalList.get(i));
                    } else if (i >totalList.size()-25&&i<=totalList.size()-1){
                        y2.add(totalList.get(i));
                    }
                }
                list.addAll(y1);
                Collections.reverse(y2);
                Collections.reverse(y1);
                LineChartManager.setData(lineChart, y1, y2, getResources().getColor(R.color.gray_999999),flag);
            }
            QLog.LOGD("923--list1--"+list.size());
            // onItemClick relies on these rows, mapping each row back to an hour through
            // list.size().
            numAdapter.setData(list);
            numAdapter.notifyDataSetChanged();

        }

    }


}
