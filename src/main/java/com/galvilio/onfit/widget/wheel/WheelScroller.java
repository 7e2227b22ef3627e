/*
 * Turns a fling or a timed programmatic scroll into a stream of Y deltas delivered to a
 * ScrollListener. A Scroller holds the animation, and a Handler polls it: each message computes
 * the new offset, reports the change since lastY, and re-posts itself until the Scroller finishes.
 * Message 0 drives the scroll itself; when it finishes, onFinished is called and message 1 takes
 * over, and only when that phase also finds the Scroller finished does onScrollStopped fire.
 * startScroll goes through sendMessage, so any earlier polling loop is cancelled before the new
 * one begins.
 */
package com.galvilio.onfit.widget.wheel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class WheelScroller {
    private GestureDetector gestureDetector;
    private WheelScroller.ScrollListener listener;
    private Context context;
    private Scroller scroller;
    /**
     * Scroller Y at the previous tick; each tick reports lastY minus the new Y, so it is reset to
     * 0 whenever a new animation starts at 0.
     */
    private int lastY;
    /**
     * Pairs onScrollStarted with onScrollStopped, so each fires once per run however many times
     * beginScrolling or endScrolling is called.
     */
    private boolean scrolling;
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            WheelScroller.this.lastY = 0;
            // The negated velocity and near-full int bounds let the fling run freely; because
            // deltas are lastY minus currY, the reported sign ends up matching velocityY.
            WheelScroller.this.scroller.fling(0, WheelScroller.this.lastY, 0, (int)(-velocityY), 0, 0, -2147483647, 2147483647);
            WheelScroller.this.sendMessage(0);
            return true;
        }
    };
    private final int scrollMessage = 0;
    private final int finishMessage = 1;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            WheelScroller.this.scroller.computeScrollOffset();
            int currY = WheelScroller.this.scroller.getCurrY();
            // Example: startScroll(100, 0) moves currY from 0 to 100 over 400 ms; ticks at 30 and
            // then 55 report -30 then -25, and all deltas sum to -100.
            int delta = WheelScroller.this.lastY - currY;
            WheelScroller.this.lastY = currY;
            if (delta != 0) {
                WheelScroller.this.listener.onScrolled(delta);
            }

            if (Math.abs(currY - WheelScroller.this.scroller.getFinalY()) < 1) {
                currY = WheelScroller.this.scroller.getFinalY();
                WheelScroller.this.scroller.forceFinished(true);
            }

            // Re-posting the same what code keeps the loop in its phase, so a scroll started from
            // onFinished is still driven and reported during phase 1 and ends with endScrolling.
            if (!WheelScroller.this.scroller.isFinished()) {
                WheelScroller.this.handler.sendEmptyMessage(msg.what);
            } else if (msg.what == 0) {
                WheelScroller.this.onScrollFinished();
            } else {
                WheelScroller.this.endScrolling();
            }

        }
    };

    public WheelScroller(Context context, WheelScroller.ScrollListener listener) {
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        this.gestureDetector.setIsLongpressEnabled(false);
        this.scroller = new Scroller(context);
        this.listener = listener;
        this.context = context;
    }

    private void cancelPendingMessages() {
        this.handler.removeMessages(0);
        this.handler.removeMessages(1);
    }

    private void onScrollFinished() {
        this.listener.onFinished();
        this.sendMessage(1);
    }

    private void sendMessage(int what) {
        // Clearing both codes first keeps only one polling loop alive at a time.
        this.cancelPendingMessages();
        this.handler.sendEmptyMessage(what);
    }

    private void beginScrolling() {
        if (!this.scrolling) {
            this.scrolling = true;
            this.listener.onScrollStarted();
        }

    }

    void endScrolling() {
        if (this.scrolling) {
            this.listener.onScrollStopped();
            this.scrolling = false;
        }

    }

    public void startScroll(int distance, int time) {
        // Stops any running animation; its unreported distance is dropped because lastY restarts
        // at 0.
        this.scroller.forceFinished(true);
        this.lastY = 0;
        this.scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
        this.sendMessage(0);
        this.beginScrolling();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.scroller.forceFinished(true);
        // The old Scroller is stopped before being replaced; a loop still posting then sees the
        // new, unstarted Scroller as finished and moves to its finish path.
        this.scroller = new Scroller(this.context, interpolator);
    }

    public void stopScroll() {
        // Pending messages are not cancelled: the next tick sees the Scroller finished and runs
        // the normal finish path, so the listener still gets its callbacks.
        this.scroller.forceFinished(true);
    }

    public interface ScrollListener {
        void onScrollStarted();

        void onScrollStopped();

        void onFinished();

        void onScrolled(int distance);
    }
}
