/*
 * Shows a paged list of video titles and play counts for one platform code over a time range
 * passed in the starting intent. initContentView builds the list and then calls initData, which
 * reads the extras and requests page 1. Pull-down reloads from page 1 and pull-up requests the
 * next page. The page and isLastPage fields are shared between the pull handlers and
 * onEventMainThread. Results come back as EventMessages on the main thread, and the request code
 * decides whether they replace or extend the adapter's data.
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
import com.norderix.qiaoqudao.adapter.HourTitlePlayAdapter;
import com.norderix.qiaoqudao.base.BaseActivity;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.bean.VideoTitleData;
import com.norderix.qiaoqudao.constants.EventConstants;
import com.norderix.qiaoqudao.constants.QConstants;
import com.norderix.qiaoqudao.engine.PlayEngine;
import com.norderix.qiaoqudao.utils.CommonUtils;
import com.norderix.qiaoqudao.utils.ListUtils;
import com.norderix.qiaoqudao.utils.WidgetUtils;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HourPlayTitleNumActivity extends BaseActivity {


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
    private HourTitlePlayAdapter timeNumAdapter;
    private String pt;
    /**
     * bgT and endT bound the queried time range and default to 0 if the intent lacks them; they
     * are sent as decimal strings.
     */
    private long bgT;
    private long endT;
    /**
     * pageCount is the page size sent with every request; page is 1-based.
     */
    private int pageCount = 40;
    private int page = 1;
    /**
     * Set when an appended page comes back empty; pull-up then sends nothing until a pull-down
     * clears it.
     */
    private boolean isLastPage = false;

    /**
     * context must be an Activity, because the cast used for the slide transition throws
     * ClassCastException otherwise.
     */
    public static void startActivity(Context context,String pt,
                                     long bgT,long endT) {
                Intent intentPlayTotal = new Intent(context,HourPlayTitleNumActivity.class);
        intentPlayTotal.putExtra("pt", pt);
        intentPlayTotal.putExtra("bgT", bgT);
        intentPlayTotal.putExtra("endT", endT);
        context.startActivity(intentPlayTotal);
        ((Activity) context).overridePendingTransition(
                R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_play_sub_total;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Registration comes before initData so the first request's reply has a subscriber; the
        // isRegistered check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTime.setVisibility(View.GONE);
        tvName.setText("标题");
        tvNum.setText("播放量");
        timeNumAdapter = new HourTitlePlayAdapter(this);
        lvPlatform.setAdapter(timeNumAdapter);
        // BOTH turns on pull-down and pull-up, which drive the two handlers in setListener.
        lvPlatform.setMode(PullToRefreshBase.Mode.BOTH);
        initData();
    }

    @Override
    protected void setListener() {
        lvPlatform.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Request code GETADDINFOH replaces the whole list and refreshADDINFOH appends to
                // it. onEventMainThread branches on the code.
                page = 1;
                isLastPage = false;
                getTtitle(EventConstants.GETADDINFOH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isLastPage) {
                    // No request is sent here, so the pull indicator has to be closed by hand, 500
                    // ms later.
                    lvPlatform.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvPlatform.onRefreshComplete();
                        }
                    },500);
                    WidgetUtils.showTextToast("没有更多数据了哦");
                }else{
                    // The page is advanced before the request goes out, and rolled back if it
                    // fails. After the first load this asks for page 2.
                    page = page + 1;
                    getTtitle(EventConstants.refreshADDINFOH);
                }
            }
        });
        lvPlatform.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int postion1 = position -  lvPlatform.getRefreshableView().getHeaderViewsCount();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // pt must hold an integer string: Integer.parseInt throws on a null or non-numeric extra
        // before any request is made.
        pt = intent.getStringExtra("pt");
        String platForm = CommonUtils.getPlatForm(Integer.parseInt(pt));
        tvTitle.setText(platForm + "-视频列表");
        bgT = intent.getLongExtra("bgT",0);
        endT = intent.getLongExtra("endT",0);
        getTtitle(EventConstants.GETADDINFOH);
    }

    /**
     * req is the request code, returned in the EventMessage to tell a reload from an append.
     */
    private void getTtitle(int req) {
        // Every request reads the current page and pageCount fields, so callers set page before
        // calling this.
        PlayEngine.getInstance().
                getAddinfoH(this,req,QConstants.GETADDINFOH,page,pageCount,pt,String.valueOf(bgT),String.valueOf(endT));
    }

    @OnClick(R.id.ll_bank)
    public void onClick() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering stops later EventMessages from reaching views that ButterKnife.unbind has
        // just nulled.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus delivers every posted EventMessage here on the main thread; only those whose type
     * equals PlayEngine.TAG and whose code is one of the two request codes are handled.
     */
    public void onEventMainThread(EventMessage event) {
        int requestCode = event.getRequestCode();
        if (requestCode == EventConstants.GETADDINFOH
                && event.getType().equals(PlayEngine.TAG)) {
            boolean success = event.getBundle().getBoolean("success");
            // The indicator closes whether or not the load succeeded; on failure the old rows
            // stay.
            lvPlatform.onRefreshComplete();
            if (success) {
                ArrayList<VideoTitleData> publishVideoList
                        = (ArrayList<VideoTitleData>)event.getBundle().getSerializable("videoTitleList");
                // An empty result shows a toast but still goes through resetData, which replaces
                // the previous rows.
                if (publishVideoList.size() == 0) {
                    WidgetUtils.showTextToast("暂无数据");
                }
                timeNumAdapter.resetData(publishVideoList);
                lvPlatform.setAdapter(timeNumAdapter);
            }
        } else if (requestCode == EventConstants.refreshADDINFOH
                && event.getType().equals(PlayEngine.TAG)) {
            boolean success = event.getBundle().getBoolean("success");
            if (success) {
                ArrayList<VideoTitleData> publishVideoList
                        = (ArrayList<VideoTitleData>)event.getBundle().getSerializable("videoTitleList");
                // An empty page marks the end: isLastPage is set and page is not rolled back, so
                // it stays on the empty page until a pull-down resets it to 1.
                if (!ListUtils.isEmpty(publishVideoList)) {
                    timeNumAdapter.addData(publishVideoList);
                } else {
                    WidgetUtils.showTextToast("没有更多数据");
                    isLastPage = true;
                }
            } else {
                // For example, a failed request for page 3 leaves page at 2, so the next pull-up
                // asks for page 3 again.
                page--;
            }
            lvPlatform.onRefreshComplete();
        }
    }
}
