package app.scale;

/**
 * Receives, through ScaleManager, each change of the phone's Bluetooth state.
 */
public interface BleStateListener {
    void onBleStateChanged(BluetoothState state);
}
