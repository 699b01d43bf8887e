/*
 * Base AsyncTask for background requests. It can show a ProgressDialog2 with a message before the
 * work starts. The dialog is removed when the task finishes or is cancelled. Subclasses override
 * the work method and call super in onPostExecute so the dialog is closed.
 */
package valvanex.com.water_industry.net;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.progress.ProgressDialog2;

//后台请求任务，可带加载提示框
public abstract class DataTask extends AsyncTask<String, Integer, String> {

    protected Context mContext;
    private String message;
    private ProgressDialog2 progressDialog;

    public DataTask(Context context) {
        this.mContext = context;
    }

    public DataTask(String message, Context context) {
        this.message = message;
        this.mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is shown only when a message was given and the context is an Activity that
        // isn't finishing. The one-argument constructor therefore never shows a dialog.
        if (message != null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            progressDialog = new ProgressDialog2(mContext, R.style.commom_dialog);
            progressDialog.createDialog();
            progressDialog.setContent(message);
            progressDialog.show();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        dismissDialog();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        dismissDialog();
    }

    /**
     * Runs from both completion paths. Any exception from dismiss is caught and printed, for
     * example when the window has already gone.
     */
    private void dismissDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared so a second call does nothing.
            progressDialog = null;
        }
    }
}
