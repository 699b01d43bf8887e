/*
 * Per-row holder for BankListAdapter that caches the logo and name views found once at inflation.
 */
package com.allelin.hzbankpaysdk;

import android.widget.ImageView;
import android.widget.TextView;

class BankListViewHolder {
    final BraveRoListActivity activity;

    BankListViewHolder(BraveRoListActivity activity){
        this.activity=activity;
    }

	ImageView logoView;
	TextView nameView;
}
