/*
 * Defines the app's Room database over the user entities at schema version 4 and keeps one shared
 * instance of it for the process. getInstance may first seed the database file from a bundled
 * asset in debug builds, then builds Room with the 1→2, 2→3 and 3→4 migrations. Each time Room
 * opens the connection, a callback hands a repair pass to ioThread: it makes sure a main archer
 * exists, multiplies short timestamps by 1000, and rewrites compound-bow arrow values once.
 * isValidDatabase and its helpers query mInstance, so getInstance must have run first;
 * destroyInstance closes and clears that instance.
 */
package com.selmerix.archeryandroid.db

import android.content.Context
import android.util.Log

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.selmerix.archeryandroid.migrations.Migration1To2
import com.selmerix.archeryandroid.migrations.Migration2To3
import com.selmerix.archeryandroid.migrations.Migration3To4
import com.selmerix.archeryandroid.models.ArcheryCalculations
import com.selmerix.archeryandroid.models.SessionDetailsModelDB
import com.selmerix.archeryandroid.models.UserScoreDateModel
import com.selmerix.archeryandroid.models.UserSessionDateModel
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.BowType
import com.selmerix.archeryandroid.utils.Common
import com.selmerix.archeryandroid.utils.FilterByActivityType
import com.selmerix.archeryandroid.utils.FilterByNotes
import com.selmerix.archeryandroid.utils.FilterByPracticeOrCompetition
import com.selmerix.archeryandroid.utils.FilterSession
import com.selmerix.archeryandroid.utils.SortSession
import com.selmerix.archeryandroid.utils.ioThread

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Room generates the implementation from this list. Version 4 is the target the migration chain
 * must reach, so any schema change here needs a higher version and a matching migration.
 */
@Database(
    entities = [
        //UserDetail
        UserDetail::class,

        //UserSession
        UserSession::class,

        //UserScore
        UserScore::class,
        UserScoreArrow::class,
        UserScoreArrowPoint::class,

        //UserBowType
        UserBowType::class,
        UserBowTypeSightSetting::class,

        //UserArrow
        UserArrow::class,

        //UserCustomRound
        UserCustomRound::class,

        //UserLocation
        UserLocation::class,

        //UserArcherSignature
        UserArcherSignature::class,

        //UserFavourite
        UserFavourite::class
    ],
    version = 4
)
/**
 * Abstract because Room supplies the concrete subclass; callers reach it only through getInstance.
 */
abstract class ArcheryDatabase:RoomDatabase() {

    /**
     * Room implements this accessor; the onOpen callback uses it to give the repair pass its DAO.
     */
    abstract fun archeryDbDao(): ArcheryDBDAO

    companion object {

        @Volatile var mInstance: ArcheryDatabase? = null

        /**
         * The same name serves as the bundled asset name and the Room database name, so the copy
         * step writes exactly the file Room will open.
         */
        private const val DATABASE_FILE_NAME = "ArcheryDatabase.db"
        /**
         * These table names are used only by the checks in isValidDatabase.
         */
        private const val USER_ARROW_TABLE = "UserArrow"
        private const val USER_BOW_TYPE_TABLE = "UserBowType"
        private const val USER_BOW_TYPE_SETTING_TABLE = "UserBowTypeSightSetting"
        private const val USER_CUSTOM_ROUND_TABLE = "UserCustomRound"
        private const val USER_DETAIL_TABLE = "UserDetail"
        private const val USER_SCORE_TABLE = "UserScore"
        private const val USER_SCORE_ARROW_TABLE = "UserScoreArrow"
        private const val USER_SESSION_TABLE = "UserSession"

        /**
         * Room chains these migrations from the stored version up to 4. For example, a version 2
         * file runs 2→3 and then 3→4.
         */
        private val MIGRATION_1_TO_2 = Migration1To2()
        private val MIGRATION_2_TO_3 = Migration2To3()
        private val MIGRATION_3_TO_4 = Migration3To4()

        /**
         * Uses double-checked locking: an unlocked read first, then a second read inside
         * synchronized, so only one thread builds the instance.
         */
        fun getInstance(context: Context): ArcheryDatabase {
            // This is the fast path, which returns an already built instance without taking the
            // lock.
            mInstance?.let { return it }

            /*copy bundled database to the app's database directory*/
            val databaseFile: File = context.applicationContext.getDatabasePath(
                DATABASE_FILE_NAME
            )

            // The bundled file is copied only in debug builds, and only when no database file
            // exists yet. It must be in place before Room opens the path so Room migrates it from
            // its stored version. An IOException is logged and swallowed, any partly written file
            // is deleted, and Room then opens the path without the bundled data.
            if (!databaseFile.exists() && Common.isDebug) {
                try {
                    context.assets.open(DATABASE_FILE_NAME).use { myInput ->
                        FileOutputStream(databaseFile).use { myOutput ->
                            val buffer = ByteArray(8192)
                            var length: Int
                            // The also block stores each read count in length before the test, and
                            // read returns -1 at end of stream, which ends the loop. Only the
                            // bytes actually read are written.
                            while (myInput.read(buffer).also { length = it } >= 0) {
                                myOutput.write(buffer, 0, length)
                            }
                            myOutput.flush()
                        }
                    }
                } catch (e: IOException) {
                    databaseFile.delete()
                    Log.d("Activity", "Failed to open file", e)
                    e.printStackTrace()
                }
            }

            // Locks on the companion object. The value of the synchronized block is returned.
            return synchronized(this) {
                // A thread that waited on the lock returns the instance the first thread built.
                // Since synchronized is inline, this return exits getInstance directly.
                mInstance?.let { return it }
                val applicationContext = context.applicationContext
                // allowMainThreadQueries lets DAO calls run on the main thread. The trailing apply
                // stores the built instance in mInstance before the lock is released.
                Room.databaseBuilder(applicationContext,
                    ArcheryDatabase::class.java, DATABASE_FILE_NAME)
                    .addCallback(object : Callback() {
                        // Room opens the connection lazily, at the first query rather than at
                        // build(). By then mInstance is set, so the repair pass below finds it; if
                        // destroyInstance has cleared it, the ?.apply skips the pass.
                        override fun onOpen(db: SupportSQLiteDatabase) {
                            super.onOpen(db)
                            Log.d("DB", "Database: " + context.applicationContext.getDatabasePath(
                                DATABASE_FILE_NAME).absolutePath)
                            ioThread {
                                mInstance?.apply {
                                    updateDatabaseWithMissingColumnsAndTables(
                                        archeryDbDao(),
                                        context
                                    )
                                }
                            }
                        }
                    })
                    .addMigrations(MIGRATION_1_TO_2)
                    .addMigrations(MIGRATION_2_TO_3)
                    .addMigrations(MIGRATION_3_TO_4)
                    .allowMainThreadQueries()
                    .build()
                    .apply { mInstance = this }
            }
        }

        /**
         * Closes the Room instance and then its underlying mDatabase, then clears mInstance. The
         * next getInstance builds a new instance, whose open runs the repair pass again.
         */
        fun destroyInstance() {
            mInstance?.close()
            mInstance?.mDatabase?.close()
            mInstance = null
        }

        /**
         * Returns false when no instance exists. Otherwise all eight tables must exist, and then
         * every listed column must be present in its table.
         */
        fun isValidDatabase(): Boolean {
            var isValid = mInstance != null
            if (isValid) {
                // Because && short-circuits, the first missing table stops the remaining queries.
                isValid = tableExist(USER_ARROW_TABLE) && tableExist(USER_BOW_TYPE_TABLE) &&
                        tableExist(USER_BOW_TYPE_SETTING_TABLE) &&
                        tableExist(USER_CUSTOM_ROUND_TABLE) && tableExist(USER_DETAIL_TABLE) &&
                        tableExist(USER_SCORE_TABLE) && tableExist(USER_SCORE_ARROW_TABLE)
                        && tableExist(USER_SESSION_TABLE)
            }
            // Each name is checked with its own query through tableHasColumn. For example, if
            // UserArrow has no "Nock" column, the check fails at index 8 of arrowCols.
            if (isValid) {
                val arrowCols = arrayOf(
                    "Id", "Name", "Length", "Spine", "Weight", "Material",
                    "TipWeight", "Vanes", "Nock", "Diameter", "Description")
                val bowTypeCols = arrayOf(
                    "Id", "BowTypeId", "Name", "Size", "DrawWeight", "Rest",
                    "VerticalPosition", "HorizontalPosition", "Stiffness", "Tiller", "BraceHeight",
                    "Limbs", "Sight", "Stabilizer", "Clicker", "KnockingPoint", "String",
                    "Button", "Description", "Brand")
                val bowTypeSettingCol = arrayOf(
                    "Id", "UserBowTypeId", "DistanceId", "Value")
                val customRoundCols = arrayOf(
                    "Id", "UnitTypeId", "RoundName", "ActivityTypeId", "Ends",
                    "DistanceValue", "RoundType", "ArrowsPerEnd", "MaxScore", "TargetFaceId",
                    "CustomRoundId", "IsHidden", "ShootingTypeId")
                val userDetailCols = arrayOf(
                    "Id", "Name", "ClubName", "GenderId", "AgeGroupId")
                val userScoreCols = arrayOf(
                    "Id", "UserSessionId", "CountryRoundId", "UserArrowId",
                    "UserBowTypeId", "DistanceId", "TargetFaceId", "StartTime", "EndTime", "DistanceValue")
                val userScoreArrowCols = arrayOf(
                    "Id", "UserScoreId", "ArrowValueId1", "ArrowValueId2",
                    "ArrowValueId3", "ArrowValueId4", "ArrowValueId5", "ArrowValueId6",
                    "ArrowValueId7", "ArrowValueId8")
                val userSessionCols = arrayOf(
                    "Id", "RoundId", "CountryId", "UnitTypeId", "ActivityTypeId",
                    "Date", "Note", "LocationId", "StartTime", "EndTime", "SessionType", "ArrowInputType")

                // One index is reset before each loop. A loop breaks at its first missing column,
                // but the later loops still run; once isValid is false, no later step sets it back
                // to true.
                var i = 0
                while (i < arrowCols.size) {
                    if (!tableHasColumn(USER_ARROW_TABLE, arrowCols[i])) {
                        isValid = false
                        break
                    }
                    i++
                }

                i = 0
                while (i < bowTypeCols.size) {
                    if (!tableHasColumn(USER_BOW_TYPE_TABLE, bowTypeCols[i])) {
                        isValid = false
                        break
                    }
                    i++
                }

                i = 0
                while (i < bowTypeSettingCol.size) {
                    if (!tableHasColumn(USER_BOW_TYPE_SETTING_TABLE, bowTypeSettingCol[i])) {
                        isValid = false
                        break
                    }
                    i++
                }

                i = 0
                while (i < customRoundCols.size) {
                    if (!tableHasColumn(USER_CUSTOM_ROUND_TABLE, customRoundCols[i])) {
                        isValid = false
                        break
                    }
                    i++
                }

                i = 0
                while (i < userDetailCols.size) {
                    if (!tableHasColumn(USER_DETAIL_TABLE, userDetailCols[i])) {
                        isValid = false
                        break
                    }
                    i++
                }

                i = 0
                while (i < userScoreCols.size) {
                    if (!tableHasColumn(USER_SCORE_TABLE, userScoreCols[i])) {
                        isValid = false
                        break
                    }
                    i++
                }

                i = 0
                while (i < userScoreArrowCols.size) {
                    if (!tableHasColumn(USER_SCORE_ARROW_TABLE, userScoreArrowCols[i])) {
                        isValid = false
                        break
                    }
                    i++
                }

                i = 0
                while (i < userSessionCols.size) {
                    if (!tableHasColumn(USER_SESSION_TABLE, userSessionCols[i])) {
                        isValid = false
                        break
                    }
                    i++
                }
            }
            return isValid
        }

        /**
         * An index row in sqlite_master carries the name of its table in tbl_name, so DISTINCT
         * reduces a table and its indexes to one row. The elvis operator binds tighter than >, so
         * a null cursor counts as 0 and gives false.
         */
        private fun tableExist(tableName: String): Boolean {
            val query = "select DISTINCT tbl_name from sqlite_master where tbl_name = '$tableName'"
            mInstance?.query(query, null).use { cursor ->
                return cursor?.count ?: 0 > 0
            }
        }

        /**
         * LIMIT 0 returns no rows, but the cursor still carries the table's column names.
         * getColumnIndex returns -1 for an absent column, and a null cursor also gives false.
         */
        private fun tableHasColumn(tableName: String, columnName: String): Boolean {
            val query = "select * from '$tableName' LIMIT 0"
            mInstance?.query(query, null).use { cursor ->
                return cursor != null && cursor.getColumnIndex(columnName) != -1
            }
        }

        /**
         * Runs on each database open, in three ordered steps: main archer, timestamp scaling, then
         * the one-time compound fix.
         */
        internal fun updateDatabaseWithMissingColumnsAndTables(dao: ArcheryDBDAO, context: Context) {
            //make first archer as main archer
            val userDetails = dao.selectAllUserDetailsRaw()
            // A null or empty list gets one blank archer, inserted as the main archer.
            if (userDetails == null) {
                dao.insertUserDetail(
                    UserDetail(
                        name = "", clubName = "", genderId = 1, ageGroupId = 1,
                        isMain = 1)
                )
            } else if (userDetails.isEmpty()) {
                dao.insertUserDetail(
                    UserDetail(
                        name = "", clubName = "", genderId = 1, ageGroupId = 1,
                        isMain = 1)
                )
            } else {
                // If no archer is marked main, the first archer returned becomes main. Only its id
                // reaches the database, so setting isMain changes just the in-memory copy. If
                // several archers are already main, they are left unchanged.
                val mainArchers = userDetails.filter { it.isMain == 1L }
                if (mainArchers.isEmpty()) {
                    val userDetail = userDetails[0]
                    userDetail.isMain = 1L
                    dao.updateUserDetailAsMainArcher(userDetail.id)
                }
            }

            //update dates of score and sessions
            val userSessionsDates: List<UserSessionDateModel> = dao.selectAllUserSessionsDates()
            // All score dates are loaded once before the loop and then filtered per session.
            val userScoresDates: List<UserScoreDateModel> = dao.selectAllUserScoresDates()
            for (sessionDate in userSessionsDates) {
                // A value is scaled when it has fewer than 8 digits, that is, when it is below
                // 10,000,000. For example, 1,600,000 becomes 1,600,000,000, while 16,000,000 stays
                // as it is. A scaled value has at least 10 digits, so a later open does not scale
                // it again. A value of 0 stays 0 but is rewritten on every open.
                if (sessionDate.date.toString().length < 8) {
                    val newSessionDate = sessionDate.date * 1000
                    // The start and end times use the same 8-digit test, each on its own, so a
                    // time that already has 8 or more digits is kept.
                    val newSessionStartTime = if (sessionDate.startTime.toString().length < 8) {
                        sessionDate.startTime * 1000
                    } else sessionDate.startTime
                    val newSessionEndTime = if (sessionDate.endTime.toString().length < 8) {
                        sessionDate.endTime * 1000
                    } else sessionDate.endTime
                    dao.updateUserSessionDates(
                        sessionDate.id, newSessionDate, newSessionStartTime, newSessionEndTime
                    )

                    // Scores are visited only under sessions whose date was short. A score under a
                    // session with a long date keeps its short times.
                    val userScoresBySessionId = userScoresDates.filter {
                        it.userSessionId == sessionDate.id
                    }
                    for (scoreDate in userScoresBySessionId) {
                        val newStartTime = if (scoreDate.startTime.toString().length < 8) {
                            scoreDate.startTime * 1000
                        } else scoreDate.startTime
                        val newEndTime = if (scoreDate.endTime.toString().length < 8) {
                            scoreDate.endTime * 1000
                        } else scoreDate.endTime
                        dao.updateUserScoreDates(
                            scoreDate.id, newStartTime, newEndTime
                        )
                    }
                }
            }
            // The compound fix runs last, after the dates have been rewritten.
            updateExistingCompoundSessionsForCompoundBowScoring(dao, context)
        }

        /**
         * Update scores of existing sessions for compound bow scoring
         * Run only once after update
         */
        private fun updateExistingCompoundSessionsForCompoundBowScoring(
            dao: ArcheryDBDAO,
            context: Context
        ) {
            // The flag is set only at the very end. If an exception stops the loop partway, the
            // flag stays false and the whole pass runs again on the next open.
            if (AppPreferences.getCompoundBowScoringFix()) {
                return
            }

            // Rows carry both userSessionId and userScoreId, and several rows can belong to the
            // same session.
            val sessions: List<SessionDetailsModelDB> = ArcheryRepo.selectAllUserSessions(
                FilterSession.STANDARD, SortSession.DATE, BowType.COMPOUND.value, FilterByActivityType.ALL,
                FilterByNotes.ALL, FilterByPracticeOrCompetition.ALL, null
            )

            for (i in sessions.indices) {
                val countryId: Int = sessions[i].countryId
                val roundId: Int = sessions[i].roundId

                //check if country and round is compound bow dependent
                if (ArcheryCalculations.isCompoundBowDependentRound(countryId, roundId)) {
                    var possibleArrowValues: List<ArrowValue> = ArcheryDataQueries.arrowValues("Metric")
                    Log.d("Morgan", "possibleArrowValues before fix: $possibleArrowValues")
                    possibleArrowValues = ArcheryCalculations.updatedArrowValuesForCompoundBowScoring(
                        BowType.COMPOUND.value, countryId, roundId, possibleArrowValues)
                    Log.d("Morgan", "possibleArrowValues after fix: $possibleArrowValues")
                    // Only rows with arrowInputType 0 are rewritten.
                    if (sessions[i].arrowInputType == 0) {
                        //scores of all entries sharing this session
                        val sessionScoreRows = sessions.filter { it.userSessionId == sessions[i].userSessionId }
                        val userScoresIds: List<Long> = sessionScoreRows.map {
                            it.userScoreId.toLong()
                        }
                        val userScoreArrows = ArcheryRepo.selectUserScoreArrows(userScoresIds)
                        Log.d("Morgan", "userScoresIds: $userScoresIds")
                        // Each of the eight slots that holds id 2 becomes 1, and every other id is
                        // kept. For example, (2, 5, 2, …) becomes (1, 5, 1, …). Every fetched
                        // arrow row is written back, whether or not it changed.
                        for (j in userScoreArrows.indices) {
                            userScoreArrows[j].apply {
                                if (arrowValueId1.toInt() == 2) {
                                    arrowValueId1 = 1
                                }
                                if (arrowValueId2.toInt() == 2) {
                                    arrowValueId2 = 1
                                }
                                if (arrowValueId3.toInt() == 2) {
                                    arrowValueId3 = 1
                                }
                                if (arrowValueId4.toInt() == 2) {
                                    arrowValueId4 = 1
                                }
                                if (arrowValueId5.toInt() == 2) {
                                    arrowValueId5 = 1
                                }
                                if (arrowValueId6.toInt() == 2) {
                                    arrowValueId6 = 1
                                }
                                if (arrowValueId7.toInt() == 2) {
                                    arrowValueId7 = 1
                                }
                                if (arrowValueId8.toInt() == 2) {
                                    arrowValueId8 = 1
                                }
                            }
                            ArcheryRepo.updateUserScoreArrowForCompoundFix(userScoreArrows[j])
                        }
                    }
                }
            }
            // The flag is set only after every session has been processed, which is what keeps the
            // fix to a single complete run.
            AppPreferences.setCompoundBowScoringFix(true)
        }
    }

}
