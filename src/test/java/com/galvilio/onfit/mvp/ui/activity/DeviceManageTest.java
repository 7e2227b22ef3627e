package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.dao.GreenDaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.DeviceTestBase;

/**
 * Job 11, manage devices: from the device list (SecondActivity type 100) a row opens its detail,
 * where the remark name is changed and the device is unbound, on the server and on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManageTest extends DeviceTestBase {

    @Test
    public void detailRenamesAndUnbindsTheDevice() {
        signUp("manage@example.org");
        String deviceId = bindOnServer("Body Scale", "C8:47:8C:00:12:01", 2).getBind_device().getDevice_id();
        signIn("manage@example.org");
        SecondActivity activity = openDevices();

        tapRow(activity.findViewById(R.id.rcy_my_device), 0);
        RecyclerView detail = activity.findViewById(R.id.rv_detail);
        // header, remark name, MAC
        assertEquals(3, detail.getAdapter().getItemCount());
        // a finger on the remark-name row, not a click on its root view
        tapRow(detail, 1);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Bathroom");
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "Bathroom".equals(onServer("manage@example.org").getBind_device().get(0).getRemark_name()));
        assertEquals("Bathroom", ((TextView) layOut(detail).getChildAt(1).findViewById(R.id.value)).getText().toString());

        activity.findViewById(R.id.toolbar_img).performClick();
        waitFor(() -> GreenDaoManager.getBindInfoByDeviceId(deviceId) == null);
        assertTrue(onServer("manage@example.org").getBind_device().isEmpty());
        RecyclerView list = activity.findViewById(R.id.rcy_my_device);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
