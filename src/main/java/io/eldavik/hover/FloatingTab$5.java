package io.eldavik.hover;

import android.animation.ValueAnimator;

class FloatingTab$5 implements ValueAnimator.AnimatorUpdateListener {

	final FloatingTab floatingTab;

	FloatingTab$5(FloatingTab param1FloatingTab) {
		super();
		floatingTab = param1FloatingTab;
	}

	/**
	 * Called on every animation frame, so listeners follow the tab while it moves.
	 */
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		floatingTab.notifyListenersOfPositionChange();
	}
}
