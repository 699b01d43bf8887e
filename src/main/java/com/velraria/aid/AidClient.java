/*
 * Static helpers for a device identifier and an app identifier. The device id is read first and
 * passed, with the app key and token, to a shared manager, either synchronously or through a
 * listener.
 */
package com.velraria.aid;

import android.content.Context;

public class AidClient
{
  public static String getUtdid(Context context)
  {
    return com.deviceid.core.device.UtdidProvider.getUtdid(context);
  }

  public static String getAid(String appKey, String token, Context context)
  {
    return com.deviceid.core.aid.AidManager.getInstance(context).getValue(appKey, token, getUtdid(context));
  }

  public static void getAidAsync(String appKey, String token, Context context, AidEventListener listener)
  {
	  com.deviceid.core.aid.AidManager.getInstance(context).requestAid(appKey, token, getUtdid(context), listener);
  }
}
