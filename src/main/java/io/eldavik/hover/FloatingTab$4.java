package io.eldavik.hover;

import android.animation.Animator;

class FloatingTab$4 implements Animator.AnimatorListener {
   
  final FloatingTab floatingTab;
  final Runnable onDocked;
  
  FloatingTab$4(FloatingTab floatingtab, Runnable runnable) {
    super();
    floatingTab = floatingtab;
    onDocked = runnable;
  }

  public void onAnimationCancel(Animator animator) {
  }

  /**
   * Runs onDocked first, so position listeners see its effects. Android also calls this after a
   * cancel.
   */
  public void onAnimationEnd(Animator animator) {
    if (onDocked != null) {
      onDocked.run();
    }

    floatingTab.notifyListenersOfPositionChange();
  }

  public void onAnimationRepeat(Animator animator) {
  }

  public void onAnimationStart(Animator animator) {
  }
}
