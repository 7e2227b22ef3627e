package cn.galvilio.icdevicemanager.model.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor scale SDK's ICScaleSoundSettingData: the voice settings of a talking
 * scale. Field and method names are the SDK's own.
 */
public class ICScaleSoundSettingData {
    /** Code of the language the scale speaks. */
    public int a;
    /** Volume, 0 to 100. */
    public int b;
    /** Whether the scale speaks the result. */
    public boolean c;
    /** Whether the scale plays its music. */
    public boolean d;
    /** Whether the scale speaks the unit. */
    public boolean e;

    private List<Integer> languages = new ArrayList<>();

    /** Codes of the languages the scale can speak. */
    public List<Integer> b() {
        return languages;
    }

    /** Language code. */
    public int c() {
        return a;
    }

    /** Volume. */
    public int d() {
        return b;
    }

    /** Whether the scale speaks the result. */
    public boolean e() {
        return c;
    }

    public void f(boolean speakUnit) {
        e = speakUnit;
    }

    public void g(boolean speak) {
        c = speak;
    }

    public void h(boolean music) {
        d = music;
    }

    public void i(int language) {
        a = language;
    }

    public void j(int volume) {
        b = volume;
    }

    @Override
    public String toString() {
        return "ICScaleSoundSettingData{language=" + a + ", volume=" + b + ", speak=" + c + ", music=" + d + ", speakUnit=" + e + ", languages=" + languages + "}";
    }
}
