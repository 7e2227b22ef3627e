/*
 * Robolectric test of HomeActivity's bottom navigation. After logging in one member and making
 * Bluetooth ready, it opens the home screen and switches tabs with showTab. Through findFragment
 * it checks that each tab's fragment becomes visible and that the measure fragment is hidden and
 * shown again.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.galvilio.onfit.R;
import com.galvilio.onfit.mvp.ui.fragment.ChartFragment;
import com.galvilio.onfit.mvp.ui.fragment.MineFragment;
import com.galvilio.onfit.mvp.ui.fragment.OnFitMeasureNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.MemberTestBase;

/**
 * The home screen as Splash opens it once logged in: its bottom tabs load their fragments and
 * switching tabs shows the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends MemberTestBase {
    @Test
    public void bottomTabsShowTheirFragments() {
        logIn("home@example.org", member("Ann", 1, "1990-03-01", 165));
        bluetoothReady();
        HomeActivity home = open(HomeActivity.class);

        // The same measure fragment instance is visible again after returning home, so switching
        // tabs hides it rather than replacing it.
        Fragment measure = home.findFragment(OnFitMeasureNewFragment.class);
        assertTrue(measure.isVisible());

        showTab(home, R.id.menu_data_item);
        assertTrue(home.findFragment(ChartFragment.class).isVisible());
        assertTrue(measure.isHidden());

        showTab(home, R.id.menu_ruler_item);
        assertTrue(home.findFragment(RulerConnectFragment.class).isVisible());

        showTab(home, R.id.menu_mine_item);
        assertTrue(home.findFragment(MineFragment.class).isVisible());

        showTab(home, R.id.menu_home_item);
        assertTrue(measure.isVisible());
    }
}
