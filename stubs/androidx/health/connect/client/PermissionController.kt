// Stand-in for Health Connect's PermissionController: the granted health permissions, and the
// contract that asks the user for more (through the platform's permission request).
package androidx.health.connect.client

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

interface PermissionController {

    suspend fun getGrantedPermissions(): Set<String>

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createRequestPermissionResultContract(
            providerPackageName: String = HealthConnectClient.DEFAULT_PROVIDER_PACKAGE_NAME
        ): ActivityResultContract<Set<String>, Set<String>> = RequestPermissionsContract()
    }
}

/** Asks for the permissions; the result is the set of those granted. */
private class RequestPermissionsContract : ActivityResultContract<Set<String>, Set<String>>() {

    private val delegate = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Set<String>): Intent =
        delegate.createIntent(context, input.toTypedArray())

    override fun parseResult(resultCode: Int, intent: Intent?): Set<String> =
        delegate.parseResult(resultCode, intent).filterValues { it }.keys
}
