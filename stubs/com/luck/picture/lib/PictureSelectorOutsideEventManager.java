// Stand-in for the PictureSelector fork's PictureSelectorOutsideEventManager: the hook through which
// the selector asks the app for camera permission and is told to go on (postPermission).
package com.luck.picture.lib;

public final class PictureSelectorOutsideEventManager {

    /** The selector needs the camera permission. */
    public static final int EVENT_CAMERA_PERMISSION = 1;

    public interface EventCallback {
        void onEvent(int eventType);
    }

    private static final PictureSelectorOutsideEventManager INSTANCE = new PictureSelectorOutsideEventManager();

    private EventCallback eventCallback;
    private Runnable pending;

    private PictureSelectorOutsideEventManager() {
    }

    public static PictureSelectorOutsideEventManager getInstance() {
        return INSTANCE;
    }

    public void setEventCallback(EventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    /** Asks the app through its callback; the action runs when the app calls postPermission. */
    boolean ask(int eventType, Runnable action) {
        if (eventCallback == null) {
            return false;
        }
        pending = action;
        eventCallback.onEvent(eventType);
        return true;
    }

    /** The permission was granted: runs the action that waited for it. */
    public void postPermission() {
        Runnable action = pending;
        pending = null;
        if (action != null) {
            action.run();
        }
    }
}
