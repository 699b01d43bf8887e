package com.android.hcframe.pushmsg;

import android.content.Context;

/**
 * 推送消息存储的另一个名字，即ResourceManager
 */
public class MsgStore extends ResourceManager {

	public MsgStore(Context context) {
		super(context);
	}
}
