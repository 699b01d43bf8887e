/*
 * Pages a ViewPager over a caller-supplied list of ready-made views, using each view itself as the
 * page object that is added and removed.
 */
package valvanex.com.water_industry.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 首页户号卡片
 */
public class IndexVPAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public IndexVPAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages, so
     * cards added to or removed from the shared list appear after a refresh.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
