/*
 * Shows a fixed list of platform rows handed over in the starting intent, with a title chosen by a
 * type string and a time label. startActivity packs the list, type and time into a Bundle, and
 * initData unpacks them into the adapter. Paging and the chart are turned off, so nothing is
 * loaded after the screen opens.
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

import com.github.mikephil.charting.charts.LineChart;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.adapter.PlatNumAdapter;
import com.norderix.qiaoqudao.base.BaseActivity;
import com.norderix.qiaoqudao.bean.PlatNumAdd;
import com.norderix.qiaoqudao.utils.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class PlatFormPlayNumActivity extends BaseActivity {
    @Bind(R.id.im_bank)
    ImageView imBank;
    @Bind(R.id.ll_bank)
    AutoLinearLayout llBank;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_time)
    PullToRefreshListView lvTime;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    @Bind(R.id.line_chart)
    LineChart lineChart;
    @Bind(R.id.tv_data)
    TextView tvData;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ll_time)
    AutoLinearLayout llTime;
    @Bind(R.id.tv_title_name1)
    TextView tvTitleName1;
    @Bind(R.id.tv_title_name2)
    TextView tvTitleName2;
    @Bind(R.id.ll_title)
    AutoRelativeLayout llTitle;
    private PlatNumAdapter platNumAdapter;

    /**
     * list is stored with putSerializable, so PlatNumAdd must be serializable; context must be an
     * Activity for the transition cast.
     */
    public static void startActivity(Context context, ArrayList<PlatNumAdd> list,String type,String time) {
        Intent intentPlayTotal = new Intent(context, PlatFormPlayNumActivity.class);
        Bundle bun = new Bundle();
        bun.putString("type",type);
        bun.putString("time",time);
        bun.putSerializable("list", list);
        intentPlayTotal.putExtras(bun);
        context.startActivity(intentPlayTotal);
        ((Activity) context).overridePendingTransition(
                R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }


    @Override
    protected void processLogic() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_time_platform_play_num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The chart view is hidden; the ll_time row and the two-column header in ll_title are
        // shown instead.
        lineChart.setVisibility(View.GONE);
        llTime.setVisibility(View.VISIBLE);
        llTitle.setVisibility(View.VISIBLE);
        tvTitleName1.setText("平台");
        tvTitleName2.setText("播放量");
        platNumAdapter = new PlatNumAdapter(this);
        lvTime.setAdapter(platNumAdapter);
        // DISABLED means neither pull handler in setListener ever fires; all rows come from the
        // intent.
        lvTime.setMode(PullToRefreshBase.Mode.DISABLED);
        initData();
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
                int postion1 = position -  lvTime.getRefreshableView().getHeaderViewsCount();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // type must be present, since a null value throws at equals; any value other than the two
        // known ones leaves the title unchanged and sets no data on the adapter.
        String type = extras.getString("type");
        String time = extras.getString("time");
        tvTime.setText(StringUtils.nullStrToEmpty(time));
        // This empty list is replaced by the intent's list in both branches.
        ArrayList<PlatNumAdd> list = new ArrayList<>();
        if (type.equals("heardPlay")){
            tvTitle.setText("实时播放量");
            list = (ArrayList<PlatNumAdd>)extras.getSerializable("list");
            // setData alone does not redraw the list; notifyDataSetChanged makes the ListView show
            // the new rows.
            platNumAdapter.setData(list);
            platNumAdapter.notifyDataSetChanged();
        }else if (type.equals("heardFans")){
            tvTitle.setText("平台实时新增粉丝数");
            list = (ArrayList<PlatNumAdd>)extras.getSerializable("list");
            platNumAdapter.setData(list);
            platNumAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.ll_bank)
    public void onClick() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
