/*
 * Binds a list of water-meter records to card rows in a list view, showing each record's account
 * code, name, address and reading. Tapping a row opens the meter's detail screen with the whole
 * record passed as the "bean" extra. The constructor keeps the caller's list itself, not a copy,
 * and turns a null list into an empty one, so every other method can read mList without a null
 * check.
 */
package valvanex.com.water_industry.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.user.WaterMeterInfoLineActivity;
import valvanex.com.water_industry.bean.Watermeter_infoBean;

public class User_Info_ListAdapter extends BaseAdapter {
    public ArrayList<Watermeter_infoBean> mList;
    private LayoutInflater mInflater;
    private Context mcontext;

    public User_Info_ListAdapter(Context pContext, ArrayList<Watermeter_infoBean> pList) {
        mcontext = pContext;
        mInflater = LayoutInflater.from(pContext);
        if (pList != null) {
            mList = pList;
        } else {
            mList = new ArrayList<Watermeter_infoBean>();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id shifts whenever items before it are
        // inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        int count = getCount();
        // getCount reads the same list, so this guard only acts if a row is requested while the
        // list is empty, and then null is returned.
        if (count != 0) {
            ViewHolder vh = null;
            // A row is inflated only when there is no recycled view. Its child views are looked up
            // once and cached in a ViewHolder stored as the tag, and a recycled row reuses that
            // tag instead of calling findViewById again.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.water_list_card_item, null);
                vh = new ViewHolder();
                vh.servcode = (TextView) convertView.findViewById(R.id.servcode);
                vh.servname = (TextView) convertView.findViewById(R.id.servname);
                vh.date_activated = (TextView) convertView.findViewById(R.id.date_activated);
                vh.servdegree = (TextView) convertView.findViewById(R.id.degree);
                vh.detail = (ImageView) convertView.findViewById(R.id.detail);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // bean is final so the click listener below can capture it.
            final Watermeter_infoBean bean = mList.get(i);
            vh.servcode.setText("户号:"+bean.getServ_code());
            vh.servname.setText(bean.getServ_name());
            vh.date_activated.setText("地址:"+bean.getServ_address());
            vh.servdegree.setText("度数:"+bean.getDegree());
            // The listener is replaced on every bind. Without this, a recycled row would still
            // open the record of the position it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mcontext.startActivity(new Intent(mcontext, WaterMeterInfoLineActivity.class)
                            .putExtra("bean", bean));
                }
            });
            return convertView;
        }
        return null;
    }

    private static class ViewHolder {
        private TextView servcode;
        private TextView servname;
        private TextView date_activated;
        private TextView servdegree;
        private ImageView detail;
    }

}
