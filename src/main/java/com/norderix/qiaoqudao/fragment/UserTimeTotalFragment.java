/*
 * Shows new fans per hour as a line chart and a list, comparing today with either yesterday or the
 * same time last week. onCreateView builds a header holding the chart and comparison controls,
 * adds it to a pull-to-refresh list, prepares a popup for choosing the comparison and sends the
 * first request with flag 0. MainEngine answers through EventBus in onEventMainThread, which
 * splits the "total" array into today's values and the comparison values, draws both and fills the
 * list. flag, currentHour and fansAddObj are shared by the request, the reply handler and the row
 * click, which opens a per-key breakdown for one hour.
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
import com.norderix.qiaoqudao.activity.UserSubTotalNumActivity;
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
 * 时段总计
 * <p>
 */
public class UserTimeTotalFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.lv)
    PullToRefreshListView lv;
    /**
     * A header row inflated on its own and added above the list rows; the chart and the comparison
     * controls live here, not in the fragment layout.
     */
    private View num_header;
    private TimeNumAdapter numAdapter;
    private AutoLinearLayout llPiechart;
    private AutoRelativeLayout ll_main_top, ll_pop;
    private TextView tvName, tvOne, tvDay, tvPlat, tvWeek, tvFirst, tvSecend, tvCancle;
    private PopupWindow pw;

    private int flag = -1;//0:对比：昨天 1：对比：上周
    private LineChart lineChart;
    private ArrayList<String> list;
    /**
     * The last reply from MainEngine, kept so a row click can read the per-key arrays for that
     * hour; it is set only when a reply arrives.
     */
    private JSONObject fansAddObj;
    /**
     * The hour at the time of the last request; it sets the request size, where the reply is split
     * and the time labels of clicked rows.
     */
    private int currentHour;

    public static UserTimeTotalFragment newInstance() {
        UserTimeTotalFragment fragment = new UserTimeTotalFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_play_num, null);
        num_header = getActivity().getLayoutInflater().inflate(R.layout.num_header, null);
        // The header's views are looked up by hand because ButterKnife binds only lv, which lives
        // in the fragment layout.
        AutoLinearLayout ll_change = (AutoLinearLayout) num_header.findViewById(R.id.ll_change);
        ll_change.setVisibility(View.VISIBLE);
        tvDay = (TextView) num_header.findViewById(R.id.tv_day);
        tvPlat = (TextView) num_header.findViewById(R.id.tv_plat);
        tvWeek = (TextView) num_header.findViewById(R.id.tv_week);
        tvOne = (TextView) num_header.findViewById(R.id.tv_one);
        tvName = (TextView) num_header.findViewById(R.id.tv_name);
        lineChart = (LineChart) num_header.findViewById(R.id.line_chart);
        LineChartManager.initLineChart(getContext(), lineChart, getResources().getColor(R.color.gray_999999), true);
        ll_main_top = (AutoRelativeLayout) num_header.findViewById(R.id.ll_main_top);
        ll_main_top.setVisibility(View.VISIBLE);
        tvOne.setText("时间");
        tvName.setText("新增粉丝数");
        llPiechart = (AutoLinearLayout) num_header.findViewById(R.id.ll_pieChart);
        llPiechart.setVisibility(View.GONE);
        ButterKnife.bind(this, inflate);
        // Registered with each view and unregistered in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: the adapter must exist before initView sets it, and initpop must run
        // before setOnlistener, which attaches listeners to the popup's tvFirst, tvSecend and
        // tvCancle.
        numAdapter = new TimeNumAdapter(getActivity());
        initView();
        initpop();
        setOnlistener();
        // Starts with the comparison against yesterday.
        flag = 0;
        initData(flag);
        return inflate;
    }

    private void initView() {
        // The header is added before the adapter is set, which older ListView versions require.
        lv.getRefreshableView().addHeaderView(num_header);
        lv.setAdapter(numAdapter);
        // Only a pull down from the top refreshes, so the pull-up callback below stays empty.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull sends the request again with the comparison chosen last.
                initData(flag);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts header rows too, so it is shifted down to an index into the
                // hourly list; a tap on a header gives a negative index and is ignored.
                int postion1 = position - lv.getRefreshableView().getHeaderViewsCount();
                ArrayList<String> platNum = new ArrayList<>();
                if (postion1 >= 0) {
                    // Row r covers hour currentHour-r to currentHour-r+1, so at currentHour 9 row
                    // 0 reads "9:00-10:00" and row 9 reads "0:00-1:00".
                    int j = currentHour - postion1 + 1;
                    int p = currentHour - postion1;
                    String first = p + ":00";
                    String secend = j + ":00";
                    String time = first + "-" + secend;
                    // Collects which of the keys "0" through "20" have an array in the last reply.
                    for (int i = 0; i < 21; i++) {
                        if (fansAddObj.getJSONArray(i + "") != null) {
                            platNum.add(i + "");
                        }
                    }
                    ArrayList<PlatNumAdd> numList = new ArrayList<PlatNumAdd>();
                    for (int i = 0; i < platNum.size(); i++) {
                        PlatNumAdd platNumAdd = new PlatNumAdd();
                        // Each array's entry at the row index is that key's count for the clicked
                        // hour, and entries are cast to String.
                        String num = (String) fansAddObj.getJSONArray(platNum.get(i)).get(postion1);
                        platNumAdd.setNum(num);
                        platNumAdd.setPlat(platNum.get(i));
                        numList.add(platNumAdd);
                    }
                    // Opens the breakdown screen with the hour label and one PlatNumAdd per key
                    // found.
                    UserSubTotalNumActivity.startActivity(getActivity(), time, numList);
                }
            }
        });
    }

    private void initpop() {
        // The popup fills the screen and is focusable and outside-touchable; its tvFirst and
        // tvSecend pick the comparison and tvCancle closes it.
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
        ll_pop.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.pop_translate_in_form_bottom));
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
                if (pw == null) {
                    initpop();
                }
                // The popup appears at the bottom of the window that holds the tapped view.
                pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_first:
                // Switches to the comparison with yesterday: updates the label, swaps the
                // highlighted button, sends the request again and closes the popup.
                flag = 0;
                tvWeek.setText("对比：昨天");
                tvSecend.setBackgroundResource(R.mipmap.change_gray);
                tvFirst.setBackgroundResource(R.mipmap.change_blue);
                initData(flag);
                pw.dismiss();
                break;
            case R.id.tv_secend:
                // The same steps for the comparison with the same period last week.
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

    /**
     * The request size grows with the hour: at currentHour 9, flag 0 asks for 34 values and flag 1
     * asks for 178. If TimeUtils throws ParseException, the stack trace is printed and no request
     * is sent.
     */
    private void initData(int flag) {
        try {
            currentHour = TimeUtils.getCurrentHour();
            if (flag == 0) {
                getFansAdd(EventConstants.getFANSadd, currentHour + 25);
            } else {
                getFansAdd(EventConstants.getFANSadd, currentHour + 1 + 168);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text from getFormatTime1 is turned into a long by getFormtTimeToString, and that value
     * and limit are both sent as strings with request code req.
     */
    private void getFansAdd(int req, int limit) throws ParseException {
        String formatTime = TimeUtils.getFormatTime1();
        long formtTimeToString = TimeUtils.getFormtTimeToString(formatTime);
        MainEngine.getInstance().getFansHdt(getActivity(), req, QConstants.GETFANSPTHDT, String.valueOf(formtTimeToString), limit + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles only MainEngine replies with code getFANSadd. lv.onRefreshComplete stops the
     * pull-to-refresh spinner.
     */
    public void onEventMainThread(EventMessage event) {
        int requestCode = event.getRequestCode();
        // list, y1 and y2 are new for each event, so values from an earlier reply never carry
        // over.
        list = new ArrayList<>();
        ArrayList<String> y2 = new ArrayList<>();
        ArrayList<String> y1 = new ArrayList<>();
        if (requestCode == EventConstants.getFANSadd && event.getType().equals(MainEngine.TAG)) {
            lv.onRefreshComplete();
            fansAddObj = (JSONObject) event.getBundle().getSerializable("fansAddObj");
            ArrayList<String> totalList = new ArrayList<>();
            JSONArray total = fansAddObj.getJSONArray("total");
            QLog.LOGD("total==" + total);
            // Each entry of total is cast to String, so every entry must be a string.
            for (int i = 0; i < total.size(); i++) {
                totalList.add((String) total.get(i));
            }
            if (flag == 0) {
                for (int i = 0; i < totalList.size(); i++) {
                    // flag 0: the first currentHour+1 entries are today's and the rest are the
                    // comparison. With currentHour 9 and 34 entries, y1 takes indexes 0 to 9 and
                    // y2 takes indexes 10 to 33.
                    if (i < currentHour + 1) {
                        y1.add(totalList.get(i));
                    } else {
                        y2.add(totalList.get(i));
                    }
                }
                // list takes today's values before they are reversed, so the list rows keep reply
                // order and match the row labels in the click handler, while the chart gets both
                // series reversed.
                list.addAll(y1);
                Collections.reverse(y2);
                Collections.reverse(y1);
                LineChartManager.setData(lineChart, y1, y2, getResources().getColor(R.color.gray_999999), flag);
            } else if (flag == 1) {
                for (int i = 0; i < totalList.size(); i++) {
                    if (i < currentHour + 1) {
                        y1.add(totalList.get(i));
                    } else if (i > (totalList.size() - 25) && i <= (totalList.size() - 1)) {
                        y2.add(totalList.get(i));
                    }
                }
                list.addAll(y1);
                Collections.reverse(y2);
                Collections.reverse(y1);
                LineChartManager.setData(lineChart, y1, y2, getResources().getColor(R.color.gray_999999), flag);
            }
            // The list shows today's hourly values; the chart has already been redrawn above.
            numAdapter.setData(list);
            numAdapter.notifyDataSetChanged();
        }
    }
}
