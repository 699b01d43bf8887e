/*
 * Stand-in for the FlycoBanner library's BaseBanner (com.flyco.banner.widget.Banner.base.BaseBanner),
 * which is not served on Maven Central. It holds only what the app calls: setSource, startScroll,
 * setOnItemClickL with its OnItemClickL, and the item view each subclass makes for a source entry.
 * It shows one item at a time and moves to the next one every few seconds. The scrolling runs on a
 * Handler of the main looper while the banner is attached to a window: it stops when the banner is
 * detached and a second startScroll replaces the first, so no timer or thread outlives the screen.
 */
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {

    /** 轮播间隔 */
    private static final long PERIOD = 5000;

    protected List<E> mDatas = new ArrayList<E>();
    protected int mCurrentPositon;
    private FrameLayout mItemContainer;
    private OnItemClickL mOnItemClickL;
    private boolean mScrolling;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!mScrolling || mDatas.size() <= 1) {
                return;
            }
            showItem((mCurrentPositon + 1) % mDatas.size());
            mHandler.postDelayed(this, PERIOD);
        }
    };

    public interface OnItemClickL {
        void onItemClick(int position);
    }

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemContainer = new FrameLayout(context);
        addView(mItemContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 创建第position项的显示 */
    public abstract View onCreateItemView(int position);

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : list;
        showItem(0);
        return (T) this;
    }

    public void startScroll() {
        mScrolling = true;
        mHandler.removeCallbacks(mScrollTask);
        if (getWindowToken() != null && mDatas.size() > 1) {
            mHandler.postDelayed(mScrollTask, PERIOD);
        }
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    protected void showItem(int position) {
        mItemContainer.removeAllViews();
        if (mDatas.size() == 0) {
            mCurrentPositon = 0;
            return;
        }
        mCurrentPositon = position;
        View itemView = onCreateItemView(position);
        final int clicked = position;
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickL != null) {
                    mOnItemClickL.onItemClick(clicked);
                }
            }
        });
        mItemContainer.addView(itemView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrolling) {
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}
