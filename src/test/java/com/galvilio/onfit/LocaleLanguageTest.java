package com.galvilio.onfit;

import static org.junit.Assert.assertEquals;

import com.galvilio.onfit.app.utils.MKHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MainApplication.initLocale picks the app's language code from the device locale on the first
 * start; the code decides the translation pack, BMI bands and units everywhere else.
 */
@RunWith(RobolectricTestRunner.class)
public class LocaleLanguageTest {

    private static String languageFor(MainApplication app, String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        MKHelper.setLanguage("");
        app.initLocale();
        return MKHelper.getLanguage();
    }

    @Test
    public void deviceLocaleGivesTheLanguageCode() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        String[][] table = {
                {"zh-rCN", "zh_hans"}, {"zh-rTW", "zh_hant"}, {"zh-rHK", "zh_hant"},
                {"en-rGB", "en"}, {"ja-rJP", "ja"}, {"ko-rKR", "ko"}, {"it-rIT", "it"},
                {"uk-rUA", "uk"}, {"vi-rVN", "vi"}, {"pl-rPL", "pl"}, {"es-rES", "es"},
                {"de-rDE", "de"}, {"fr-rFR", "fr"}, {"th-rTH", "th"}, {"pt-rBR", "pt"},
                {"pt-rPT", "pt"}, {"ar-rEG", "ar"}, {"ru-rRU", "en"},
        };
        for (String[] row : table) {
            assertEquals(row[0], row[1], languageFor(app, row[0]));
        }

        // A code once chosen stays when the device locale changes.
        RuntimeEnvironment.setQualifiers("fr-rFR");
        MKHelper.setLanguage("de");
        app.initLocale();
        assertEquals("de", MKHelper.getLanguage());
        assertEquals("FR", MKHelper.getCountry());
    }
}
