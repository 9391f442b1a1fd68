/*
 * Flat holder for one query row that joins a session's columns with the columns of one of its user
 * scores and the round name, with every field defaulting to zero or empty until it is filled.
 */
package com.selmerix.archeryandroid.models

class SessionDetailsModelDB {
    var userSessionId = 0
    var sessionType = 0
    var countryId = 0
    var roundId = 0
    var date = 0L
    var startTime = 0L
    var endTime = 0L
    var unitTypeId = 0
    var bowTypeId = 0
    var locationId = 0
    var ends = 0
    var arrowsPerEnd = 0
    var activityTypeId = 0
    var arrowInputType = 0
    var note = ""

    var userScoreId = 0
    var userScoreUserId = 0
    var userScoreCountryRoundId = 0
    var userScoreUserBowTypeId = 0
    var userScoreUserArrowId = 0
    var userScoreTargetFaceId = 0
    var userScoreDistanceId = 0
    var userScoreDistanceValue = 0
    var userScoreStartTime: Long = 0
    var userScoreEndTime: Long = 0

    var roundName = ""
}
