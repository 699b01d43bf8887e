/*
 * Adds load-more to SwipeRefreshLayout. After layout it finds the first AbsListView below it and
 * listens to its scrolling, and it records finger Y positions from every touch passing through. It
 * calls onLoad once when all of these hold: the list shows its last item, the finger has moved up
 * by at least the touch slop, and neither a refresh nor a load is running. It then stays in the
 * loading state until setLoading(false).
 */
package com.ixletia.lib.widget.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 下拉刷新 + 上拉加载更多：列表滚到底部并继续上拉时回调 OnLoadListener.onLoad()
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    /**
     * The minimum upward travel, in pixels, for a gesture to count as a pull-up.
     */
    private final int touchSlop;
    private AbsListView listView;
    private OnLoadListener onLoadListener;
    /**
     * Set by loadData and cleared only through setLoading(false). While set, it blocks repeated
     * onLoad calls.
     */
    private boolean isLoading = false;
    private boolean loadMoreEnable = true;
    /**
     * Raw screen Y at ACTION_DOWN and at the latest event. Their difference measures the pull.
     */
    private float yDown;
    private float yLast;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search runs only until a list is found. That list is kept even if children change
        // later, and setOnScrollListener replaces any scroll listener it already had.
        if (listView == null) {
            listView = findListView(this);
            if (listView != null) {
                listView.setOnScrollListener(this);
            }
        }
    }

    /**
     * Pre-order depth-first search. It walks children in order and descends into each group before
     * moving to the next sibling. It returns the first AbsListView met, or null if there is none.
     */
    private AbsListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView) {
                return (AbsListView) child;
            }
            if (child instanceof ViewGroup) {
                AbsListView found = findListView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getAction is compared without masking. Pointer events from a second finger fall to
        // default and leave the positions unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                yDown = event.getRawY();
                yLast = yDown;
                break;
            case MotionEvent.ACTION_MOVE:
                yLast = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                yLast = event.getRawY();
                if (canLoad()) {
                    loadData();
                }
                break;
            default:
                break;
        }
        // Positions are only recorded here. The event still goes through normal dispatch, so
        // refresh and list scrolling behave as usual.
        return super.dispatchTouchEvent(event);
    }

    private boolean canLoad() {
        // Checked both on finger up and on every scroll callback. A fling that reaches the end
        // after release can therefore trigger a load, using the Y values from the last gesture.
        return isBottom() && !isLoading && isPullUp() && loadMoreEnable && !isRefreshing();
    }

    private boolean isBottom() {
        // Example: with 20 items, bottom means the last visible position is 19. A missing or empty
        // adapter never counts as bottom.
        if (listView != null && listView.getAdapter() != null && listView.getAdapter().getCount() > 0) {
            return listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;
        }
        return false;
    }

    private boolean isPullUp() {
        // Screen Y grows downward, so a finger moving up makes yDown - yLast positive. Example:
        // down at 800, now at 760, slop 16: 40 ≥ 16 counts as a pull.
        return (yDown - yLast) >= touchSlop;
    }

    private void loadData() {
        // Without a listener nothing happens, and the loading flag stays clear.
        if (onLoadListener != null) {
            setLoading(true);
            onLoadListener.onLoad();
        }
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        // Resetting both positions to 0 makes isPullUp false until a new gesture. Scroll callbacks
        // right after a finished load therefore do not fire onLoad again.
        if (!loading) {
            yDown = 0;
            yLast = 0;
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        onLoadListener = loadListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (canLoad()) {
            loadData();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
