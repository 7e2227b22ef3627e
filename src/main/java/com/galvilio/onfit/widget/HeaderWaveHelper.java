package com.galvilio.onfit.widget;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Runs the flow of a {@link HeaderWaveView}: gives it its two colours and shifts its waves in an
 * endless loop until released.
 */
public class HeaderWaveHelper {

    private final HeaderWaveView waveView;
    private ValueAnimator animator;

    public HeaderWaveHelper(HeaderWaveView waveView, int behindColor, int frontColor) {
        this.waveView = waveView;
        waveView.setWaveColor(behindColor, frontColor);
    }

    /** Starts (or restarts) the flow. */
    public void start() {
        release();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> waveView.setWaveShiftRatio((float) animation.getAnimatedValue()));
        animator.start();
    }

    /** Sets the colour of the front wave. */
    public void setColor(int frontColor) {
        waveView.setWaveColor(waveView.getBehindColor(), frontColor);
    }

    /** Stops the flow. */
    public void release() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
