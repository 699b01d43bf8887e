/*
 * Backs an expandable list of question groups whose titles are fetched from Temp_Data.lv1list()
 * when the adapter is created. Each group row shows its title and an indicator image chosen by
 * whether the group is expanded. Every group takes its children from the one shared list lv2_list,
 * so all groups report the same child count and the same child texts.
 */
package valvanex.com.water_industry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.util.Temp_Data;

public class common_problem_Adapter extends BaseExpandableListAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Group titles are fetched once, at construction.
     */
    private ArrayList<String> lv1_list = Temp_Data.lv1list();
    private ArrayList<String> lv2_list = new ArrayList<String>();

    public common_problem_Adapter(Context pContext) {
        mContext = pContext;
        mInflater = LayoutInflater.from(pContext);
    }

    @Override
    public int getGroupCount() {
        return lv1_list.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // The group index is ignored, since all groups share lv2_list.
        return lv2_list.size();
    }

    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Returning false tells the list view that ids may not identify the same item across data
        // changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder gv = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.common_pbl_group_item, null);
            gv = new GroupViewHolder();
            gv.group_ico = (ImageView) convertView.findViewById(R.id.groupico);
            gv.group_tv = (TextView) convertView.findViewById(R.id.grouptv);
            gv.group_ex = (ImageView) convertView.findViewById(R.id.group_is_ex);
            convertView.setTag(gv);
        } else {
            gv = (GroupViewHolder) convertView.getTag();
        }

        gv.group_tv.setText(lv1_list.get(groupPosition));
        // Expanded groups show the launcher icon and collapsed ones the next-arrow icon. The image
        // is set on every bind so a recycled row follows its current state.
        gv.group_ex.setImageResource(isExpanded ? R.drawable.ic_launcher : R.drawable.ic_action_next);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows are not recycled: convertView is ignored and a new TextView is built on every
        // call.
        TextView tv = new TextView(mContext);
        tv.setText(lv2_list.get(childPosition));
        tv.setTextSize(16);
        return tv;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    public class GroupViewHolder {
        private ImageView group_ico;
        private TextView group_tv;
        private ImageView group_ex;
    }

}
