/*
 * Shows hourly play counts or new-fan counts as a line chart in a list header, with the same
 * values as rows below it. The caller passes a type ("heardPlay", "heardFans", "lvPlay" or
 * "lvFans") and an optional plat. initData uses these to choose the request and the titles.
 * MainEngine sends the response back over EventBus, and onEventMainThread splits the series at the
 * hour saved when the request was sent, draws two chart lines and fills the adapter. Tapping a row
 * gathers each platform's value for that hour and opens PlatFormPlayNumActivity.
 */
package com.norderix.qiaoqudao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.adapter.TimeNumAdapter;
import com.norderix.qiaoqudao.base.BaseActivity;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.bean.PlatNumAdd;
import com.norderix.qiaoqudao.constants.EventConstants;
import com.norderix.qiaoqudao.constants.QConstants;
import com.norderix.qiaoqudao.engine.MainEngine;
import com.norderix.qiaoqudao.utils.CommonUtils;
import com.norderix.qiaoqudao.utils.LineChartManager;
import com.norderix.qiaoqudao.utils.QLog;
import com.norderix.qiaoqudao.utils.StringUtils;
import com.norderix.qiaoqudao.utils.TimeUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;

public class TimePlayNumActivity extends BaseActivity {
    @Bind(R.id.im_bank)
    ImageView imBank;
    @Bind(R.id.ll_bank)
    AutoLinearLayout llBank;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_time)
    PullToRefreshListView lvTime;
    private TimeNumAdapter timeNumAdapter;
    /**
     * Copied from the intent in initData; it selects the request in initData and the response
     * object in the click handler.
     */
    private String type;
    /**
     * Numeric platform key taken from the intent. When it is null or empty, the response's "total"
     * series is shown instead of a single platform's series.
     */
    private String plat;
    /**
     * Latest play response. It is read with the keys "total", plat, and "0" through "20", and each
     * key holds an array of string values indexed by row.
     */
    private JSONObject playAddObj;
    private JSONObject fansAddObj;
    private ViewGroup inflate;
    /**
     * Rows of the list: the first currentHour+1 values of the shown series, in response order. The
     * click handler turns a row into an hour range from its size.
     */
    private ArrayList<String> newTotal;
    private ArrayList<String> newTotalFans;
    /**
     * Hour recorded when the play request is sent; currentHour1 is the same for the fans request.
     * Each response is split using the hour of its own request.
     */
    private int currentHour;
    private int currentHour1;
    private TextView tv_time;
    AutoRelativeLayout llTitle;
    TextView tvTitleName1;
    TextView tvTitleName2;

    /**
     * context is cast to Activity for the slide transition, so it must be an Activity. plat may be
     * null for the all-platform views.
     */
    public static void startActivity(Context context, String type, String plat) {
        Intent intent = new Intent(context, TimePlayNumActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("plat", plat);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(
                R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
    AutoLinearLayout llTime;

    private LineChart lineChart;
    @Override
    public int setLayoutId() {
        return R.layout.activity_time_play_num;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) throws ParseException {
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
       // The header is inflated without a parent and added to the list as a header view. It
       // scrolls with the rows and counts toward getHeaderViewsCount, which the click handler
       // subtracts.
       inflate = (ViewGroup) getLayoutInflater().inflate(R.layout.time_num_play_header, null);
        lineChart = (LineChart) inflate.findViewById(R.id.line_chart);
        llTitle = (AutoRelativeLayout) inflate.findViewById(R.id.ll_title);
        tvTitleName1 = (TextView) inflate.findViewById(R.id.tv_title_name1);
        tvTitleName2 = (TextView) inflate.findViewById(R.id.tv_title_name2);
        tv_time = (TextView) inflate.findViewById(R.id.tv_time);
        llTitle.setVisibility(View.VISIBLE);
        // The titles below suit play mode. initData runs after them and overwrites them for the
        // fans and single-platform types.
        LineChartManager.initLineChart(this,lineChart, getResources().getColor(R.color.gray_666666),true);
        tvTitleName1.setText("时间");
        tvTitleName2.setText("播放量");
        tvTitle.setText("实时播放量");
        // The header is added before setAdapter, which ListView requires on older Android
        // versions.
        lvTime.getRefreshableView().addHeaderView(inflate);
        timeNumAdapter = new TimeNumAdapter(this);
        lvTime.setAdapter(timeNumAdapter);
        // With refreshing disabled, the empty refresh callbacks in setListener are never
        // triggered.
        lvTime.setMode(PullToRefreshBase.Mode.DISABLED);
        initData();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        lvTime.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        lvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the list position into a row index. A tap on the header gives a
                // negative value and is ignored by the check below.
                int postion1=position-lvTime.getRefreshableView().getHeaderViewsCount();
                ArrayList<String> platNum = new ArrayList<>();
                ArrayList<PlatNumAdd> numList;

                if (postion1 >=0) {
                    if(StringUtils.nullStrToEmpty(type).equals("heardPlay")) {
                        // The hour range counts down from the top row. With 15 rows (currentHour
                        // 14), row 0 gives j=14 and p=15, so "14:00-15:00", and row 14 gives
                        // "0:00-1:00".
                        int j = newTotal.size() - postion1 - 1;
                        int p = newTotal.size() - postion1;
                        String first = ""+j + ":00";
                        String secend = ""+p + ":00";

                        String time = first + "-" + secend;
                        int i;

                        // Probes the platform keys "0" through "20" and keeps only those the
                        // response contains.
                        for (i = 0; i < 21; i++) {
                            if (playAddObj.getJSONArray("" + i) != null) {
                                platNum.add("" + i);
                            }
                        }
                             numList = new ArrayList<>();
                        for (i = 0; i < platNum.size(); i++) {
                            PlatNumAdd platNumAdd = new PlatNumAdd();
                            // Each platform's value at the tapped row index, the same index the
                            // row has in newTotal.
                            platNumAdd.setNum((String) playAddObj.getJSONArray(platNum.get(i)).get(postion1));
                            platNumAdd.setPlat(platNum.get(i));
                            numList.add(platNumAdd);
                        }
                        PlatFormPlayNumActivity.startActivity(TimePlayNumActivity.this, numList, "heardPlay", time);
                    }else if(StringUtils.nullStrToEmpty(type).equals("heardFans")){
                        // Same hour-range calculation as the play branch, based on the fan rows.
                        int j = newTotalFans.size() - postion1 - 1;
                        int p = newTotalFans.size() - postion1;
                        String first =""+ j + ":00";
                        String secend =""+ p + ":00";
                        String time = first + "-" + secend;
                        int i;
                        for (i = 0; i < 21; i++) {
                            if (fansAddObj.getJSONArray("" + i) != null) {
                                platNum.add("" + i);
                            }
                        }
                        numList = new ArrayList<>();
                        for (i = 0; i < platNum.size(); i++) {
                            PlatNumAdd platNumAdd = new PlatNumAdd();
                            platNumAdd.setNum((String) fansAddObj.getJSONArray(platNum.get(i)).get(postion1));
                            platNumAdd.setPlat(platNum.get(i));
                            numList.add(platNumAdd);
                        }
                        PlatFormPlayNumActivity.startActivity(TimePlayNumActivity.this, numList, "heardFans", time);

                    }
                }
            }
        });
    }

    @Override
    protected void initData() throws ParseException {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        plat = intent.getStringExtra("plat");
        QLog.LOGD("plat1-----"+plat);
        // For the lv types, plat is parsed with Integer.parseInt to build the platform title, so
        // it must be numeric. Any other type sends no request, and the list stays empty.
        if (StringUtils.nullStrToEmpty(type).equals("heardPlay")) {
            getPlayAdd(EventConstants.getPLAYadd);
        } else if (StringUtils.nullStrToEmpty(type).equals("heardFans")) {
            getFansAdd(EventConstants.getFANSadd);
            tvTitle.setText("实时新增粉丝数");
            tvTitleName2.setText("新增粉丝数");
        }else if(StringUtils.nullStrToEmpty(type).equals("lvPlay")){
           tvTitle.setText(CommonUtils.getPlatForm(Integer.parseInt(plat))+"-实时播放量");
            getPlayAdd(EventConstants.getPLAYadd);
        }else if(StringUtils.nullStrToEmpty(type).equals("lvFans")){
            tvTitle.setText(CommonUtils.getPlatForm(Integer.parseInt(plat))+"-实时新增粉丝数");
            tvTitleName2.setText("新增粉丝数");
            getFansAdd(EventConstants.getFANSadd);
            }
        }

    /**
     * Stores the current hour that onEventMainThread later uses to split the series. The request
     * asks for currentHour + 25 points, so at hour 14 it sends "39". Request code getPLAYadd is
     * matched in onEventMainThread.
     */
    private void getPlayAdd(int req) throws ParseException {
        currentHour = TimeUtils.getCurrentHour();
        String formatTime1 = TimeUtils.getFormatTime1();
        // The formatted current time is turned back into a long and sent as text with the request.
        long formtTimeToString = TimeUtils.getFormtTimeToString(formatTime1);
        MainEngine.getInstance().getPlayHdt(this, req, QConstants.GETPLAYPTHDT, String.valueOf(formtTimeToString), currentHour + 25 + "");
    }

    /**
     * Same as getPlayAdd for fans, with request code getFANSadd and its own hour field
     * currentHour1.
     */
    private void getFansAdd(int req) throws ParseException {
        currentHour1 = TimeUtils.getCurrentHour();
        String formatTime1 = TimeUtils.getFormatTime1();
        long formtTimeToString = TimeUtils.getFormtTimeToString(formatTime1);
        MainEngine.getInstance().getFansHdt(this, req, QConstants.GETFANSPTHDT, String.valueOf(formtTimeToString), currentHour1 + 25 + "");
    }

    /**
     * Bound to ll_bank by the view binder, with debouncing, to close the screen.
     */
    @OnClick(R.id.ll_bank)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering stops the bus from delivering responses to the destroyed activity. The
        // guard matches the registration check in initContentView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, following greenrobot EventBus naming. Only events from
     * MainEngine.TAG with request code getPLAYadd or getFANSadd are handled, and others are
     * ignored.
     */
    public void onEventMainThread(EventMessage event) {
        int requestCode = event.getRequestCode();
        if (requestCode == EventConstants.getPLAYadd && event.getType().equals(MainEngine.TAG)) {
            // Kept in a field because the click handler reads per-platform arrays from it later.
            playAddObj = (JSONObject) event.getBundle().getSerializable("playAddObj");
            newTotal = new ArrayList<String>();
            ArrayList<String> y1=new ArrayList<String>();
            ArrayList<String> y2=new ArrayList<String>();

          // Chooses the single-platform series when plat is set, otherwise the "total" series.
          if(plat!=null&&!plat.equals("")){
            QLog.LOGD("plat-----"+plat);
            JSONArray total = playAddObj.getJSONArray(plat);
           for(int i =0;i<total.size();i++){
               // Indices 0 to currentHour go to y1 and the rest go to y2. At hour 14 with 39
               // values returned, indices 0–14 (15 values) go to y1 and 15–38 (24 values) go to
               // y2.
               if(i<currentHour+1){
               y1.add((String) total.get(i));
          }else{
              y2.add((String) total.get(i));
           }}
              // addAll copies y1 into newTotal before the reverses. Reversing y1 afterwards
              // therefore changes only the chart order, and the list keeps response order.
              newTotal.addAll(y1);
              Collections.reverse(y2);
              Collections.reverse(y1);
              LineChartManager.setData(lineChart,y1,y2,getResources().getColor(R.color.gray_999999),0);
        }else {
            JSONArray total = playAddObj.getJSONArray("total");
          for(int i =0;i<total.size();i++){
              if(i<currentHour+1){
                  y1.add((String) total.get(i));
             }else{
                  y2.add((String) total.get(i));
              }
          }
              newTotal.addAll(y1);
              Collections.reverse(y2);
              Collections.reverse(y1);
              LineChartManager.setData(lineChart, y1, y2, getResources().getColor(R.color.gray_999999),0);
        }
            // The adapter is given the rows only after newTotal is rebuilt for this response.
            timeNumAdapter.setData(newTotal);
            timeNumAdapter.notifyDataSetChanged();
        } else if (requestCode == EventConstants.getFANSadd && event.getType().equals(MainEngine.TAG)) {

           // The fans branch mirrors the play branch but uses currentHour1, fansAddObj and
           // newTotalFans.
           fansAddObj = (JSONObject) event.getBundle().getSerializable("fansAddObj");
            ArrayList<String> y1=new ArrayList<String>();
            newTotalFans = new ArrayList<String>();
            ArrayList<String> y2=new ArrayList<String>();
            if(plat!=null&&!plat.equals("")){
            JSONArray total = fansAddObj.getJSONArray(plat);
                for(int i =0;i<total.size();i++){
                    if(i<currentHour1+1){
                        y1.add((String) total.get(i));
                    }else{
                        y2.add((String) total.get(i));
                    }
                }
                QLog.LOGD("y2---23--"+y2);
                newTotalFans.addAll(y1);
                Collections.reverse(y2);
                Collections.reverse(y1);
                LineChartManager.setData(lineChart,y1,y2,getResources().getColor(R.color.gray_999999),0);
            }else {
                JSONArray total = fansAddObj.getJSONArray("total");
                QLog.LOGD("total=="+total);
                for(int i =0;i<total.size();i++){
                    if(i<currentHour1+1){
                        y1.add((String) total.get(i));
                    }else{
                        y2.add((String) total.get(i));
                    }
                }
                QLog.LOGD("y2---22--"+y2);
                newTotalFans.addAll(y1);
                Collections.reverse(y2);
                Collections.reverse(y1);
                LineChartManager.setData(lineChart, y1, y2, getResources().getColor(R.color.gray_999999),0);
            }
            // The list shows the fan rows; the chart was drawn above from the same split.
            timeNumAdapter.setData(newTotalFans);
            timeNumAdapter.notifyDataSetChanged();
        }
    }
}
