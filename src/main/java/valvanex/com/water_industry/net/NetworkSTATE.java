/*
 * Checks whether the device has a connected active network. As a side effect it shows a short
 * Toast when it doesn't. A null context returns false with no Toast.
 */
package valvanex.com.water_industry.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

//网络状态
public class NetworkSTATE {

    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return true;
            }
            Toast.makeText(context, "网络未连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
