package com.selmerix.archeryandroid.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Every key cascades: deleting any referenced parent row also deletes its sessions. The defaults
 * of 0 fail these checks unless a parent with id 0 exists.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = Round::class,
            parentColumns = ["id"],
            childColumns = ["roundId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = Loc::class,
            parentColumns = ["id"],
            childColumns = ["locationId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = ArrowType::class,
            parentColumns = ["id"],
            childColumns = ["arrowInputType"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = UnitType::class,
            parentColumns = ["id"],
            childColumns = ["unitTypeId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = ActivityType::class,
            parentColumns = ["id"],
            childColumns = ["activityTypeId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = CountryListValueName::class,
            parentColumns = ["id"],
            childColumns = ["countryId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * The generated equals compares the signature arrays by reference, not by content.
 */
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
    // Kept out of the constructor, so equals and copy ignore id.
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
