/*
 * Lists the bound meter accounts in a swipe-to-delete list, backed by a private copy of
 * Temp_Data.mWatermeter_infoBeans that is refreshed in every onResume. A data-set observer on the
 * adapter toggles an empty-state label. The title-bar button opens the search screen, and the list
 * is rebuilt when the user comes back.
 */
package valvanex.com.water_industry.activity.user;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.activity.SearchActivity;
import valvanex.com.water_industry.adapter.User_Info_HorizontalSlideAdapter;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.view.HorizontalSlideDeleteListView;

/**
 * 已绑定户号：左滑解除绑定，点击查看用水
 */
public class User_Info_ListActivity extends BaseActivity {

    private HorizontalSlideDeleteListView listView;
    private TextView emptyText;
    private User_Info_HorizontalSlideAdapter adapter;
    private ArrayList<Watermeter_infoBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_list);
        setBarUI("户号管理", 0);
        titlesubmit.setBackgroundResource(R.drawable.add);

        emptyText = (TextView) findViewById(R.id.user_info_empty);
        listView = (HorizontalSlideDeleteListView) findViewById(R.id.user_info_lv);
        // 适配器解绑时分别从自身列表和Temp_Data中移除，所以用副本
        adapter = new User_Info_HorizontalSlideAdapter(this, beans);
        listView.setAdapter(adapter);
        // Registered after setAdapter, so the notifyDataSetChanged in onResume is what first sets
        // the empty label's visibility.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                emptyText.setVisibility(beans.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing and refilling keeps the same list object the adapter holds; assigning a new
        // list to beans would leave the adapter showing the old one.
        beans.clear();
        beans.addAll(Temp_Data.mWatermeter_infoBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void Submit_Press(View v) {
        startActivity(new Intent(this, SearchActivity.class));
    }
}
