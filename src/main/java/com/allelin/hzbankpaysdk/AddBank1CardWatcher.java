/*
 * Keeps the id field's clear icon and the next button on HZAddBank1Activity in step with the typed
 * text, writing the idFixed flag that the button check reads.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AddBank1CardWatcher implements TextWatcher {
    final HZAddBank1Activity activity;

    AddBank1CardWatcher(HZAddBank1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Re-reads idEdit instead of using the callback arguments, and trims it, so input of only
        // spaces counts as empty: "  " becomes "" and hides the icon.
        if ("".equals(this.activity.idEdit.getText().toString().trim())) {
            this.activity.clearIdIcon.setVisibility(View.GONE);
            this.activity.idFixed = false;
        } else {
            this.activity.clearIdIcon.setVisibility(View.VISIBLE);
            this.activity.idFixed = true;
        }
        // The button turns green and enabled only when nameFixed, idFixed and bankValid are all
        // true; any false flag falls through to the gray, disabled state.
        if (this.activity.nameFixed && this.activity.idFixed && this.activity.bankValid) {
            this.activity.nextButton.setEnabled(true);
            this.activity.nextButton.setBackgroundResource(ResourceHelper.getResourceId(this.activity.getApplication(), "drawable", "hz_button_bg_green"));
            return;
        }
        this.activity.nextButton.setEnabled(false);
        this.activity.nextButton.setBackgroundResource(ResourceHelper.getResourceId(this.activity.getApplication(), "drawable", "hz_button_bg_gray"));
    }
}
