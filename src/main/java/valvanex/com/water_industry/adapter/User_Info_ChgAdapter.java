/*
 * Shows the user's bound water-service accounts as cards with code, name and address. Tapping a
 * card opens HouseNumDetailActivity with that card's bean under "bean".
 */
package valvanex.com.water_industry.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity._online.datamodify.HouseNumDetailActivity;
import valvanex.com.water_industry.bean.Watermeter_infoBean;

public class User_Info_ChgAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    public ArrayList<Watermeter_infoBean> mList;
    private Context mcontext;
    private int mScreenWidth;

    public User_Info_ChgAdapter(Context pContext, ArrayList<Watermeter_infoBean> pList) {
        mcontext = pContext;
        mInflater = LayoutInflater.from(pContext);
        // A null list is replaced with an empty one, so getCount returns 0 instead of failing.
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
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final User_Info_ChgAdapter.ViewHolder holder;
        // Each row is inflated once and its text views are cached in a ViewHolder on the tag;
        // recycled rows only rebind below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mcontext, R.layout.water_list_card_item, null);
            holder.infoTextView = (LinearLayout) convertView.findViewById(R.id.item_text);
            holder.servcode = (TextView) convertView.findViewById(R.id.servcode);
            holder.servname = (TextView) convertView.findViewById(R.id.servname);
            holder.date_activated = (TextView) convertView.findViewById(R.id.date_activated);
            convertView.setTag(holder);
        } else {
            holder = (User_Info_ChgAdapter.ViewHolder) convertView.getTag();
        }
        final Watermeter_infoBean bean = mList.get(i);
        String mServcode = mList.get(i).getServ_code();
        // Code and address get fixed labels in front, and the name is shown unmasked.
        holder.servcode.setText("户号:" + mServcode);
        holder.servname.setText(mList.get(i).getServ_name());
        holder.date_activated.setText("地址:" + mList.get(i).getServ_address());
        // The listener is set again on every bind, so it always captures the bean for the current
        // position and not the one a recycled row showed earlier.
        holder.infoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mcontext.startActivity(new Intent(mcontext, HouseNumDetailActivity.class).putExtra("bean", bean));
            }
        });

        return convertView;
    }

    static class ViewHolder {
        private LinearLayout infoTextView;
        private TextView servcode;
        private TextView servname;
        private TextView date_activated;
    }


}
