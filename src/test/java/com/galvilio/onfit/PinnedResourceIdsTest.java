package com.galvilio.onfit;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first commit wrote some resource ids as numbers (MKHelper's theme colours, which are also
 * stored, ViewStyles' input styles, layouts, strings, mipmaps, raws, drawables and view ids);
 * res/values/public.xml pins them. Each number must still name the same resource, both in the
 * generated R and in the packed resources the app runs with.
 */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourceIdsTest {

    @Test
    public void numbersWrittenInTheCodeNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Object[][] pinned = {
                // MKHelper.getThemeColorRes: the default theme colour and the English one.
                {2131099715, R.color.colorPrimary, "color/colorPrimary"},
                {2131099973, R.color.theme_color9, "color/theme_color9"},
                // ViewStyles.toStyleRes for colorPrimary and theme_color10.
                {2131820752, R.style.InputStyle_1, "style/InputStyle_1"},
                {2131820753, R.style.InputStyle_10, "style/InputStyle_10"},
                // OnFitMeasureNewFragment.onCreateView.
                {2131493044, R.layout.fragment_onfit_measure, "layout/fragment_onfit_measure"},
                // PermissionResources: the camera title and icon.
                {2131755593, R.string.permission_camera_title, "string/permission_camera_title"},
                {2131623963, R.mipmap.icon_permission_camera, "mipmap/icon_permission_camera"},
                // OnFitMeasureNewFragment's measuring sound.
                {2131689473, R.raw.measure_body_fat, "raw/measure_body_fat"},
                // BodyReportBase's BMI icon.
                {2131230874, R.drawable.bmi, "drawable/bmi"},
                // HealthConnectDialog's confirm button, as R$id.java gives it.
                {2131296445, R.id.btn_next, "id/btn_next"},
        };
        for (Object[] row : pinned) {
            int literal = (Integer) row[0];
            assertEquals((String) row[2], literal, (int) (Integer) row[1]);
            assertEquals("com.galvilio.onfit:" + row[2], res.getResourceName(literal));
        }
    }
}
