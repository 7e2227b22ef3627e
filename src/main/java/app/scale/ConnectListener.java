package app.scale;

/**
 * Receives, through ScaleManager, each connect and disconnect of a scale or ruler.
 */
public interface ConnectListener {
    void onConnectStateChanged(ConnectedDevice device, ConnectState state);
}
