package cn.galvilio.icdevicemanager.model.data;

/**
 * Stand-in for the vendor scale SDK's ICWeightCenterData: how a weight is shared between the left
 * and the right foot. Field and method names are the SDK's own.
 */
public class ICWeightCenterData {
    /** Whether the balance has settled. */
    public boolean a;
    /** Decimals shown for kg and for lb. */
    public int f = 1;
    public int g = 1;
    /** Percent of the weight on the left and on the right foot. */
    public double h;
    public double i;

    private double leftKg;
    private double rightKg;

    /** Splits a weight in kg by the share on the left foot (the simulated scale fills a reading with it). */
    public void setWeight(double totalKg, double leftPercent) {
        h = leftPercent;
        i = 100.0 - leftPercent;
        leftKg = totalKg * leftPercent / 100.0;
        rightKg = totalKg - leftKg;
    }

    public int b() {
        return f;
    }

    public int c() {
        return g;
    }

    /** Percent on the left foot. */
    public double d() {
        return h;
    }

    /** Left weight in g, kg and lb. */
    public int e() {
        return (int) Math.round(leftKg * 1000);
    }

    public double f() {
        return leftKg;
    }

    public double g() {
        return leftKg * ICWeightHistoryData.LB_PER_KG;
    }

    /** Percent on the right foot. */
    public double h() {
        return i;
    }

    /** Right weight in g, kg and lb. */
    public int i() {
        return (int) Math.round(rightKg * 1000);
    }

    public double j() {
        return rightKg;
    }

    public double k() {
        return rightKg * ICWeightHistoryData.LB_PER_KG;
    }

    @Override
    public String toString() {
        return "ICWeightCenterData{stable=" + a + ", left=" + h + "%/" + leftKg + "kg, right=" + i + "%/" + rightKg + "kg}";
    }
}
