/*
 * Builds a dialog in the R.style.Dialog theme whose list rows come from
 * pay_servcode_choose_ListAdapter. Builder.create inflates the layout, attaches it and wires each
 * row tap to Builder.click and then to dismissal, so a caller gets the chosen position only by
 * overriding click.
 */
package valvanex.com.water_industry.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.adapter.pay_servcode_choose_ListAdapter;

/**
 * 选择户号
 */
public class serv_code_selectDialog extends Dialog {
	public serv_code_selectDialog(Context context) {
		super(context);
	}

	public serv_code_selectDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Holds only the Context; each create call inflates and returns a new dialog.
	 */
	public static class Builder {
		private Context context;

		public Builder(Context context) {
			this.context = context;
		}

		public serv_code_selectDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final serv_code_selectDialog dialog = new serv_code_selectDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_serv_code_select, null);
			dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			ListView listView = (ListView) layout.findViewById(R.id.serv_code_lv);
			listView.setAdapter(new pay_servcode_choose_ListAdapter(context));
			// The listener closes over the final dialog so that a tap can dismiss the dialog it
			// belongs to.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					click(position);
					dialog.dismiss();
				}
			});

			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * Empty here; it receives the tapped row's position just before the dialog is dismissed.
		 */
		public void click(int position) {

		}
	}
}
