// Stand-in for yzq zxinglibrary's CameraManager. There is no camera here (a camera is not rebuilt);
// it only turns a preview frame into the luminance source that is decoded.
package com.yzq.zxinglibrary.camera;

import com.google.zxing.PlanarYUVLuminanceSource;

public final class CameraManager {

    private final boolean fullScreen;

    public CameraManager(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /** The whole frame, or its centre square (the framing rectangle) when not scanning full screen. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        if (fullScreen) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        int size = Math.min(width, height) * 5 / 8;
        return new PlanarYUVLuminanceSource(data, width, height, (width - size) / 2, (height - size) / 2, size, size, false);
    }
}
