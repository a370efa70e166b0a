package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import refresh.RefreshRunnable;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import state.RefreshState;

import footer.ClassicsFooter;

import flc.ast.BaseAc;
import flc.ast.adapter.TutorialAdapter;
import flc.ast.databinding.ActivityTutorialBinding;

import header.ClassicsHeader;

import listener.DefaultListener;

import java.util.List;

import callback.ResultCallback;

import stark.common.api.StkResApi;
import stark.common.basic.base.BaseWebviewActivity;
import stark.common.bean.StkResBean;

import ysm.piano.mobile.R;

/**
 * Paged list of tutorial resources for the section chosen by the static tutorialType, which
 * initView and getTutorialData read. Only the values 1 and 2 pick a title and a source.
 */
public class TutorialActivity extends BaseAc<ActivityTutorialBinding> {

    public static int tutorialType;
    private TutorialAdapter mTutorialAdapter;
    public int page;

    @Override
    public void initData() {
        // Starts a refresh automatically on open, but only when the layout's state is None and the
        // check on refreshLayout.A passes. The start is delayed by 0 or 400 ms.
        SmartRefreshLayout refreshLayout = mDataBinding.c;
        //自动刷新
        int delay = refreshLayout.C0 ? 0 : 400;
        int duration = refreshLayout.f;
        float dragRate = refreshLayout.n0 / 2.0F + 0.5F;
        int headerHeight = refreshLayout.h0;
        // headerHeight cancels out, so dragOffset equals dragRate whenever the height is non-zero.
        // With n0 = 1, dragRate is 1.0. A height of 0 divides 0 by 1, giving 0.
        float dragOffset = dragRate * headerHeight * 1.0F / (headerHeight == 0 ? 1 : headerHeight);
        if (refreshLayout.x0 == RefreshState.None && refreshLayout.m(refreshLayout.A)) {
            RefreshRunnable refreshRunnable = new RefreshRunnable(refreshLayout, dragOffset, duration, false);
            refreshLayout.setViceState(RefreshState.Refreshing);
            // With no delay the runnable runs at once on the calling thread.
            if (delay > 0) {
                refreshLayout.v0.postDelayed(refreshRunnable, delay);
            } else {
                refreshRunnable.run();
            }
        }
        mDataBinding.c.t(new ClassicsHeader(mContext));
        mDataBinding.c.s(new ClassicsFooter(mContext));
        //同一个监听同时处理刷新和加载更多
        DefaultListener listener = new DefaultListener() {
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
        refreshLayout.a0 = listener;
        refreshLayout.b0 = listener;
        refreshLayout.B = refreshLayout.B || !refreshLayout.U;
    }

    public final void getTutorialData() {
        String baseUrl = "";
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
        // Each request asks for a page of 10 items.
        StkResApi.getTagResourceList(this, baseUrl, StkResApi.createParamMap(page, 10), new ResultCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> stkResBeanList) {
                if (success) {
                    // Page 1 replaces the list and later pages append to it. On failure the
                    // message is shown and the same page-dependent call on the refresh layout is
                    // made as on success.
                    if (page == 1) {
                        mTutorialAdapter.setList(stkResBeanList);
                        mDataBinding.c.j();
                    } else {
                        mTutorialAdapter.addData(stkResBeanList);
                        mDataBinding.c.h();
                    }
                } else {
                    ToastUtils.c(msg);
                    if (page == 1) {
                        mDataBinding.c.j();
                    } else {
                        mDataBinding.c.h();
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.a);
        switch (tutorialType) {
            case 1:
                //新手教学
                mDataBinding.e.setText(R.string.novice_tutorial_title);
                break;
            case 2:
                //进阶教学
                mDataBinding.e.setText(R.string.advanced_tutorial_title);
                break;
        }
        mDataBinding.b.setOnClickListener(this);
        mDataBinding.d.setLayoutManager(new GridLayoutManager(mContext, 2));
        mTutorialAdapter = new TutorialAdapter();
        mDataBinding.d.setAdapter(mTutorialAdapter);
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
        // Opens the item's URL in the web view activity, with the item name as its title.
        StkResBean stkResBean = mTutorialAdapter.getItem(position);
        BaseWebviewActivity.open(mContext,stkResBean.getUrl(),stkResBean.getName());
    }
}
