/*
 * Listener of the option list's slide-in from the right when it opens. The panel
 * switches are done by PanelShowAnimationListener on the order panel's slide-out, so nothing is left to
 * do here.
 */
package com.allelin.hzbankpaysdk;

import android.view.animation.Animation;

class SlideInRightListener implements Animation.AnimationListener {
	final HZPay1Activity activity;

	SlideInRightListener(HZPay1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
