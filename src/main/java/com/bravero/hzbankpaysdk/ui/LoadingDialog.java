/*
 * Plain loading dialog built on Dialog, with no extra behaviour.
 */
package com.bravero.hzbankpaysdk.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
	}
}
