/*
 * Advances a ViewPager one page every 5000 ms on a main-thread handler, wrapping from the last
 * page to the first, and pauses while the user drags. startAutoCycle schedules the shared
 * runnable, which reposts itself after each run until stopAutoCycle removes it. The isAutoCycling
 * flag stops a second start call from posting a second copy. The page-change listener stops
 * cycling when a drag begins and restarts it when the pager settles, and it reports each newly
 * selected page with the previous one to the select listener.
 */
package com.galvilio.onfit.widget;

import com.galvilio.onfit.mvp.ui.callback.OnItemSelectListener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.galvilio.onfit.app.utils.AppLogger;

public class AutoCycleViewPager extends ViewPager {

    private Handler handler;
    private boolean isAutoCycling = false;
    private boolean isUserInteracting = false;
    private OnItemSelectListener selectListener;
    private int currentPosition;

    /**
     * Moves to the next page unless a drag is in progress, then always reposts itself, so the
     * cycle continues until it is removed; with 4 pages, item 3 becomes (3 + 1) % 4 = 0, which
     * wraps to the first page.
     */
    public Runnable autoCycleRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isUserInteracting) {
                AppLogger.logVerbose("AUTO_CYCLE_DELAY"," init  end" );
                int currentItem = getCurrentItem();
                int adapterSize = getAdapter().getCount();
                setCurrentItem((currentItem + 1) % adapterSize, true);
            }
            handler.postDelayed(this, 5000);
        }
    };

    public AutoCycleViewPager(Context context) {
        super(context);
        initListeners();
    }

    public AutoCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    private void initListeners() {
        // Binding the handler to the main looper runs the runnable's page changes on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                AppLogger.logVerbose("onPageSelected",position + "  ");
                // currentPosition still holds the previously selected page here, so the listener
                // receives both the new and the previous position; before any selection it is 0.
                if (selectListener != null) selectListener.onItemSelected(position,currentPosition);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag stops the cycle and marks the interaction. Only the IDLE state that
                // follows such a drag restarts the cycle, so settling after an automatic page
                // change does not call startAutoCycle.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stopAutoCycle();
                    AppLogger.logVerbose("onPageScrollStateChanged"," stopAutoCycle "  );
                    isUserInteracting = true;
                } else if (isUserInteracting && state == ViewPager.SCROLL_STATE_IDLE) {
                    startAutoCycle();
                    isUserInteracting = false;
                    AppLogger.logVerbose("onPageScrollStateChanged"," startAutoCycle "  );

                }
            }
        });
    }

    public OnItemSelectListener getSelectListener() {
        return selectListener;
    }

    public void startAutoCycle() {
        // Without this guard a second call would post the runnable twice, and pages would advance
        // twice per period.
        if (!isAutoCycling) {
            AppLogger.logVerbose("AUTO_CYCLE_DELAY"," init  start" );
            handler.postDelayed(autoCycleRunnable, 5000);
            isAutoCycling = true;
        }
    }

    public void stopAutoCycle() {
        if (isAutoCycling) {
            handler.removeCallbacks(autoCycleRunnable);
            isAutoCycling = false;
        }
    }

    public void setSelectListener(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Sets the flag without posting or removing the runnable, so it can make start or stop skip
     * their work.
     */
    public void setmIsAutoCycling(boolean mIsAutoCycling) {
        this.isAutoCycling = mIsAutoCycling;
    }

    public void setmIsUserInteracting(boolean mIsUserInteracting) {
        this.isUserInteracting = mIsUserInteracting;
    }
}
