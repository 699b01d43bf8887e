/*
 * Two callbacks through which these listeners report success or failure.
 */
package com.melvitix.http.request;

public interface HttpResponseListener {
    public void onError(Object error);

    public void onSuccess(Object result);
}
