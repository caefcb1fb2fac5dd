/*
 * Shows one of two rankings chosen by the type argument: 0 for play counts, 1 for new fans. A
 * header holding a pie chart, a line chart and two texts sits above a pull-to-refresh list backed
 * by NumAdapter. EventBus messages handled in onEventMainThread fill the list and both charts.
 * initData asks MainEngine for hourly fans data on create and resume for type 1, and on every pull
 * for either type. It stores currentHour so the reply can later be split into today and yesterday.
 * Registration with EventBus runs from onCreateView to onDestroyView.
 */
package com.norderix.qiaoqudao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.activity.TimePlayNumActivity;
import com.norderix.qiaoqudao.adapter.NumAdapter;
import com.norderix.qiaoqudao.base.BaseFragment;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.bean.TopPlayData;
import com.norderix.qiaoqudao.constants.EventConstants;
import com.norderix.qiaoqudao.constants.QConstants;
import com.norderix.qiaoqudao.engine.MainEngine;
import com.norderix.qiaoqudao.utils.LineChartManager;
import com.norderix.qiaoqudao.utils.TimeUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Both charts live in the list header, so they scroll away with the rows.
 */
public class NumsFragment extends BaseFragment {
    /**
     * Bound in onCreateView and set to null by ButterKnife.unbind in onDestroyView, so it is
     * usable only while the view exists.
     */
    @Bind(R.id.lv)
    PullToRefreshListView lv;
    private PieChart pieChart;
    private LineChart lineChart;
    /**
     * Inflated without a parent and added as a list header; both charts and both texts are looked
     * up inside it, not in the fragment layout.
     */
    private View num_header;
    private NumAdapter numAdapter;
    private TextView tvName;
    /**
     * 0 means play counts and 1 new fans. Any other value gets the fans title but no click action
     * and no data from postData or getFANSadd events.
     */
    private int type = 0;
    private TextView tvDes;
    /**
     * Set each time a fans request is sent and read when a reply arrives, so the hour split
     * follows the hour of the latest request.
     */
    private int currentHour;
    /**
     * Holds the most recent getFANSadd reply.
     */
    private JSONObject fansAddObj;

    /**
     * Keeps type in the arguments bundle, which the framework restores when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static NumsFragment newInstance(int type) {

        NumsFragment fragment = new NumsFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read without a null check, so the fragment must be built through
        // newInstance; an absent key yields 0.
        type = getArguments().getInt("type", 0);
        super.onCreate(savedInstanceState);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent; ButterKnife binds lv from this view.
        View inflate = inflater.inflate(R.layout.fragment_play_num, null);
        num_header = getActivity().getLayoutInflater().inflate(R.layout.num_header, null);
        pieChart = (PieChart) num_header.findViewById(R.id.pie_chart);
        tvName = (TextView) num_header.findViewById(R.id.tv_name);
        lineChart = (LineChart) num_header.findViewById(R.id.line_chart);
        AutoRelativeLayout ll_main_top = (AutoRelativeLayout) num_header.findViewById(R.id.ll_main_top);
        // Set visible in code, whatever the header layout declares.
        ll_main_top.setVisibility(View.VISIBLE);
        tvDes = (TextView) num_header.findViewById(R.id.tv_des);
        // Must run before initView, which reads lv.
        ButterKnife.bind(this, inflate);
        // Registered with each view, as onDestroyView unregisters. EventBus refuses to register
        // the same subscriber twice, so the check keeps that from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before initView so that setAdapter receives a real adapter.
        numAdapter = new NumAdapter(getContext());
        initView();
        LineChartManager.initLineChart(getContext(), lineChart, getResources().getColor(R.color.gray_666666), false);
        // Applies the pie styling with no data yet, so the chart shows its no-data text until the
        // first event arrives.
        showPieChart(pieChart);
        // Only type 1 requests its own data here; type 0 waits for the postData event from
        // SurveyFragment.
        if (type == 1) {
            initData();
        }
        return inflate;
    }

    private void initData() {
        try {
            // Sent with getFANSadd so onEventMainThread can match the reply.
            getFansAdd(EventConstants.getFANSadd);

        } catch (ParseException e) {
            // A parse failure is only printed: no request goes out, and any running pull refresh
            // is left for the code 0 event to end.
            e.printStackTrace();
        }
    }

    /**
     * req is echoed back as the event's request code; getFANSadd is what onEventMainThread matches.
     * At hour 14 the last argument is "39".
     */
    private void getFansAdd(int req) throws ParseException {
        currentHour = TimeUtils.getCurrentHour();
        String formatTime1 = TimeUtils.getFormatTime1();
        // The formatted time is turned into a long and passed on as a decimal string.
        long formtTimeToString = TimeUtils.getFormtTimeToString(formatTime1);
        // The last value is currentHour + 1 plus 24; the reply handler uses that same currentHour
        // + 1 as the count of today's values.
        MainEngine.getInstance().getFansHdt(getActivity(), req, QConstants.GETFANSPTHDT, formtTimeToString + "", (currentHour + 25) + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Type 1 fetches again whenever the fragment resumes.
        if (type == 1) {
            initData();
        }
    }

    private void initView() {
        if (type == 0) {
            tvName.setText(getString(R.string.play_amount));
        } else {
            tvName.setText(getString(R.string.add_new_fans));
        }
        // The header goes in before setAdapter, as older ListView versions refuse headers added
        // after an adapter is set.
        lv.getRefreshableView().addHeaderView(num_header);
        lv.setAdapter(numAdapter);
        // Only pulling from the top is enabled, so onPullUpToRefresh is never called.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Tells other subscribers to reload; the spinner stops only when a code 0 event
                // from SurveyFragment reaches completeRefresh.
                EventBus.getDefault().post(new EventMessage(EventConstants.refreshData, NumsFragment.class.getName(), null));
                // Runs for both types, but only type 1 handles the reply.
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position counts header rows, so with one header position 1 gives 0; taps on a
                // header give a negative value and are ignored.
                int postion1 = position - lv.getRefreshableView().getHeaderViewsCount();
                if (postion1 >= 0) {
                    // The raw position is used because the adapter returned here wraps the headers
                    // and maps positions past them itself.
                    TopPlayData item = (TopPlayData) parent.getAdapter().getItem(position);
                    // Passes lvPlay or lvFans with the tapped row's platform; the chart click
                    // below passes heardPlay or heardFans with an empty platform.
                    if (type == 0) {
                        TimePlayNumActivity.startActivity(getActivity(), "lvPlay", item.getPlatform());
                    } else if (type == 1) {
                        TimePlayNumActivity.startActivity(getActivity(), "lvFans", item.getPlatform());
                    }
                }
            }
        });
        lineChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    TimePlayNumActivity.startActivity(getActivity(), "heardPlay", "");
                } else if (type == 1) {
                    TimePlayNumActivity.startActivity(getActivity(), "heardFans", "");
                }
            }
        });


    }

    private void completeRefresh() {
        // Completion events can arrive when no pull is in progress, so onRefreshComplete is called
        // only while refreshing.
        if (lv.isRefreshing()) {
            lv.onRefreshComplete();
        }
    }

    /**
     * Sets style only, no data; getPieData calls it again so each load starts from the same
     * settings. With the legend off, dataset labels never show.
     */
    private void showPieChart(PieChart pieChart) {
        pieChart.setNoDataText("还没获取到数据！");
        pieChart.setHoleRadius(50f);  //半径
        pieChart.setDrawCenterText(true);  //饼状图中间可以添加文字
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(270);  // 初始旋转角度
        pieChart.setUsePercentValues(true);  //显示成百分比
        pieChart.setRotationEnabled(false); // 禁止手动旋转
        pieChart.setDescription(null);  // 右下角标注
        pieChart.setTransparentCircleRadius(48f);  //半透明圈
        pieChart.setHoleColor(getResources().getColor(R.color.gray_20d1d8e1));
        pieChart.setDrawSlicesUnderHole(false);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setCenterTextSize(18);
        Legend legend = pieChart.getLegend();  //设置比例图
        legend.setEnabled(false);
    }

    /**
     * Each string must parse as a float, or a NumberFormatException is thrown. Entry 0 is
     * highlighted and read for the center text; with no entries the chart is cleared instead and
     * shows its no-data text.
     */
    private void getPieData(ArrayList<String> pieRealData, PieChart pieChart) {
        showPieChart(pieChart);
        ArrayList<PieEntry> yValues = new ArrayList<>();
        if (pieRealData != null) {
            for (int i = 0; i < pieRealData.size(); i++) {
                // The index i is stored as the entry's data object.
                PieEntry pieEntry = new PieEntry(Float.parseFloat(pieRealData.get(i)), i);
                yValues.add(pieEntry);
            }
        }
        // Null or empty input clears the chart rather than leaving the old slices.
        if (yValues.isEmpty()) {
            pieChart.setData(null);
            pieChart.invalidate();
            return;
        }
        /**将一组数据添加到饼状图数据集，作为一组数据*/
        PieDataSet pieDataSet = new PieDataSet(yValues, "Quarterly Revenue 2014");
        pieDataSet.setDrawValues(false);
        pieDataSet.setSliceSpace(0f);// 设置个饼状图之间的距离
        //将不同的颜色组合成一组
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.color_0));
        colors.add(getResources().getColor(R.color.color_1));
        colors.add(getResources().getColor(R.color.color_2));
        colors.add(getResources().getColor(R.color.color_3));
        colors.add(getResources().getColor(R.color.color_4));
        colors.add(getResources().getColor(R.color.color_5));
        colors.add(getResources().getColor(R.color.color_6));
        colors.add(getResources().getColor(R.color.color_7));
        colors.add(getResources().getColor(R.color.color_8));
        colors.add(getResources().getColor(R.color.color_9));
        colors.add(getResources().getColor(R.color.color_10));
        // Eleven colors; from a twelfth slice on, the chart reuses them from the start.
        pieDataSet.setColors(colors);
        // Scales 1.5 by screen density: at 480 dpi, 480 / 160 = 3, giving a selection shift of 4.5
        // px.
        float px = 1.5f * ((float) getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        pieDataSet.setSelectionShift(px);  // 选中态多出的长度
        //将 pieDataSet 装入 pieData 内
        PieData pieData = new PieData(pieDataSet);
        pieChart.setData(pieData); //将数据装载入相应的视图
        // Highlights slice 0 to match the center text set next.
        pieChart.highlightValue(0f, 0);
        pieChart.setCenterTextColor(pieData.getColors()[0]);
        float yValueSum = pieData.getYValueSum();
        PieEntry entryForIndex = pieData.getDataSetByIndex(0).getEntryForIndex(0);
        // Math.rint rounds halves to even: values 30, 50 and 20 give 30 / 100 * 100 = 30, shown as
        // 30%, while 1 out of 8 gives 12.5, shown as 12%.
        double rint = Math.rint(entryForIndex.getY() / yValueSum * 100);
        pieChart.setCenterText((int) rint + "%");
        pieChart.invalidate();
        pieChart.notifyDataSetChanged();
        // Replaced on each load and captures this load's pieData, so taps always read the current
        // slices.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                if (pieData != null) {
                    int[] colors1 = pieData.getColors();
                    // h.getX() is the tapped slice index, so the center text takes that slice's
                    // color.
                    pieChart.setCenterTextColor(colors1[(int) h.getX()]);
                    float yValueSum = pieData.getYValueSum();
                    double rint1 = Math.rint(entry.getY() / yValueSum * 100);
                    pieChart.setCenterText((int) rint1 + "%");
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });

    }


    @SuppressWarnings("unused")
    public void onEventMainThread(EventMessage event) {
        // Code postData from SurveyFragment carries both play and fans arrays; each type reads only
        // its own keys.
        if (event.getRequestCode() == EventConstants.postData && event.getType().equals(SurveyFragment.class.getName())) {
            // topArray, yesterdayArray and todayArray must all be present, and each element must
            // be a String, or a cast fails.
            Bundle bundle = event.getBundle();
            if (type == 0) {
                JSONArray topArray = (JSONArray) bundle.getSerializable("topArray");
                JSONArray yesterdayArray = (JSONArray) bundle.getSerializable("yesterdayArray");
                JSONArray todayArray = (JSONArray) bundle.getSerializable("todayArray");
                ArrayList<String> y2 = new ArrayList<>();
                for (int i = 0; i < yesterdayArray.size(); i++) {
                    y2.add((String) yesterdayArray.get(i));
                }
                // Both series are reversed before charting; the fans path below does the same.
                Collections.reverse(y2);
                ArrayList<String> y1 = new ArrayList<>();
                for (int i = 0; i < todayArray.size(); i++) {
                    y1.add((String) todayArray.get(i));
                }
                Collections.reverse(y1);

                // y1 comes from todayArray and y2 from yesterdayArray.
                LineChartManager.setData(lineChart, y1, y2, getResources().getColor(R.color.gray_999999), 0);

                // Converted back to JSON text so fastjson can map each element to TopPlayData.
                List<TopPlayData> topPlayDatas = JSON.parseArray(topArray.toJSONString(), TopPlayData.class);
                // The flag "0" here and "1" below match the fragment type.
                numAdapter.setData(topPlayDatas, "0");
                numAdapter.notifyDataSetChanged();
                ArrayList<String> pieData = new ArrayList<>();
                for (int i = 0; i < topPlayDatas.size(); i++) {
                    // Play counts feed the pie in list order, so the first row is the highlighted
                    // slice.
                    pieData.add(topPlayDatas.get(i).getPlay_num());
                }
                getPieData(pieData, pieChart);
                tvDes.setText(R.string.play_nums_ranking);
            } else if (type == 1) {
                JSONArray fansTopArray = (JSONArray) bundle.getSerializable("fansTopArray");

                List<TopPlayData> topPlayDatas = JSON.parseArray(fansTopArray.toJSONString(), TopPlayData.class);
                numAdapter.setData(topPlayDatas, "1");
                numAdapter.notifyDataSetChanged();
                ArrayList<String> pieData = new ArrayList<>();
                for (int i = 0; i < topPlayDatas.size(); i++) {
                    pieData.add(topPlayDatas.get(i).getFans_num());
                }
                getPieData(pieData, pieChart);
                tvDes.setText(R.string.add_new_amount);
            }

        } else if (event.getRequestCode() == 0 && event.getType().equals(SurveyFragment.class.getName())) {
            completeRefresh();
        } else if (event.getRequestCode() == EventConstants.getFANSadd && event.getType().equals(MainEngine.TAG) && type == 1) {
            // fansAddObj must carry a total array of strings.
            fansAddObj = (JSONObject) event.getBundle().getSerializable("fansAddObj");
            ArrayList<String> totalList = new ArrayList<>();
            JSONArray total = fansAddObj.getJSONArray("total");
            for (int i = 0; i < total.size(); i++) {
                totalList.add((String) total.get(i));
            }

            ArrayList<String> y2 = new ArrayList<>();

            ArrayList<String> y1 = new ArrayList<>();
            // hours up to the current one belong to today, the rest to yesterday
            for (int i = 0; i < total.size(); i++) {
                // With currentHour 14 and 39 values, indices 0 to 14 (15 values) go to today and
                // 15 to 38 (24 values) go to yesterday.
                if (i < currentHour + 1) {
                    y1.add((String) total.get(i));

                } else {
                    y2.add((String) total.get(i));
                }
            }
            Collections.reverse(y2);
            Collections.reverse(y1);
            LineChartManager.setData(lineChart, y1, y2, getResources().getColor(R.color.gray_999999), 0);

        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears lv, so nothing may touch the list after this.
        ButterKnife.unbind(this);
        // Matches the registration in onCreateView, so events stop reaching a fragment without
        // views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
