/*
 * Shows play counts for recent days. One request for fourteen days is sent when the view is
 * created and on each pull down. The reply fills both a line chart in a list header and the day
 * rows below it. The reply's JSON is kept in playData, which the row click handler reads to build
 * per-key counts for the tapped day before opening the detail screen. The first seven entries of
 * the total array fill the rows and one chart series, and any later entries fill the second
 * series.
 */
package com.norderix.qiaoqudao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.activity.DataPlaySubTotalNumActivity;
import com.norderix.qiaoqudao.adapter.DataPlayTotalAdapter;
import com.norderix.qiaoqudao.base.BaseFragment;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.bean.PlatNumAdd;
import com.norderix.qiaoqudao.constants.EventConstants;
import com.norderix.qiaoqudao.constants.QConstants;
import com.norderix.qiaoqudao.engine.PlayEngine;
import com.norderix.qiaoqudao.utils.LineChartManager;
import com.norderix.qiaoqudao.utils.TimeUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Set;

/**
 * Play-count totals, shown as a line chart in a list header and as one list row per day. The reply
 * arrives through EventBus with request code getPlayData and is kept in playData for the click
 * handler.
 */
public class DataTotalFragment extends BaseFragment {

    @Bind(R.id.lv)
    PullToRefreshListView lv;
    /**
     * Header view holding the chart and the column labels; it sits in the list above the day rows.
     */
    private View num_header;
    private DataPlayTotalAdapter numAdapter;
    /**
     * Last reply's JSON: a total array plus further arrays, each indexed by days back from today.
     */
    private JSONObject playData;
    private AutoLinearLayout llPiechart;
    private TextView tvDay;
    private TextView tvPlat;
    private TextView tvWeek;
    private LineChart lineChart;
    private TextView tvOne;
    private AutoRelativeLayout ll_main_top;
    private TextView tvName;
    /**
     * The rows given to the adapter, replaced on each reply.
     */
    private ArrayList<String> list;


    public static DataTotalFragment newInstance( ) {
        DataTotalFragment fragment = new DataTotalFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_play_num, null);
        // The header is inflated separately because initView adds it to the inner ListView rather
        // than to this layout.
        num_header = getActivity().getLayoutInflater().inflate(R.layout.num_header, null);
        llPiechart = (AutoLinearLayout) num_header.findViewById(R.id.ll_pieChart);
        AutoLinearLayout ll_change = (AutoLinearLayout) num_header.findViewById(R.id.ll_change);
        ll_change.setVisibility(View.VISIBLE);
        tvDay = (TextView) num_header.findViewById(R.id.tv_day);
        tvPlat = (TextView) num_header.findViewById(R.id.tv_plat);
        tvWeek = (TextView) num_header.findViewById(R.id.tv_week);
        lineChart = (LineChart) num_header.findViewById(R.id.line_chart);

        tvOne = (TextView) num_header.findViewById(R.id.tv_one);
        tvName = (TextView) num_header.findViewById(R.id.tv_name);
        ll_main_top = (AutoRelativeLayout) num_header.findViewById(R.id.ll_main_top);
        ll_main_top.setVisibility(View.VISIBLE);
        tvOne.setText("时间");
        tvName.setText("播放量");
        LineChartManager.initLineChart(getContext(), lineChart, getResources().getColor(R.color.gray_999999), true);
        llPiechart.setVisibility(View.GONE);
        ButterKnife.bind(this, inflate);
        // Registered with each view and unregistered in onDestroyView. The guard keeps this
        // subscriber from registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        numAdapter = new DataPlayTotalAdapter(getContext());
        initView();

        initData();
        return inflate;
    }

    private void initView() {
        ListView refreshableView = lv.getRefreshableView();
        // The header is added before the adapter is set, as older ListView versions reject headers
        // added afterwards.
        refreshableView.addHeaderView(num_header);
        lv.setAdapter(numAdapter);
        // Only pull down is enabled, so the pull-up callback below is never needed.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting the header count turns the list position into a day row index, 0 for
                // the newest day; a negative value means the header was tapped.
                int postion1 = position - lv.getRefreshableView().getHeaderViewsCount();
                if (postion1 >= 0) {
                    String[] split = TimeUtils.getFormatDate1(postion1).split("-");
                    String y = split[0];
                    String m = split[1];
                    String r = split[2];
                    // The date postion1 days back is the tapped day, e.g. row 3 on the 10th gives
                    // "7", unpadded, and on the 2nd a day of the month before.
                    int t = Integer.parseInt(r);
                    String time = y + "-" + m + "-" + t;

                    ArrayList<PlatNumAdd> numList = new ArrayList<>();
                    Set<String> strings = playData.keySet();
                    for (String key : strings) {
                        // total feeds the chart and the rows; every other key's array gives that
                        // key's count for the tapped day.
                        if (!key.equals("total")) {
                            JSONArray jsonArray = playData.getJSONArray(key);
                            // An array too short for this index counts as "0", e.g. a 5-entry
                            // array on row 5 gives 4 < 5 and so "0".
                            if (jsonArray.size() - 1 < postion1) {
                                numList.add(new PlatNumAdd(key, "0"));
                            } else {
                                numList.add(new PlatNumAdd(key, (String) jsonArray.get(postion1)));
                            }
                        }
                    }
                    DataPlaySubTotalNumActivity.startActivity(getActivity(),  numList,time);
                }
            }
        });
    }

    private void initData() {
        // 14 is the number of days asked for: seven for the rows and the first series, and seven
        // more for the second series.
        getPlayData(EventConstants.getPlayData, "14");
    }


    private void getPlayData(int req, String day) {
        // TimeUtils parses today's date string plus an hour field into a number, which is sent as
        // the start time. If parsing fails, only the stack trace is printed and no request goes
        // out.
        String formatDate1 = TimeUtils.getFormatDate1();

        try {
            long formtTimeToString = TimeUtils.getFormtTimeToString(formatDate1 + " 00");
            PlayEngine.getInstance().getPlayDataPtdDt(getActivity(), req, QConstants.GETPLAYDATAPTDDT,  String.valueOf(formtTimeToString),  day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEventMainThread(EventMessage event) {
        if (event.getRequestCode() == EventConstants.getPlayData && event.getType().equals(PlayEngine.TAG)) {
            // Ends the pull-down indicator whenever a matching reply arrives.
            lv.onRefreshComplete();
            Bundle bundle = event.getBundle();
            list = new ArrayList<>();
            ArrayList<String> y2 = new ArrayList<>();
            ArrayList<String> y1 = new ArrayList<>();
            playData = (JSONObject) bundle.getSerializable("playData");
            JSONArray total = playData.getJSONArray("total");
            ArrayList<String> totalList = new ArrayList<>();
            for (int i = 0; i < total.size(); i++) {
                totalList.add((String) total.get(i));
            }
            for (int i = 0; i < totalList.size(); i++) {

                // Entries 0 to 6 go to y1 and the rest to y2, e.g. 14 entries give seven each, and
                // 5 give y1 five and y2 none.
                if (i < 7) {
                    y1.add(totalList.get(i));
                } else {
                    y2.add(totalList.get(i));
                }
            }

            // The rows are copied before the reversal, so row 0 holds entry 0, the same index the
            // click handler looks up.
            list.addAll(y1);
            // Reversing puts the oldest value first, so both series run left to right in date
            // order.
            Collections.reverse(y2);
            Collections.reverse(y1);


            ArrayList<String> xLists = new ArrayList<>();
            // One label per y1 entry, i days before today; after the reverse, labels made on the
            // 10th run from the 4th to the 10th, so each label lines up with its entry.
            for (int i = 0; i < y1.size(); i++) {
                Calendar instance = Calendar.getInstance();
                instance.add(Calendar.DATE, -i);
                SimpleDateFormat format = new SimpleDateFormat("MM/dd");
                xLists.add(format.format(instance.getTime()));
            }
            Collections.reverse(xLists);
            LineChartManager.setData(lineChart, xLists, y1, y2, getResources().getColor(R.color.gray_999999), 1, 1);
            numAdapter.setData(list);
            numAdapter.notifyDataSetChanged();
        }
    }

}
