/*
 * Holds a spinner row's label TextView so reused rows skip the view lookup.
 */
package com.allelin.hzbankpaysdk;

import android.widget.TextView;

class SpinnerViewHolder {

	final BankSpinnerAdapter adapter;
	TextView label;

	SpinnerViewHolder(BankSpinnerAdapter adapter) {
		this.adapter = adapter;
	}
}
