/*
 * Supplies report images: an editable copy of a resource bitmap, and drawable IDs for the body fat
 * and muscle icons. Each icon getter picks the onfit variant when the report's isOntoFit() is
 * true.
 */
package com.galvilio.report;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUnit {


    /**
     * Returns null for null resources. Otherwise it decodes the resource and returns a mutable
     * ARGB_8888 copy, which a Canvas can draw on, unlike the immutable bitmap decodeResource
     * returns by default.
     */
    public static Bitmap getAppIcon(Resources resources, int iconID)
    {
        if (resources == null)
        {
            return null;
        }
        else
        {
            Bitmap localBitmap = BitmapFactory.decodeResource(resources, iconID);
            localBitmap = localBitmap.copy(Bitmap.Config.ARGB_8888, true);
            return localBitmap;
        }
    }


    /**
     * tagReportInfo must be non-null, since isOntoFit() is called on it.
     */
    protected static int getBodyFatDrawableID(ReportInfo tagReportInfo)
    {
        int i;
        if  (tagReportInfo.isOntoFit())
        {
            i = R.drawable.icon_body_fat_onfit;
        }
        else
        {
            i = R.drawable.icon_body_fat;
        }

        return i;
    }


    protected static int getBodyFatChinaDrawableID(ReportInfo tagReportInfo)
    {
        int i;
        if  (tagReportInfo.isOntoFit())
        {
            i = R.drawable.icon_body_fat_china_onfit;
        }
        else
        {
            i = R.drawable.icon_body_fat_china;
        }

        return i;
    }


    protected static int getBodyMuscleDrawableID(ReportInfo tagReportInfo)
    {
        int i;
        if (tagReportInfo.isOntoFit())
        {
            i = R.drawable.icon_body_muscle_onfit;
        }
        else
        {
            i = R.drawable.icon_body_muscle;
        }

        return i;
    }


    protected static int getBodyMuscleChinaDrawableID(ReportInfo tagReportInfo)
    {
        int i;
        if  (tagReportInfo.isOntoFit())
        {
            i = R.drawable.icon_body_muscle_china_onfit;
        }
        else
        {
            i = R.drawable.icon_body_muscle_china;
        }

        return i;
    }
}
