/*
 * Plays a single fade on a view. The constants give the values used for login and register error
 * feedback: a 300 ms fade from 10% to full opacity, starting after a 100 ms delay.
 */
package com.mivonex.hemophilia.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class MHAnimationUtils {

    public static final int ERROR_LOGIN_REGISTER_ANIMATION_DURATION = 300;
    public static final int ERROR_LOGIN_REGISTER_ANIMATION_OFFSET = 100;
    public static final float ERROR_LOGIN_REGISTER_ANIMATION_FROM_ALPHA = 0.1f;
    public static final float ERROR_LOGIN_REGISTER_ANIMATION_TO_ALPHA = 1.0f;

    /**
     * The animation has no fill-after, so once it ends the view shows its own alpha again. Any
     * exception thrown while starting it is swallowed, so callers get no signal that the fade
     * failed.
     */
    public static void alphaAnimation(View alphaAnimationView,
                            int duration,
                            int startOffset,
                            float fromAlpha,
                            float toAlpha) {
        // Animate without using listeners - just fine for animation
        // in all accepted cases
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setStartOffset(startOffset);
        try {
            alphaAnimationView.startAnimation(alphaAnimation);
        } catch(Exception e) {
            // Ignored
        }

    }
}
