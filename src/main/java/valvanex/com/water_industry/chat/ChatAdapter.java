/*
 * Backs the assistant chat list by mapping each ChatEntity to one of two row layouts: incoming
 * answers and outgoing questions. Rows are recycled through a ViewHolder stored as the view's tag.
 * Each bind fills the time, text and optional image from the entity.
 */
package valvanex.com.water_industry.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.image.SmartImageView;

/**
 * 智能助手的对话列表：助手的回答在左，用户的提问在右
 */
public class ChatAdapter extends BaseAdapter {

	private Context context;
	private List<ChatEntity> chatList;
	private LayoutInflater inflater;

	public ChatAdapter(Context context, List<ChatEntity> chatList) {
		this.context = context;
		this.chatList = chatList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return chatList.size();
	}

	@Override
	public Object getItem(int position) {
		return chatList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The view type must match the layout chosen in getView. Type 0 is an incoming answer
		// (chat_from_item) and type 1 is an outgoing question (chat_to_item). The list then only
		// hands back a recycled convertView of the same layout.
		return chatList.get(position).isComeMsg() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatEntity entity = chatList.get(position);
		ViewHolder holder;
		// The layout is picked only when inflating a new row. A reused convertView already has the
		// right layout because getItemViewType separates the two kinds.
		if (convertView == null) {
			convertView = inflater.inflate(entity.isComeMsg() ? R.layout.chat_from_item : R.layout.chat_to_item, null);
			holder = new ViewHolder();
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
			holder.image = (SmartImageView) convertView.findViewById(R.id.iv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.timeText.setText(entity.getChatTime());
		// The time row is hidden when chatTime is null or empty. It is reset on every bind so a
		// recycled row doesn't keep an earlier visibility.
		holder.timeText.setVisibility(entity.getChatTime() == null || entity.getChatTime().equals("") ? View.GONE : View.VISIBLE);
		holder.contentText.setText(entity.getContent());
		// The null check lets a layout that has no iv_content view be used without failing.
		if (holder.image != null) {
			if (entity.getImg_path() == null || entity.getImg_path().equals("")) {
				holder.image.setVisibility(View.GONE);
			} else {
				holder.image.setVisibility(View.VISIBLE);
				holder.image.setImageUrl(entity.getImg_path(), R.drawable.ic_launcher);
			}
		}
		return convertView;
	}

	private static class ViewHolder {
		private TextView timeText;
		private TextView contentText;
		private SmartImageView image;
	}
}
