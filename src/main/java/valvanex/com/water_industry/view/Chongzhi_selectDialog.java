/*
 * Shows a recharge-amount picker dialog: four check boxes act as a single-choice group for 50,
 * 100, 200 or a custom amount typed into a text field, and the recharge button hands the chosen
 * amount to chooseamount before cancelling. Builder.create inflates the layout, binds the views
 * into Builder fields that the shared checked-change listener reads and writes, and starts on the
 * 50 choice. choosejine is the state the listener and the recharge handler share, with -1 meaning
 * the typed amount is used.
 */
package valvanex.com.water_industry.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.hcframe.ToastUtil;

import java.math.BigDecimal;

import valvanex.com.water_industry.R;

public class Chongzhi_selectDialog extends Dialog {
	public Chongzhi_selectDialog(Context context) {
		super(context);
	}

	public Chongzhi_selectDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String positiveButtonText;
		private String negativeButtonText;
		private View contentView;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		private CheckBox yuan50, yuan100, yuan200, yuanqita;
		private EditText yuan_jine;
		private TextView yuanyuan;
		private Button recharge, cancel_recharge;
		/**
		 * Amount picked by the check boxes: 50, 100 or 200, or -1 when the custom box is checked
		 * and the text field must be read. It starts at 50 to match the box that create checks.
		 */
		private int choosejine = 50;

		private String serv_code;


		/**
		 * Only reacts to a box becoming checked, so the setChecked(false) calls made here come
		 * back with b false and are ignored. Unchecking the current box leaves choosejine at its
		 * last value, e.g. clearing the 100 box still keeps 100.
		 */
		public CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					switch (compoundButton.getId()) {
						case R.id.yuan50:
							yuan100.setChecked(false);
							yuan200.setChecked(false);
							yuanqita.setChecked(false);
							yuan_jine.setVisibility(View.INVISIBLE);
							yuanyuan.setVisibility(View.INVISIBLE);
							choosejine = 50;
							break;
						case R.id.yuan100:
							yuan50.setChecked(false);
							yuan200.setChecked(false);
							yuanqita.setChecked(false);
							yuan_jine.setVisibility(TextView.INVISIBLE);
							yuanyuan.setVisibility(TextView.INVISIBLE);
							choosejine = 100;
							break;
						case R.id.yuan200:
							yuan100.setChecked(false);
							yuan50.setChecked(false);
							yuanqita.setChecked(false);
							yuan_jine.setVisibility(TextView.INVISIBLE);
							yuanyuan.setVisibility(TextView.INVISIBLE);
							choosejine = 200;
							break;

						case R.id.yuanqita:
							yuan100.setChecked(false);
							yuan200.setChecked(false);
							yuan50.setChecked(false);
							// Only the custom choice shows the amount field and its unit label; -1
							// tells the recharge handler to read that field.
							yuan_jine.setVisibility(TextView.VISIBLE);
							yuanyuan.setVisibility(TextView.VISIBLE);
							choosejine = -1;
							break;
					}
				}
			}
		};

		public Builder(Context context) {
			this.context = context;
		}


		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public void setServ_code(String servcode) {
			this.serv_code = servcode;
		}

		public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
			// The resource must be plain text, because the CharSequence from getText is cast to
			// String.
			this.positiveButtonText = (String) context.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Chongzhi_selectDialog create() {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Each call builds a new dialog and rebinds the Builder's view fields to it, so the
			// shared listener works on the views of the dialog created last.
			final Chongzhi_selectDialog dialog = new Chongzhi_selectDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_chongzhi_select, null);
			dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

			yuan50 = (CheckBox) layout.findViewById(R.id.yuan50);
			yuan50.setOnCheckedChangeListener(checkedChangeListener);

			yuan100 = (CheckBox) layout.findViewById(R.id.yuan100);
			yuan100.setOnCheckedChangeListener(checkedChangeListener);

			yuan200 = (CheckBox) layout.findViewById(R.id.yuan200);
			yuan200.setOnCheckedChangeListener(checkedChangeListener);

			yuanqita = (CheckBox) layout.findViewById(R.id.yuanqita);
			yuanqita.setOnCheckedChangeListener(checkedChangeListener);

			yuan_jine = (EditText) layout.findViewById(R.id.yuanjine);
			yuanyuan = (TextView) layout.findViewById(R.id.yuanyuan);
			recharge = (Button) layout.findViewById(R.id.recharge);
			cancel_recharge = (Button) layout.findViewById(R.id.cancel_recharge);


			yuan_jine.setVisibility(TextView.INVISIBLE);
			yuanyuan.setVisibility(TextView.INVISIBLE);
			// All four boxes and both amount views must be bound before this call, because it
			// fires the listener, which unchecks the other boxes and hides those views.
			yuan50.setChecked(true);

			cancel_recharge.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.cancel();
				}
			});
			recharge.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Fixed choices pass their amount as a float; the -1 case checks the text
					// first and returns early on bad input, which leaves the dialog open.
					if (choosejine == 50) {
						chooseamount(50.00f);
					} else if (choosejine == 100) {
						chooseamount(100.00f);
					} else if (choosejine == 200) {
						chooseamount(200.00f);
					} else if (choosejine == -1) {
						if (yuan_jine.getText().toString().trim().equals("")) {
							ToastUtil.showToast(context, "请填写充值金额");
							return;
						} else {
							float f;
							try {
								// Text that isn't a number, e.g. "12a", shows the same prompt and
								// keeps the dialog open; the sign is not checked, so "0" or "-5"
								// go through.
								f = Float.parseFloat(yuan_jine.getText().toString().trim());
							} catch (NumberFormatException e) {
								ToastUtil.showToast(context, "请填写充值金额");
								return;
							}
							// Rounds the parsed value to two decimals with ties toward zero, e.g.
							// "12.5" becomes 12.50 and is passed on as 12.5f.
							BigDecimal b = new BigDecimal(f);
							f = b.setScale(2, BigDecimal.ROUND_HALF_DOWN).floatValue();
							chooseamount(f);
						}
					}
					// Reached only after chooseamount has run, so the amount is handed over before
					// the dialog closes.
					dialog.cancel();
				}
			});


			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * Receives the amount picked on recharge; the body is empty, so acting on the amount takes
		 * an override of this method.
		 */
		public void chooseamount(float f) {

		}

	}
}
