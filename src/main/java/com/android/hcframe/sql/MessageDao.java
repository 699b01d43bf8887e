/*
 * Reads and updates system messages through the HcProvider content URI: one method lists the
 * newest messages, and the other saves a message's read flag.
 */
package com.android.hcframe.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.android.hcframe.sys.SystemMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息（hc_system表）的读写
 */
public class MessageDao {

	/**
	 * 最新的max条系统消息
	 */
	public static List<SystemMessage> getSystemMessages(Context context, int max) {
		List<SystemMessage> messages = new ArrayList<SystemMessage>();
		Cursor cursor = context.getContentResolver().query(HcProvider.HC_SYSTEM_URI,
				new String[]{"type", "content_id", "app_id", "content", "date", "read", "title"},
				null, null, "_id desc");
		// A null cursor gives an empty list.
		if (cursor == null) return messages;
		// Rows arrive newest first. The size test comes before moveToNext, so at most max rows are
		// read, and a max of 0 or less returns an empty list.
		while (messages.size() < max && cursor.moveToNext()) {
			SystemMessage message = new SystemMessage();
			message.setType(cursor.getInt(0));
			message.setContentId(cursor.getString(1));
			message.setAppId(cursor.getString(2));
			message.setContent(cursor.getString(3));
			message.setDate(cursor.getString(4));
			// Only a stored 1 means read.
			message.setReaded(cursor.getInt(5) == 1);
			message.setTitle(cursor.getString(6));
			messages.add(message);
		}
		cursor.close();
		return messages;
	}

	/**
	 * 保存消息的已读状态
	 */
	public static void updateSysMessage(SystemMessage message, Context context) {
		ContentValues values = new ContentValues();
		values.put("read", message.getReaded() ? 1 : 0);
		// Every row matching both content_id and app_id gets the flag, stored as 1 or 0.
		context.getContentResolver().update(HcProvider.HC_SYSTEM_URI, values, "content_id=? and app_id=?",
				new String[]{String.valueOf(message.getContentId()), String.valueOf(message.getAppId())});
	}
}
