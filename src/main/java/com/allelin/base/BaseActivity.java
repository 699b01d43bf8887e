/*
 * Base of every quick-pay SDK screen. The screens and their listeners reach the screen itself
 * through the fields activity, baseActivity, loader, loadingDialog and progressDialog, and through
 * it show and close the loading dialog and post requests. Each screen is kept in AppManager while
 * it lives, so a finished or abandoned payment can close them all.
 */
package com.allelin.base;

import android.app.Activity;
import android.os.Bundle;

import com.allelin.ui.AppManager;
import com.allelin.ui.LoadingDialog;
import com.allelin.ui.MessageUtil;
import com.allelin.ui.TimeoutListener;
import com.melvitix.http.request.HttpRequestClient;
import com.melvitix.http.request.HttpResponseListener;

import java.util.Map;

public class BaseActivity extends Activity implements TimeoutListener {
	public BaseActivity activity;
	public BaseActivity baseActivity;
	public BaseActivity loader;
	public BaseActivity loadingDialog;
	public BaseActivity progressDialog;

	private LoadingDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		baseActivity = this;
		loader = this;
		loadingDialog = this;
		progressDialog = this;
		dialog = new LoadingDialog(this, this);
		AppManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		dialog.hide();
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/** 显示加载框 */
	public void show() {
		dialog.show();
	}

	/** 关闭加载框 */
	public void dismiss() {
		dialog.hide();
	}

	@Override
	public void onTimeOut(String msg) {
		MessageUtil.showShortToast(this, msg);
	}

	/**
	 * POST the parameters as form fields; the reply text goes to listener.onSuccess, an error
	 * message to listener.onError.
	 */
	public void requestPost(String url, Map params, HttpResponseListener listener) {
		HttpRequestClient.getInstance(getApplicationContext()).post(url, params, listener);
	}
}
