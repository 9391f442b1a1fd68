/*
 * Exercises the data layer through ArcheryRepo and, for raw checks, its DAO. The tests cover
 * opening and upgrading a version 1 file, deleting sessions, custom round groups, session details,
 * the compound scoring fix and the session filters. The private helpers build rows the way the
 * screens do: bow() adds a bow, session() adds one session with one score and one end of arrows,
 * and arrowsOf() and sessions() read them back. Each repo write is followed by drain() before
 * anything is read, and LiveData lists get a permanent observer so their value keeps following the
 * tables. Each test calls open() first so the file exists and its repair has finished.
 */
package com.selmerix.archeryandroid

import android.database.sqlite.SQLiteDatabase
import com.selmerix.archeryandroid.db.ArcheryDatabase
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.UserBowType
import com.selmerix.archeryandroid.db.UserCustomRound
import com.selmerix.archeryandroid.db.UserLocation
import com.selmerix.archeryandroid.db.UserScore
import com.selmerix.archeryandroid.db.UserScoreArrow
import com.selmerix.archeryandroid.db.UserScoreArrowPoint
import com.selmerix.archeryandroid.db.UserSession
import com.selmerix.archeryandroid.models.SessionUserModel
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.ArrowInputType
import com.selmerix.archeryandroid.utils.FilterByActivityType
import com.selmerix.archeryandroid.utils.FilterByNotes
import com.selmerix.archeryandroid.utils.FilterByPracticeOrCompetition
import com.selmerix.archeryandroid.utils.FilterSession
import com.selmerix.archeryandroid.utils.SessionType
import com.selmerix.archeryandroid.utils.SortSession
import com.selmerix.archeryandroid.viewmodels.FilterViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The data layer as the screens use it: ArcheryRepo over the hand-written DAO, the migrations and
 * the repair that runs on every open.
 */
class DataTest : AppTest() {
    /**
     * Non-null asserted on each access, so reading it before the repo holds a DAO throws
     * NullPointerException.
     */
    private val dao get() = ArcheryRepo.archeryDao!!

    /** The first query opens the file; its repair then runs on the io thread. */
    private fun open() {
        // Called only for its side effect of opening the file; the result is discarded.
        ArcheryRepo.selectMaxCustomRoundId()
        drain()
    }

    /**
     * Adds a bow of the given bow type with no sight settings and returns its row id, taken as the
     * last row of the bow list; this relies on the new bow being listed last.
     */
    private fun bow(bowTypeId: Long): Long {
        ArcheryRepo.insertUserBowType(UserBowType(bowTypeId, "Bow $bowTypeId"), listOf())
        drain()
        return ArcheryRepo.selectAllUserBowType().last().id
    }

    /** One score for the main archer and one end of arrows, inserted as the session screen does. */
    private fun session(countryId: Long, roundId: Long, activityTypeId: Long, bowId: Long, note: String = "",
                        type: Long = 0, date: Long = 1_700_000_000, arrows: List<Long> = listOf(1, 2, 3),
                        input: ArrowInputType = ArrowInputType.ARROWVALUES): Long {
        // The score is attached to the main archer, so each helper session belongs to that
        // archer's id.
        val archer = ArcheryRepo.selectMainArcher()
        // The archer model passed with the session carries the main archer's id, narrowed to Int,
        // and one empty row list.
        val user = SessionUserModel(archer.id.toInt(), archerName = archer.name).apply { allSessionRowModelValues.add(listOf()) }
        // The last argument stores the input type as 0 for arrow values and 1 for any other input,
        // so TARGETFACE sessions are saved with 1.
        val s = UserSession(roundId, countryId, 1, activityTypeId, date, note, 0, date, date, type,
            if (input == ArrowInputType.ARROWVALUES) 0 else 1)
        // score.id below and s.id returned at the end are read after insertUserSession, so the
        // helper depends on that call writing the new ids back into these objects.
        val score = UserScore(userBowTypeId = bowId, userId = archer.id)
        ArcheryRepo.insertUserSession(listOf(user), s, listOf(score))
        // Pads the values to the eight slots of an end with -1: listOf(1, 2, 3) becomes 1, 2, 3,
        // -1, -1, -1, -1, -1. More than eight values give List a negative size and throw
        // IllegalArgumentException.
        val a = arrows + List(8 - arrows.size) { -1L }
        // Every end gets one point at 0.5, 0.5 whatever the input type; the delete test counts
        // these points.
        ArcheryRepo.insertUserScoreArrow(UserScoreArrow(score.id, a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7]),
            UserScoreArrowPoint(arrowPointX1 = 0.5, arrowPointY1 = 0.5), input)
        return s.id
    }

    /**
     * Collects the session's score ids from both the standard and the custom session details, so
     * sessions of either kind are found, then loads the arrow rows of those scores.
     */
    private fun arrowsOf(sessionId: Long) = ArcheryRepo.selectUserScoreArrows(
        dao.selectAllUserSessionsDetailsDB().plus(dao.selectAllUserCustomSessionsDetailsDB())
            .filter { it.userSessionId.toLong() == sessionId }.map { it.userScoreId.toLong() })

    /**
     * Returns the session ids in the order the repo sorts them, with every filter open by default,
     * so each call in the filter test changes one filter only; the last argument is always null
     * here.
     */
    private fun sessions(kind: FilterSession = FilterSession.ALL, sort: SortSession = SortSession.DATE, bow: Int? = null,
                         activity: FilterByActivityType = FilterByActivityType.ALL, notes: FilterByNotes = FilterByNotes.ALL,
                         practice: FilterByPracticeOrCompetition = FilterByPracticeOrCompetition.ALL) =
        ArcheryRepo.selectAllUserSessions(kind, sort, bow, activity, notes, practice, null).map { it.userSessionId.toLong() }

    @Test
    fun olderVersionFileOpensAtVersion4WithItsRows() {
        // The repo's connection is closed before the file is rebuilt by hand, and openDB below
        // reopens it.
        ArcheryRepo.closeDB()
        val file = app.getDatabasePath("ArcheryDatabase.db")
        // The databases folder may not exist yet in a fresh run, and SQLite cannot create a file
        // inside a folder that is not there.
        file.parentFile!!.mkdirs()
        // The eight tables with the columns isValidDatabase asks for, as version 1 had them.
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            listOf(
                "UserArrow(Id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Length TEXT, Spine TEXT, Weight TEXT, Material TEXT, TipWeight TEXT, Vanes TEXT, Nock TEXT, Diameter TEXT, Description TEXT)",
                "UserBowType(Id INTEGER PRIMARY KEY AUTOINCREMENT, BowTypeId INTEGER, Name TEXT, Size TEXT, DrawWeight TEXT, Rest TEXT, VerticalPosition TEXT, HorizontalPosition TEXT, Stiffness TEXT, Tiller TEXT, BraceHeight TEXT, Limbs TEXT, Sight TEXT, Stabilizer TEXT, Clicker TEXT, KnockingPoint TEXT, String TEXT, Button TEXT, Description TEXT, Brand TEXT)",
                "UserBowTypeSightSetting(Id INTEGER PRIMARY KEY AUTOINCREMENT, UserBowTypeId INTEGER, DistanceId INTEGER, Value TEXT)",
                "UserCustomRound(Id INTEGER PRIMARY KEY AUTOINCREMENT, UnitTypeId TEXT, RoundName TEXT, ActivityTypeId TEXT, Ends INTEGER, DistanceValue INTEGER, RoundType TEXT, ArrowsPerEnd INTEGER, MaxScore INTEGER, TargetFaceId TEXT, CustomRoundId INTEGER, IsHidden INTEGER, ShootingTypeId INTEGER)",
                "UserDetail(Id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, ClubName TEXT, GenderId INTEGER, AgeGroupId INTEGER)",
                "UserScore(Id INTEGER PRIMARY KEY AUTOINCREMENT, UserSessionId INTEGER, CountryRoundId INTEGER, UserArrowId INTEGER, UserBowTypeId INTEGER, DistanceId INTEGER, TargetFaceId INTEGER, StartTime INTEGER, EndTime INTEGER, DistanceValue INTEGER)",
                "UserScoreArrow(Id INTEGER PRIMARY KEY AUTOINCREMENT, UserScoreId INTEGER, ArrowValueId1 INTEGER, ArrowValueId2 INTEGER, ArrowValueId3 INTEGER, ArrowValueId4 INTEGER, ArrowValueId5 INTEGER, ArrowValueId6 INTEGER, ArrowValueId7 INTEGER, ArrowValueId8 INTEGER)",
                "UserSession(Id INTEGER PRIMARY KEY AUTOINCREMENT, RoundId INTEGER, CountryId INTEGER, UnitTypeId INTEGER, ActivityTypeId INTEGER, Date INTEGER, Note TEXT, LocationId INTEGER, StartTime INTEGER, EndTime INTEGER, SessionType INTEGER, ArrowInputType INTEGER)"
            ).forEach { execSQL("CREATE TABLE $it") }
            // Two archers and no main flag, so the repair has to choose the main archer; Ann has
            // id 1.
            execSQL("INSERT INTO UserDetail VALUES (1, 'Ann', 'Club', 2, 1), (2, 'Bob', '', 1, 1)")
            execSQL("INSERT INTO UserBowType(Id, BowTypeId, Name) VALUES (4, 1, 'Red')")
            // Session 3 has activity type 1, a NULL note and session type 1, the values the
            // filters below select it by.
            execSQL("INSERT INTO UserSession VALUES (3, 3, 1, 1, 1, 1600000000, NULL, 0, 1600000000, 1600000000, 1, 0)")
            // Score 5 links session 3 to bow row 4; a version 1 score has no archer column, so the
            // archer is filled in on upgrade.
            execSQL("INSERT INTO UserScore VALUES (5, 3, 9, 0, 4, 12, 1, 1600000000, 1600000000, 70)")
            execSQL("INSERT INTO UserScoreArrow VALUES (6, 5, 1, 2, 3, 4, 5, 6, -1, -1)")
            // Row id 8 but custom round id 7, so selectMaxCustomRoundId returning 7 shows it reads
            // the group id, not the row id.
            execSQL("INSERT INTO UserCustomRound VALUES (8, '1', 'Club 50', '3', 2, 50, 'Metric', 6, 120, '1', 7, 0, 1)")
            // Setting the user version to 1 is what makes the next open run the migrations up to
            // 4.
            version = 1
            close()
        }

        ArcheryRepo.openDB(app)
        open()

        // Reads the SQLite user version of the file Room has open after the upgrade.
        assertEquals(4, ArcheryDatabase.mInstance!!.openHelper.readableDatabase.version)
        assertTrue(ArcheryRepo.isValidDatabase())
        // The repair made the first archer main, and the old score went to that archer.
        assertEquals("Ann", ArcheryRepo.selectMainArcher().name)
        assertEquals(2, dao.selectAllUserDetailsRaw().size)
        // Narrowed by every filter at once: bow type 1 matches bow row 4, whose BowTypeId is 1;
        // OUTDOOR matches activity type 1; WITHOUT_NOTES matches the NULL note; COMPETITION
        // matches session type 1. The single row proves each filter sees the migrated values.
        val row = ArcheryRepo.selectAllUserSessions(FilterSession.ALL, SortSession.DATE, 1, FilterByActivityType.OUTDOOR,
            FilterByNotes.WITHOUT_NOTES, FilterByPracticeOrCompetition.COMPETITION, null).single()
        // The NULL note reads back as an empty string, and the score now belongs to archer 1, Ann.
        assertEquals(listOf(3, 5, 1, 1600000000L, ""), listOf(row.userSessionId, row.userScoreId, row.userScoreUserId, row.date, row.note))
        // All eight slots keep their values, the two -1 padding slots included.
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L, 6L, -1L, -1L), arrowsOf(3).single().run {
            listOf(arrowValueId1, arrowValueId2, arrowValueId3, arrowValueId4, arrowValueId5, arrowValueId6, arrowValueId7, arrowValueId8) })
        assertEquals(7L, ArcheryRepo.selectMaxCustomRoundId())
    }

    @Test
    fun deletingSessionRemovesOnlyItsScoresArrowsAndPoints() {
        open()
        val bowId = bow(1)
        // Both sessions use target face input, so each end also has a point row that the delete
        // must handle.
        val first = session(1, 3, 1, bowId, input = ArrowInputType.TARGETFACE)
        val second = session(1, 3, 1, bowId, input = ArrowInputType.TARGETFACE)
        // The permanent observer keeps the LiveData active so its value follows the table; without
        // an active observer its value may not update.
        val allArrows = ArcheryRepo.allUserScoreArrows.also { it.observeForever {} }
        drain()
        assertEquals(2, allArrows.value!!.size)
        val secondArrows = arrowsOf(second)
        // Started unconfined, the collector subscribes to the shared flow at once, before the
        // delete runs, so the delete's emission cannot be missed; first() completes with the
        // emitted value.
        val deleted = GlobalScope.async(Dispatchers.Unconfined) { ArcheryRepo.sharedFlowRoundDeleted.first() }

        ArcheryRepo.deleteUserSessionAndArrows(first)
        drain()

        // The flow emitted true within five seconds of the delete.
        assertTrue(runBlocking { withTimeout(5000) { deleted.await() } })
        assertEquals(listOf(second), sessions())
        // The second session's arrows are equal to those read before the delete.
        assertEquals(secondArrows, allArrows.value)
        // Points are tied to arrows by userScoreArrowId; only the surviving arrow's point remains.
        assertEquals(listOf(secondArrows.single().id), dao.selectUserScoreArrowPoint()!!.map { it.userScoreArrowId })
    }

    @Test
    fun customRoundsAreChangedByTheirGroupAndListsReEmit() {
        open()
        val rounds = ArcheryRepo.allUserCustomRounds.also { it.observeForever {} }
        // Each call builds one round with two distances, 70 and 60, as two rows sharing a name.
        fun distances(name: String) = listOf(70L, 60L).map {
            UserCustomRound("1", name, "3", 6, it, "Metric", 6, 360, "1")
        }
        ArcheryRepo.insertUserCustomRound(distances("Club A"))
        ArcheryRepo.insertUserCustomRound(distances("Club B"))
        drain()
        // Each insert call forms one group: the two rows of Club A share custom round id 1 and the
        // two of Club B share 2.
        assertEquals(listOf(1L, 1L, 2L, 2L), rounds.value!!.map { it.customRoundId })
        // A custom-round session uses country -1 and the custom round id as its round id.
        val sessionId = session(-1, 1, 3, bow(2))
        ArcheryRepo.insertUserFavourite(-1, 1, 3)
        ArcheryRepo.insertUserFavourite(-1, 2, 3)
        // Selecting group 1 for the create-session screen lets the mark-deleted step below show
        // that it clears this choice.
        AppPreferences.createSessionSelectedCustomRoundId = 1
        // Subscribed before the rename for the same reason as the delete test's collector: an
        // emission made before collecting could be missed.
        val changed = GlobalScope.async(Dispatchers.Unconfined) { ArcheryRepo.sharedFlowCustomRoundChanged.first() }

        // Renames by group id, so both rows of group 1 change and group 2 keeps its name.
        ArcheryRepo.updateUserCustomRoundName(1, "Club C")
        drain()
        assertTrue(runBlocking { withTimeout(5000) { changed.await() } })
        assertEquals(listOf("Club C", "Club C", "Club B", "Club B"), rounds.value!!.map { it.roundName })
        // The custom session list shows the round's current name, so the existing session now
        // reads Club C.
        assertEquals("Club C", ArcheryRepo.selectAllUserSessions(FilterSession.CUSTOM, SortSession.DATE, null,
            FilterByActivityType.ALL, FilterByNotes.ALL, FilterByPracticeOrCompetition.ALL, null).single().roundName)

        // Marked deleted: its rows stay for its sessions, its favourite and selection go.
        ArcheryRepo.updateUserCustomMarkDeleted(1)
        drain()
        // Only group 1's rows are flagged, with isDeleted stored as a Long 1 or 0.
        assertEquals(listOf(1L, 1L, 0L, 0L), rounds.value!!.map { it.isDeleted })
        assertEquals(listOf(2L), dao.selectAllUserFavouritesRaw().map { it.roundId })
        // The selection that pointed at group 1 is reset to -1.
        assertEquals(-1, AppPreferences.createSessionSelectedCustomRoundId)
        // After marking, the session is still found by its custom round id 1.
        assertEquals(listOf(sessionId), ArcheryRepo.selectAllUserCustomSessionsIds(1))

        // Deleting, unlike marking, removes the group's rows and its favourite.
        ArcheryRepo.deleteUserCustomRound(2)
        drain()
        assertEquals(listOf(1L, 1L), rounds.value!!.map { it.customRoundId })
        assertTrue(dao.selectAllUserFavouritesRaw().isEmpty())
    }

    @Test
    fun sessionDetailsLocationsAndSignaturesWriteTheirRows() {
        open()
        val archer = ArcheryRepo.selectMainArcher().id
        val id = session(1, 3, 1, bow(1))
        ArcheryRepo.insertUserLocation(UserLocation("Field", "51.5", "-0.1", "Park Road"))
        drain()
        // The location list is observed and drained before its row is read; single() throws unless
        // exactly one location exists.
        val location = ArcheryRepo.allUserLocations.also { it.observeForever {} }.let { drain(); it.value!!.single() }
        fun row() = ArcheryRepo.selectAllUserSessions(FilterSession.ALL, SortSession.DATE, null, FilterByActivityType.ALL,
            FilterByNotes.ALL, FilterByPracticeOrCompetition.ALL, null).single()

        // The session's type, date and place change, and its scores take the new times.
        ArcheryRepo.updateSessionDetails(id, SessionType.COMPETITION, 1_700_000_000, 1_700_000_100, 1_700_000_200, location.id)
        drain()
        // COMPETITION is stored as session type 1, and the start and end times land on the score
        // row rather than the session.
        assertEquals(listOf(1, 1_700_000_000L, location.id.toInt(), 1_700_000_100L, 1_700_000_200L),
            row().run { listOf(sessionType, date, locationId, userScoreStartTime, userScoreEndTime) })
        // The lookup takes the location id here.
        assertEquals("Field", ArcheryRepo.selectUserLocationNameForSession(location.id))
        ArcheryRepo.deleteUserLocation(location.id)
        drain()
        // Deleting a location leaves the session in place and resets its location id to 0.
        assertEquals(0, row().locationId)

        // Archer and target captain sign the same row of this archer and session.
        val signature = ArcheryRepo.selectUserArcherSignature(archer, id).also { it.observeForever {} }
        // Both saves use the same archer and session, so the captain's save fills in the row the
        // archer's save created instead of adding one; the observed row has id 1 and holds both
        // names.
        ArcheryRepo.saveArcherSignature(archer, id, byteArrayOf(1), "Ann")
        ArcheryRepo.saveTargetCaptainSignature(archer, id, byteArrayOf(2), "Cap")
        drain()
        assertEquals(listOf(1L, "Ann", "Cap"), signature.value!!.run { listOf(this.id, archerName, targetCaptainName) })
    }

    @Test
    fun compoundFixRewritesTenToXOnlyInCompoundSessionsOfCompoundRounds() {
        open()
        // Bow types 2 and 1 are the only difference between fixed and recurveSession.
        val compound = bow(2)
        val recurve = bow(1)
        // fixed is the one session that meets every condition: compound bow, country 5 round 37,
        // and arrow values input.
        val fixed = session(5, 37, 2, compound, arrows = listOf(2, 2, 3))
        val recurveSession = session(5, 37, 2, recurve, arrows = listOf(2, 2, 3))
        // Same compound bow and values on country 1 round 3, which the fix leaves alone.
        val otherRound = session(1, 3, 1, compound, arrows = listOf(2, 2, 3))
        // Target face input excludes this session, although its bow and round match.
        val targetFace = session(5, 37, 2, compound, arrows = listOf(2, 2, 3), input = ArrowInputType.TARGETFACE)
        // Clearing the flag is what lets the reopen below run the fix; the last assertion shows
        // the run sets it again.
        AppPreferences.setCompoundBowScoringFix(false)

        // The fix runs when the database opens, so the repo is closed and reopened.
        ArcheryRepo.closeDB()
        ArcheryRepo.openDB(app)
        open()

        fun firstThree(id: Long) = arrowsOf(id).single().run { listOf(arrowValueId1, arrowValueId2, arrowValueId3) }
        // In the fixed session the first two values change from 2 to 1, and the 3 is left as it
        // was.
        assertEquals(listOf(1L, 1L, 3L), firstThree(fixed))
        for (id in listOf(recurveSession, otherRound, targetFace)) assertEquals(listOf(2L, 2L, 3L), firstThree(id))
        // After running, the fix records itself as done.
        assertTrue(AppPreferences.getCompoundBowScoringFix())
    }

    @Test
    fun sessionFiltersOfRepoAndHistory() {
        open()
        ArcheryRepo.allUserCustomRounds.observeForever {}
        // Zed is the only custom round, so it gets custom round id 1, which the custom session
        // below refers to; its name is what the ZA sort puts first.
        ArcheryRepo.insertUserCustomRound(listOf(UserCustomRound("1", "Zed", "3", 2, 30, "Metric", 6, 120, "1")))
        // Each session differs in the filtered properties. The outdoor one has a note, activity
        // type 1 and session type 0. The indoor one has bow type 2, activity 2 and type 1. The
        // custom one uses activity 3 and country -1.
        val outdoor = session(1, 3, 1, bow(1), note = "windy", date = 1_600_000_000)
        val indoor = session(5, 34, 2, bow(2), type = 1, date = 1_700_000_000)
        val custom = session(-1, 1, 3, bow(4), date = 1_650_000_000)
        ArcheryRepo.insertUserFavourite(5, 34, 2)
        ArcheryRepo.insertUserFavourite(-1, 1, 3)

        // The DATE sort is newest first: indoor at 1_700_000_000, then custom at 1_650_000_000,
        // then outdoor at 1_600_000_000.
        assertEquals(listOf(indoor, custom, outdoor), sessions())
        assertEquals(listOf(indoor, outdoor), sessions(FilterSession.STANDARD))
        assertEquals(listOf(custom), sessions(FilterSession.CUSTOM))
        // Favourites match by country, round and activity, the two triples added above.
        assertEquals(listOf(indoor, custom), sessions(FilterSession.FAVOURITES))
        // The bow filter takes a bow type id, and only the indoor session used type 2.
        assertEquals(listOf(indoor), sessions(bow = 2))
        assertEquals(listOf(outdoor), sessions(activity = FilterByActivityType.OUTDOOR))
        assertEquals(listOf(indoor), sessions(activity = FilterByActivityType.INDOOR))
        assertEquals(listOf(outdoor), sessions(notes = FilterByNotes.WITH_NOTES))
        assertEquals(listOf(indoor, custom), sessions(notes = FilterByNotes.WITHOUT_NOTES))
        // Session type 0 counts as practice and 1 as competition; activity 3 matched neither
        // INDOOR nor OUTDOOR above.
        assertEquals(listOf(custom, outdoor), sessions(practice = FilterByPracticeOrCompetition.PRACTICE))
        assertEquals(listOf(indoor), sessions(practice = FilterByPracticeOrCompetition.COMPETITION))
        // ZA sorts by round name, descending, so Zed comes first.
        assertEquals(custom, sessions(sort = SortSession.ZA).first())

        // The country and round filter is the history list's, read from the saved pair.
        val history = FilterViewModel(app)
        // The saved pair is country id then round id; -1, -1 shows every session, newest first.
        for ((pair, expected) in listOf(Pair(5, 34) to listOf(indoor), Pair(-1, 1) to listOf(custom), Pair(-1, -1) to listOf(indoor, custom, outdoor))) {
            AppPreferences.filterCountryIdRoundId = pair
            // The view model is refreshed after each pair change, and the drained result is read
            // from its LiveData.
            history.refreshData(true)
            drain()
            assertEquals(expected, history.allUserSessionsDetailsDB.value!!.map { it.userSession.id })
        }
    }
}
