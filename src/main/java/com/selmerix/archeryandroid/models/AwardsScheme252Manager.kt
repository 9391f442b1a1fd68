/*
 * Decides whether a score meets the award threshold for a bow type and distance, and picks the
 * badge colour to show for it. isAwardAchieved finds the distance in ArcheryData.distances by id.
 * It then passes that distance to the helper for the bow type, which compares the score with the
 * matching AwardScheme252 value. awardBadgeImageColour calls isAwardAchieved first and only then
 * maps the same distance to a colour. A failed score or an unlisted distance therefore gives
 * transparent. The object keeps no state of its own and only reads the shared distances list.
 */
package com.selmerix.archeryandroid.models

import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.DBDistance
import com.selmerix.archeryandroid.utils.AwardScheme252
import com.selmerix.archeryandroid.utils.BowType

object AwardsScheme252Manager {
    /**
     * Returns a colour resource id, not a colour value. For example, a passing score at a distance
     * of 60 gives R.color.bronzeBadgeColor, and a failing score at any distance gives
     * android.R.color.transparent.
     */
    fun awardBadgeImageColour(bowType: BowType,
                              distanceId: Int,
                              scoreAchieved: Int
    ): Int =

            if (isAwardAchieved(bowType, distanceId, scoreAchieved)) {
                // This repeats the lookup already done inside isAwardAchieved. first() throws
                // NoSuchElementException when no distance has this id, so distanceId must exist in
                // ArcheryData.distances.
                when (ArcheryData.distances
                        .filter { it.id == distanceId }
                        .first()
                        .distance) {
                    20 -> R.color.whiteBadgeColor
                    30 -> R.color.blackBadgeColor
                    40 -> R.color.blueBadgeColor
                    50 -> R.color.redBadgeColor
                    60 -> R.color.bronzeBadgeColor
                    80 -> R.color.silverBadgeColor
                    100 -> R.color.goldBadgeColor
                    else -> android.R.color.transparent
                }
            } else {
                android.R.color.transparent
            }

    /**
     * True only when the bow type is one of the four handled and the score reaches that bow's
     * threshold for the distance.
     */
    fun isAwardAchieved(bowType: BowType,
                        distanceId: Int,
                        scoreAchieved: Int
    ): Boolean {
        val distance = ArcheryData.distances
                .filter { it.id == distanceId }
                .first()
                .distance
        var awardAchieved = false
        // Bow types other than these four fall to the else branch, so awardAchieved stays false.
        when (bowType) {
            BowType.RECURVE -> awardAchieved = recurveResult(distance, scoreAchieved)
            BowType.COMPOUND -> awardAchieved = compoundResult(distance, scoreAchieved)
            BowType.LONGBOW -> awardAchieved = longbowResult(distance, scoreAchieved)
            BowType.BAREBOW -> awardAchieved = barebowResult(distance, scoreAchieved)
            else -> {}
        }
        return awardAchieved
    }

    /**
     * The check is inclusive, so a score equal to the RECURVE value passes. Any distance other
     * than the seven listed gives false.
     */
    private fun recurveResult(distance: Int, scoreAchieved: Int) =
            when (distance) {
                20 -> scoreAchieved >= AwardScheme252.RECURVE_20.value
                30 -> scoreAchieved >= AwardScheme252.RECURVE_30.value
                40 -> scoreAchieved >= AwardScheme252.RECURVE_40.value
                50 -> scoreAchieved >= AwardScheme252.RECURVE_50.value
                60 -> scoreAchieved >= AwardScheme252.RECURVE_60.value
                80 -> scoreAchieved >= AwardScheme252.RECURVE_80.value
                100 -> scoreAchieved >= AwardScheme252.RECURVE_100.value
                else -> false
            }

    /**
     * Same shape as recurveResult, but it reads the COMPOUND thresholds.
     */
    private fun compoundResult(distance: Int, scoreAchieved: Int) =
            when (distance) {
                20 -> scoreAchieved >= AwardScheme252.COMPOUND_20.value
                30 -> scoreAchieved >= AwardScheme252.COMPOUND_30.value
                40 -> scoreAchieved >= AwardScheme252.COMPOUND_40.value
                50 -> scoreAchieved >= AwardScheme252.COMPOUND_50.value
                60 -> scoreAchieved >= AwardScheme252.COMPOUND_60.value
                80 -> scoreAchieved >= AwardScheme252.COMPOUND_80.value
                100 -> scoreAchieved >= AwardScheme252.COMPOUND_100.value
                else -> false
            }

    /**
     * Same shape as recurveResult, but it reads the LONGBOW thresholds.
     */
    private fun longbowResult(distance: Int, scoreAchieved: Int) =
            when (distance) {
                20 -> scoreAchieved >= AwardScheme252.LONGBOW_20.value
                30 -> scoreAchieved >= AwardScheme252.LONGBOW_30.value
                40 -> scoreAchieved >= AwardScheme252.LONGBOW_40.value
                50 -> scoreAchieved >= AwardScheme252.LONGBOW_50.value
                60 -> scoreAchieved >= AwardScheme252.LONGBOW_60.value
                80 -> scoreAchieved >= AwardScheme252.LONGBOW_80.value
                100 -> scoreAchieved >= AwardScheme252.LONGBOW_100.value
                else -> false
            }

    /**
     * Same shape as recurveResult, but it reads the BAREBOW thresholds.
     */
    private fun barebowResult(distance: Int, scoreAchieved: Int) =
            when (distance) {
                20 -> scoreAchieved >= AwardScheme252.BAREBOW_20.value
                30 -> scoreAchieved >= AwardScheme252.BAREBOW_30.value
                40 -> scoreAchieved >= AwardScheme252.BAREBOW_40.value
                50 -> scoreAchieved >= AwardScheme252.BAREBOW_50.value
                60 -> scoreAchieved >= AwardScheme252.BAREBOW_60.value
                80 -> scoreAchieved >= AwardScheme252.BAREBOW_80.value
                100 -> scoreAchieved >= AwardScheme252.BAREBOW_100.value
                else -> false
            }
}
