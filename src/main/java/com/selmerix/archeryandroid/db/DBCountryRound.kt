/*
 * Serializable row for a round as offered in one country, carrying ends, arrows per end, maximum
 * score and ids for distance, target face, unit and activity type.
 */
package com.selmerix.archeryandroid.db

import java.io.Serializable

data class DBCountryRound(val crId: Int, val crUnitTypeId: Int, val crActivityTypeId: Int,
                          val crEnds: Int, val crDistanceId: Int, val crArrowDetails: String,
                          val crArrowsPerEnd: Int, val crMaxScore: Int, val crCountryId: Int,
                          val crRoundId: Int, val crTargetFaceId: Int, val crRoundName: String ) : Serializable {

    /**
     * These body vars sit outside the data class equals, hashCode and copy, so changing them
     * leaves equality tied to the cr values.
     */
    var id: Int = crId

    var unitTypeId: Int = crUnitTypeId

    var activityTypeId: Int = crActivityTypeId

    var ends: Int = crEnds

    var distanceId: Int = crDistanceId

    var arrowDetails: String = crArrowDetails

    var arrowsPerEnd: Int = crArrowsPerEnd

    var maxScore: Int = crMaxScore

    var countryId: Int = crCountryId

    var roundId: Int = crRoundId

    var targetFaceId: Int = crTargetFaceId

    var roundName: String = crRoundName

}
