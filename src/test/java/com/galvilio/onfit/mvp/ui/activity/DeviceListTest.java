/*
 * Runs the device-list screens under Robolectric: an account with one member and two devices bound
 * on the server signs in, the Mine tab's device button is clicked, and the started intent is
 * opened by hand to check the rows SecondActivity lists.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.DeviceTestBase;

/**
 * Screen group "device list": the Mine tab's device button opens SecondActivity with type 100,
 * whose MyDeviceFragment lists the devices bound to the account.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest extends DeviceTestBase {
    @Test
    public void mineDeviceButtonListsTheBoundDevices() {
        signUp("list@example.org");
        addMember(member("Ann", 1, "1990-03-01", 165));
        bindOnServer("Body Scale", "C8:47:8C:00:11:01", 2);
        bindOnServer("Smart Tape", "C8:47:8C:00:11:02", 4);
        signIn("list@example.org");
        HomeActivity home = open(HomeActivity.class);
        showTab(home, R.id.menu_mine_item);
        // The button is clicked only once the Mine tab has shown it.
        waitFor(() -> home.findViewById(R.id.device_manager).isShown());

        home.findViewById(R.id.device_manager).performClick();
        Intent devices = nextStarted();
        assertEquals(SecondActivity.class.getName(), devices.getComponent().getClassName());
        assertEquals(100, devices.getIntExtra("type", 0));
        SecondActivity activity = open(SecondActivity.class, devices);

        // The list goes through layOut before its rows are read with getChildAt; the rows come in
        // binding order, Body Scale and then Smart Tape.
        RecyclerView list = layOut(activity.findViewById(R.id.rcy_my_device));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Body Scale", ((TextView) list.getChildAt(0).findViewById(R.id.item_device_name)).getText().toString());
        // The serial-number field shows the MAC after a mac: prefix.
        assertEquals("mac:C8:47:8C:00:11:02", ((TextView) list.getChildAt(1).findViewById(R.id.item_device_sn)).getText().toString());
    }
}
