/*
 * Wraps one ArcheryDBDAO from ArcheryDatabase and gives the app its reads, inserts, deletes and
 * updates in a single place. openDB, usually reached through init, must run first: almost every
 * method dereferences archeryDao with !!, and openDB is also what binds the lateinit LiveData
 * lists. selectAllUserSessions loads raw session rows, then narrows them by bow, activity type,
 * notes and practice or competition, and sorts them, keeping each stage in
 * allUserSessionsDetailsDB. Some writes are wrapped in ioThread, as lambdas or as action objects,
 * while others call the DAO directly so the caller chooses the thread; two shared flows carry
 * change signals.
 */
package com.selmerix.archeryandroid.db

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selmerix.archeryandroid.models.CountryRoundSummary
import com.selmerix.archeryandroid.models.SessionDetailsModelDB
import com.selmerix.archeryandroid.models.SessionUserModel
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.ArrowInputType
import com.selmerix.archeryandroid.utils.FilterByActivityType
import com.selmerix.archeryandroid.utils.FilterByNotes
import com.selmerix.archeryandroid.utils.FilterByPracticeOrCompetition
import com.selmerix.archeryandroid.utils.FilterSession
import com.selmerix.archeryandroid.utils.SessionType
import com.selmerix.archeryandroid.utils.SortSession
import com.selmerix.archeryandroid.utils.ioThread

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Every caller shares this one object, so the DAO and the cached lists are shared across the app.
 */
object ArcheryRepo {
    /**
     * Null means the database is closed; openDB only builds a DAO when this is null, and closeDB
     * resets it.
     */
    internal var archeryDao: ArcheryDBDAO? = null

    //setup LiveData for select * queries
    lateinit var allUserDetails: LiveData<List<UserDetail>>
    /**
     * Each of these lateinit lists is bound once in openDB, so reading one before the first openDB
     * throws UninitializedPropertyAccessException.
     */
    lateinit var allUserBowTypes: LiveData<List<UserBowType>>
    lateinit var allUserArrows: LiveData<List<UserArrow>>
    lateinit var allUserLocations: LiveData<List<UserLocation>>
    lateinit var allUserScoreArrows: LiveData<List<UserScoreArrow>>
    lateinit var allUserFavourites: LiveData<List<UserFavourite>>
    lateinit var allUserCustomRounds: LiveData<List<UserCustomRound>>
    private lateinit var allUserSessionsSummary : MutableLiveData<List<CountryRoundSummary>>
    /**
     * Holds the result of the latest selectAllUserSessions call and is overwritten by every call.
     */
    private lateinit var allUserSessionsDetailsDB : List<SessionDetailsModelDB>

    //setup SharedFlows
    val sharedFlowCustomRoundChanged = MutableSharedFlow<Boolean>()
    /**
     * Created with no replay and no extra buffer, so a value emitted while nobody collects is
     * lost, and a late collector never sees earlier values.
     */
    val sharedFlowRoundDeleted = MutableSharedFlow<Boolean>()

    /**
     * Only delegates to openDB, so calling it again while the DAO is open changes nothing.
     */
    fun init(context: Context) {
        openDB(context)
    }

    /**
     * After this, every method that uses archeryDao!! throws NullPointerException until openDB
     * runs again, while the LiveData fields keep the objects obtained from the old DAO.
     */
    fun closeDB() {
        archeryDao = null
        ArcheryDatabase.destroyInstance()
    }

    fun openDB(context: Context) {
        // The guard keeps repeated opens from replacing the LiveData objects observers may already
        // hold.
        if (archeryDao == null) {
            archeryDao = ArcheryDatabase.getInstance(context).archeryDbDao()

            allUserDetails = archeryDao!!.selectAllUserDetails()
            allUserBowTypes = archeryDao!!.selectAllUserBowTypes()
            allUserArrows = archeryDao!!.selectAllUserArrows()
            allUserLocations = archeryDao!!.selectAllUserLocations()
            allUserScoreArrows = archeryDao!!.selectAllUserScoreArrows()
            allUserFavourites = archeryDao!!.selectAllUserFavourites()
            allUserCustomRounds = archeryDao!!.selectAllUserCustomRounds()
        }
    }

    fun isValidDatabase() : Boolean {
        return ArcheryDatabase.isValidDatabase()
    }

    /**
     * Observable form of the main archer; selectMainArcher below returns the same row directly,
     * without a LiveData wrapper.
     */
    fun mainArcher() : LiveData<UserDetail> {
        return archeryDao!!.selectMainArcher()
    }

    fun selectMainArcher() : UserDetail {
        return archeryDao!!.selectMainArcherRaw()
    }

    fun selectArcher(id: Int) : UserDetail {
        // The Int id is widened to Long to match the DAO query.
        return archeryDao!!.selectArcherRaw(id.toLong())
    }

    fun selectUserDetail(userDetailId: Long) : LiveData<UserDetail> {
        return archeryDao!!.selectUserDetail(userDetailId)
    }

    fun selectAllUserBowType() : List<UserBowType> {
        return archeryDao!!.selectAllUserBowType()
    }

    fun selectUserBowType(userBowTypeId: Long) : LiveData<UserBowType> {
        return archeryDao!!.selectUserBowType(userBowTypeId)
    }

    fun selectUserBowTypeSightSettings(userBowTypeId: Long) : LiveData<List<UserBowTypeSightSetting>> {
        return archeryDao!!.selectUserBowTypeSightSettings(userBowTypeId)
    }

    fun selectUserArrow(userArrowId: Long) : LiveData<UserArrow> {
        return archeryDao!!.selectUserArrow(userArrowId)
    }

    /**
     * Runs one DAO query per score id and appends the rows in the order of the ids given, so ids
     * [7, 9] give all arrows of score 7 followed by all arrows of score 9. A null DAO yields an
     * empty list here rather than an exception.
     */
    fun selectUserScoreArrows(userScoreIds: List<Long>) : List<UserScoreArrow> {
        var dbScoreArrows = mutableListOf<UserScoreArrow>()

        if(archeryDao != null) {
            userScoreIds.forEach() {
                val dbArrows = archeryDao!!.selectUserScoreArrows(it)
                if (!dbArrows.isEmpty()) {
                    dbScoreArrows.addAll(dbArrows)
                }
            }
        }

        return dbScoreArrows
    }

    /**
     * Same per-id concatenation as selectUserScoreArrows, but with no null check on the DAO.
     */
    fun selectUserScoreArrowPoints(userScoreArrowIds: List<Long>) : List<UserScoreArrowPoint> {
        var dbScoreArrowsPoint = mutableListOf<UserScoreArrowPoint>()

        userScoreArrowIds.forEach() {
            var dbArrowsPoint = archeryDao!!.selectUserScoreArrowPoints(it)
            if (!dbArrowsPoint.isEmpty()) {
                dbScoreArrowsPoint.addAll(archeryDao!!.selectUserScoreArrowPoints(it))
            }
        }

        return dbScoreArrowsPoint
    }

    fun selectMaxCustomRoundId() : Long {
        return archeryDao!!.selectMaxCustomRoundId()
    }

    /**
     * Null when no favourite matches all three ids.
     */
    fun selectUserFavourite(countryId: Long, roundId: Long, activityTypeId: Long) : UserFavourite? {
        return archeryDao!!.selectUserFavourite(countryId, roundId, activityTypeId)
    }

    fun selectAllUserCustomSessionsIds(customRoundId: Long): List<Long> {
        return archeryDao!!.selectAllUserCustomSessionsIdsDBByCustomRoundId(customRoundId)
    }

    //get raw sessions
    fun selectAllUserSessions(filterSession: FilterSession, sortSession: SortSession, bowTypeId: Int?, filterByActivityType: FilterByActivityType, filterByNotes: FilterByNotes, filterByPracticeOrCompetition: FilterByPracticeOrCompetition, userId: Int?) : List<SessionDetailsModelDB> {
        // Filters run in a fixed order on the list picked by filterSession: bow, activity type,
        // notes, session type, then sort. Example: ALL with bowTypeId 2, INDOOR, WITH_NOTES,
        // COMPETITION and DATE keeps only rows with bowTypeId 2, activityTypeId 2, a non-empty
        // note and sessionType 1, newest first.
        var sessions = mutableListOf<SessionDetailsModelDB>()

        //depending on filters, grab correct sessions
        if (filterSession == FilterSession.STANDARD) {
            // STANDARD reads only standard sessions; CUSTOM reads only custom ones.
            sessions.addAll(archeryDao!!.selectAllUserSessionsDetailsDB())
            allUserSessionsDetailsDB = sessions
        }
        else if (filterSession == FilterSession.CUSTOM) {
            sessions.addAll(archeryDao!!.selectAllUserCustomSessionsDetailsDB())
            allUserSessionsDetailsDB = sessions
        }
        else if (filterSession == FilterSession.FAVOURITES) {
            // FAVOURITES matches each favourite to sessions by round id, and uses countryId to
            // tell which source it belongs to.
            var userFavourites = archeryDao!!.selectAllUserFavouritesRaw()

            val standardSessionsDetails = archeryDao!!.selectAllUserSessionsDetailsDB()
            // A favourite whose countryId is not -1 matches standard sessions with the same round
            // id; one whose countryId is -1 matches custom sessions, so a favourite is never
            // applied to the wrong kind of round.
            var standardSessionsFiltered = standardSessionsDetails.filter { userFavourites.any { fav -> fav.roundId.toInt() == it.roundId && fav.countryId.toInt() != -1 } }
            sessions.addAll(standardSessionsFiltered)

            val customSessionsDetails = archeryDao!!.selectAllUserCustomSessionsDetailsDB()
            var customSessionsFiltered = customSessionsDetails.filter { userFavourites.any { fav -> fav.roundId.toInt() == it.roundId && fav.countryId.toInt() == -1 }}
            sessions.addAll(customSessionsFiltered)

            allUserSessionsDetailsDB = sessions
        }
        else if (filterSession == FilterSession.ALL || filterSession == FilterSession.PERSONALBEST) {
            // ALL and PERSONALBEST both load standard sessions first, then custom ones, with no
            // filtering at this stage.
            sessions.addAll(archeryDao!!.selectAllUserSessionsDetailsDB())
            sessions.addAll(archeryDao!!.selectAllUserCustomSessionsDetailsDB())
            allUserSessionsDetailsDB = sessions
        }

        //filter bows
        bowTypeId?.let {
            val filterBowType = it
            // A null bowTypeId skips this step and keeps every bow type.
            allUserSessionsDetailsDB = allUserSessionsDetailsDB.filter { it.bowTypeId == filterBowType }
        }

        //filter activity type
        if (filterByActivityType == FilterByActivityType.OUTDOOR) {
            // OUTDOOR keeps activityTypeId 1 and INDOOR keeps 2; any other filter value keeps
            // both.
            allUserSessionsDetailsDB = allUserSessionsDetailsDB.filter { it.activityTypeId == 1 }
        }
        else if (filterByActivityType == FilterByActivityType.INDOOR) {
            allUserSessionsDetailsDB = allUserSessionsDetailsDB.filter { it.activityTypeId == 2 }
        }

        //filter notes
        if (filterByNotes == FilterByNotes.WITH_NOTES) {
            // Only a note equal to the empty string counts as having no note, so a note made only
            // of spaces is kept by WITH_NOTES.
            allUserSessionsDetailsDB = allUserSessionsDetailsDB.filter{ it.note.isNotEmpty() }
        }
        else if (filterByNotes == FilterByNotes.WITHOUT_NOTES) {
            allUserSessionsDetailsDB = allUserSessionsDetailsDB.filter { it.note.isEmpty() }
        }

        //filter practice or competition sessions
        if (filterByPracticeOrCompetition == FilterByPracticeOrCompetition.PRACTICE) {
            // PRACTICE keeps sessionType 0 and COMPETITION keeps 1; any other value keeps both.
            allUserSessionsDetailsDB = allUserSessionsDetailsDB.filter { it.sessionType == 0 }
        }
        else if (filterByPracticeOrCompetition == FilterByPracticeOrCompetition.COMPETITION) {
            allUserSessionsDetailsDB = allUserSessionsDetailsDB.filter { it.sessionType == 1 }
        }

        //sort filtered sessions
        if(sortSession == SortSession.DATE) {
            // DATE sorts newest first and AZ or ZA sort by round name; any other SortSession keeps
            // the order the filters left.
            allUserSessionsDetailsDB = allUserSessionsDetailsDB.sortedByDescending { it.date }
        }
        else if(sortSession == SortSession.AZ) {
            allUserSessionsDetailsDB = allUserSessionsDetailsDB.sortedBy { it.roundName }
        }
        else if(sortSession == SortSession.ZA) {
            allUserSessionsDetailsDB = allUserSessionsDetailsDB.sortedByDescending { it.roundName }
        }

        // The returned list is the same object stored in allUserSessionsDetailsDB.
        return allUserSessionsDetailsDB
    }

    //get summary of all raw sessions
    fun selectAllUserSessionsSummary(userId: Int?) : List<CountryRoundSummary> {
        // Builds one CountryRoundSummary per distinct country and round pair across standard and
        // custom sessions, keeping the order in which each pair first appears.
        val sessions = mutableListOf<SessionDetailsModelDB>()
        sessions.addAll(archeryDao!!.selectAllUserSessionsDetailsDB())
        sessions.addAll(archeryDao!!.selectAllUserCustomSessionsDetailsDB())


        val allSessions = sessions.map {

            // A countryId of -1 marks a custom round, whose name comes from the session row and
            // whose country name is empty.
            val roundName = if (it.countryId == -1) { it.roundName } else {
                // Takes the first match by id, so any roundId or countryId missing from
                // ArcheryData throws IndexOutOfBoundsException here.
                ArcheryData.rounds.filter { x -> x.id == it.roundId }[0].name
            }

            val countryName = if (it.countryId == -1) { "" } else {
                ArcheryData.countries.filter { x -> x.id == it.countryId }[0].name
            }

            CountryRoundSummary(it.countryId, it.roundId, countryName, roundName)
        }

        //prep distinct lists
        val allSessionsDistinct = mutableListOf<CountryRoundSummary>()
        // List keys compare by content, so listOf(1, 5) built twice counts as one key.
        val allSessionsDistinctCheckIds = HashSet<List<Int>>()

        //put unique lists in DistinctCheckIds
        for (session in allSessions) {
            // add returns false for a pair already seen, so only the first session of each pair is
            // kept; for pairs (1,5), (1,5), (-1,5) the result holds (1,5) and (-1,5).
            if (allSessionsDistinctCheckIds.add(listOf(session.countryId, session.roundId))) {
                allSessionsDistinct.add(session)
            }
        }

        return allSessionsDistinct
    }

    fun selectUserArcherSignature(userId: Long, userSessionId: Long) : LiveData<UserArcherSignature> {
        return archeryDao!!.selectUserArcherSignatureLiveData(userId, userSessionId)
    }

    fun selectNoteForSession(userSessionId: Long) : String {
        // A null note from the DAO comes back as an empty string.
        return archeryDao!!.selectNoteForSession(userSessionId) ?: ""
    }

    fun selectDateForSession(userSessionId: Long) : Long {
        return archeryDao!!.selectDateForSession(userSessionId)
    }

    fun selectSessionTypeForSession(userSessionId: Long) : Long {
        return archeryDao!!.selectSessionTypeForSession(userSessionId)
    }

    fun selectAllUserLocations() : LiveData<List<UserLocation>> {
        return archeryDao!!.selectAllUserLocations()
    }

    fun selectUserLocationForSession(userSessionId: Long) : LiveData<UserLocation> {
        return archeryDao!!.selectUserLocationForSession(userSessionId)
    }

    fun selectUserLocation(userLocationId: Long) : LiveData<UserLocation> {
        return archeryDao!!.selectUserLocation(userLocationId)
    }

    fun selectUserLocationNameForSession(userLocationId: Long) : String {
        // Reads the cached value of allUserLocations and matches on the location id; if that
        // LiveData has no value yet, or no location has the id, the result is an empty string.
        return allUserLocations.value?.filter { it.id == userLocationId }?.let {
            if(it.isEmpty()) {
                ""
            }
            else {
                it[0].name!!
            }
        } ?: ""
    }

///////////////////////////// INSERTS ///////////////////////////////////

    fun insertUserDetail(userDetail: UserDetail) {
        // Wrapped in ioThread, like the other simple inserts below, unlike insertUserSession,
        // which calls the DAO on the caller's thread.
        ioThread {
            archeryDao!!.insertUserDetail(userDetail)
        }
    }

    fun insertUserBowType(userBowType: UserBowType, userBowTypeSightSettings: List<UserBowTypeSightSetting>) {
        ioThread {
            // The bow type must be inserted first so its new id can be stamped on each sight
            // setting before that setting is inserted.
            val userBowTypeId = archeryDao!!.insertUserBowType(userBowType)
            for (sightSetting in userBowTypeSightSettings) {
                sightSetting.userBowTypeId = userBowTypeId
                archeryDao!!.insertUserBowTypeSightSetting(sightSetting)
            }
        }
    }

    fun insertUserArrow(userArrow: UserArrow) {
        ioThread {
            archeryDao!!.insertUserArrow(userArrow)
        }
    }

    /**
     * Runs on the caller's thread and changes the objects passed in: it sets the session id, each
     * score's session id, its times and its id, and the userScoreId of each row model.
     */
    fun insertUserSession(userRecords: List<SessionUserModel>, userSession: UserSession, userScores: List<UserScore>) {

        //insert session - will need ID back
        userSession.id = archeryDao!!.insertUserSession(userSession)

        //go through each user, assigning their scores to the session, each UserScore id will be needed
        for (userRecord in userRecords) {

            //get the user ID
            val sessionUserId = userRecord.userId

            //select users scores for this session
            val archerUserScores = userScores.filter { it.userId.toInt() == sessionUserId }

            // Logs both counts so that a mismatch between a user's scores and their row lists can
            // be traced.
            Analytics.logCrashMessage("ArcheryRepo: insertUserSession: archerUserScores.size: ${archerUserScores.size}, userRecord.allSessionRowModelValues.size: ${userRecord.allSessionRowModelValues.size}")

            //go through session user scores, grab their id
            for (i in 0 until archerUserScores.size) {

                //set reference to this users score
                val score = archerUserScores[i]

                //set the user session id in the score
                score.userSessionId = userSession.id

                //set score time (using session time)
                score.startTime = userSession.startTime
                // Both start and end time are set to the session's start time.
                score.endTime = userSession.startTime

                //insert the score
                score.id = archeryDao!!.insertUserScore(score)

                //assign the score id to the session row models
                for (rowModel in userRecord.allSessionRowModelValues[i] ?: listOf()) {
                    // The i-th score of this user is paired with the i-th list of row models.
                    // Example: if the filtered scores are [s0, s1] and s0 is inserted as id 41,
                    // every row in list 0 gets userScoreId 41; a null list is skipped.
                    rowModel.userScoreId = score.id.toInt()
                }
            }
        }
    }

    fun insertUserScoreArrow(userScoreArrow: UserScoreArrow, userScoreArrowPoint: UserScoreArrowPoint, inputType: ArrowInputType) {

        // The arrow row is inserted first, because its new id is the foreign key a target-face
        // point needs.
        userScoreArrow.id = archeryDao!!.insertUserScoreArrow(userScoreArrow)

        // Only TARGETFACE input stores a point row; any other input type stores the arrow values
        // alone.
        if(inputType == ArrowInputType.TARGETFACE) {
            userScoreArrowPoint.userScoreArrowId = userScoreArrow.id
            userScoreArrowPoint.id = archeryDao!!.insertUserScoreArrowPoint(userScoreArrowPoint)
        }
    }

    fun insertUserCustomRound(customRounds: List<UserCustomRound>) {

        // All rows of one custom round share one new customRoundId, one above the current maximum;
        // with a maximum of 4, every row passed in gets 5.
        val customRoundId = archeryDao!!.selectMaxCustomRoundId() + 1

        for (round in customRounds) {
            round.customRoundId = customRoundId
            round.id = archeryDao!!.insertUserCustomRound(round)
        }
    }

    fun insertUserFavourite(countryId: Long, roundId: Long, activityTypeId: Long) : Long {
        val fav = UserFavourite(countryId, roundId, activityTypeId)
        // Returns whatever the DAO insert returns, and runs on the caller's thread.
        return archeryDao!!.insertUserFavourite(fav)
    }

    fun insertUserLocation(userLocation: UserLocation) {
        ioThread {
            archeryDao!!.insertUserLocation(userLocation)
        }
    }

///////////////////////////// DELETES ///////////////////////////////////

    fun deleteUserDetail(userDetail: UserDetail) {
        ioThread {
            archeryDao!!.deleteUserDetail(userDetail)
        }
    }

    fun deleteUserBowType(userBowType: UserBowType) {
        ioThread {
            archeryDao!!.deleteUserBowType(userBowType)
        }
    }

    fun deleteUserBowTypeSightSetting(userBowTypeSightSetting: UserBowTypeSightSetting) {
        ioThread {
            archeryDao!!.deleteUserBowTypeSightSetting(userBowTypeSightSetting)
        }
    }

    fun deleteUserBowTypeSightSettings(userBowTypeId: Long) {
        ioThread {
            archeryDao!!.deleteUserBowTypeSightSettings(userBowTypeId)
        }
    }

    fun deleteUserArrow(userArrow: UserArrow) {
        ioThread {
            archeryDao!!.deleteUserArrow(userArrow)
        }
    }

    fun deleteUserSessionAndArrows(userSessionId: Long) {
        // The session delete is passed to ioThread as an action object rather than a lambda.
        ioThread(DeleteUserSessionAndArrowsAction(userSessionId))
    }

    fun deleteUserFavourite(favouriteId: Long) {
        // Runs directly on the caller's thread, unlike the other deletes.
        archeryDao!!.deleteUserFavourite(favouriteId)
    }

    fun deleteUserCustomRound(customRoundId: Int) {
        ioThread(DeleteUserCustomRoundAction(customRoundId))
    }

    fun deleteUserLocation(userLocationId: Long) {
        ioThread(DeleteUserLocationAction(userLocationId))
    }

///////////////////////////// UPDATES ///////////////////////////////////

    fun updateUserDetail(userDetail: UserDetail) {
        // Each update below is passed to ioThread as an action object that carries its arguments.
        ioThread(UpdateUserDetailAction(userDetail))
    }

    fun updateUserBowType(userBowType: UserBowType, userBowTypeSightSettings: List<UserBowTypeSightSetting>) {
        ioThread(UpdateUserBowTypeAction(userBowType, userBowTypeSightSettings))
    }

    fun updateUserBowTypeSightSetting(userBowTypeSightSetting: UserBowTypeSightSetting) {
        ioThread(UpdateUserBowTypeSightSettingAction(userBowTypeSightSetting))
    }

    fun updateUserArrow(userArrow: UserArrow) {
        ioThread(UpdateUserArrowAction(userArrow))
    }

    fun updateUserLocation(userLocation: UserLocation) {
        ioThread(UpdateUserLocationAction(userLocation))
    }

    fun updateUserScoreArrow(userScoreArrow: UserScoreArrow, userScoreArrowPoint: UserScoreArrowPoint, inputType: ArrowInputType) {

        // Overwrites the eight arrow value slots of the row whose id is userScoreArrow.id, so that
        // id must already be set, as insertUserScoreArrow does.
        archeryDao!!.updateUserScoreArrow(
            userScoreArrow.id,
            userScoreArrow.arrowValueId1,
            userScoreArrow.arrowValueId2,
            userScoreArrow.arrowValueId3,
            userScoreArrow.arrowValueId4,
            userScoreArrow.arrowValueId5,
            userScoreArrow.arrowValueId6,
            userScoreArrow.arrowValueId7,
            userScoreArrow.arrowValueId8
        )

        if(inputType == ArrowInputType.TARGETFACE) {
            // The sixteen point coordinates are updated only for TARGETFACE input, which mirrors
            // insertUserScoreArrow; both DAO calls run on the caller's thread.
            archeryDao!!.updateUserScoreArrowPoint(
                userScoreArrowPoint.id,
                userScoreArrowPoint.arrowPointX1,
                userScoreArrowPoint.arrowPointY1,
                userScoreArrowPoint.arrowPointX2,
                userScoreArrowPoint.arrowPointY2,
                userScoreArrowPoint.arrowPointX3,
                userScoreArrowPoint.arrowPointY3,
                userScoreArrowPoint.arrowPointX4,
                userScoreArrowPoint.arrowPointY4,
                userScoreArrowPoint.arrowPointX5,
                userScoreArrowPoint.arrowPointY5,
                userScoreArrowPoint.arrowPointX6,
                userScoreArrowPoint.arrowPointY6,
                userScoreArrowPoint.arrowPointX7,
                userScoreArrowPoint.arrowPointY7,
                userScoreArrowPoint.arrowPointX8,
                userScoreArrowPoint.arrowPointY8
            )
        }
    }

    /**
     * Does the same arrow value update as updateUserScoreArrow but never touches point rows,
     * whatever the input type.
     */
    fun updateUserScoreArrowForCompoundFix(userScoreArrow: UserScoreArrow) {

        archeryDao!!.updateUserScoreArrow(
            userScoreArrow.id,
            userScoreArrow.arrowValueId1,
            userScoreArrow.arrowValueId2,
            userScoreArrow.arrowValueId3,
            userScoreArrow.arrowValueId4,
            userScoreArrow.arrowValueId5,
            userScoreArrow.arrowValueId6,
            userScoreArrow.arrowValueId7,
            userScoreArrow.arrowValueId8
        )
    }

    fun updateUserSessionNote(userSessionId: Long, note: String) {
        // Replaces the note of one session, wrapped in ioThread.
        ioThread {
            archeryDao!!.updateUserSessionNote(userSessionId, note)
        }
    }

    /**
     * Signature bytes and name may be null and are passed to the action unchanged.
     */
    fun saveArcherSignature(userId: Long, userSessionId: Long, sign: ByteArray?, archerName: String?) {
        ioThread(SaveArcherSignatureAction(userId, userSessionId, sign, archerName))
    }

    fun saveTargetCaptainSignature(userId: Long, userSessionId: Long, sign: ByteArray?, targetCaptainName: String?) {
        ioThread(SaveTargetCaptainSignatureAction(userId, userSessionId, sign, targetCaptainName))
    }

    /**
     * Carries all session fields in one action, so one ioThread call updates type, date, times and
     * location together.
     */
    fun updateSessionDetails(userSessionId: Long, sessionType: SessionType, sessionDate: Long, sessionStartTime: Long, sessionEndTime: Long, locationId: Long) {
        ioThread(UpdateSessionDetailsAction(userSessionId, sessionType, sessionDate, sessionStartTime, sessionEndTime, locationId))
    }

    fun updateUserCustomRoundName(customRoundId: Int, newName: String) {
        ioThread(UpdateUserCustomRoundNameAction(customRoundId, newName))
    }

    /**
     * Passes the custom round id to an action object rather than deleting the rows here.
     */
    fun updateUserCustomMarkDeleted(customRoundId: Int) {
        ioThread(UpdateUserCustomMarkDeletedAction(customRoundId))
    }

}
