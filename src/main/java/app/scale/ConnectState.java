package app.scale;

/**
 * Connection state of a device, as ScaleManager reports it to its ConnectListeners.
 */
public enum ConnectState {
    Connnected,
    Disconnected
}
