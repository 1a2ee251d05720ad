/*
 * Watches a RecyclerView's scrolling and asks a listener for the next page once the last item is
 * visible. Both scroll callbacks lead to checkLoadMore, which sets the loading flag before calling
 * onLoadMore. Only setIsLastPage clears that flag, so the caller has to call it after every
 * request, failed ones included, or loading stops for good.
 */
package com.selralin.chezhanggui.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表滑到底部时加载下一页：作为 RecyclerView 的滚动监听，最后一项可见时回调 onLoadMore。
 * 每次回调后等待 setIsLastPage 告知本页结果，期间不再重复回调；最后一页后不再回调。
 */
public class LoadMore extends RecyclerView.OnScrollListener {

    private final RecyclerView mRecyclerView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mIsLastPage;
    private boolean mIsLoading;

    public LoadMore(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * 一页数据返回后调用：true 表示没有更多数据
     */
    public void setIsLastPage(boolean isLastPage) {
        this.mIsLastPage = isLastPage;
        this.mIsLoading = false;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 只在向上滑动时检查，布局完成时的 (0, 0) 回调不触发加载
        if (dy > 0) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (mIsLastPage || mIsLoading || mOnLoadMoreListener == null) {
            return;
        }
        // The layout manager comes from the view given to the constructor, not from the callback's
        // argument; GridLayoutManager extends LinearLayoutManager, so grids pass this check.
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        // With 20 items, a last visible position of 19 passes 19 >= 19 and triggers a load; an
        // empty list never does.
        if (itemCount > 0 && lastVisible >= itemCount - 1) {
            mIsLoading = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
