/*
 * Lists the daily play counts of one program, page by page. initContentView binds the views,
 * registers on the default EventBus, sets up the list and calls initData, which reads the
 * SearchData and asks the shared SearchEngine for page one. Replies arrive as EventMessage posts
 * in onEventMainThread, which appends rows, marks the last page when a reply is empty and ends the
 * refresh spinner. Pull-up gestures advance page and request again, and onDestroy unbinds the
 * views and leaves the bus.
 */
package com.norderix.qiaoqudao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.norderix.qiaoqudao.adapter.ContentTitlePlayAdapter;
import com.norderix.qiaoqudao.base.BaseActivity;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.bean.SearchData;
import com.norderix.qiaoqudao.bean.TimeNum;
import com.norderix.qiaoqudao.constants.EventConstants;
import com.norderix.qiaoqudao.constants.QConstants;
import com.norderix.qiaoqudao.engine.SearchEngine;
import com.norderix.qiaoqudao.utils.ListUtils;
import com.norderix.qiaoqudao.utils.StringUtils;
import com.norderix.qiaoqudao.utils.WidgetUtils;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ContentTitlelNumActivity extends BaseActivity{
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

    /**
     * Rows from every page pile up in this adapter, because replies only ever add to it.
     */
    private ContentTitlePlayAdapter timeNumAdapter;
    private SearchData           searchData;

    private String           pt;
    private long             bgT;
    private long             endT;
    /**
     * Number of rows asked for in each call, sent to the engine along with the 1-based page
     * number.
     */
    private int                  pageCount = 40;
    private int                  page      = 1;
    /**
     * Set once a reply comes back empty; after that, pull-up sends no more requests.
     */
    private boolean              isLastPage=false;



    /**
     * The SearchData travels as a Serializable extra under "searchData", the key initData reads
     * back. The context must be an Activity for the transition cast.
     */
    public static void startActivity(Context context, SearchData searchData) {
        Intent intent = new Intent(context, ContentTitlelNumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchData", searchData);
        intent.putExtras(bundle);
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

        // The guard stops the activity from being registered twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTime.setVisibility(View.GONE);
        tvName.setText("日期");
        tvNum.setText("播放量");
        timeNumAdapter = new ContentTitlePlayAdapter(this);
        lvPlatform.setAdapter(timeNumAdapter);
        // Only pulling up from the bottom is enabled, and that gesture loads the next page.
        lvPlatform.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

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
                page=1;
                getTtitlePlayNum(EventConstants.getAddDbyAid);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isLastPage) {  // 已经是最后一页了
                    // No request is sent on this path, so no reply will end the refresh; it is
                    // completed here after 500 ms instead.
                    lvPlatform.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvPlatform.onRefreshComplete();
                        }
                    }, 500);
                    WidgetUtils.showTextToast("没有更多数据了哦");
                } else {
                    // Example: with pages 1 and 2 shown, page becomes 3 before the request. If
                    // that request fails, onEventMainThread steps page back to 2, so the next pull
                    // asks for page 3 again.
                    page++;
                    getTtitlePlayNum(EventConstants.getAddDbyAid);
                }
            }
        });
        lvPlatform.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final int postion1 = position - lvPlatform.getRefreshableView().getHeaderViewsCount();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getExtras must be non-null here, which holds when the activity is opened through
        // startActivity above.
        searchData = (SearchData) intent.getExtras().getSerializable("searchData");

        // Long titles are kept to one line about ten ems wide and cut with an ellipsis at the end;
        // a null title shows as empty text.
        tvTitle.setMaxEms(10);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setText(StringUtils.nullStrToEmpty(searchData.getTitle()));

        // Request code getAddDbyAid must match the code checked in onEventMainThread; the result
        // comes back through EventBus, not as a return value.
        getTtitlePlayNum(EventConstants.getAddDbyAid);
    }

    /**
     * 获取节目播放量
     */
    private void getTtitlePlayNum(int req) {
        // SearchEngine整个app只有一个，是单例模式
        SearchEngine.getInstance().getAddDbyAid(this, req, QConstants.getadddbyaid,
                searchData.getAid(),searchData.getPlatform(),
                page, pageCount);
    }

    @OnClick(R.id.ll_bank)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering here stops the bus from holding and calling into the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEventMainThread(EventMessage event) {
        // Only replies from SearchEngine to this request code are handled; every other event on
        // the bus is ignored.
        if(event.getRequestCode() == EventConstants.getAddDbyAid && event.getType().equals(SearchEngine.TAG)){
            boolean success = event.getBundle().getBoolean("success");
            if (success) {
                ArrayList<TimeNum> contentTitle = (ArrayList<TimeNum>) event.getBundle().getSerializable("contentTitle");
                // An empty list means the requested page had no rows, so it is treated as the end
                // of the data.
                if(!ListUtils.isEmpty(contentTitle)){
                    timeNumAdapter.addData(contentTitle);
                }else{
                    WidgetUtils.showTextToast("没有更多数据");
                    isLastPage=true;
                }
            } else if (page > 1) {
                // Undoes the increment made on pull-up so the failed page is retried; page 1 is
                // never decremented.
                page--;
            }

            // This runs on success and on failure alike, so the spinner stops whenever a matching
            // reply arrives.
            lvPlatform.onRefreshComplete();
        }
    }

}
