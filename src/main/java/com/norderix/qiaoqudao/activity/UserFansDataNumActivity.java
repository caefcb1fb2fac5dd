/*
 * Shows, for one time range, a per-platform list of new-fan counts that the caller supplies.
 * startActivity packs an ArrayList of PlatNumAdd and a time label into the intent. initContentView
 * sets the titles and the adapter, then initData reads the extras back and passes the list to
 * PlatNumAdapter. Nothing is fetched here, and pull-to-refresh is disabled.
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
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class UserFansDataNumActivity extends BaseActivity {
    @Bind(R.id.im_bank)
    ImageView imBank;
    @Bind(R.id.ll_bank)
    AutoLinearLayout llBank;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    @Bind(R.id.lv_platform)
    PullToRefreshListView lvPlatform;
    private PlatNumAdapter timeNumAdapter;

    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_num)
    TextView tvNum;

    /**
     * The list travels as a Serializable extra, so its PlatNumAdd elements must be serializable.
     * context is cast to Activity for the transition.
     */
    public static void startActivity(Context context, ArrayList<PlatNumAdd> list, String time) {
        Intent intent = new Intent(context, UserFansDataNumActivity.class);
        Bundle bun =new Bundle();
        bun.putSerializable("list", list);
        bun.putString("time",time);
        intent.putExtras(bun);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(
                R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    public int setLayoutId() {
        // This layout must contain every id the view binder requires, including tv_time, tv_name
        // and tv_num.
        return R.layout.activity_play_sub_total;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        tvTitle.setText("用户统计分析");
        tvName.setText("平台");
        tvNum.setText("新增粉丝数");
        timeNumAdapter = new PlatNumAdapter(this);
        lvPlatform.setAdapter(timeNumAdapter);
        // Refresh mode is disabled, so the refresh callbacks registered in setListener never run.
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
                int postion1=position-lvPlatform.getRefreshableView().getHeaderViewsCount();



            }
        });
    }

    @Override
    protected void initData()
    {
        // Assumes the screen was opened through startActivity, which always puts both the "time"
        // and "list" extras.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String time = extras.getString("time");
        tvTime.setText(time);
        // An unchecked cast back to the ArrayList that startActivity stored under "list".
        ArrayList<PlatNumAdd> list=(ArrayList<PlatNumAdd>)extras.getSerializable("list");

        // notifyDataSetChanged redraws the rows after setData is given the new list.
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
        // Only the views are released here; unlike TimePlayNumActivity, this screen never
        // registers with EventBus.
        ButterKnife.unbind(this);

    }
}
