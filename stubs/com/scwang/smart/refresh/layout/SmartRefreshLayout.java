/*
 * Stand-in for SmartRefreshLayout (outside code): one layout around a list. Pulling down while the list is at
 * its top refreshes; the list reaching its end loads more. Each runs once until its finish call; after "no more
 * data" no more loading starts. Refreshing and loading can be turned on or off; the over-scroll bounce setting
 * is kept.
 */
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int PULL_DISTANCE = 120;
    public boolean enableRefresh = true;
    public boolean enableLoadMore = true;
    public boolean enableOverScrollBounce;
    public boolean refreshing;
    public boolean loading;
    public boolean noMoreData;
    private OnRefreshLoadMoreListener listener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView list, int dx, int dy) {
                    if (dy > 0 && !list.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > PULL_DISTANCE && atTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() - downY > PULL_DISTANCE) {
            refresh();
        }
        return true;
    }

    private boolean atTop() {
        return getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
    }

    private void refresh() {
        if (!enableRefresh || refreshing) {
            return;
        }
        refreshing = true;
        noMoreData = false;
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void loadMore() {
        if (!enableLoadMore || loading || noMoreData) {
            return;
        }
        loading = true;
        if (listener != null) {
            listener.onLoadMore(this);
        }
        // Both listeners are called here, while SmartRefreshLayout keeps a single load-more
        // listener, so setting either listener replaces the other's load-more callback there.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    public SmartRefreshLayout setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollBounce(boolean enableOverScrollBounce) {
        // Only the flag is stored here; no bounce is drawn, unlike the library.
        this.enableOverScrollBounce = enableOverScrollBounce;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The flag clears at once here, while SmartRefreshLayout ends refreshing after a short
        // delay and its header animation.
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }
}
