/*
 * Shows daily new-fan counts in a pull-to-refresh list whose header line chart compares the first
 * seven values of the reply with the rest. onCreateView builds and binds the views, registers on
 * EventBus and requests 14 days from FansEngine; a pull-down repeats the same request.
 * onEventMainThread receives the reply, splits the "total" series into the two chart lines and the
 * list rows, builds date labels, and keeps the whole object for row clicks. Tapping a row opens
 * UserFansDataNumActivity with that day's value from every other key.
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
import com.norderix.qiaoqudao.activity.UserFansDataNumActivity;
import com.norderix.qiaoqudao.adapter.UserDataAdapter;
import com.norderix.qiaoqudao.base.BaseFragment;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.bean.PlatNumAdd;
import com.norderix.qiaoqudao.constants.EventConstants;
import com.norderix.qiaoqudao.constants.QConstants;
import com.norderix.qiaoqudao.engine.FansEngine;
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
 * Description:粉丝数
 */
public class UserDataTotalFragment extends BaseFragment {

    /**
     * Set by UserDataTotalFragment$$ViewBinder during ButterKnife.bind and cleared by
     * ButterKnife.unbind.
     */
    @Bind(R.id.lv)
    PullToRefreshListView lv;
    private View num_header;
    private UserDataAdapter numAdapter;
    /**
     * Rows for numAdapter: the first seven values of "total", in reply order.
     */
    private ArrayList<String> list;
    private AutoLinearLayout llPiechart;
    /**
     * Last reply, read by onItemClick to gather each key's value for the tapped row.
     */
    private JSONObject fansData;
    private TextView tvDay;
    private TextView tvPlat;
    private TextView tvWeek;
    private TextView tvOne;
    private TextView tvName;
    private AutoRelativeLayout ll_main_top;
    private LineChart lineChart;

    public static UserDataTotalFragment newInstance() {
        UserDataTotalFragment userDataTotalFragment = new UserDataTotalFragment();
        return userDataTotalFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View num = inflater.inflate(R.layout.fragment_play_num, null);
         // The header shares its layout with other screens; its pie chart part is hidden below and
         // only the line chart is set up.
         num_header = getActivity().getLayoutInflater().inflate(R.layout.num_header, null);
        //头部切换按钮
        AutoLinearLayout ll_change = (AutoLinearLayout) num_header.findViewById(R.id.ll_change);
       //获取饼状图布局
        llPiechart = (AutoLinearLayout) num_header.findViewById(R.id.ll_pieChart);
        ll_change.setVisibility(View.VISIBLE);
        tvDay = (TextView) num_header.findViewById(R.id.tv_day);

        tvPlat = (TextView) num_header.findViewById(R.id.tv_plat);
        tvWeek = (TextView) num_header.findViewById(R.id.tv_week);
        tvOne = (TextView) num_header.findViewById(R.id.tv_one);
        tvName = (TextView) num_header.findViewById(R.id.tv_name);
        ll_main_top = (AutoRelativeLayout) num_header.findViewById(R.id.ll_main_top);
        lineChart = (LineChart) num_header.findViewById(R.id.line_chart);
        LineChartManager.initLineChart(getContext(),lineChart, getResources().getColor(R.color.gray_999999), true);
        ll_main_top.setVisibility(View.VISIBLE);
        tvOne.setText("时间");
        tvName.setText("新增粉丝数");
        llPiechart.setVisibility(View.GONE);
        // Must run before initView, which dereferences lv.
        ButterKnife.bind(this, num);
        // Registered with each view and unregistered in onDestroyView. The guard is there because
        // registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before initView so lv.setAdapter receives this adapter.
        numAdapter = new UserDataAdapter(getContext());
        initView();
        initData();
        return num;
    }


    private void initView() {
        // The header is added before the adapter, so list positions include header rows;
        // onItemClick subtracts their count.
        lv.getRefreshableView().addHeaderView(num_header);
        lv.setAdapter(numAdapter);
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Only pull-from-start is enabled; a pull-down repeats the 14-day request.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
//                请求接口
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                int postion1 = position - lv.getRefreshableView().getHeaderViewsCount();
                if (postion1 >= 0) {
                    // The date postion1 days back: day 20 at row 3 gives 17, and day 2 a day of the
                    // month before. Because t is an int, a leading zero is lost, so "05" becomes 5.
                    String[] split = TimeUtils.getFormatDate1(postion1).split("-");
                    String y = split[0];
                    String m = split[1];
                    String r = split[2];
                    int t =Integer.parseInt(r);
                    String time= y+"-"+m+"-"+t;

                    ArrayList<PlatNumAdd> numList = new ArrayList<>();


                    // Every key except "total" yields one entry; a key whose array has no element
                    // at postion1 gets "0". With an array of 5 values, rows 0 to 4 read the array
                    // and row 5 or later get "0".
                    Set<String> strings = fansData.keySet();
                    for (String key:strings) {
                        if(!key.equals("total")){
                            JSONArray jsonArray = fansData.getJSONArray(key);
                            if (jsonArray.size()-1<postion1){
                                numList.add(new PlatNumAdd(key,"0"));
                            }else{
                                numList.add(new PlatNumAdd(key,(String) jsonArray.get(postion1)));
                            }
                        }
                    }
                    UserFansDataNumActivity.startActivity(getActivity(),numList,time);
                }
            }
        });
    }

    private void initData() {
        // Always asks for 14 days, which onEventMainThread splits into seven for y1 and the rest
        // for y2.
        getFansData(EventConstants.getFansData, "14");
    }

    /**
     * The timestamp is today's date from TimeUtils with " 00" appended, parsed by TimeUtils; a
     * ParseException is only printed and no request is sent.
     */
    private void getFansData(int req,String day) {
        String formatDate1 = TimeUtils.getFormatDate1();
        try {
            long formtTimeToString = TimeUtils.getFormtTimeToString(formatDate1 + " 00");
            // The reply comes back on EventBus as an EventMessage with code req, which
            // onEventMainThread matches.
            FansEngine.getInstance().getFansDataPtdDt(getActivity(),req,QConstants.GETFANSDATAPTDDT,String.valueOf(formtTimeToString),day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // lv is null after unbind; unregistering keeps later replies from reaching
        // onEventMainThread, which calls lv.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public void onEventMainThread(EventMessage event) {
        // Only replies to request getFansData from FansEngine are handled; other bus messages pass
        // through.
        if (event.getRequestCode() == EventConstants.getFansData && event.getType().equals(FansEngine.TAG)) {
            //添加数据后要停止刷新，否则不能再次刷新
            lv.onRefreshComplete();
            list = new ArrayList<>();
            ArrayList<String>  y2 = new ArrayList<>();
            ArrayList<String> y1 = new ArrayList<>();
            fansData = (JSONObject) event.getBundle().getSerializable("fansData");
            JSONArray total = fansData.getJSONArray("total");
            ArrayList<String> totalList= new ArrayList<>();
            for (int i = 0; i < total.size(); i++) {
                totalList.add((String) total.get(i));
            }
            // Indices 0 to 6 form y1 and the rest y2: with 14 values, y2 holds indices 7 to 13;
            // with seven or fewer values y2 stays empty.
            for (int i = 0; i < totalList.size(); i++) {
                if (i < 7) {
                    y1.add(totalList.get(i));
                } else {
                    y2.add(totalList.get(i));
                }
            }
            // Copied before the reversals, so list rows keep reply order while the chart gets both
            // series reversed.
            list.addAll(y1);
            Collections.reverse(y2);
            Collections.reverse(y1);
            ArrayList<String> xLists = new ArrayList<>();
            // One label per y1 value: day i back from today as MM/dd, then reversed so labels run
            // from oldest to today; with seven values they start six days ago.
            for (int i=0;i<y1.size();i++){
                Calendar instance = Calendar.getInstance();
                instance.add(Calendar.DATE,-i);
                SimpleDateFormat simpleDate = new SimpleDateFormat("MM/dd"); //日期转化
                xLists.add(simpleDate.format(instance.getTime()));
            }
            Collections.reverse(xLists);
            // Unlike TimeTotalFragment, this call also passes the x-axis date labels along with
            // both series.
            LineChartManager.setData(lineChart, xLists, y1, y2,getResources().getColor(R.color.gray_999999),1,1);
            numAdapter.setData(list);
            numAdapter.notifyDataSetChanged();
        }

    }


}
