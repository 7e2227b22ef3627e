/*
 * Declares the injection contract for device and connection screens: eleven abstract named methods
 * and five default inject overloads. Each overload only forwards to its named method. The screens
 * covered include login, home, device adding by type, by serial number or over Bluetooth, device
 * detail and status, and height-ruler connection. Whatever implements the interface writes the
 * named methods and inherits the overloads unchanged.
 */
package app.injection;

import com.galvilio.onfit.mvp.ui.activity.AddDeviceByBlueToothFragment;
import com.galvilio.onfit.mvp.ui.activity.AddDeviceBySnFragment;
import com.galvilio.onfit.mvp.ui.activity.DeviceApStatusFragment;
import com.galvilio.onfit.mvp.ui.activity.DeviceDetailFragment;
import com.galvilio.onfit.mvp.ui.activity.GoogleFitActivity;
import com.galvilio.onfit.mvp.ui.activity.HeightRulerConnectActivity;
import com.galvilio.onfit.mvp.ui.activity.HeightRulerConnectActivity2;
import com.galvilio.onfit.mvp.ui.activity.HomeActivity;
import com.galvilio.onfit.mvp.ui.activity.LoginActivity;
import com.galvilio.onfit.mvp.ui.activity.MyDeviceFragment;
import com.galvilio.onfit.mvp.ui.activity.SelectDeviceTypeToAddFragment;

/**
 * This interface has one injection method per device or connection screen. Each takes the screen
 * instance and returns nothing, so callers keep their own reference. The inject overloads are the
 * names some screens call; each goes to the matching named method.
 */
public interface DeviceInjector {

    /**
     * This takes a LoginActivity, while AccountInjector's injectLogin takes a LoginFragment.
     * Because the parameter types differ, one class could implement both interfaces and keep them
     * as two separate overloads.
     */
    void injectLogin(LoginActivity activity);

    void injectSelectDeviceTypeToAdd(SelectDeviceTypeToAddFragment fragment);

    void injectHeightRulerConnect(HeightRulerConnectActivity activity);

    void injectHome(HomeActivity activity);

    void injectGoogleFit(GoogleFitActivity activity);

    void injectDeviceDetail(DeviceDetailFragment fragment);

    void injectAddDeviceByBlueTooth(AddDeviceByBlueToothFragment fragment);

    void injectAddDeviceBySn(AddDeviceBySnFragment fragment);

    void injectMyDevice(MyDeviceFragment fragment);

    void injectDeviceApStatus(DeviceApStatusFragment fragment);

    /**
     * This second height-ruler activity has no inject overload of its own below, so callers reach
     * it through this named method.
     */
    void injectHeightRulerConnect2(HeightRulerConnectActivity2 activity);

    default void inject(DeviceApStatusFragment fragment) {
        injectDeviceApStatus(fragment);
    }

    default void inject(DeviceDetailFragment fragment) {
        injectDeviceDetail(fragment);
    }

    default void inject(HeightRulerConnectActivity activity) {
        injectHeightRulerConnect(activity);
    }

    default void inject(MyDeviceFragment fragment) {
        injectMyDevice(fragment);
    }

    default void inject(SelectDeviceTypeToAddFragment fragment) {
        injectSelectDeviceTypeToAdd(fragment);
    }
}
