/*
 * Stores one session as a Room table row, with round, country, location and type values held in
 * plain Long columns without foreign keys, and optional signatures kept as raw bytes.
 */
package com.selmerix.archeryandroid.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class UserSession(
    var roundId: Long = 0,
    var countryId: Long = 0,
    var unitTypeId: Long = 0,
    var activityTypeId: Long = 0,
    var date: Long = 0,
    var note: String = "",
    var locationId: Long = 0,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var sessionType: Long = 0,
    var arrowInputType: Long = 0,
    var archerSignature: ByteArray? = null,
    var targetCaptainSignature: ByteArray? = null
): Serializable {
    /**
     * Left out of equals and copy; Room assigns it on insert when it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
