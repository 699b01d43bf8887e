/*
 * Keeps push messages in a local SQLite table, one row per message with its owning user and a read
 * flag. The constructor opens a writable database at once, creating the table on first use. Every
 * method then works on that open handle, so Close must come last.
 */
package com.android.hcframe.pushmsg;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 推送消息的本地存储（每个用户的消息、已读/未读）
 */
public class MsgStore {

	private static final String DB_NAME = "pushmsg.db";
	private static final String TABLE = "push_msg";

	private SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	public MsgStore(Context context) {
		helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + "(" +
						"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
						"user TEXT," +
						"title TEXT," +
						"description TEXT," +
						"content TEXT," +
						"is_read TEXT," +
						"datetime TEXT" +
						");");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		// Opening happens here on the calling thread; onCreate runs only when the database does
		// not exist yet.
		db = helper.getWritableDatabase();
	}

	/**
	 * 保存一条消息，返回行号
	 */
	public Long InsertMsgInfo(MsgBean bean) {
		ContentValues values = new ContentValues();
		values.put("user", bean.getUser());
		values.put("title", bean.getTitle());
		values.put("description", bean.getDescription());
		values.put("content", bean.getContent());
		// Missing fields get defaults: is_read becomes "0" (unread), and datetime becomes the
		// current time as yyyy-MM-dd HH:mm:ss in the device's time zone.
		values.put("is_read", bean.getIsRead() == null ? "0" : bean.getIsRead());
		values.put("datetime", bean.getDatetime() != null ? bean.getDatetime()
				: new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		// Returns the new _id, or -1 if the insert fails.
		return db.insert(TABLE, null, values);
	}

	/**
	 * 用户的全部消息，新的在前
	 */
	public ArrayList<MsgBean> GetUserMsgList(String user) {
		ArrayList<MsgBean> list = new ArrayList<MsgBean>();
		Cursor cursor = db.query(TABLE, new String[]{"_id", "user", "title", "description", "content", "is_read", "datetime"},
				"user=?", new String[]{String.valueOf(user)}, null, null, "_id desc");
		while (cursor.moveToNext()) {
			MsgBean bean = new MsgBean();
			bean.setId(cursor.getInt(0));
			bean.setUser(cursor.getString(1));
			bean.setTitle(cursor.getString(2));
			bean.setDescription(cursor.getString(3));
			bean.setContent(cursor.getString(4));
			bean.setIsRead(cursor.getString(5));
			bean.setDatetime(cursor.getString(6));
			list.add(bean);
		}
		cursor.close();
		return list;
	}

	public void DelMsgInfo(int id) {
		db.delete(TABLE, "_id=?", new String[]{String.valueOf(id)});
	}

	/**
	 * 标记为已读
	 */
	public void UpdateMsgInfo(int id) {
		ContentValues values = new ContentValues();
		values.put("is_read", "1");
		// Rows are picked by _id, so an unknown id changes nothing.
		db.update(TABLE, values, "_id=?", new String[]{String.valueOf(id)});
	}

	public long getUserUnReadCount(String user) {
		// Only rows stored with exactly "0" count as unread; e.g. three rows holding "0", "1" and
		// "0" give 2.
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE user=? AND is_read=?",
				new String[]{String.valueOf(user), "0"});
		long count = 0;
		if (cursor.moveToFirst()) {
			count = cursor.getLong(0);
		}
		cursor.close();
		return count;
	}

	public void Close() {
		helper.close();
	}
}
