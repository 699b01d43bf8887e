/*
 * Static builders for the payment SDK's modal dialogs: payment method choice, error notices, SMS
 * code entry, trade password entry, combined code-and-password confirmation and a two-button
 * prompt. Each method creates and shows a dialog, then swaps in a layout looked up by type and
 * name through ResourceHelper. It finds its views the same way and wires them to small listener
 * classes, which dismiss the dialog and report back through the callback interfaces. The two
 * static ready flags are shared with the watchers of showTradeVerify and gate its confirm button,
 * so only one such dialog can track them at a time.
 */
package com.allelin.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalrelia.smk.DalreLiaEdit;

import com.allelin.hzbankpaysdk.ResourceHelper;

public class DialogUtils {
    /**
     * Set by the watchers of the trade-verify dialog; PasswordInputWatcher enables confirm only
     * while both flags are true.
     */
    static boolean passwordReady = false;
    static boolean verifyCodeReady = false;

    /**
     * 付款方式选择对话框
     */
    public static void showBankSelect(final Context context, final InputCallback inputCallback) {
        // show() runs before setContentView so the custom layout replaces the content AlertDialog
        // installs when shown; the views below exist only after that swap.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(ResourceHelper.getResId(context.getApplicationContext(), "layout", "hz_alert_select"));

        // Each option reports its own trimmed label text through inputCallback, so the caller
        // tells bank card from the other option by that string; cancel only dismisses.
        TextView tvCard = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "bank"));
        TextView tvSmk = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "hzsmk"));
        TextView tvCancel = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "cancel"));

        //用银行卡付款
        tvCard.setOnClickListener(new BankOptionClickListener(dialog, inputCallback, tvCard));

        //hzsmk选项
        tvSmk.setOnClickListener(new SmkOptionClickListener(dialog, inputCallback, tvSmk));

        //取消
        tvCancel.setOnClickListener(new DismissClickListener(dialog));
    }

    /**
     * 错误提示框
     */
    public static void showError(final Context context, String errMsg) {
        // Shows errMsg with a single confirm button that closes the dialog; back also cancels it
        // because the dialog is cancelable.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(ResourceHelper.getResId(context.getApplicationContext(), "layout", "hz_alert_error"));

        TextView tvContent = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "content"));
        TextView tvConfirm = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "confirm"));

        tvContent.setText(errMsg);
        tvConfirm.setOnClickListener(new AlertDismissListener(dialog));
    }

    /**
     * 验证码输入对话框，可重新获取验证码
     */
    public static void showVerify(final Context context, String content, final InputCallback onResult, final ResendCallback onConfirm,
            boolean isFirst) {
        // A plain Dialog with a transparent window background, so only the drawn area of the
        // custom layout is visible.
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(ResourceHelper.getResId(context.getApplicationContext(), "layout", "hz_alert_verify"));

        TextView tvContent = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "content_tv"));
        ImageView ivClose = (ImageView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "close_iv"));
        TextView tvVerifyGet = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "verify_tv"));
        // There is no confirm button here: SmsCodeWatcher closes the dialog and passes the code to
        // onResult as soon as six characters are entered.
        final EditText etVerify = (EditText) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "verify_et"));
        Button btReget = (Button) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "verify_btn"));

        tvVerifyGet.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The countdown starts as soon as the dialog opens. With 60 000 ms and a 1 000 ms step,
        // the resend button first reads 59 and becomes clickable when the countdown finishes.
        final ResendCountDownTimer timer = new ResendCountDownTimer(60 * 1000, 1000, btReget, context);
        timer.start();

        tvContent.setText(content);
        // isFirst为真时显示提示链接，否则隐藏
        if (isFirst) {
            tvVerifyGet.setVisibility(View.VISIBLE);
        } else {
            tvVerifyGet.setVisibility(View.GONE);
        }

        // 关闭对话框
        ivClose.setOnClickListener(new DismissClickListener2(dialog));

        // 再次发送
        btReget.setOnClickListener(new TimerResetListener(timer, onConfirm));

        // 监听验证码的输入
        etVerify.addTextChangedListener(new SmsCodeWatcher(etVerify, dialog, onResult));

        // Tapping the underlined hint link shows a toast about the card's bound phone number.
        tvVerifyGet.setOnClickListener(new PhoneBindHintListener(context));
    }

    /**
     * 交易密码输入框
     */
    public static void showTradeInput(Context context, String content, final ErrorCallback onError) {
        // The DalreLiaEdit is configured for letter-and-digit trade passwords before any listener
        // is attached to it.
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(ResourceHelper.getResId(context.getApplicationContext(), "layout", "hz_alert_trade"));

        TextView tvTitle = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "title"));
        TextView tvForget = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "forget"));
        DalreLiaEdit sgEdit = (DalreLiaEdit) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "trade"));
        DalreLiaConfig.setupTradePassword(sgEdit);
        TextView tvCancel = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "cancel"));
        TextView tvConfirm = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "confirm"));

        tvTitle.setText(content);
        // Confirm starts disabled; of the listeners, only PasswordWatcher is given this button.
        tvConfirm.setEnabled(false);

        //忘记交易密码
        tvForget.setOnClickListener(new OpenActivityListener(context));

        //取消
        tvCancel.setOnClickListener(new DialogDismissListener(dialog));

        //确定
        tvConfirm.setOnClickListener(new PasswordSubmitListener(sgEdit, context, dialog, onError));

        //监听密码的输入
        sgEdit.addTextChangedListener(new PasswordWatcher(sgEdit, tvConfirm));
    }

    /**
     * 错误的对话框
     */
    public static void showErrorWithAction(Context context, String errorMsg, String actionContent,
            final ConfirmCallback onConfirm) {
        // Uses the same error layout as showError, but the confirm button shows actionContent and
        // its click goes to ConfirmClickListener with onConfirm instead of only closing.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(ResourceHelper.getResId(context.getApplicationContext(), "layout", "hz_alert_error"));

        TextView tvContent = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "content"));
        TextView tvConfirm = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "confirm"));

        tvContent.setText(errorMsg);
        tvConfirm.setText(actionContent);
        tvConfirm.setOnClickListener(new ConfirmClickListener(dialog, onConfirm));
    }

    /**
     * 交易确认对话框，输入短信验证码和交易密码
     */
    public static void showTradeVerify(Context context, String title, String phoneNo,
            final TradeResultCallback onTrade, final ResendCallback onSendVerify) {
	    // The ready flags are static, so they are cleared before the dialog is built; otherwise
	    // state left by an earlier trade-verify dialog could enable confirm at once.
	    passwordReady = false;
	    verifyCodeReady = false;
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(ResourceHelper.getResId(context.getApplicationContext(), "layout", "hz_alert_trade_verify"));

        TextView tvTitle = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "title"));
        TextView tvPhone = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "content"));
        EditText etSmsCode = (EditText) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "verify"));
        DalreLiaEdit sgEdit = (DalreLiaEdit) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "trade"));
        DalreLiaConfig.setupTradePassword(sgEdit);
        Button btResend = (Button) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "verify_btn"));
        // Unlike showVerify, this countdown is not started when the dialog opens; only the resend
        // button's listener receives it.
        final ResendCountDownTimer timer = new ResendCountDownTimer(60 * 1000, 1000, btResend, context);
        Button btCancel = (Button) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "cancel"));
        // Confirm is given both the password field and the SMS code field, and it is handed to
        // both watchers, which share the static flags.
        Button btConfirm = (Button) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "confirm"));

        tvTitle.setText(title);
        tvPhone.setText(phoneNo);

        btResend.setOnClickListener(new TimerStartListener(timer, onSendVerify));

        btCancel.setOnClickListener(new DialogCloseListener(dialog));

        btConfirm.setOnClickListener(new CardSubmitListener(dialog, onTrade, sgEdit, etSmsCode));

        etSmsCode.addTextChangedListener(new ButtonStateWatcher(etSmsCode, btConfirm, context));

        sgEdit.addTextChangedListener(new PasswordInputWatcher(sgEdit, btConfirm, context));
    }

    /**
     * 普通的对话框
     */
    public static void showNormal(Context context, String content, String tvLeftText, String tvRightText,
            final InputCallback onInputResult) {
        // A two-button prompt whose buttons report their own label strings through onInputResult,
        // so callers must compare against the texts they passed in.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(ResourceHelper.getResId(context.getApplicationContext(), "layout", "hz_alert_normal"));

        TextView tvContent = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "content"));
        TextView tvLeft = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "cancel"));
        TextView tvRight = (TextView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "confirm"));

        tvContent.setText(content);
        tvLeft.setText(tvLeftText);
        tvRight.setText(tvRightText);

        // tvLeftText and tvRightText go both to the buttons and to their listeners, so what the
        // user sees is exactly what the callback receives.
        tvLeft.setOnClickListener(new LeftOptionClickListener(dialog, onInputResult, tvLeftText));
        tvRight.setOnClickListener(new RightOptionClickListener(dialog, onInputResult, tvRightText));
    }
}
