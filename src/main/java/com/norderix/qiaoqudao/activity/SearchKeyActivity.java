/*
 * Runs a keyword search over paged results. The typed text is sent to SearchEngine, and the
 * replies arrive later as EventBus events that fill or extend a pull-to-refresh list. The page and
 * isLastPage fields are shared between the request side (the button and the pull gestures) and
 * onEventMainThread, which either keeps the paging or rolls it back. Each request carries a code,
 * getVideoL for a fresh first page and refreshVideoL for the next page, and the reply handler
 * branches on that code. Tapping a result opens ContentTitlelNumActivity for that item.
 */
package com.norderix.qiaoqudao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.adapter.ContentAdapter;
import com.norderix.qiaoqudao.base.BaseActivity;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.bean.SearchData;
import com.norderix.qiaoqudao.constants.EventConstants;
import com.norderix.qiaoqudao.constants.QConstants;
import com.norderix.qiaoqudao.engine.SearchEngine;
import com.norderix.qiaoqudao.utils.ListUtils;
import com.norderix.qiaoqudao.utils.WidgetUtils;
import com.norderix.qiaoqudao.view.ClearEditText;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SearchKeyActivity extends BaseActivity {

    @Bind(R.id.search_et)
    ClearEditText searchEt;
    @Bind(R.id.btn_search)
    Button       btnSearch;
    @Bind(R.id.ll_search)
    AutoLinearLayout llSearch;
    @Bind(R.id.lv_content)
    PullToRefreshListView lvContent;
    @Bind(R.id.im_bank)
    ImageView imBank;
    @Bind(R.id.tv_time)
    TextView  tvTime;
    private ContentAdapter contentAdapter;
    /**
     * Page size sent with every request; a reply shorter than this does not by itself mark the
     * last page.
     */
    private int pageCount = 40;
    private int page      = 1;
    /**
     * Set only when a next-page reply comes back empty, and cleared by initData; while it is true,
     * pulling up sends no request.
     */
    private boolean isLastPage = false;
    /**
     * The context must be an Activity, because it is cast to one to apply the slide-in transition.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchKeyActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_search_key;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The guard is needed because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTime.setVisibility(View.GONE);
        contentAdapter = new ContentAdapter(this);
        lvContent.setAdapter(contentAdapter);
        // BOTH turns on pull-down, which restarts at page 1, and pull-up, which loads the next
        // page.
        lvContent.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void setListener() {
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The search button is shown only while the box holds text.
                if (TextUtils.isEmpty(s)) {
                    btnSearch.setVisibility(View.GONE);
                } else {
                    btnSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isLastPage) {
                    // No request is sent; the spinner is cleared after 500 ms by a posted task
                    // rather than inside this callback.
                    lvContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvContent.onRefreshComplete();
                        }
                    }, 500);
                    WidgetUtils.showTextToast("没有更多数据了哦");
                } else {
                    // page moves forward before the request and is rolled back if the request
                    // fails.
                    page++;
                    getSearchData(EventConstants.refreshVideoL);
                }
            }
        });
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows of the inner ListView come before the data, so a tap on a header
                // gives a negative value and is ignored; getItem takes the raw position, since the
                // list's own adapter includes the header rows.
                int postion1 = position - lvContent.getRefreshableView().getHeaderViewsCount();
                if (postion1 >= 0) {
                    SearchData item = (SearchData) parent.getAdapter().getItem(position);
                    ContentTitlelNumActivity.startActivity(SearchKeyActivity.this, item);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // a fresh search starts again from the first page
        page = 1;
        isLastPage = false;
        getSearchData(EventConstants.getVideoL);
    }

    private void getSearchData(int req) {
        // The text is read each time a request is sent, not stored with the search.
        String content = searchEt.getText().toString();
        SearchEngine.getInstance().getVideoL(this, req, QConstants.GETVIDEOL, page, pageCount, content, "2", "1", "all");
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps replies to requests still in flight from reaching a destroyed
        // activity.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls methods named onEventMainThread on the UI thread, so this handler can touch
     * the list and the adapter directly.
     */
    public void onEventMainThread(EventMessage event) {
        int requestCode = event.getRequestCode();
        // Code getVideoL is a first-page reply and refreshVideoL a next-page reply. The type check
        // ignores events with the same codes from other senders.
        if (requestCode == EventConstants.getVideoL && event.getType().equals(SearchEngine.TAG)) {
            boolean success = event.getBundle().getBoolean("success");
            // The spinner stops whether or not the request succeeded; on failure the current rows
            // stay as they were.
            lvContent.onRefreshComplete();
            if (success) {
                ArrayList<SearchData> publishVideoList = (ArrayList<SearchData>) event.getBundle().getSerializable("searchList");
                if (publishVideoList.size() == 0) {
                    WidgetUtils.showTextToast("\u6682\u65e0\u6570\u636e");
                }
                // A first-page reply replaces the rows rather than appending to them, so a new
                // search drops the previous results.
                contentAdapter.resetData(publishVideoList);
                lvContent.setAdapter(contentAdapter);
            }
        } else if (requestCode == EventConstants.refreshVideoL && event.getType().equals(SearchEngine.TAG)) {
            boolean success = event.getBundle().getBoolean("success");
            if (success) {
                ArrayList<SearchData> publishVideoList = (ArrayList<SearchData>) event.getBundle().getSerializable("searchList");
                // Example with 85 matches and 40 per page: pages 1 to 3 return 40, 40 and 5 rows,
                // and only the empty reply for page 4 sets isLastPage.
                if (!ListUtils.isEmpty(publishVideoList)) {
                    contentAdapter.addData(publishVideoList);
                } else {
                    WidgetUtils.showTextToast("没有更多数据");
                    isLastPage = true;
                }
            } else {
                // The next pull-up then asks for the same page again.
                page--;
            }
            lvContent.onRefreshComplete();
        }
    }

    @OnClick({R.id.im_bank, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_bank:
                finish();
                break;
            case R.id.btn_search:
                initData();
                break;
        }
    }
}
