/*
 * Static helpers that read device details from Android system services: model, IMEI, OS release,
 * active network type and the Wi-Fi IP address as a dotted string.
 */
package com.allelin.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceInfo {
	// get 手机型号
	public static String getModel() {
		return android.os.Build.MODEL;
	}

	// ip等于0的时候的转化后的ip地址为：0.0.0.0 但是一般出现在没有联网的时候。
	public static String intToIp(int i) {
		StringBuilder sb = new StringBuilder();
		sb.append(i & 0xFF).append(".");

		sb.append((i >> 8) & 0xFF).append(".");

		sb.append((i >> 16) & 0xFF).append(".");

		// The mask is still needed after shifting by 24, since >> copies the sign bit and a first
		// octet above 127 would otherwise print as negative.
		sb.append((i >> 24) & 0xFF);
		return sb.toString();
	}


	// get imei（电子串号）= 唯一的设备ID
	public static String getImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		return imei;
	}
	
	// get 系统软件版本
		public static String getOsVersion(){
		    return "Android版本" + android.os.Build.VERSION.RELEASE;
		}

	/**
	 * 当前设备可以连接网络类型
	 * */
	public static String getNetworkType(Context mContext) {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo == null ? "" : networkInfo.getTypeName();
	}

	
	// ip等于0的时候的转化后的ip地址为：0.0.0.0 但是一般出现在没有联网的时候。
	public static String getWifiIpAddress(Context mContext) {
		WifiManager wifiManager = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return intToIp(wifiInfo.getIpAddress());
	}

}
