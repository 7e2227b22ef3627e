// Stand-in for Health Connect's InsertRecordsResponse: the ids given to the inserted records.
package androidx.health.connect.client.response

class InsertRecordsResponse(val recordIdsList: List<String>)
