/*
 * Shows a payment confirmation page in a WebView. It reads a PayBean from the launching Intent,
 * loads a bundled HTML asset, and passes the bean's fields as JSON to the page once it finishes
 * loading. A progress dialog follows page loading. The activity starts with RESULT_CANCELED, so
 * leaving through the back key or the back handler reports a cancel, while confirming through the
 * submit button finishes with RESULT_ICBC_CODE. Both confirmation dialogs are built on first use
 * and then reused.
 */
package valvanex.com.water_industry.util.Icbc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixletia.lib.util.android.ActivityNavigator;

import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.progress.ProgressDialog2;
import valvanex.com.water_industry.util.Icbc.bean.PayBean;

public class IcbcActivity extends BaseActivity {

    private WebView mWebView;
    /**
     * Null when the Intent carries no "pay" extra; showcontacts then throws, and onPageFinished
     * only prints the exception.
     */
    private PayBean payBean;
    private TextView mSubmit;
    /**
     * Built together with dialog on the first back request; if either is null, both are rebuilt.
     */
    AlertDialog.Builder builder;
    AlertDialog dialog;

    /**
     * Created lazily by showProgressDialog, then shown or hidden from onProgressChanged.
     */
    private ProgressDialog2 mProgressDialog;

    /**
     * The isShowing check stops repeated progress callbacks below 80 from calling show on a dialog
     * that is already visible.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog2(this, R.style.commom_dialog);
            mProgressDialog.createDialog();
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 确认返回商户时回传的结果码
     **/
    public static final int RESULT_ICBC_CODE = 1052;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc);
        // This stays the result unless the submit confirmation replaces it, so any other exit
        // reports a cancel.
        setResult(RESULT_CANCELED);
        initView();
        initData();
    }


    private void initView() {
        setBarUI("支付确认", View.GONE);

        mSubmit = (TextView) findViewById(R.id.submit);
        mSubmit.setVisibility(View.VISIBLE);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompleteDialog();
            }
        });


        payBean = (PayBean) getIntent().getSerializableExtra("pay");

        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.loadUrl("file:///android_asset/autosubmit_icbc.html");
        mWebView.getSettings().setJavaScriptEnabled(true);

        // showcontacts runs only after the asset page has loaded, because it calls a show function
        // that it expects that page to define.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    showcontacts();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, final JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                System.out.println("----newProgress="+newProgress);
                // For example, progress 50 shows the dialog and progress 80 or above hides it, so
                // the dialog covers only the early part of loading.
                if (newProgress < 80) {

                    showProgressDialog();
                } else {
                    dismissProgressDialog();
                }

                super.onProgressChanged(view, newProgress);
            }
        });

    }

    /**
     * Puts payBean's six fields and a fixed gateway URL into a JSONObject, then loads a
     * javascript: URL. JSONObject.toString yields an object literal, so the page's show function
     * receives everything as one object argument.
     */
    public void showcontacts() throws Exception {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("interfaceName", payBean.interfaceName);
        jsonObj.put("interfaceVersion", payBean.interfaceVersion);
        jsonObj.put("tranData", payBean.tranData);
        jsonObj.put("merSignMsg", payBean.merSignMsg);
        jsonObj.put("merCert", payBean.merCert);
        jsonObj.put("clientType", payBean.clientType);
        jsonObj.put("url", "https://mywap2.icbc.com.cn/ICBCWAPBank/servlet/ICBCWAPEBizServlet");
        mWebView.loadUrl("javascript:show(" + jsonObj.toString() + ")");

    }

    private void initData() {
    }

    /**
     * Overrides the BaseActivity hook so this back action asks for confirmation instead of
     * finishing directly.
     */
    @Override
    public void Back(View v) {
        showBackDialog();
    }

    /**
     * The positive button only dismisses the dialog. The negative button dismisses it and finishes
     * the activity, leaving the RESULT_CANCELED set in onCreate.
     */
    private void showBackDialog() {
        if (builder == null || dialog == null) {
            builder = new AlertDialog.Builder(this);

            builder.setMessage("确认使用退出?");

            builder.setTitle("提醒");
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    IcbcActivity.this.finish();
                }
            });
            dialog = builder.create();
        }
        dialog.show();
    }

    AlertDialog.Builder completeBuilder;
    AlertDialog completeDialog;

    /**
     * Built lazily in the same way as showBackDialog. Confirming hands an empty Intent and
     * RESULT_ICBC_CODE to ActivityNavigator, so the caller can tell this exit apart from a cancel.
     */
    private void showCompleteDialog() {
        if (completeBuilder == null || completeDialog == null) {
            completeBuilder = new AlertDialog.Builder(this);

            completeBuilder.setMessage("确认返回商户?");

            completeBuilder.setTitle("提醒");
            completeBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            completeBuilder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    ActivityNavigator.finishActivityWithResult(IcbcActivity.this, intent, RESULT_ICBC_CODE);
                }
            });
            completeDialog = completeBuilder.create();
        }
        completeDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling never finishes the
        // activity; only the dialog's confirm button does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            return true;
        }
       return super.onKeyDown(keyCode, event);
    }
}
