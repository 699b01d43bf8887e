/*
 * Opens the phone dialer on a fixed service number, either directly or after a confirmation
 * dialog.
 */
package valvanex.com.water_industry.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

//跳转那个打电话
public class IntentUtil {
    /**
     * ACTION_DIAL only fills in the number and the user still presses call; FLAG_ACTIVITY_NEW_TASK
     * lets this start from a non-Activity context.
     */
    public static void Call_Intent(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:01234567890"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void Call_service_Intent(final Context context) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("提醒");
        builder.setMessage("确认拨打客服热线？");
        // The positive button carries the cancel label and does nothing; dialling is wired to the
        // negative button, which carries the confirm label.
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        Call_Intent(context);
                    }
                });
        builder.show();

    }
}
