/*
 * Stores up to eight X/Y coordinate pairs for one UserScoreArrow row as a Room table, with each
 * coordinate defaulting to -1.0.
 */
package com.selmerix.archeryandroid.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * No onDelete is set, so deleting a UserScoreArrow that still has point rows fails the
 * foreign-key check.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = UserScoreArrow::class,
            parentColumns = ["id"],
            childColumns = ["userScoreArrowId"]
        )
    ]
)
/**
 * The foreign key does not make userScoreArrowId unique, so several point rows may reference one
 * arrow row.
 */
data class UserScoreArrowPoint(

    var userScoreArrowId: Long = 0,

    var arrowPointX1: Double = -1.0,

    var arrowPointY1: Double = -1.0,

    var arrowPointX2: Double = -1.0,

    var arrowPointY2: Double = -1.0,

    var arrowPointX3: Double = -1.0,

    var arrowPointY3: Double = -1.0,

    var arrowPointX4: Double = -1.0,

    var arrowPointY4: Double = -1.0,

    var arrowPointX5: Double = -1.0,

    var arrowPointY5: Double = -1.0,

    var arrowPointX6: Double = -1.0,

    var arrowPointY6: Double = -1.0,

    var arrowPointX7: Double = -1.0,

    var arrowPointY7: Double = -1.0,

    var arrowPointX8: Double = -1.0,

    var arrowPointY8: Double = -1.0
): Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; Room replaces 0
     * with a generated key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
