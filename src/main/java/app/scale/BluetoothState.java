package app.scale;

/**
 * State of the phone's Bluetooth, as ScaleManager reports it to its BleStateListeners: on, off,
 * or not permitted.
 */
public enum BluetoothState {
    On,
    Off,
    UnAuth
}
