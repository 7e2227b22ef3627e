package cn.galvilio.icdevicemanager.model.data;

/**
 * Stand-in for the vendor scale SDK's ICWeightExtData: the segment values of an 8-electrode
 * reading (arms, legs, trunk). Field names are the SDK's own.
 */
public class ICWeightExtData implements Cloneable {
    /** Fat percent: left arm, right arm, left leg, right leg, trunk. */
    public double a;
    public double b;
    public double c;
    public double d;
    public double e;
    /** Fat mass in kg: left arm, right arm, left leg, right leg, trunk. */
    public double f;
    public double g;
    public double h;
    public double i;
    public double j;
    /** Muscle percent: left arm, right arm, left leg, right leg, trunk. */
    public double k;
    public double l;
    public double m;
    public double n;
    public double o;
    /** Muscle mass in kg: left arm, right arm, left leg, right leg, trunk. */
    public double p;
    public double q;
    public double r;
    public double s;
    public double t;

    @Override
    public ICWeightExtData clone() {
        try {
            return (ICWeightExtData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "ICWeightExtData{fat%=[" + a + "," + b + "," + c + "," + d + "," + e + "], fatKg=[" + f + "," + g + "," + h + "," + i + "," + j
                + "], muscle%=[" + k + "," + l + "," + m + "," + n + "," + o + "], muscleKg=[" + p + "," + q + "," + r + "," + s + "," + t + "]}";
    }
}
