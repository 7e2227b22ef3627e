// Stand-in for Health Connect's Record: one piece of health data.
package androidx.health.connect.client.records

interface Record
