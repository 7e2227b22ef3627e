package cn.galvilio.icdevicemanager.model.data;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor scale SDK's ICWeightHistoryData: a reading the scale stored while the
 * phone was away. Field and method names are the SDK's own.
 */
public class ICWeightHistoryData {
    static final double LB_PER_KG = 2.2046226218;

    /** Id of the scale user the reading was assigned to (the suid), or null. */
    public Long a;
    /** Weight in g, kg and lb. */
    public int b;
    public double c;
    public double d;
    /** Decimals shown for kg and for lb. */
    public int j = 1;
    public int k = 1;
    /** Measure time, seconds since 1970. */
    public int l;
    /** Heart rate in bpm, and the number of electrodes. */
    public int m;
    public int n = 4;
    /** Whole-body impedance in ohm. */
    public double o;
    /** Body-fat algorithm of the scale. */
    public ICConstant.ICBFAType v = ICConstant.ICBFAType.ICBFATypeUnknown;
    /** The impedance list as the scale sends it. */
    public List<Double> y = new ArrayList<>();

    private ICWeightCenterData centerData;

    /** Sets the weight in kg; grams and lb follow from it. */
    public void setWeightKg(double kg) {
        c = kg;
        b = (int) Math.round(kg * 1000);
        d = kg * LB_PER_KG;
    }

    /** Sets the balance measured with this reading. */
    public void setCenterData(ICWeightCenterData centerData) {
        this.centerData = centerData;
    }

    /** The balance measured with this reading, or null. */
    public ICWeightCenterData b() {
        return centerData;
    }

    /** Measure time, seconds since 1970. */
    public long c() {
        return l;
    }

    @Override
    public String toString() {
        return "ICWeightHistoryData{user=" + a + ", kg=" + c + ", time=" + l + ", hr=" + m + ", electrode=" + n + ", imp=" + o
                + ", imps=" + y + ", bfa=" + v + ", balance=" + centerData + "}";
    }
}
