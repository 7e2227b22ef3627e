// Stand-in for the app's server (the vendor's REST server): its body-composition calculation
// (open/algorithm/calc2), done with plain textbook estimates from the inputs.
package server;

import com.google.gson.JsonObject;

/**
 * Estimates body composition from a reading's impedances (imp1: whole body; imp2..imp5: the four
 * limbs when the scale has eight electrodes) and the member's weight (kg), height (cm), sex (0 man,
 * 1 woman) and age: fat-free mass from the height²/impedance index (a single-frequency
 * bioimpedance estimate), the rest derived from it; the limb shares follow the limbs' impedances.
 */
final class Composition {
    private static final String[] LIMBS = {"left_arm", "right_arm", "left_leg", "right_leg"};
    /** Usual shares of the body's mass held by each arm and each leg. */
    private static final double[] LIMB_SHARES = {0.055, 0.055, 0.185, 0.185};

    private Composition() {
    }

    static JsonObject calculate(JsonObject in) throws Refusal {
        double weight = Store.dbl(in, "weight");
        double height = Store.dbl(in, "height");
        double imp = Store.dbl(in, "imp1");
        int age = Store.num(in, "age");
        int male = Store.num(in, "sex") == 0 ? 1 : 0;
        if (weight <= 0 || height <= 0 || imp <= 0) {
            throw new Refusal("17001", "weight, height and impedance needed");
        }
        double ffm = Math.max(weight * 0.3, Math.min(weight * 0.97,
                -4.104 + 0.518 * height * height / imp + 0.231 * weight + 4.229 * male));
        double fat = weight - ffm;
        double bone = 0.045 * ffm;
        double water = 0.73 * ffm;
        double muscle = ffm - bone;
        double bfp = fat / weight * 100;

        JsonObject out = new JsonObject();
        out.addProperty("bmi", round(weight / Math.pow(height / 100, 2)));
        out.addProperty("bfp", round(bfp));
        out.addProperty("sfp", round(bfp * 0.85));
        out.addProperty("vfp", Math.max(1, Math.min(30, Math.round((bfp - 10) / 2))));
        out.addProperty("mp", round(muscle / weight * 100));
        out.addProperty("smp", round(0.55 * muscle / weight * 100));
        out.addProperty("protein", round(Math.max(0, ffm - water - bone) / weight * 100));
        out.addProperty("bm", round(bone));
        out.addProperty("mop", round(muscle));
        out.addProperty("bmr", Math.round(370 + 21.6 * ffm));
        out.addProperty("age", Math.max(18, Math.round(age + (bfp - 22) / 2)));

        // Limb shares: the usual share of each limb, larger where the limb's impedance is lower.
        double[] shares = LIMB_SHARES.clone();
        double sum = 0;
        for (int i = 0; i < 4; i++) {
            double limbImp = Store.dbl(in, "imp" + (i + 2));
            if (limbImp > 0) {
                shares[i] = LIMB_SHARES[i] * imp / limbImp;
            }
            sum += shares[i];
        }
        double scale = sum > 0.8 ? 0.8 / sum : 1;
        for (int i = 0; i < 4; i++) {
            out.addProperty(LIMBS[i], round(fat * shares[i] * scale));
            out.addProperty(LIMBS[i] + "_muscle", round(muscle * shares[i] * scale));
        }
        out.addProperty("all_body", round(fat));
        out.addProperty("all_body_muscle", round(muscle));
        return out;
    }

    private static double round(double v) {
        return Math.round(v * 10) / 10.0;
    }
}
