/*
 * Lists service outlets from LocationTestData in a ListView. A tap hands the outlet's coordinates
 * and a name-plus-address query to whatever app handles geo URIs. The inner adapter and the click
 * listener both index the same locateBeans list, so a row position maps to the outlet that row
 * displays.
 */
package valvanex.com.water_industry.baidumap;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.bean.LocateBean;
import valvanex.com.water_industry.util.LocationTestData;

/**
 * 网点导航：营业网点列表，点击用地图应用打开
 */
public class LocationActivity extends BaseActivity {

    private ArrayList<LocateBean> locateBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setBarUI("网点导航", 4);

        locateBeans = LocationTestData.getLocationBeans();
        ListView listView = (ListView) findViewById(R.id.location_lv);
        listView.setAdapter(new LocationAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocateBean bean = locateBeans.get(position);
                // Builds geo:lat,lng?q=query with the query URI-encoded; for lat 30.5, lng 114.3,
                // name A and address B it gives geo:30.5,114.3?q=A%20B.
                Uri uri = Uri.parse("geo:" + bean.getLat() + "," + bean.getLng()
                        + "?q=" + Uri.encode(bean.getName() + " " + bean.getAddress()));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(LocationActivity.this, "未找到地图应用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private class LocationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return locateBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return locateBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows skip inflation, but both text lookups still run on every call.
                convertView = LayoutInflater.from(LocationActivity.this).inflate(R.layout.location_list_item, parent, false);
            }
            LocateBean bean = locateBeans.get(position);
            ((TextView) convertView.findViewById(R.id.location_name)).setText(bean.getName());
            ((TextView) convertView.findViewById(R.id.location_address)).setText(bean.getAddress());
            return convertView;
        }
    }
}
