/*
 * Animator listener that, when a SplashOverlay fade ends, detaches the owner's overlay view from
 * its parent. The parent check skips removal once the view is already detached.
 */
package app.common;

import android.animation.Animator;
import android.view.ViewGroup;

class RemoveViewListener implements Animator.AnimatorListener {
    final SplashOverlay owner;

    RemoveViewListener(SplashOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (owner.overlayView != null && owner.overlayView.getParent() != null) {
            ((ViewGroup) owner.overlayView.getParent()).removeView(owner.overlayView);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
