package testing;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvilio.onfit.app.base.BaseResponse;
import com.galvilio.onfit.mvp.model.DeviceModel;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.ui.activity.SecondActivity;

import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * Base of the device-screen tests: devices bound to the account on the server stand-in, and the
 * views of the fragment on top of a Fragmentation host (the device list, detail and Wi-Fi pages
 * stack in one SecondActivity).
 */
public abstract class DeviceTestBase extends ServerTestBase {

    /** Binds a device to the signed-in account on the server (device/bind). */
    protected static DeviceOperatingResponse bindOnServer(String name, String mac, int deviceType) {
        BaseResponse<DeviceOperatingResponse> bound = call(new DeviceModel(repository()).postDeviceRequest(json(
                Map.of("name", name, "mac", mac, "communication_type", 1, "device_type", deviceType))));
        return bound.getData();
    }

    /** Binds a device the server knows (Store.putDevice) to the signed-in account (device/bindv2). */
    protected static void bindByIdOnServer(String deviceId) {
        call(new DeviceModel(repository()).bindDeviceV2(json(Map.of("device_id", deviceId))));
    }

    /** The device list as the Mine tab's device button opens it (SecondActivity type 100). */
    protected SecondActivity openDevices() {
        return open(SecondActivity.class, new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class).putExtra("type", 100));
    }

    /** A view of the fragment on top of a Fragmentation host (the others stay in the window). */
    protected static <T extends View> T onTop(SupportActivity activity, int id) {
        return ((Fragment) activity.getTopFragment()).requireView().findViewById(id);
    }
}
