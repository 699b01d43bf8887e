/*
 * ListView that, while its adapter's mLockOnTouch flag is set, swallows press and move events,
 * scrolls the adapter's open row back with scrollView and forgets that row, and clears the lock on
 * release.
 */
package valvanex.com.water_industry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import valvanex.com.water_industry.adapter.User_Info_HorizontalSlideAdapter;

public class HorizontalSlideDeleteListView extends ListView {
    private User_Info_HorizontalSlideAdapter mAdapter;
    public HorizontalSlideDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // setAdapter must run before the first touch, because mAdapter is read here.
        if(mAdapter.mLockOnTouch) {
            if(ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
                if(mAdapter.mScrollView != null) {
                    mAdapter.scrollView(mAdapter.mScrollView, View.FOCUS_LEFT);
                    mAdapter.mScrollView = null;
                }
                return true;
            } else if(ev.getAction() == MotionEvent.ACTION_UP) {
                mAdapter.mLockOnTouch = false;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Only a User_Info_HorizontalSlideAdapter can be set here; any other adapter fails the
        // cast.
        mAdapter = (User_Info_HorizontalSlideAdapter) adapter;
    }
}
