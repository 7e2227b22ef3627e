/*
 * Receives the downloaded language-pack body and, on a background thread, has DevicePresenter
 * unzip and parse it. It then saves every file's translations through GreenDaoManager and loads
 * the file for the current language into the in-memory translation map. Writing the pack version
 * to MKHelper is the final step.
 */
package com.galvilio.onfit.mvp.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.TranslationInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

class TranslationDownloadSubscriber extends ErrorHandleSubscriber<ResponseBody> {
    final DevicePresenter presenter;
    final Context context;
    final int langVersion;

    TranslationDownloadSubscriber(DevicePresenter presenter, RxErrorHandler handler, Context context, int langVersion) {
        super(handler);
        this.presenter = presenter;
        this.context = context;
        this.langVersion = langVersion;
    }

    public void handleTranslationBody(ResponseBody body) {
        // The body is read off the calling thread because writing, unzipping and parsing all
        // block.
        AsyncTask.execute(() -> {

                    HashMap<String, List<TranslationInfo>> mapData = presenter.downloadAndParseTranslations(body, context);

                    Set<Map.Entry<String, List<TranslationInfo>>> entries = mapData.entrySet();
                    for (Map.Entry<String, List<TranslationInfo>> entry : entries) {
                        GreenDaoManager.saveTranslations(entry.getValue());
                        // Only the file named after the current language plus ".lang" (for example
                        // "en.lang" when the language is "en") becomes the active map; a repeated
                        // key keeps the later value.
                        if (MKHelper.getLanguage().concat(".lang").equals(entry.getKey())) {
                            List<TranslationInfo> mTranslationInfos = entry.getValue();
                            HashMap<String, String> mAppTransationMaps = new HashMap<>();

                            for (TranslationInfo mTranslationInfo : mTranslationInfos) {

                                mAppTransationMaps.put(mTranslationInfo.getKey(), mTranslationInfo.getValue());
                            }
                            GreenDaoManager.setTranslationMap(mAppTransationMaps);
                        }
                    }
                    // Written after all saves, so the next getConfigs compares the server version
                    // against this one.
                    MKHelper.setTranslation(langVersion);
                }


        );
    }

    @Override
    public void onNext(ResponseBody body) {
        this.handleTranslationBody(body);
    }
}
