/*
 * Hosts the payment web page. It finds the title bar and web view, wires the title bar buttons and
 * back key to script events in the page, and starts two background requests: one stores pwdkey and
 * pwdvalue in SharedState, the other checks the order. Every page load and script call, whether it
 * comes from those threads, the buttons or the MerchantCallback methods, is sent to
 * messageHandler, whose case 0 loads the string in the web view on the main thread. The order
 * check fills resultJson and sets orderChecked; the next case-0 load then schedules case 1 a
 * second later to swap the waiting image for the web view.
 */
package com.bravero.hzbankpaysdk.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allelin.hzbankpaysdk.ResourceHelper;
import com.bravero.hzbankpaysdk.model.TitleBarConfig;
import com.bravero.hzbankpaysdk.callback.MerchantCallback;
import com.bravero.hzbankpaysdk.config.PayConfig;
import com.bravero.hzbankpaysdk.config.SharedState;
import com.bravero.hzbankpaysdk.web.JsMessageBridge;
import com.bravero.hzbankpaysdk.web.WebViewSetup;
import com.bravero.hzbankpaysdk.net.EncodeUtil;
import com.bravero.hzbankpaysdk.net.HttpUtil;
import com.bravero.hzbankpaysdk.payment.PaymentSdk;
import com.bravero.hzbankpaysdk.view.MYWebView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BraveroPayActivity extends Baseactivity implements MerchantCallback {

	public TextView titleView;
	public TextView leftButton;
	public FrameLayout rightButtonFrame;
	String rightButtonText = "";
	ImageView waitImage;
	Bitmap placeholderBitmap;
	public ImageView leftButtonIcon;
	public MYWebView webView;
	public FrameLayout titleBarLayout;
	JsMessageBridge webViewBridge;
	PaymentSdk payController;
	/**
	 * Built by getCheckOrder from the request JSON plus the server's errorMessage, cd and
	 * errorCode; it stays null until that succeeds and is handed to the page by getOrderInfo.
	 */
	JSONObject resultJson;
	/**
	 * Raw request JSON from the "json" intent extra; intData and getCheckOrder both parse it, so
	 * it must hold a JSON object.
	 */
	String requestJson;

	String leftButtonText = "";

	@Override
	public int getMianLayout() {
		// The layout is looked up by name at runtime through ResourceHelper rather than through a
		// generated constant.
		return ResourceHelper.getIdByName(PaymentSdk.application, "layout",
				"bravero_paymen");
	}

	/**
	 * 初始化zhuangjian
	 */
	@Override
	public void intUI() {
		// Sets the base class field that isNetworkAvailable reads.
		activity = this;
		webView = (MYWebView) findViewById(ResourceHelper.getIdByName(
				PaymentSdk.application, "id", "webview"));
		titleView = (TextView) findViewById(ResourceHelper.getIdByName(
				PaymentSdk.application, "id", "tv_title"));
		leftButton = (TextView) findViewById(ResourceHelper.getIdByName(
				PaymentSdk.application, "id", "onback"));
		leftButtonIcon = (ImageView) findViewById(ResourceHelper.getIdByName(
				PaymentSdk.application, "id", "onback_src"));
		rightButtonFrame = (FrameLayout) findViewById(ResourceHelper
				.getIdByName(PaymentSdk.application, "id", "login_frame"));
		titleBarLayout = (FrameLayout) findViewById(ResourceHelper.getIdByName(
				PaymentSdk.application, "id", "top_layout"));
		waitImage = (ImageView) findViewById(ResourceHelper.getIdByName(
				PaymentSdk.application, "id", "wait_bravero"));
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void intData() {
		// Runs after intUI, since the web view configured here must already be found. The
		// password-key request and the order check start on separate threads with no ordering
		// between them.
		requestJson = getIntent().getStringExtra("json");
		WebViewSetup.settingWebView(webView, this, messageHandler, this);
		webViewBridge = new JsMessageBridge(webView, BraveroPayActivity.this,
				messageHandler);

		getPassRandom(PayConfig.baseUrl + PayConfig.passRandomKeyPath);
		payController = new PaymentSdk();
		try {
			// 加密
			JSONObject json = new JSONObject(requestJson);
			// The package extra is merged into the request before it is encoded from UTF-8 bytes
			// and posted; any parse or encoding error is only printed, and then no order check
			// starts.
			json.put("package", getIntent().getStringExtra("package"));
			String encode = EncodeUtil.encode(json.toString().getBytes("UTF-8"));
			getCheckOrder(PayConfig.baseUrl + PayConfig.checkOrderPath, encode);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * 初始化处理事件
	 */
	@Override
	public void intAction() {

		leftButton.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				triggerLeftClick();
			}
		});

		leftButtonIcon.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				triggerLeftClick();
			}
		});

		rightButtonFrame.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				triggerRightClick();
			}
		});
	}

	@Override
	public void initTitleBar(String jsonStr) {
			// Posted to messageHandler so the views change on the main thread. The placeholders
			// "@back" and "@menu" become the localized labels, and updateTitleBar then compares
			// against the back label to decide whether to show the icon.
			messageHandler.post(new Runnable() {

				@Override
				public void run() {
					TypeToken<TitleBarConfig> token = new TypeToken<TitleBarConfig>() {
					};
					Gson gson = new Gson();
					TitleBarConfig emp = gson.fromJson(jsonStr, token.getType());

					leftButtonText = emp.getLeftButtonContent();
					if (leftButtonText.equals("@back")) {
						leftButtonText = "返回";
					}
								
					rightButtonText = emp.getRightButtonContent();
					if (rightButtonText.equals("@menu")) {
						rightButtonText = "菜单";
					}
					String color = emp.getColor();
					String topTitle = emp.getTitle();
					updateTitleBar(leftButtonText, topTitle, rightButtonText, color);
				}
			});

	}

	/**
	 * An empty left text hides both the text and the icon; the back label shows the text together
	 * with the back drawable; any other text is shown without the icon. The right frame is shown
	 * for any non-empty right text. Color is decimal "r,g,b", so "255,128,0" gives Color.rgb(255,
	 * 128, 0); an empty color leaves the background as it is.
	 */
	@SuppressLint("NewApi")
	private void updateTitleBar(String onbackString, String title,
			String right, String color) {
		titleView.setText(title);
		titleView.setTextSize(16.0f);

		if (onbackString.equals("")) {
			leftButton.setVisibility(View.GONE);
			leftButtonIcon.setVisibility(View.GONE);
			leftButton.setText("");
		} else {
			leftButton.setVisibility(View.VISIBLE);
			if (onbackString.equals("返回")) {
				leftButton.setText("返回");
				leftButtonIcon.setVisibility(View.VISIBLE);
				leftButtonIcon
						.setBackgroundResource(ResourceHelper.getIdByName(
								PaymentSdk.application, "drawable", "hz_back"));
			} else {
				leftButton.setText(onbackString);
				leftButtonIcon.setVisibility(View.GONE);
			}
		}

		if (right.equals("")) {
			rightButtonFrame.setVisibility(View.GONE);
		} else {
			rightButtonFrame.setVisibility(View.VISIBLE);
		}

		if (!color.equals("")) {
			String[] colors = color.split("\\,");
			titleBarLayout.setBackgroundColor(Color.rgb(
					Integer.parseInt(colors[0]), Integer.parseInt(colors[1]),
					Integer.parseInt(colors[2])));
		}
	}
	/**
	 * Set on the order-check thread after a response without errorCode1; the next case-0 message
	 * sees it and schedules the reveal, and case 1 clears it.
	 */
	boolean orderChecked = false;

	/**
	 * Holds the activity weakly so queued messages do not keep a finished activity alive; a
	 * message that arrives after the activity has been collected is dropped.
	 */
	private static class WeakHandler extends Handler {

		private final WeakReference<BraveroPayActivity> activityRef;

		public WeakHandler(BraveroPayActivity activity) {
			activityRef = new WeakReference<BraveroPayActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final BraveroPayActivity activity = activityRef.get();
			if (activity != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("提示");
				builder.setCancelable(false);
				switch (msg.what) {
				case 0:
					// Right after the order check, a helper thread waits one second and then sends
					// case 1, so the waiting image stays up for about a second after this load
					// starts.
					if (activity.orderChecked) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(1000);
									Message msg = new Message();
									msg.what = 1;
									activity.messageHandler.sendMessage(msg);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}).start();
					}

					// msg.obj is either a full page URL or a "javascript:" string that runs inside
					// the current page.
					activity.webView.loadUrl(msg.obj.toString());
					break;
				case 1:
					activity.orderChecked = false;
					if (activity.waitImage != null) {
						activity.waitImage.setVisibility(View.GONE);
						// Cleared after hiding so that a later case 1 skips the image.
						activity.waitImage = null;
					}
					activity.webView.setVisibility(View.VISIBLE);
					break;
				}
			}
		}
	}

	/**
	 * Created on the main thread along with the activity, so every message handled here runs on
	 * the UI thread.
	 */
	private final Handler messageHandler = new WeakHandler(this);

	/**
	 * Fires the page's left-button event through the same case-0 path that page loads use.
	 */
	private void triggerLeftClick() {

		Message msg = new Message();
		msg.obj = "javascript:Header.trigger('button:left:click')";
		msg.what = 0;
		messageHandler.sendMessage(msg);

	}

	private void triggerRightClick() {
		Message msg = new Message();
		msg.obj = "javascript:Header.trigger('button:right:click')";
		msg.what = 0;
		messageHandler.sendMessage(msg);
	}

	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		// If the left button currently shows text, the page handles the back key through its
		// left-click event; with no left text the payment is abandoned through exit().
		if (keyCoder == KeyEvent.KEYCODE_BACK) {
			if (!leftButton.getText().toString().equals("")) {
				triggerLeftClick();
			} else {
				exit();
			}
		}
		return false;
	}

	@Override
	public void getEncryption(String json) {
		// The keys are read in order, so a missing key stops parsing and leaves that value and the
		// ones after it empty. The data's UTF-8 bytes are encoded and passed to the named
		// callback, with both values quoted as script strings; callback "done" gives
		// javascript:done("<encoded>","<url>").
		String data = "", callback = "", url = "";
		try {
			JSONObject js = new JSONObject(json);
			data = js.getString("data");
			callback = js.getString("callback");
			url = js.getString("url");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		String encode = "";
		try {
			encode = EncodeUtil.encode(data.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Message msg = new Message();
		msg.obj = "javascript:" + callback + "(" + JSONObject.quote(encode)
				+ "," + JSONObject.quote(url) + ")";
		msg.what = 0;
		messageHandler.sendMessage(msg);

	}

	@Override
	public void onDestroy() {
		// Drops queued loads and any pending case-1 reveal before the activity goes away.
		messageHandler.removeCallbacksAndMessages(null);
		super.onDestroy();

	}

	/**
	 * Posts an empty body, reads the outer response, then parses its "cd" string as a second JSON
	 * object. Only when that inner object has no errorCode1 are pwdkey and pwdvalue stored in
	 * SharedState; a parse failure is only printed.
	 */
	public void getPassRandom(final String url) {
		new Thread() {
			public void run() {
				String rpstr = HttpUtil.postClint1(url, "");
				JSONObject jsonO;
				try {
					jsonO = new JSONObject(rpstr);

					jsonO = new JSONObject(jsonO.getString("cd"));
					if (!jsonO.has("errorCode1")) {
						SharedState.payStatus = jsonO.getString("pwdkey");
						SharedState.payData = jsonO.getString("pwdvalue");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			};
		}.start();
	}

	@Override
	public void getOrderInfo(String json) {
		Message msg = new Message();
		// json names a page function, which is called with resultJson; that prints as null if the
		// order check has not yet filled it.
		msg.obj = "javascript:" + json + "(" + String.valueOf(resultJson) + ")";
		msg.what = 0;
		messageHandler.sendMessage(msg);
	}

	@Override
	public void backToMerch(String json) {
		// Passes the page's result to the payment controller before closing.
		payController.backPaymentCompletion(json);
		finish();
	}

	@Override
	public void exit() {
		payController.exit();
		finish();
	}

	/**
	 * 查询订单详情
	 */
	public void getCheckOrder(final String url, final String json) {
		new Thread() {
			public void run() {
				String rpstr = HttpUtil.postClint1(url, json);
				JSONObject jsonO;
				try {
					jsonO = new JSONObject(rpstr);
					if (!jsonO.has("errorCode1")) {
						orderChecked = true;
						String em = "";
						try {
							em = jsonO.getString("errorMessage");
						} catch (Exception e2) {
							e2.printStackTrace();
						}
						String ec = jsonO.getString("errorCode");
						String cd = "";
						try {
							cd = jsonO.getString("cd");
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						String targetPage = "";
						resultJson = new JSONObject(requestJson);
						resultJson.put("errorMessage", em);
						// cd is nested as an object only when it holds JSON text; the literal
						// "null" or an empty value is left out.
						if (!cd.equals("null") && !cd.equals("")) {
							resultJson.put("cd", new JSONObject(cd));
						}
						try {

							// errorCode is added to resultJson only if targetPage exists, since
							// both reads sit in the same try; without targetPage, code "0" loads
							// the base URL alone.
							targetPage = jsonO.getString("targetPage");
							resultJson.put("errorCode", ec);

						} catch (Exception e) {
							e.printStackTrace();
						}
						if (ec.equals("0")) {
							Message msg3 = new Message();
							msg3.what = 0;
							msg3.obj = PayConfig.baseUrl + targetPage;
							messageHandler.sendMessage(msg3);
						} else {
							jsonO.put("type", "mobile");
							Message msg3 = new Message();
							msg3.what = 0;

							// 支付结果页面
							if (targetPage.equals("")) {
								targetPage = PayConfig.payResultPath;
								msg3.obj = PayConfig.baseUrl + targetPage
										+ jsonO;
							} else {
								msg3.obj = PayConfig.baseUrl + targetPage
										+ "?result=" + jsonO;
							}

							messageHandler.sendMessage(msg3);
						}
					} else {
						jsonO.put("type", "mobile");
						Message msg3 = new Message();
						msg3.what = 0;
						msg3.obj = PayConfig.baseUrl + PayConfig.payResultPath
								+ jsonO;
						messageHandler.sendMessage(msg3);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// exit() finishes the activity, so it is posted to the main thread instead of
					// being called from this worker.
					messageHandler.post(new Runnable() {
						@Override
						public void run() {
							BraveroPayActivity.this.exit();
						}
					});
				}
			}
		}.start();
	}

}
