// Stand-in for Health Connect's HealthPermission: the platform's read and write health permission
// of each record type the app uses.
package androidx.health.connect.client.permission

import androidx.health.connect.client.records.BasalMetabolicRateRecord
import androidx.health.connect.client.records.BodyFatRecord
import androidx.health.connect.client.records.BodyWaterMassRecord
import androidx.health.connect.client.records.BoneMassRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.LeanBodyMassRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.WeightRecord
import kotlin.reflect.KClass

class HealthPermission private constructor() {

    companion object {
        private const val PREFIX = "android.permission.health."

        /**
         * Only these seven record types map to a permission here, and name() throws
         * IllegalArgumentException for any other; Health Connect maps every record type it
         * defines.
         */
        private val NAMES: Map<KClass<out Record>, String> = mapOf(
            WeightRecord::class to "WEIGHT",
            BodyFatRecord::class to "BODY_FAT",
            BodyWaterMassRecord::class to "BODY_WATER_MASS",
            BoneMassRecord::class to "BONE_MASS",
            BasalMetabolicRateRecord::class to "BASAL_METABOLIC_RATE",
            HeartRateRecord::class to "HEART_RATE",
            LeanBodyMassRecord::class to "LEAN_BODY_MASS",
        )

        internal val ALL_PERMISSIONS: Set<String> =
            NAMES.values.flatMap { listOf(PREFIX + "READ_" + it, PREFIX + "WRITE_" + it) }.toSet()

        private fun name(recordType: KClass<out Record>): String =
            NAMES[recordType] ?: throw IllegalArgumentException("Unknown record type $recordType")

        @JvmStatic
        fun getReadPermission(recordType: KClass<out Record>): String = PREFIX + "READ_" + name(recordType)

        @JvmStatic
        fun getWritePermission(recordType: KClass<out Record>): String = PREFIX + "WRITE_" + name(recordType)
    }
}
