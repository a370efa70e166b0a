/*
 * Shows one of two tutorial resource lists, chosen by the static tutorialType, as a paged
 * two-column grid with pull-to-refresh and load-more. Both gestures go through one listener, which
 * sets page and calls getTutorialData. That method requests ten items for the current page and
 * then either replaces or extends the adapter's list. Tapping an item opens its URL in a web view
 * titled with its name. tutorialType must be set before the activity starts, because initView and
 * every request read it.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import footer.ClassicsFooter;

import flc.ast.BaseAc;
import flc.ast.adapter.TutorialAdapter;
import flc.ast.databinding.ActivityTutorialBinding;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import callback.ResultCallback;

import stark.common.api.StkResApi;
import stark.common.basic.base.BaseWebviewActivity;
import stark.common.bean.StkResBean;

import ysm.piano.mobile.R;

public class TutorialActivity extends BaseAc<ActivityTutorialBinding> {

    /**
     * Read by initView to choose the title and by each request to choose the tag list; only the
     * values 1 and 2 are handled.
     */
    public static int tutorialType;
    private TutorialAdapter mTutorialAdapter;
    /**
     * The 1-based page last requested: a refresh resets it to 1, load-more increments it, and a
     * failed load-more steps it back.
     */
    public int page;

    @Override
    public void initData() {
        //自动刷新
        mDataBinding.refreshLayout.autoRefresh();
        // The automatic refresh started above is handled by onRefresh below, so the first request
        // is for page 1.
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //同一个监听同时处理刷新和加载更多
        OnRefreshLoadMoreListener listener = new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getTutorialData(); //刷新数据
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getTutorialData(); //加载更多数据
            }
        };
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(listener);
    }

    public final void getTutorialData() {
        String baseUrl = "";
        // Only types 1 and 2 select a tag list.
        switch (tutorialType) {
            case 1:
                //新手教学
                baseUrl = "http://content.example/api/tag/getTagResourceList/ECmid2AMUqc";
                break;
            case 2:
                //进阶教学
                baseUrl = "http://content.example/api/tag/getTagResourceList/v7VA4btyCVb";
                break;
        }
        // Each request asks for the current page with a page size of 10.
        StkResApi.getTagResourceList(this, baseUrl, StkResApi.createParamMap(page, 10), new ResultCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> stkResBeanList) {
                if (success) {
                    // Page 1 replaces the list and later pages append to it. On failure the
                    // message is shown, a failed later page is stepped back so the next load
                    // more asks for it again, and the same page-dependent call on the refresh
                    // layout is made as on success.
                    if (page == 1) {
                        mTutorialAdapter.setList(stkResBeanList);
                        mDataBinding.refreshLayout.finishRefresh();
                    } else {
                        mTutorialAdapter.addData(stkResBeanList);
                        mDataBinding.refreshLayout.finishLoadMore();
                    }
                } else {
                    ToastUtils.showShort(msg);
                    if (page == 1) {
                        mDataBinding.refreshLayout.finishRefresh();
                    } else {
                        page--;
                        mDataBinding.refreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.rootLayout);
        // The title follows the same type that selects the tag list.
        switch (tutorialType) {
            case 1:
                //新手教学
                mDataBinding.titleText.setText(R.string.novice_tutorial_title);
                break;
            case 2:
                //进阶教学
                mDataBinding.titleText.setText(R.string.advanced_tutorial_title);
                break;
        }
        mDataBinding.backIcon.setOnClickListener(this);
        mDataBinding.tutorialList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mTutorialAdapter = new TutorialAdapter();
        mDataBinding.tutorialList.setAdapter(mTutorialAdapter);
        // Item taps are routed to onItemClickCallback.
        mTutorialAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivTutorialBack) {
            finish();
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_tutorial;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        StkResBean stkResBean = mTutorialAdapter.getItem(position);
        // Opens the tapped resource's URL in a web view, using its name as the title.
        BaseWebviewActivity.open(mContext,stkResBean.getUrl(),stkResBean.getName());
    }
}
