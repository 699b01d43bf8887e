/*
 * Feeds a news list that can start with an image carousel. mList holds the items shown as carousel
 * pictures and mList1 holds the plain news rows. When mList is non-empty, position 0 is the
 * carousel and each later position i shows mList1 item i-1; otherwise positions map straight onto
 * mList1. One inflated layout serves both kinds of position, switching between its info1
 * (carousel) and info2 (news row) sections by visibility. Tapping a row or a carousel picture
 * opens the web screen with that news item as the "bean" extra.
 */
package valvanex.com.water_industry.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.banner.widget.Banner.base.BaseBanner;

import java.util.ArrayList;

import valvanex.com.water_industry.Banner.BannerItem;
import valvanex.com.water_industry.Banner.SimpleImageBanner;
import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.WebActivity;
import valvanex.com.water_industry.bean.newsBeanListBean;
import valvanex.com.water_industry.image.SmartImageView;

public class Water_Info_Pic_ListViewAdapter extends BaseAdapter {
    public ArrayList<newsBeanListBean.newsBean> mList;
    public ArrayList<newsBeanListBean.newsBean> mList1;
    private LayoutInflater mInflater;
    private Context mContext;

    public Water_Info_Pic_ListViewAdapter(Context pContext, ArrayList<newsBeanListBean.newsBean> pList, ArrayList<newsBeanListBean.newsBean> pList1) {
        mContext = pContext;
        mInflater = LayoutInflater.from(pContext);
        if (pList != null) {
            mList = pList;
        } else {
            mList = new ArrayList<newsBeanListBean.newsBean>();
        }
        if (pList1 != null) {
            mList1 = pList1;
        } else {
            mList1 = new ArrayList<newsBeanListBean.newsBean>();
        }
    }

    @Override
    public int getCount() {
        // Example: 3 carousel items and 5 news rows give 6 positions, one carousel plus five rows.
        // With no carousel items it is just 5.
        return mList.size() == 0 ? mList1.size() : mList1.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // With the carousel present, position 0 returns the whole carousel list rather than a
        // single newsBean, so callers must not cast every item to newsBean.
        return mList.size() == 0 ? mList1.get(i) : (i == 0 ? mList : mList1.get(i - 1));
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        int count = getCount();
        if (count != 0) {
            ViewHolder vh = null;
            if (convertView == null) {
                // Because one layout holds both sections, any recycled view can be bound to either
                // a carousel or a news position. The visibility calls below choose the section on
                // every bind.
                convertView = mInflater.inflate(R.layout.water_info_pic_list_item, null);
                vh = new ViewHolder();
                vh.mImage = (SmartImageView) convertView.findViewById(R.id.itemivIcon);
                vh.mTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                vh.mDate = (TextView) convertView.findViewById(R.id.tvDate);
                vh.sib = (SimpleImageBanner) convertView.findViewById(R.id.sib_simple_usage);
                vh.info1 = (FrameLayout) convertView.findViewById(R.id.info1);
                vh.info2 = (LinearLayout) convertView.findViewById(R.id.info2);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // No carousel items: position i maps directly to mList1 item i.
            if (mList.size() == 0) {
                final newsBeanListBean.newsBean bean = mList1.get(i);
                if (bean.getPicpath() == null || bean.getPicpath().equals("")) {
                    vh.mImage.setVisibility(View.GONE);
                } else {
                    // The image is made visible again explicitly because a recycled row may have
                    // been hidden for an earlier item without a picture.
                    vh.mImage.setVisibility(View.VISIBLE);
                    vh.mImage.setImageUrl("http://" + bean.getPicpath(), R.drawable.ic_launcher);
                }
                vh.mTitle.setText(bean.getSubject());
                vh.mDate.setText(bean.getPublishdate());
                vh.info1.setVisibility(View.GONE);
                vh.info2.setVisibility(View.VISIBLE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, WebActivity.class)
                                .putExtra("bean", bean));
                    }
                });
            } else {
                // Carousel present: news positions are shifted by one, so position 3 shows mList1
                // item 2.
                if (i != 0) {
                    final newsBeanListBean.newsBean bean = mList1.get(i - 1);
                    if (bean.getPicpath() == null || bean.getPicpath().equals("")) {
                        vh.mImage.setVisibility(View.GONE);
                    } else {
                        vh.mImage.setVisibility(View.VISIBLE);
                        vh.mImage.setImageUrl("http://" + bean.getPicpath(), R.drawable.ic_launcher);
                    }
                    vh.mTitle.setText(bean.getSubject());
                    vh.mDate.setText(bean.getPublishdate());
                    vh.info1.setVisibility(View.GONE);
                    vh.info2.setVisibility(View.VISIBLE);
                    // Re-set on each bind so a recycled row opens the item it now shows.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, WebActivity.class)
                                    .putExtra("bean", bean));
                        }
                    });
                } else {
                    ArrayList<BannerItem> imageUrlList = new ArrayList<BannerItem>();
                    for (int ii = 0; ii < mList.size(); ii++) {
                        BannerItem bi = new BannerItem();
                        bi.imageUrl = "http://"+mList.get(ii).getPicpath();
                        bi.title = "";
                        imageUrlList.add(bi);
                    }
                    vh.info1.setVisibility(View.VISIBLE);
                    vh.info2.setVisibility(View.GONE);
                    // setSource returns the banner, which lets startScroll be chained on the same
                    // line.
                    vh.sib.setSource(imageUrlList).startScroll();

                    // The banner's click position indexes mList directly, because the banner
                    // entries were built from mList in the same order.
                    vh.sib.setOnItemClickL(new BaseBanner.OnItemClickL() {
                        @Override
                        public void onItemClick(int position) {
                            mContext.startActivity(new Intent(mContext, WebActivity.class)
                                    .putExtra("bean", mList.get(position)));
                        }
                    });
                }
            }
            return convertView;
        }
        return null;
    }

    private static class ViewHolder {
        private SmartImageView mImage;
        private TextView mTitle;
        private TextView mDate;
        private SimpleImageBanner sib;
        /**
         * info1 wraps the carousel and info2 the news row. Each bind shows exactly one of them.
         */
        private FrameLayout info1;
        private LinearLayout info2;
    }
}
