/*
 * Passes a reply on to the caller's listener; on an error it first closes the loading dialog of
 * the screen or PayPage that sent the request, since the callers' onError bodies do nothing.
 */
package com.allelin.base;

import com.allelin.ui.LoadingDialog;
import com.melvitix.http.request.HttpResponseListener;

class DismissOnErrorListener implements HttpResponseListener {
	private final LoadingDialog dialog;
	private final HttpResponseListener listener;

	DismissOnErrorListener(LoadingDialog dialog, HttpResponseListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object result) {
		listener.onSuccess(result);
	}

	@Override
	public void onError(Object error) {
		dialog.hide();
		listener.onError(error);
	}
}
