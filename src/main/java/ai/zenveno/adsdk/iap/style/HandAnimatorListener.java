/*
 * Moves Simple2Style's hand icon on each animation frame. A positive value moves it down by that
 * many pixels and shows the no-lap icon. A value at or below zero leaves the last offset in place
 * and shows the lap icon.
 */
package ai.zenveno.adsdk.iap.style;

import android.animation.ValueAnimator;

class HandAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final Simple2Style host;

    HandAnimatorListener(Simple2Style style) {
        host = style;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float height = (float) animation.getAnimatedValue();
        if (height > 0) {
            host.handView.setTranslationY(height);
        }
        host.handView.setImageDrawable(height <= 0 ? host.handDrawable : host.handDrawableNoLap);
    }
}
