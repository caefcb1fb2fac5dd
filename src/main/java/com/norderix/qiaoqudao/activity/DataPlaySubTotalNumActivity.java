/*
 * Shows a fixed list of per-platform play counts for one day, handed in by the caller, and opens a
 * per-platform detail page when a row is tapped. startActivity packs the list and the day string
 * into extras. initContentView binds the views, sets the labels and the adapter, and then initData
 * fills the adapter from those extras. Pull gestures are disabled, so no paging happens here; a
 * row tap turns the day string into a start and end time and passes them, with the platform, to
 * DataPlayTitlelNumActivity.
 */
package com.norderix.qiaoqudao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.adapter.PlatNumAdapter;
import com.norderix.qiaoqudao.base.BaseActivity;
import com.norderix.qiaoqudao.bean.PlatNumAdd;
import com.norderix.qiaoqudao.utils.TimeUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * 播放统计分析子页
 */
public class DataPlaySubTotalNumActivity extends BaseActivity{
    @Bind(R.id.im_bank)
    ImageView        imBank;
    @Bind(R.id.tv_title)
    TextView         tvTitle;
    @Bind(R.id.tv_complete)
    TextView         tvComplete;
    @Bind(R.id.lv_platform)
    PullToRefreshListView lvPlatform;
    @Bind(R.id.ll_bank)
    AutoLinearLayout         llBank;
    @Bind(R.id.tv_time)
    TextView     tvTime;
    @Bind(R.id.tv_name)
    TextView     tvName;
    @Bind(R.id.tv_num)
    TextView     tvNum;

    private ArrayList<PlatNumAdd> list;
    private PlatNumAdapter timeNumAdapter;

    /**
     * The day shown in the header; when a row is tapped it is split on "-" into year, month and
     * day.
     */
    private String           time;


    public static void startActivity(Context context, ArrayList<PlatNumAdd> list,String time) {
        Intent intent = new Intent(context, DataPlaySubTotalNumActivity.class);
        Bundle bun=new Bundle();
        bun.putSerializable("list",list);
        bun.putString("time",time);
        intent.putExtras(bun);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_play_sub_total;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        tvTitle.setText("播放统计分析");
        tvName.setText("平台");
        tvNum.setText("播放量");

        timeNumAdapter = new PlatNumAdapter(this);
        lvPlatform.setAdapter(timeNumAdapter);
        // Pulling is disabled, so the list shows exactly the rows passed in and gestures do not
        // trigger the refresh handlers below.
        lvPlatform.setMode(PullToRefreshBase.Mode.DISABLED);

        initData();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        lvPlatform.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        lvPlatform.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting the header count turns the list position into an index into list; a
                // tap on a header gives a negative index and is ignored.
                final int postion1 = position - lvPlatform.getRefreshableView().getHeaderViewsCount();
                if(postion1>=0){
                    try {
                        String pt="";
                        // Without a list, the platform stays an empty string.
                        if(list!=null)
                            pt=list.get(postion1).getPlat();
                        String[] split = time.split("-");
                        String year = split[0];
                        String month = split[1];
                        String day = split[2];
                        // The day part is parsed and incremented, and the three parts are rejoined
                        // with "-" to give the following day's string for the end time.
                        int nextDay = Integer.parseInt(day) + 1;
                        String nextDate= year+"-"+month+"-"+nextDay;
                        // bt and et mark the chosen day and the next one, and both are parsed with
                        // the same appended suffix. If either parse throws ParseException, the
                        // navigation is skipped.
                        long bt = TimeUtils.getFormtTimeToString(time+" 00");
                        long et = TimeUtils.getFormtTimeToString(nextDate+" 00");
                        DataPlayTitlelNumActivity.startActivity(DataPlaySubTotalNumActivity.this, pt, bt, et);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        time = extras.getString("time");
        tvTime.setText(time);
        // The keys "time" and "list" match the ones written by startActivity.
        list= (ArrayList<PlatNumAdd>) extras.getSerializable("list");
        timeNumAdapter.setData(list);
        timeNumAdapter.notifyDataSetChanged();
    }



    @OnClick(R.id.ll_bank)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }




}
