/*
 * Shows a paged list of video titles and play counts for one platform over the time range given in
 * the launching intent. initData fires the first request. Each request goes through PlayEngine
 * with a request code, and the result comes back as an EventBus EventMessage to onEventMainThread.
 * There, getPlayDataTitle replaces the rows and refreshPlayDataTitle appends them. The pull
 * listeners and the event handler share page and isLastPage. The subscriber is registered in
 * initContentView and unregistered in onDestroy.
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

public class DataPlayTitlelNumActivity extends BaseActivity {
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

    /**
     * Page size sent with every request.
     */
    private int pageCount = 40;
    /**
     * Page number sent with each request, starting at 1. Pull-down resets it to 1 and pull-up
     * increments it.
     */
    private int page = 1;
    /**
     * Platform code kept as a string. initData parses it with Integer.parseInt, so a null or
     * non-numeric extra throws there.
     */
    private String pt;
    /**
     * Range bounds read from the intent, 0 when the extra is absent. They are sent to the engine
     * as decimal strings.
     */
    private long bgT, endT;
    /**
     * Set true when an appended page comes back null or empty. After that, pull-up shows a toast
     * and only closes the refresh indicator.
     */
    private boolean isLastPage = false;


    /**
     * from is cast to Activity for the transition, so it must be one. The extra keys here must
     * match the ones initData reads back.
     */
    public static void startActivity(Context from,String pt,long bgt,long endt) {
        Intent intent = new Intent(from, DataPlayTitlelNumActivity.class);
        intent.putExtra("pt",pt);
        intent.putExtra("bgT",bgt);
        intent.putExtra("endT",endt);

        from.startActivity(intent);
        ((Activity) from).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_play_sub_total;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The time header is hidden; only the title and count columns get labels.
        tvTime.setVisibility(View.GONE);
        tvName.setText("标题");
        tvNum.setText("播放量");
        timeNumAdapter = new HourTitlePlayAdapter(this);
        lvPlatform.setAdapter(timeNumAdapter);
        lvPlatform.setMode(PullToRefreshBase.Mode.DISABLED);

        // Runs after the adapter exists, so the first response has an adapter to fill.
        initData();
    }

    @Override
    protected void processLogic() {

    }

    @OnClick(R.id.ll_bank)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // After this, events posted by later PlayEngine responses no longer reach this destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void setListener() {
        lvPlatform.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down goes back to the first page and uses the replace code, so the old rows
                // are discarded when the result arrives.
                page = 1;
                getTtitle(EventConstants.getPlayDataTitle);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isLastPage) {
                    // No request is sent; the refresh indicator is closed 500 ms later instead.
                    lvPlatform.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvPlatform.onRefreshComplete();
                        }
                    }, 500);

                    WidgetUtils.showTextToast("没有更多数据了哦");
                } else {
                    // Incremented before the request so getTtitle sends the next page, e.g. page 1
                    // becomes 2 after the first load.
                    page++;
                    getTtitle(EventConstants.refreshPlayDataTitle);
                }
            }
        });

        lvPlatform.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int postion1 = position - lvPlatform.getRefreshableView().getHeaderViewsCount();
            }
        });
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        pt=intent.getStringExtra("pt");
        // CommonUtils maps the numeric platform code to the name shown in the title.
        String platForm= CommonUtils.getPlatForm(Integer.parseInt(pt));
        tvTitle.setText(platForm+"-视频列表");

        bgT=intent.getLongExtra("bgT",0L);
        endT=intent.getLongExtra("endT",0L);
        getTtitle(EventConstants.getPlayDataTitle);
    }


    /**
     * Sends the current page, pageCount, pt and both bounds as strings. onEventMainThread tells
     * the two kinds of result apart by the req code, getPlayDataTitle or refreshPlayDataTitle.
     */
    private void getTtitle(int req) {
        PlayEngine.getInstance().getAddinfoH(this, req,
                QConstants.GETADDINFODATA,page,pageCount,pt, String.valueOf(bgT),String.valueOf(endT));
    }

    /**
     * EventBus calls methods named onEventMainThread on the UI thread, so views can be touched
     * here. Events from other senders are skipped by checking that the type equals PlayEngine.TAG.
     */
    public void onEventMainThread(EventMessage event) {

        int requestCode = event.getRequestCode();
        // Code getPlayDataTitle replaces the whole list, so it serves both the first load and
        // pull-down.
        if (requestCode == EventConstants.getPlayDataTitle && event.getType().equals(PlayEngine.TAG)) {
            boolean success = event.getBundle().getBoolean("success");
            // Called before the success check so the refresh indicator closes even when the
            // request failed.
            lvPlatform.onRefreshComplete();
            if (success) {
                ArrayList<VideoTitleData> publishVideoList = (ArrayList<VideoTitleData>) event.getBundle().getSerializable("videoTitleList");
                // An empty result still reaches resetData, which clears any earlier rows after the
                // toast.
                if (publishVideoList.size() == 0) {
                    WidgetUtils.showTextToast("暂无数据");
                }
                timeNumAdapter.resetData(publishVideoList);
                lvPlatform.setAdapter(timeNumAdapter);
            }

        } else if (requestCode == EventConstants.refreshPlayDataTitle && event.getType().equals(PlayEngine.TAG)) {
            boolean success = event.getBundle().getBoolean("success");

            // Code refreshPlayDataTitle appends a page. A null or empty page sets isLastPage, so
            // later pull-ups stop sending requests.
            if (success) {
                ArrayList<VideoTitleData> publishVideoList = (ArrayList<VideoTitleData>) event.getBundle().getSerializable("videoTitleList");
                // ListUtils.isEmpty covers both null and size 0 here.
                if (!ListUtils.isEmpty(publishVideoList)) {
                    timeNumAdapter.addData(publishVideoList);
                } else {
                    WidgetUtils.showTextToast("没有更多数据");
                    isLastPage = true;
                }
            }
            // Runs whether or not the append succeeded.
            lvPlatform.onRefreshComplete();
        }
    }
}
