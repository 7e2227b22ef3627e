package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public abstract class ViewAnimationUtils {
    public static Animation startRotation(View view, int duration_ms) {
        Animation rotation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(duration_ms);
        // It repeats without end, so the rotation runs until the caller cancels it through the
        // returned animation or the view.
        rotation.setRepeatCount(Animation.INFINITE);
        // Linear timing keeps the speed constant, so there is no slowdown at the end of each turn.
        rotation.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotation);
        return rotation;
    }
}
