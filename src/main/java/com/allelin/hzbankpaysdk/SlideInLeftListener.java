/*
 * Listener of the order panel's slide-in from the left when the option list closes. The panel
 * switches are done by PanelHideAnimationListener on the list's slide-out, so nothing is left to
 * do here.
 */
package com.allelin.hzbankpaysdk;

import android.view.animation.Animation;

class SlideInLeftListener implements Animation.AnimationListener {
	final HZPay1Activity activity;

	SlideInLeftListener(HZPay1Activity activity) {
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
