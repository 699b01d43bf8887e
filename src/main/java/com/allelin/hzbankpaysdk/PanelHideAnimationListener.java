/*
 * Listener for the hide animation of the selection panel in HZPay1Activity. When the animation
 * starts, it removes the mask and re-enables the two back controls. selectLl is set to GONE only
 * when the animation ends, so the panel stays drawn while it animates out.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;
import android.view.animation.Animation;

/**
 * 银行卡列表隐藏时的动画处理类
 * 
 *
 */
class PanelHideAnimationListener implements Animation.AnimationListener {
	final HZPay1Activity activity;
	PanelHideAnimationListener(HZPay1Activity activity) {
		 this.activity = activity; 
	}
	
	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.selectLl.setVisibility(View.GONE);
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
		// This reverses what PanelShowAnimationListener does to these same three views when its
		// animation starts.
		activity.maskLl.setVisibility(View.GONE);
		activity.headBackView.setEnabled(true);
		activity.backTextView.setEnabled(true);
	}

}
