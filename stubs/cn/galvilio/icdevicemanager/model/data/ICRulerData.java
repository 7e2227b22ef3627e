package cn.galvilio.icdevicemanager.model.data;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

/**
 * Stand-in for the vendor scale SDK's ICRulerData: one reading of the height ruler or the girth
 * tape. Field and method names are the SDK's own.
 */
public class ICRulerData {
    /** Whether the reading has settled. */
    public boolean a;
    /** Length in hundredths of a cm, the unit the app keeps girths in. */
    public int b;
    /** Length in inches. */
    public double c;
    /** Length in cm. */
    public double f;
    /** Decimals shown for inches and for cm. */
    public int g = 1;
    public int h = 1;
    /** Unit shown on the device. */
    public ICConstant.ICRulerUnit i = ICConstant.ICRulerUnit.ICRulerUnitCM;
    /** Whether the device measures a length (height) or a girth. */
    public ICConstant.ICRulerMeasureMode j = ICConstant.ICRulerMeasureMode.ICRulerMeasureModeLength;
    /** Measure time, seconds since 1970. */
    public long k;
    /** Body part a girth reading belongs to. */
    public ICConstant.ICRulerBodyPartsType l;

    /** Length in hundredths of a cm. */
    public int b() {
        return b;
    }

    @Override
    public String toString() {
        return "ICRulerData{stable=" + a + ", cm/100=" + b + ", cm=" + f + ", inch=" + c + ", unit=" + i + ", mode=" + j + ", time=" + k + ", part=" + l + "}";
    }
}
