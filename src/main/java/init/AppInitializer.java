package init;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.metrics.WeightFormatter;

import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.common.health.HealthKitManager;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

/**
 * Sets up, at start, the notification channel for weighing results, and then, when a weighing of
 * the account's main user has been saved, writes it to Google Fit and shows a notification: the
 * weight in the user's unit, at the time it was measured. Tapping it opens the screen that saved
 * it.
 */
public class AppInitializer {
    private static final String CHANNEL_ID = "weight_result";

    private static AppInitializer instance;

    private Application application;

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, appName(application),
                    NotificationManager.IMPORTANCE_DEFAULT);
            application.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    /**
     * A live weighing of the main user was uploaded: it is written to Google Fit (HealthKitManager
     * skips it unless Google Fit is bound) and announced.
     */
    public void onWeightMeasured(Activity activity, long measuredTime, WeightInfo weightInfo) {
        HealthKitManager.shared().insertDataByGoogleFit(activity, measuredTime, weightInfo);
        notifyWeightSaved(activity, measuredTime, weightInfo);
    }

    /**
     * Nothing is shown while notifications are off for the app. measuredTime is in seconds; each
     * measuring time has its own notification, so a repeated save replaces it.
     */
    public void notifyWeightSaved(Activity activity, long measuredTime, WeightInfo weightInfo) {
        Context context = activity != null ? activity : application;
        if (context == null || weightInfo == null) {
            return;
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!manager.areNotificationsEnabled()) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(appName(context))
                .setContentText(WeightFormatter.formatValueWithUnit(weightInfo, MKHelper.getWeightUnit(), 1, true))
                .setWhen(measuredTime * 1000L)
                .setShowWhen(true)
                .setAutoCancel(true);
        if (activity != null) {
            Intent intent = new Intent(activity, activity.getClass()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            builder.setContentIntent(PendingIntent.getActivity(activity, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify((int) measuredTime, builder.build());
    }

    private static String appName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
