/*
 * Lists the water-meter accounts held in the static list Temp_Data.mWatermeter_infoBeans, one row
 * per account showing its code and name. The adapter keeps no list of its own: the count, the
 * items and each row's data are read from that shared list on every call. Changes to it therefore
 * appear the next time the list view asks for rows.
 */
package valvanex.com.water_industry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.util.Temp_Data;

public class pay_servcode_choose_ListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mcontext;

    public pay_servcode_choose_ListAdapter(Context pContext) {
        mcontext = pContext;
        mInflater = LayoutInflater.from(pContext);
    }

    @Override
    public int getCount() {
        return Temp_Data.mWatermeter_infoBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return Temp_Data.mWatermeter_infoBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // The count comes from the shared list. If that list is empty when a row is requested,
        // null is returned.
        int count = getCount();
        if (count != 0) {
            ViewHolder vh = null;
            // The row is inflated and its two text views are cached in the tag only once. Recycled
            // rows reuse the cached holder.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.payment_list_choose_item, null);
                vh = new ViewHolder();
                vh.servcode = (TextView) convertView.findViewById(R.id.servcode);
                vh.servname = (TextView) convertView.findViewById(R.id.servname);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Indexing the shared list directly assumes it has not shrunk since getCount was read.
            Watermeter_infoBean bean = Temp_Data.mWatermeter_infoBeans.get(i);
            vh.servcode.setText(bean.getServ_code());
            vh.servname.setText(bean.getServ_name());
            return convertView;
        }
        return null;
    }

    private static class ViewHolder {
        private TextView servcode;
        private TextView servname;
    }
}
