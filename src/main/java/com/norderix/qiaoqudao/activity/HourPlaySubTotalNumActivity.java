/*
 * Lists per-platform play counts for one time slot. The list, label and slot bounds all come from
 * the launching intent; no request is made here. Tapping a row opens HourPlayTitleNumActivity for
 * that row's platform. Its time range is built from today's formatted date joined with bgT and
 * endT. Pull refresh is disabled and both pull callbacks are empty.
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
import com.norderix.qiaoqudao.utils.TimeUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.ParseException;
import java.util.ArrayList;

public class HourPlaySubTotalNumActivity extends BaseActivity {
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
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_num)
    TextView tvNum;
    /**
     * Rows passed in the intent; may be null. The adapter receives this same reference in
     * initData.
     */
    private ArrayList<PlatNumAdd> list;
    private PlatNumAdapter timeNumAdapter;

    /**
     * bgT and endT are each appended after a space to TimeUtils.getFormatDate1's date string, e.g.
     * date + " " + 9, then converted to a long by getFormtTimeToString.
     */
    private int endT;
    private int bgT;

    /**
     * from must be an Activity, because of the cast. list travels as a Serializable in the
     * bundle.
     */
    public static void startActivity(Context from, String time, ArrayList<PlatNumAdd> list, int bgT, int endT) {
        Intent intent = new Intent(from, HourPlaySubTotalNumActivity.class);
        Bundle bun = new Bundle();
        bun.putString("time", time);
        bun.putSerializable("list", list);
        bun.putInt("bgT", bgT);
        bun.putInt("endT", endT);
        // initData reads these extras back by the same keys.
        intent.putExtras(bun);
        from.startActivity(intent);
        ((Activity) from).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_play_sub_total;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        tvTitle.setText("播放统计分析");
        tvName.setText("平台");
        tvNum.setText("播放量");
        // Created before initData so setData has a target.
        timeNumAdapter = new PlatNumAdapter(this);
        lvPlatform.setAdapter(timeNumAdapter);
        lvPlatform.setMode(PullToRefreshBase.Mode.DISABLED);

        initData();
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
                // Converts the list position to a data index by removing header rows, e.g. with
                // one header position 1 becomes 0. Header taps give a negative index and are
                // ignored.
                int postion1 = position - lvPlatform.getRefreshableView().getHeaderViewsCount();
                if (postion1 >= 0) {
                    String plat;
                    try {
                        // When list is null, plat stays empty and the next screen still opens with
                        // an empty platform.
                        plat = "";
                        if (list!=null){
                            PlatNumAdd bean = list.get(postion1);
                            plat = bean.getPlat();
                        }

                        // Both bounds use today's date. If either parse fails, the ParseException
                        // is printed and no screen opens.
                        String formatDate1 = TimeUtils.getFormatDate1();
                        long startTime = TimeUtils.getFormtTimeToString(formatDate1 + " " + bgT);
                        long endTime = TimeUtils.getFormtTimeToString(formatDate1 + " " + endT);
                        HourPlayTitleNumActivity.startActivity(HourPlaySubTotalNumActivity.this, plat, startTime, endTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String time = extras.getString("time");
        // getInt gives 0 for a missing key.
        bgT =  extras.getInt("bgT");
        endT = extras.getInt("endT");

        // A null time label is shown as an empty string.
        tvTime.setText(StringUtils.nullStrToEmpty(time));
        list = (ArrayList<PlatNumAdd>) extras.getSerializable("list");

        timeNumAdapter.setData(list);
        // Needed after setData so the list redraws with the passed rows.
        timeNumAdapter.notifyDataSetChanged();
    }


}
