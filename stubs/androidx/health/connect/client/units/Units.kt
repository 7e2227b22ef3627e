// Stand-ins for Health Connect's units: mass, percentage and power.
package androidx.health.connect.client.units

/**
 * Kilograms only, unlike the library's Mass, which also handles pounds.
 */
class Mass private constructor(val inKilograms: Double) {
    companion object {
        @JvmStatic
        fun kilograms(value: Double): Mass = Mass(value)
    }
}

class Percentage(val value: Double)

class Power private constructor(val inKilocaloriesPerDay: Double) {
    companion object {
        @JvmStatic
        fun kilocaloriesPerDay(value: Double): Power = Power(value)
    }
}
