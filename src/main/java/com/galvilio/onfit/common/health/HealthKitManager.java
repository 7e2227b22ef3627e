/*
 * Pushes body measurements from a weighing record to the Google Fit history, one single-point data
 * set per metric. A caller gets the shared instance through shared() and may call initWithContext
 * to build the write-access fitness options. insertDataByGoogleFit checks the sign-in state, then
 * for each metric it sends, insertData asks getDataSet for a data set and hands it to the Fitness
 * history client. Results arrive asynchronously and are only logged, and a failure to build a data
 * set drops that metric without any error reaching the caller.
 */
package com.galvilio.onfit.common.health;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.Task;
import com.galvilio.onfit.app.utils.LogUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.tencent.mars.xlog.Log;

import java.util.concurrent.TimeUnit;

/**
 * @类名: HealthKitManager
 * @功能描述: 健康数据提交管理类（谷歌的GoogleFit，Fitbit）
 */

public class HealthKitManager {
    public static final String TAG = "HealthKit";
    public static final int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 1;

    public enum HealthKitPlatform {
        GOOGLE_FIT,
        FITBIT,
    }

    private static HealthKitManager instance;
    private static final Integer LOCK = 1;

    /**
     * Lazily creates the instance while holding the lock on LOCK, so concurrent first calls still
     * build one object; later calls return that same instance.
     */
    public static HealthKitManager shared() {
        synchronized (LOCK) {
            if (null == instance) {
                instance = new HealthKitManager();
            }
        }
        return instance;
    }

    private Context app_context;
    FitnessOptions google_fit_opt = null;
    GoogleApiClient mApiClient = null;

    /**
     * Stores the context and asks for write access to weight, nutrition, heart rate and body fat
     * data; google_fit_opt stays null until this runs.
     */
    public void initWithContext(Context context) {
        app_context = context;

        // Build a GoogleFitness fitnessOptions instance to request the authorization scopes needed.
        google_fit_opt = FitnessOptions.builder()
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_NUTRITION,FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE,FitnessOptions.ACCESS_WRITE)
                .build();
    }

    /**
     * 谷歌fit插入称重数据
     *
     * @param weightInfo
     */
    public void insertDataByGoogleFit(Context context, long mills, WeightInfo weightInfo) {
        int googleBindType = MKHelper.getGoogleBindType();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        // 没有权限或者没有绑定的时候，就不会去向google fit上传数据
        if (!GoogleSignIn.hasPermissions(account)
                || googleBindType == 2) {
            // Nothing is sent when the last signed-in account fails the permission check or when
            // the stored bind type equals 2.
            return;
        }

        /*体重*/
        insertData(context, mills, (float) weightInfo.getWeight_kg(), DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT);
        /*心率*/
        if (weightInfo.getHr() > 0) {
            // Weight is sent on every call that passes the check, but heart rate and body fat only
            // when positive, so a record holding zero for either skips that metric.
            insertData(context, mills, weightInfo.getHr(), DataType.TYPE_HEART_RATE_BPM, Field.FIELD_BPM);
        }
        if (weightInfo.getBfr() > 0) {
            insertData(context, mills, (float) weightInfo.getBfr(), DataType.TYPE_BODY_FAT_PERCENTAGE, Field.FIELD_PERCENTAGE);
        }
    }


    /**
     * 获取创建的数据集
     *
     * @param context
     * @param mills
     * @param weight
     * @param dataType
     * @param field
     * @return
     */
    private DataSet getDataSet(Context context, DataType dataType, long mills, float weight, Field field) {
        /* 创建数据源 */
        Log.i(TAG, mills + "   mills ");
        // A raw data source tied to this app's package is built per call, so each metric goes up
        // as its own one-point data set.
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(context)
                .setDataType(dataType)
                .setType(DataSource.TYPE_RAW)
                .build();
        /* 创建数据集 */
        DataSet dataSet = DataSet.create(dataSource);
        // The time argument is in seconds, since it is multiplied by 1000 below; zero or a
        // negative value is replaced by the current time in seconds.
        if (mills <= 0) {
            mills = System.currentTimeMillis() / 1000;
        }
        /* 创建数据点 */
        DataPoint dataPoint = dataSet.createDataPoint()
                .setTimeInterval(mills * 1000 - 1000, mills * 1000, TimeUnit.MILLISECONDS);
        /* 设置数据集中数值 */
        dataPoint.getValue(field).setFloat(weight);
        // The point covers the one second ending at the given time, so mills = 60 gives 59000 to
        // 60000 ms. If add rejects the point, the method returns null instead of throwing.
        try {
            dataSet.add(dataPoint);
        } catch (Exception e) {
            dataSet = null;
        }
        return dataSet;
    }

    /**
     * 插入体重数据
     *
     * @param mills
     * @param weight
     * @param field
     */
    private Task<Void> insertData(Context context, long mills, float weight, DataType dataType, Field field) {
        LogUtil.logV("谷歌插入数据", " 时间 :" + mills + " 体重 " + weight);
        DataSet dataSet = null;
        // Any exception while building the data set leaves it null, and a null data set ends the
        // call with a null task, so callers must allow for a null return.
        try {
            dataSet = getDataSet(context, dataType, mills, weight, field);
        } catch (Exception e) {

        }
        if (dataSet == null) {
            return null;
        }
        //创建操作
        return Fitness.getHistoryClient(context, GoogleSignIn.getLastSignedInAccount(context))
                .insertData(dataSet)
                .addOnCompleteListener(task -> {
                    // At this point, the data has been inserted and can be read.
                    if (task.isSuccessful()) {
                        // The listener only logs the outcome; there is no retry and no callback to
                        // the caller, though the returned task can still be observed.
                        LogUtil.logV(TAG, "Data insert was successful!");
                    } else {
                        LogUtil.logV(TAG, "There was a problem inserting the dataset." + task.getException());
                    }
                });
    }

}
