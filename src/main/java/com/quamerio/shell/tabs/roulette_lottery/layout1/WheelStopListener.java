/*
 * Passes the end of the wheel's rotation to the lottery fragment, whose onWheelStopped lets the
 * draw's result show once the server has answered too.
 */
package com.quamerio.shell.tabs.roulette_lottery.layout1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Tells the fragment when the wheel has stopped turning. */
final class WheelStopListener extends AnimatorListenerAdapter {

	private final Roulette_LotteryLayout1Fragment fragment;

	WheelStopListener(Roulette_LotteryLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		fragment.onWheelStopped();
	}
}
