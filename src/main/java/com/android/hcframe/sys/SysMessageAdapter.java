/*
 * Turns each SystemMessage into a list row that shows its content and date, with the content
 * colored by the read flag. Rows use the view-holder pattern: a new row is inflated once and keeps
 * its holder as its tag, while a recycled row gets the holder back instead of looking up its views
 * again.
 */
package com.android.hcframe.sys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.hcframe.R;
import com.android.hcframe.adapter.BaseListAdapter;

import java.util.List;

/**
 * 系统消息Adapter
 *
 */
public class SysMessageAdapter extends BaseListAdapter<SystemMessage> {

    public SysMessageAdapter(Context context, List<SystemMessage> infos) {
        super(context, infos);
    }

    private class ViewHolder {
        TextView contentView;

        TextView dateView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        SystemMessage message = getItem(position);
        if (null == convertView) {
            holder = new ViewHolder();
            // Passing parent with false applies the parent's layout params without adding the row
            // to the list, which the ListView does itself.
            convertView = inflater.inflate(R.layout.system_message_item_layout, parent, false);
            holder.contentView = (TextView) convertView.findViewById(R.id.sys_message_item_content);
            holder.dateView = (TextView) convertView.findViewById(R.id.sys_message_item_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.contentView.setText(message.getContent());
        holder.dateView.setText(message.getDate());
        // Both branches set a color because a recycled row still carries the color of the message
        // it showed before.
        if (message.getReaded()) {
            holder.contentView.setTextColor(context.getResources().getColor(R.color.system_message_readed));
        } else {
            holder.contentView.setTextColor(context.getResources().getColor(R.color.system_message_unread));
        }
        return convertView;
    }
}
