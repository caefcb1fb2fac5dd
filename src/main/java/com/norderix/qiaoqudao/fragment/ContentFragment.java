/*
 * Shows paged search results in a pull-to-refresh list. The current page number and a last-page
 * flag are fields shared by the pull listeners, the request helper and the EventBus handler. View
 * creation or a pull down asks for the first page. A pull up advances page and asks for the next
 * one, unless an empty page has already set the flag. Replies replace the rows or append to them,
 * and a tap on a row opens its detail screen.
 */
package com.norderix.qiaoqudao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.activity.ContentTitlelNumActivity;
import com.norderix.qiaoqudao.activity.SearchKeyActivity;
import com.norderix.qiaoqudao.adapter.ContentAdapter;
import com.norderix.qiaoqudao.base.BaseFragment;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.bean.SearchData;
import com.norderix.qiaoqudao.constants.EventConstants;
import com.norderix.qiaoqudao.constants.QConstants;
import com.norderix.qiaoqudao.engine.SearchEngine;
import com.norderix.qiaoqudao.utils.ListUtils;
import com.norderix.qiaoqudao.utils.QLog;
import com.norderix.qiaoqudao.utils.WidgetUtils;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * List of search results with pull-down refresh of page 1 and pull-up paging. Replies arrive
 * through EventBus: request code getMainDVideoL carries a fresh first page and refreshMainVideoL
 * carries a further page.
 */
public class ContentFragment extends BaseFragment {


    @Bind(R.id.lv_content)
    PullToRefreshListView lvContent;
    /**
     * Created anew with each view; a first-page reply replaces its data and a later page appends
     * to it.
     */
    private ContentAdapter contentAdapter;
    @Bind(R.id.ll_tv_search)
    AutoLinearLayout llTvSearch;
    @Bind(R.id.tv_time)
    TextView tvTime;

    public static ContentFragment newInstance() {
        ContentFragment fragment = new ContentFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_content, null);
        ButterKnife.bind(this, inflate);
        // Registered with each view, as onDestroyView unregisters. The isRegistered guard keeps
        // this subscriber from registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        tvTime.setVisibility(View.GONE);

        contentAdapter = new ContentAdapter(getContext());
        lvContent.setAdapter(contentAdapter);
        // BOTH enables pull down for a fresh first page and pull up for the next page.
        lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        lvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting both fields lets paging start over after an empty page has stopped it.
                page = 1;
                isLastPage = false;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isLastPage) {
                    // No request is sent, so no reply will end the indicator; it is ended here
                    // half a second later instead.
                    lvContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvContent.onRefreshComplete();
                        }
                    }, 500);
                    WidgetUtils.showTextToast("没有更多数据了哦");
                } else {
                    // page is advanced before the request because getSearchData reads the field.
                    // It is rolled back if the reply reports failure.
                    page++;
                    getSearchData(EventConstants.refreshMainVideoL);
                }
            }
        });
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the list's header views, so subtracting their count gives the
                // row index, and a negative value means a header was tapped. getItem still takes
                // the raw position, because the parent's adapter includes the headers.
                int postion1 = position - lvContent.getRefreshableView().getHeaderViewsCount();
                if (postion1 >= 0) {
                    SearchData item = (SearchData) parent.getAdapter().getItem(position);
                    ContentTitlelNumActivity.startActivity(getActivity(), item);
                }
            }
        });
        initData();
        return inflate;
    }

    /**
     * Rows requested per page; page is 1-based and is sent with each request.
     */
    private int pageCount = 40;
    private int page = 1;

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initData() {

        getSearchData(EventConstants.getMainDVideoL);
    }

    /**
     * req is the code the handler matches to tell a first page from a further page; the current
     * page and pageCount go with it.
     */
    private void getSearchData(int req) {

        SearchEngine.getInstance().getVideoL(getActivity(), req, QConstants.GETVIDEOL, page, pageCount, "", "2", "1", "all");

    }

    @OnClick(R.id.ll_tv_search)
    public void onClick() {
        SearchKeyActivity.startActivity(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Set once a further page comes back empty; only a pull down clears it.
     */
    private boolean isLastPage = false;

    public void onEventMainThread(EventMessage event) {
        int requestCode = event.getRequestCode();
        // Both the request code and the sender tag must match, so replies from other engines that
        // use the same code are ignored.
        if (requestCode == EventConstants.getMainDVideoL && event.getType().equals(SearchEngine.TAG)) {

            boolean success = event.getBundle().getBoolean("success");
            // The indicator is ended before success is checked, so a failed reply also stops it.
            lvContent.onRefreshComplete();
            if (success) {
                ArrayList<SearchData> publishVideoList = (ArrayList<SearchData>) event.getBundle().getSerializable("searchList");
                QLog.LOGI("publishVideoList--" + publishVideoList.size());
                // An empty first page leaves the rows already shown in place.
                if (publishVideoList.size() == 0) {
                    WidgetUtils.showTextToast("暂无数据");
                } else {
                    contentAdapter.resetData(publishVideoList);
                    lvContent.setAdapter(contentAdapter);
                }
            }
        } else if (requestCode == EventConstants.refreshMainVideoL && event.getType().equals(SearchEngine.TAG)) {
            boolean success = event.getBundle().getBoolean("success");
            if (success) {

                ArrayList<SearchData> publishVideoList = (ArrayList<SearchData>) event.getBundle().getSerializable("searchList");
                if (!ListUtils.isEmpty(publishVideoList)) {
                    contentAdapter.addData(publishVideoList);
                } else {
                    WidgetUtils.showTextToast("没有更多数据");
                    // page stays at the empty page's number, and further pull ups are answered
                    // locally until a pull down resets both.
                    isLastPage = true;
                }
            } else {
                // Undoes the advance made before the request, e.g. a failed pull for page 4 leaves
                // page at 3, so the next pull asks for 4 again.
                page--;
            }
            lvContent.onRefreshComplete();
        }

    }

}
