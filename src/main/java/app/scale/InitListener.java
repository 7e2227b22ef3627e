package app.scale;

/**
 * Receives the outcome of starting the scale SDK (ScaleManager.init).
 */
public interface InitListener {
    void onInitFinish(boolean success);
}
