// Stand-in for Health Connect's client (androidx.health.connect:connect-client) HealthConnectClient.
// The Health Connect provider is a host that is not rebuilt (plain): the SDK counts as available
// where the platform has Health Connect (Android 14+) or the provider app is installed; permissions
// are the platform's health permissions, and inserted records are kept in this process.
package androidx.health.connect.client

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.response.InsertRecordsResponse
import java.util.UUID

interface HealthConnectClient {

    val permissionController: PermissionController

    /** Stores the records; throws SecurityException if writing a record's type is not granted. */
    suspend fun insertRecords(records: List<Record>): InsertRecordsResponse

    companion object {
        const val SDK_UNAVAILABLE = 1
        const val SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED = 2
        const val SDK_AVAILABLE = 3
        const val DEFAULT_PROVIDER_PACKAGE_NAME = "com.google.android.apps.healthdata"

        @JvmStatic
        @JvmOverloads
        fun getSdkStatus(context: Context, providerPackageName: String = DEFAULT_PROVIDER_PACKAGE_NAME): Int {
            if (Build.VERSION.SDK_INT >= 34) {
                return SDK_AVAILABLE
            }
            if (Build.VERSION.SDK_INT < 26) {
                return SDK_UNAVAILABLE
            }
            return try {
                context.packageManager.getPackageInfo(providerPackageName, 0)
                SDK_AVAILABLE
            } catch (e: PackageManager.NameNotFoundException) {
                SDK_UNAVAILABLE
            }
        }

        @JvmStatic
        fun getOrCreate(context: Context): HealthConnectClient {
            check(getSdkStatus(context) == SDK_AVAILABLE) { "Health Connect is not available" }
            return LocalHealthConnectClient(context.applicationContext)
        }
    }
}

/** The records inserted so far (the stand-in provider's record). */
internal object LocalHealthStore {
    val records = mutableListOf<Pair<String, Record>>()
}

private class LocalHealthConnectClient(private val context: Context) : HealthConnectClient {

    override val permissionController: PermissionController = LocalPermissionController(context)

    override suspend fun insertRecords(records: List<Record>): InsertRecordsResponse {
        for (record in records) {
            val permission = androidx.health.connect.client.permission.HealthPermission.getWritePermission(record::class)
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                throw SecurityException("$permission is not granted")
            }
        }
        val ids = records.map { UUID.randomUUID().toString() }
        synchronized(LocalHealthStore) {
            ids.zip(records).forEach { LocalHealthStore.records.add(it) }
        }
        return InsertRecordsResponse(ids)
    }
}

private class LocalPermissionController(private val context: Context) : PermissionController {

    override suspend fun getGrantedPermissions(): Set<String> {
        return androidx.health.connect.client.permission.HealthPermission.ALL_PERMISSIONS
            .filter { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
            .toSet()
    }
}
