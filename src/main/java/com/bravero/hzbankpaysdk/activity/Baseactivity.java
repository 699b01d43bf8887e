/*
 * Base screen for the SDK's activities: on creation it hides the window title, sets the layout a
 * subclass names, records device and app details into static fields, then calls the subclass hooks
 * for views, actions and data in that order. The static fields are shared by every instance, so
 * the most recently created activity overwrites them. A background thread asks a remote endpoint
 * for the client IP and hands the answer to the main thread through ipHandler, while a site-local
 * address of the device fills clientIp in the meantime. A receiver records Home presses in
 * homeKeyPressed, which onStart clears again.
 */
package com.bravero.hzbankpaysdk.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.bravero.hzbankpaysdk.ui.LoadingDialog;

public abstract class Baseactivity extends FragmentActivity {

	public static String systemVersion;

	public static String macAddress;
	public static String deviceId;

	public static String operatorName;

	public static String versionName;

	public static String deviceModel;

	/**
	 * Set only by onCurrentLocation; these stay null until a location has been delivered.
	 */
	public static Double longitude;
	public static Double latitude;
	public static String location;

	public static String appVersion;
	/**
	 * Starts empty so onCreate falls back to the local address; ipHandler replaces it whenever it
	 * receives a non-null value.
	 */
	public static String clientIp = "";

	SharedPreferences preferences;
	protected SharedPreferences.Editor editor;

	protected Activity activity = null;

	protected LoadingDialog webBridge = null;

	/**
	 * Set by homeKeyReceiver when dialogs are closed for the Home key and reset in onStart, so it
	 * reflects presses since the activity was last started.
	 */
	boolean homeKeyPressed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since a window feature cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(getMianLayout());

		systemVersion = android.os.Build.VERSION.RELEASE;

		preferences = getSharedPreferences("gesture_password ", MODE_PRIVATE);
		macAddress = getLocalMacAddress();

		operatorName = getSimOperatorInfo();

		versionName = getVersionName();

		deviceModel = android.os.Build.MODEL;

		appVersion = getVersionName();

		// The hooks run in this order because intAction attaches listeners to the views intUI
		// looks up, and all of them need the layout set above.
		intUI();// 获取布局
		intAction();// 设置点击事件
		intData();// 数据处理

		if (homeKeyReceiver != null) {
			registerReceiver(homeKeyReceiver, new IntentFilter(
					Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		}
		// The fetch runs off the main thread and its result reaches ipHandler only after onCreate
		// returns, so the local address below is assigned first and later replaced. On a later
		// activity clientIp is already set, so the local lookup is skipped.
		new Thread(ipRunnable).start();
		if (clientIp == null || clientIp.equals("")) {
			clientIp = getLocalIpAddress();
		}
	}

	public abstract int getMianLayout();

	public abstract void intUI();

	public abstract void intData();

	public abstract void intAction();

	@Override
	protected void onStart() {
		super.onStart();
		homeKeyPressed = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Maps the active connection to a label: Wi-Fi gives "WiFi", EDGE or CDMA gives "2G", EVDO_A,
	 * HSDPA or HSPAP gives "3G". LTE, any other mobile subtype, any other connection type or no
	 * active network gives "4G". For example, a mobile connection reporting HSPAP returns "3G".
	 */
	public String getNetType(Activity mactivity) {
		String netType = "4G";
		ConnectivityManager connectivityManager = (ConnectivityManager) mactivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		if (networkInfo != null) {
			int nType = networkInfo.getType();
			switch (nType) {
			case ConnectivityManager.TYPE_MOBILE:

				switch (networkInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
					netType = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					netType = "4G";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					netType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					netType = "3G";
					break;
				default:
					netType = "4G";
				}
				break;
			case ConnectivityManager.TYPE_WIFI:
				netType = "WiFi";
				break;
			default:
				netType = "4G";
				break;
			}
		}
		return netType;
	}

	/**
	 * 获取SIM卡的信息
	 * 
	 * @return
	 */
	public String getSimOperatorInfo() {
		// Compares the SIM operator code against four fixed codes and returns the matching carrier
		// name; a null code or any other value yields "Unkown".
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String operatorString = telephonyManager.getSimOperator();

		if (operatorString == null) {
			return "Unkown";
		} else if (operatorString.equals("46000")
				|| operatorString.equals("46002")) {
			return "中国移动";
		} else if (operatorString.equals("46001")) {
			return "中国联通";
		} else if (operatorString.equals("46003")) {
			return "中国电信";
		}
		return "Unkown";
	}

	/**
	 * 判断网络是否可用
	 * 
	 * @return
	 */
	protected boolean isNetworkAvailable() {
		// Reads the activity field, which a subclass must assign before this is called; any active
		// network counts as available.
		boolean newWorkOK = false;
		ConnectivityManager connectManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectManager.getActiveNetworkInfo() != null) {
			newWorkOK = true;
		}
		return newWorkOK;
	}

	/**
	 * 获取App version
	 * 
	 * @return
	 */
	protected String getVersionName() {
		// Returns null if the package manager cannot find this package; onCreate stores that
		// result in both versionName and appVersion.
		String versionName = null;
		try {
			PackageInfo packinfo = getApplicationContext().getPackageManager()
					.getPackageInfo(this.getPackageName(), 0);
			versionName = packinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * get macAddress
	 * 
	 * @return
	 */

	public String getLocalMacAddress() {
		// Reads the address from the current Wi-Fi connection info; onCreate stores it in the
		// static macAddress.
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	/**
	 * Created on the main thread while the activity is constructed, so handleMessage runs there. A
	 * null value, sent when the endpoint answers with a non-200 status, leaves clientIp unchanged.
	 */
	private Handler ipHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			String val = bundle.getString("value");
			if (val != null) {
				clientIp = val;
			}
		}
	};

	Runnable ipRunnable = new Runnable() {
		public void run() {
			String ip = null;
			try {
				String path = "http://pv.sohu.com/cityjson";
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(path);
				HttpResponse response = client.execute(get);
				if (response.getStatusLine().getStatusCode() == 200) {
					String jsons = EntityUtils.toString(response.getEntity());
					// Drops the first 18 characters of the body so that the remainder parses as a
					// JSON object, whose "cip" field supplies the address.
					jsons = jsons.substring(18);
					JSONObject jsonobject = new JSONObject(jsons);
					ip = jsonobject.getString("cip");
				}
				// A message goes out only when no exception occurred; on a network or parse
				// failure nothing is posted and clientIp keeps its local value.
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putString("value", ip);
				msg.setData(data);
				ipHandler.sendMessage(msg);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	};

	private String getLocalIpAddress() {
		StringBuilder IPStringBuilder = new StringBuilder();
		try {
			// 获取网络设备信息
			Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface
					.getNetworkInterfaces();
			while (networkInterfaceEnumeration.hasMoreElements()) {
				NetworkInterface networkInterface = networkInterfaceEnumeration
						.nextElement();// 获取其中一个接口
				Enumeration<InetAddress> inetAddressEnumeration = networkInterface
						.getInetAddresses();// 获取查询到的地址信息
				// 遍历本次查询到的接口中的所有地址
				while (inetAddressEnumeration.hasMoreElements()) {
					InetAddress inetAddress = inetAddressEnumeration
							.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& !inetAddress.isLinkLocalAddress()
							&& inetAddress.isSiteLocalAddress()) {
						if (IPStringBuilder.length() == 0) {
							IPStringBuilder.append(inetAddress.getHostAddress());
						}
					}
				}
			}

		} catch (SocketException e) {
		}
		return IPStringBuilder.toString();
	}

	/**
	 * Ignores null; otherwise stores both coordinates and joins them as "longitude,latitude", so
	 * 120.1 and 30.2 give "120.1,30.2".
	 */
	public void onCurrentLocation(Location location) {
		if (location != null) {
			longitude = location.getLongitude(); 
			latitude = location.getLatitude();

			this.location = longitude + "," + latitude;
			Log.i("TAG++++++++++++", "经纬度:====" + this.location);
		}

	}

	/**
	 * Listens for the close-system-dialogs broadcast, which carries a "reason" extra; only the
	 * "homekey" reason sets homeKeyPressed. It is registered in onCreate and unregistered in
	 * onDestroy, so the two must stay paired.
	 */
	private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
		String reasonKey = "reason";
		String homeKeyValue = "homekey";

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(reasonKey);
				if (TextUtils.equals(reason, homeKeyValue)) {
					homeKeyPressed = true;
				}
			}

		}

	};

	@Override
	protected void onDestroy() {
		if (homeKeyReceiver != null) {
			unregisterReceiver(homeKeyReceiver);
		}
		super.onDestroy();
	}

}
