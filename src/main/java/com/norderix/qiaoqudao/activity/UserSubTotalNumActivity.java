/*
 * Shows a per-platform table of new-follower counts for one time label, using data handed in by
 * the caller rather than loading any. startActivity packs the time string and the list into the
 * intent. initContentView binds the views, sets the fixed header texts, attaches an empty
 * PlatNumAdapter with pull-to-refresh disabled and then calls initData. initData reads those
 * extras back and fills the adapter. Because initData writes straight into the adapter, the
 * adapter has to be created first. Tapping the back area finishes the screen.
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
import com.norderix.qiaoqudao.utils.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;


public class UserSubTotalNumActivity extends BaseActivity {


    @Bind(R.id.im_bank)
    ImageView imBank;
    @Bind(R.id.ll_bank)
    AutoLinearLayout llBank;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_platform)
    PullToRefreshListView lvPlatform;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    private PlatNumAdapter timeNumAdapter;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_num)
    TextView tvNum;


    /**
     * context must be an Activity, because it is cast to Activity after starting the screen so the
     * slide animation can be applied; the list travels as a Serializable extra under "list".
     */
    public static void startActivity(Context context, String time, ArrayList<PlatNumAdd> lists) {
        Intent intent = new Intent(context, UserSubTotalNumActivity.class);
        Bundle bun=new Bundle();
        bun.putString("time",time);
        bun.putSerializable("list",lists);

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
        // Fixed Chinese labels for the screen title and the two column headers, platform and new
        // follower count.
        tvTitle.setText("用户统计分析");
        tvName.setText("平台");
        tvNum.setText("新增粉丝数");

        timeNumAdapter = new PlatNumAdapter(this);
        lvPlatform.setAdapter(timeNumAdapter);
        // Set mode to disabled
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
                //下拉刷新
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
            }
        });

        lvPlatform.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's position counts header rows too, so subtracting the header count maps
                // a tap back to an index in the adapter's data; with one header, position 1
                // becomes item 0.
                int postion1 = position - lvPlatform.getRefreshableView().getHeaderViewsCount();
            }
        });

    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        Bundle bun=intent.getExtras();
        // The keys "time" and "list" must match the ones written by startActivity, or these reads
        // come back empty.
        String time= bun.getString("time");
        tvTime.setText(StringUtils.nullStrToEmpty(time));
        ArrayList<PlatNumAdd> lists = (ArrayList<PlatNumAdd>)bun.getSerializable("list");
        timeNumAdapter.setData(lists);
        // notifyDataSetChanged makes the list redraw its rows from the list just handed to the
        // adapter.
        timeNumAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ll_bank)
    public void onClick() {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the view fields the binder filled, so the
        // destroyed activity no longer refers to its views.
        ButterKnife.unbind(this);
    }
}
