/*
 * Callback that receives an event code and an identifier from an asynchronous identifier request.
 */
package com.velraria.aid;

public abstract interface AidEventListener
{
  public abstract void onAidEventChanged(int eventCode, String aid);
}
