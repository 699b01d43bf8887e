/*
 * Listener for the show animation in HZPay1Activity. When the animation starts, it shows the mask
 * and disables headBackView and backTextView. When it ends, it hides payLl.
 * PanelHideAnimationListener later undoes the mask and back-control changes.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;
import android.view.animation.Animation;

/**
 * 银行卡列表出现时的动画处理类
 * 
 *
 */
class PanelShowAnimationListener implements Animation.AnimationListener {
	final HZPay1Activity activity;
	PanelShowAnimationListener(HZPay1Activity activity) {
		 this.activity = activity; 
	}
	
	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		// Hiding payLl only when the animation ends keeps it drawn for the whole animation.
		activity.payLl.setVisibility(View.GONE);
	}

	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view.animation.Animation)
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		// With these two views disabled, the back controls ignore clicks until the hide listener
		// enables them again.
		activity.maskLl.setVisibility(View.VISIBLE);
		activity.headBackView.setEnabled(false);
		activity.backTextView.setEnabled(false);
	}

}
