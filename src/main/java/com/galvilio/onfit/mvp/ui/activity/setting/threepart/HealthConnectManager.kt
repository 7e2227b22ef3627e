/*
 * Pushes body-composition measurements into Health Connect and reports whether the needed
 * permissions are granted. One lazily created instance checks the provider's SDK status a single
 * time and keeps a client only when the provider is usable; every later call tests that client
 * first. The public entry points launch coroutines on GlobalScope. The permission check posts a
 * status code back on the main thread. The weight sync builds one record per present metric and
 * inserts them all in one batch, but only after the API level, input, client, granted permissions
 * and a stored flag all allow it.
 */
package com.galvilio.onfit.mvp.ui.activity.setting.threepart

import android.os.Build
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.BasalMetabolicRateRecord
import androidx.health.connect.client.records.BodyFatRecord
import androidx.health.connect.client.records.BodyWaterMassRecord
import androidx.health.connect.client.records.BoneMassRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.LeanBodyMassRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.units.Mass
import androidx.health.connect.client.units.Percentage
import androidx.health.connect.client.units.Power
import com.galvilio.onfit.MainApplication
import com.galvilio.onfit.app.utils.AppLogger
import com.galvilio.onfit.app.utils.MKHelper
import com.galvilio.onfit.mvp.model.entity.WeightInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class HealthConnectManager {
    companion object {
        @Volatile
        private var instance: HealthConnectManager? = null
            private set

        private val TAG = HealthConnectManager::class.java.simpleName
        fun getInstance(): HealthConnectManager {
            if (instance == null) {
                synchronized(HealthConnectManager::class.java) {
                    if (instance == null) {
                        val manager = HealthConnectManager()
                        manager.initHealthConnectClient()
                        instance = manager
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Left null when the provider was unavailable at creation; isHealthConnectAvailable and every
     * sync or permission path depend on that null meaning "unusable".
     */
    private var healthConnectClient: HealthConnectClient? = null

    // app required permissions
    val requiredPermissions= setOf(
        HealthPermission.getWritePermission(WeightRecord::class),
        HealthPermission.getReadPermission(WeightRecord::class),
        HealthPermission.getWritePermission(BodyFatRecord::class),
        HealthPermission.getReadPermission(BodyFatRecord::class),
        HealthPermission.getWritePermission(BodyWaterMassRecord::class),
        HealthPermission.getReadPermission(BodyWaterMassRecord::class),
        HealthPermission.getWritePermission(BoneMassRecord::class),
        HealthPermission.getReadPermission(BoneMassRecord::class),
        HealthPermission.getWritePermission(BasalMetabolicRateRecord::class),
        HealthPermission.getReadPermission(BasalMetabolicRateRecord::class),
        HealthPermission.getWritePermission(HeartRateRecord::class),
        HealthPermission.getReadPermission(HeartRateRecord::class),
        HealthPermission.getWritePermission(LeanBodyMassRecord::class),
        HealthPermission.getReadPermission(LeanBodyMassRecord::class),
    )

    /*
     * package name of the health connect provider
     * */
    private val healthConnectPackage = "com.google.android.apps.healthdata"

    // after health connect(from google) initialization, there are several states 1/2/3
    var sdkStatus:Int = HealthConnectClient.SDK_UNAVAILABLE
        /**
         * Holds whatever getSdkStatus returned during creation and is never refreshed afterwards.
         */
        private set

    /**
     * Runs only from getInstance, so the two unavailable statuses leave the client null for the
     * rest of the process; any other status value is treated as available and a client is created.
     */
    private fun initHealthConnectClient() {
        sdkStatus = HealthConnectClient.getSdkStatus(MainApplication.getAppContext(), healthConnectPackage)
        if (sdkStatus == HealthConnectClient.SDK_UNAVAILABLE) {
            AppLogger.logVerbose(TAG, "HealthConnectClient.SDK_UNAVAILABLE")
            return
        }  else if (sdkStatus == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
            AppLogger.logVerbose(TAG, "HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED")
            return
        }
        AppLogger.logVerbose(TAG, "HealthConnectClient.SDK_AVAILABLE")
        healthConnectClient = HealthConnectClient.getOrCreate(MainApplication.getAppContext())
    }
    fun isHealthConnectAvailable():Boolean{
        return healthConnectClient!=null
    }

    /**
     * Returns true only when the granted set contains every entry of requiredPermissions, which
     * covers read and write for seven record types, so a single missing permission gives false; a
     * null result from the controller also ends as false through the == true comparison.
     */
    private suspend fun checkHealthConnectPermissionInside():Boolean{
        if (!isHealthConnectAvailable()){
            AppLogger.logVerbose(TAG,"checkHealthConnectPermissionInside() not support")
            return false
        }
        val grantedPermissions = healthConnectClient?.permissionController?.getGrantedPermissions()
        if (grantedPermissions?.containsAll(requiredPermissions) == true) {
            return true
        }else{
            return false
        }
    }

    // the listener for obtain the health connect permission asynchronous
    interface OnCheckPermissionListener{
        fun onPermissionResult(status:Int)
    }
    /**
     * Reports 1 when all permissions are granted and 2 when they are not, which includes the case
     * of no client. It reports 3 when the check throws. The callback always runs on the Main
     * dispatcher, and a null listener means the check still runs but its result is dropped.
     */
    fun checkHealthConnectPermission(listener:OnCheckPermissionListener?){
        GlobalScope.launch {
            try {
                var status = 0
                val checkPermission = checkHealthConnectPermissionInside() // 1:true 2:false 3:fail
                status = if (checkPermission){
                    1
                }else{
                    2
                }
                CoroutineScope(Dispatchers.Main).launch {
                    listener?.onPermissionResult(status)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CoroutineScope(Dispatchers.Main).launch {
                    listener?.onPermissionResult(3)
                }

            }
        }
    }

    /**
     * Guards run in a fixed order (API level, null input, client present, permissions, stored
     * flag), and each failing guard only logs and returns, so the caller never learns why nothing
     * was written.
     */
    private suspend fun syncWeightDataInside(icafWeight: WeightInfo? ){
        //in the app, the device with the API >= 26(andorid 8.0), the health connect is supported
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        val icafWeightData = icafWeight ?: run {
            AppLogger.logVerbose(TAG,"syncWeightDataInside() icafWeight null")
            return
        }
        if (!isHealthConnectAvailable()){
            AppLogger.logVerbose(TAG,"syncWeightDataInside() not support")
            return
        }
        if (!checkHealthConnectPermissionInside()){
            AppLogger.logVerbose(TAG,"syncWeightDataInside() not permission")
            return
        }
        // A stored app-side switch must also be true; system permissions alone are not enough to
        // sync.
        val authenticated = MKHelper.getStoredBool("SP_HEALTH_CONNECT")
        if(!authenticated){
            AppLogger.logVerbose(TAG,"SP_HEALTH_CONNECT ="+authenticated)
            return
        }
        val icafWeightCopy = icafWeightData.clone()
        val zoneId = ZoneId.systemDefault()
        // measured_time is read as epoch seconds and placed in the device's current zone only to
        // obtain an offset, so a device at UTC+2 writes the same instant tagged with offset
        // +02:00.
        val zonedDateTime = ZonedDateTime.ofInstant(
            Instant.ofEpochSecond(icafWeightCopy.measured_time),
            zoneId
        )

        // Weight is always added, while every other metric is added only when it is positive, so a
        // value of 0 marks it as not measured and no record is written.
        val healthRecords = mutableListOf<Record>()
        //body weight (kg)
        healthRecords.add(
            WeightRecord(
                time=zonedDateTime.toInstant(),
                zoneOffset=zonedDateTime.offset,
                weight = Mass.kilograms(icafWeightCopy.weight_kg),
            )
        )
        //Body fat record
        if (icafWeightCopy.bfr > 0) {
            // bfr is passed unchanged to Percentage, which takes a 0 to 100 value, so 22.5 is
            // stored as 22.5 percent, not as a fraction.
            healthRecords.add(
                BodyFatRecord(
                    time=zonedDateTime.toInstant(),
                    zoneOffset=zonedDateTime.offset,
                    percentage = Percentage(icafWeightCopy.bfr),
                )
            )
        }
        //Body water(kg) mass record
        if (icafWeightCopy.vwcKg > 0) {
            healthRecords.add(
                BodyWaterMassRecord(
                    time=zonedDateTime.toInstant(),
                    zoneOffset=zonedDateTime.offset,
                    mass = Mass.kilograms(icafWeightCopy.vwcKg),
                )
            )
        }
        //Bone mass record
        if (icafWeightCopy.bm > 0) {
            healthRecords.add(
                BoneMassRecord(
                    time=zonedDateTime.toInstant(),
                    zoneOffset=zonedDateTime.offset,
                    mass = Mass.kilograms(icafWeightCopy.bm),
                )
            )
        }
        //BMR record
        if (icafWeightCopy.bmr > 0) {
            // bmr is converted to Double and stored as kilocalories per day, so 1500 becomes a
            // rate of 1500.0 kcal/day.
            healthRecords.add(
                BasalMetabolicRateRecord(
                    time=zonedDateTime.toInstant(),
                    zoneOffset=zonedDateTime.offset,
                    basalMetabolicRate = Power.kilocaloriesPerDay((icafWeightCopy.bmr).toDouble()),
                )
            )
        }
        //Lean body mass record
        if (icafWeightCopy.noBfr > 0) {
            healthRecords.add(
                LeanBodyMassRecord(
                    time=zonedDateTime.toInstant(),
                    zoneOffset=zonedDateTime.offset,
                    mass = Mass.kilograms(icafWeightCopy.noBfr),
                )
            )
        }
        //Heart rate range is (0,301)
        if (icafWeightCopy.hr in 1..300) {
            // Values outside 1..300 are dropped; 72 is kept and 0 is skipped. The reading is
            // stored as a zero-length interval whose start and end are the measurement time, with
            // one sample at that same instant.
            healthRecords.add(
                HeartRateRecord(
                    startTime =zonedDateTime.toInstant(),
                    startZoneOffset=zonedDateTime.offset,
                    endTime =zonedDateTime.toInstant(),
                    endZoneOffset=zonedDateTime.offset,
                    samples=listOf(
                        HeartRateRecord.Sample(
                            time=zonedDateTime.toInstant(),
                            beatsPerMinute = icafWeightCopy.hr.toLong()
                        ),
                    ),
                )
            )
        }
        // All records go in one insertRecords call. The client was confirmed non-null by the guard
        // above, and any exception thrown here reaches the catch in syncWeight.
        val result = healthConnectClient!!.insertRecords(healthRecords)
        AppLogger.logVerbose(TAG,"syncWeightDataInside() already sync record:"+result.recordIdsList)
    }

    /**
     * Fire-and-forget: the caller gets no result, and exceptions are only printed, so a failed
     * insert is not reported anywhere else.
     */
    fun syncWeight(weight: WeightInfo) {
        GlobalScope.launch {
            try {
                syncWeightDataInside(weight)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
