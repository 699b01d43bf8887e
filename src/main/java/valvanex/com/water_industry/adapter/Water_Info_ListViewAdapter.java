/*
 * Reuses the picture list adapter for a plain article list by forwarding the context and articles
 * and passing null as the middle constructor argument.
 */
package valvanex.com.water_industry.adapter;

import android.content.Context;

import java.util.ArrayList;

import valvanex.com.water_industry.bean.newsBeanListBean;

/**
 * 文章列表（无轮播图的Water_Info_Pic_ListViewAdapter）
 */
public class Water_Info_ListViewAdapter extends Water_Info_Pic_ListViewAdapter {

    public Water_Info_ListViewAdapter(Context pContext, ArrayList<newsBeanListBean.newsBean> pList) {
        super(pContext, null, pList);
    }
}
