/*
 * Slides a view vertically: it cancels any running animation, jumps translationY to the start,
 * then animates to the target over the given milliseconds on a hardware layer. The shorter
 * overload uses accelerate-decelerate easing.
 */
package com.torrefen.spanishtranslatoranddictionary.Utils;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;

public class CustomAnimationUtils {

    public static void animateY(View view, int fromY, int to, int duration) {
        animateY(view, fromY, to, duration, new AccelerateDecelerateInterpolator());
    }

    public static void animateY(View view, int fromY, int to, int duration, Interpolator interpolator) {

        view.clearAnimation();
        view.setTranslationY(fromY);

        ViewCompat.animate(view).translationY(to).setInterpolator(interpolator).setDuration(duration).withLayer().setListener(null).start();
    }
}
