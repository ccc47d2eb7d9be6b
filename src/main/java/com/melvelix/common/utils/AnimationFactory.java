/*
 * Builds preconfigured view animations: a slide-up exit that holds its end position, a pulse that
 * shrinks to half size and back, fades from 0.2 to full opacity, and layout controllers that slide
 * children in with staggered starts.
 */
package com.melvelix.common.utils;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {
    static public Animation getPushUpAnimation(int exitTime) {
        // Offsets are fractions of the view's own size, so a Y end of -1 moves it up by its full
        // height, and fill-after keeps it there once finished.
        TranslateAnimation pushUpAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        pushUpAnim.setDuration(exitTime);
        pushUpAnim.setFillAfter(true);
        pushUpAnim
                .setInterpolator(new AccelerateDecelerateInterpolator());
        return pushUpAnim;
    }

    static public Animation getScaleRepeatAnimation(int repeatCount) {
        // Pivots of 0.5 relative to self scale about the view's centre; with REVERSE, each repeat
        // runs the other way, so repeatCount 1 shrinks over 800 ms and then grows back over
        // another 800 ms.
        ScaleAnimation pulseAnim = new ScaleAnimation(1, 0.5f, 1, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        pulseAnim.setDuration(800);
        pulseAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnim.setRepeatMode(Animation.REVERSE);
        pulseAnim.setRepeatCount(repeatCount);
        return pulseAnim;
    }

    static public Animation getFadeRepeatAnimation() {
        AlphaAnimation fadeAnim = new AlphaAnimation(0.2f, 1.0f);
        fadeAnim.setDuration(1500);
        fadeAnim.setRepeatMode(Animation.REVERSE);
        fadeAnim.setRepeatCount(Animation.INFINITE);
        return fadeAnim;
    }

    /**
     * No repeat mode is set, so the default RESTART applies: each repeat jumps back to 0.2 alpha
     * instead of fading down again.
     */
    static public Animation getFadeRepeatAnimation(int repeatCount) {
        AlphaAnimation fadeAnim = new AlphaAnimation(0.2f, 1.0f);
        fadeAnim.setDuration(1200);
        fadeAnim.setRepeatCount(repeatCount);
        return fadeAnim;
    }

    static public LayoutAnimationController getLeftFlyInController() {
        TranslateAnimation animIn = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        animIn.setDuration(300);
        LayoutAnimationController listctlr = new LayoutAnimationController(animIn);
        // The delay is a fraction of the 300 ms child animation, so each child starts 90 ms after
        // the one before it.
        listctlr.setDelay(0.3f);
        return listctlr;
    }

    static public LayoutAnimationController getBottomFlyInController() {
        // Each child starts one full height below its final place and slides up into it.
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        ta.setDuration(300);
        LayoutAnimationController lac = new LayoutAnimationController(ta);
        lac.setDelay(0.3f);
        return lac;
    }
}
