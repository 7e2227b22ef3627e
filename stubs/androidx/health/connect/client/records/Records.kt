// Stand-ins for the Health Connect record types the app writes: each keeps its time, zone offset
// and value.
package androidx.health.connect.client.records

import androidx.health.connect.client.units.Mass
import androidx.health.connect.client.units.Percentage
import androidx.health.connect.client.units.Power
import java.time.Instant
import java.time.ZoneOffset

/**
 * No range check here, unlike Health Connect's WeightRecord, which throws for a weight outside 0
 * to 1000 kg.
 */
class WeightRecord(val time: Instant, val zoneOffset: ZoneOffset?, val weight: Mass) : Record

class BodyFatRecord(val time: Instant, val zoneOffset: ZoneOffset?, val percentage: Percentage) : Record

class BodyWaterMassRecord(val time: Instant, val zoneOffset: ZoneOffset?, val mass: Mass) : Record

class BoneMassRecord(val time: Instant, val zoneOffset: ZoneOffset?, val mass: Mass) : Record

class LeanBodyMassRecord(val time: Instant, val zoneOffset: ZoneOffset?, val mass: Mass) : Record

class BasalMetabolicRateRecord(val time: Instant, val zoneOffset: ZoneOffset?, val basalMetabolicRate: Power) : Record

class HeartRateRecord(
    val startTime: Instant,
    val startZoneOffset: ZoneOffset?,
    val endTime: Instant,
    val endZoneOffset: ZoneOffset?,
    val samples: List<Sample>,
) : Record {

    class Sample(val time: Instant, val beatsPerMinute: Long)
}
