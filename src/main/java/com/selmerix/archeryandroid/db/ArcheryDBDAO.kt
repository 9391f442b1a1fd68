/*
 * Declares the Room data access methods for the archer's sessions, scores, arrows, signatures,
 * profiles, favourites, custom rounds, locations, bow setups and sight settings, each bound to a
 * SQL statement or to an @Insert or @Delete annotation. Session reads split rows on
 * user_sessions.default_session: 1 picks sessions tied to a standard round through
 * sessions.round_id, and 0 picks sessions tied to user_custom_rounds through
 * sessions.user_custom_round_id. Several reads come in pairs with identical SQL, one returning
 * LiveData for observers and one returning a plain value or list for a direct call. The bow type
 * queries and the arrow list query hide rows whose sync column equals 4. Profile reads take
 * display names from age_groups and genders, and reach the location through user_favourites.
 */
package com.selmerix.archeryandroid.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.selmerix.archeryandroid.models.SessionDetailsModelDB
import com.selmerix.archeryandroid.models.UserScoreDateModel
import com.selmerix.archeryandroid.models.UserSessionDateModel

/**
 * ArcheryDBDAO_Impl implements it by hand against the tables of ArcheryDatabase_Impl; the SQL
 * written here is not run. Methods that return LiveData run their query off the main
 * thread and re-emit when a table they read changes. The other methods run synchronously on the
 * caller's thread.
 */
@Dao
interface ArcheryDBDAO {
    // this query selects user default Sessions
    @Query("""SELECT s.id AS session_id, s.date AS session_date,
            us.distance1 AS distance_1, d1.metric AS value_1, u1.unit_of_measure AS unit_1,
            us.distance2 AS distance_2, d2.metric AS value_2, u2.unit_of_measure AS unit_2,
            us.distance3 AS distance_3, d3.metric AS value_3, u3.unit_of_measure AS unit_3,
            us.distance4 AS distance_4, d4.metric AS value_4, u4.unit_of_measure AS unit_4,
            us.distance5 AS distance_5, d5.metric AS value_5, u5.unit_of_measure AS unit_5,
            us.distance6 AS distance_6, d6.metric AS value_6, u6.unit_of_measure AS unit_6,
            us.distance7 AS distance_7, d7.metric AS value_7, u7.unit_of_measure AS unit_7,
            us.distance8 AS distance_8, d8.metric AS value_8, u8.unit_of_measure AS unit_8,
            us.distance9 AS distance_9, d9.metric AS value_9, u9.unit_of_measure AS unit_9,
            us.distance10 AS distance_10, d10.metric AS value_10, u10.unit_of_measure AS unit_10,
            us.distance11 AS distance_11, d11.metric AS value_11, u11.unit_of_measure AS unit_11,
            us.distance12 AS distance_12, d12.metric AS value_12, u12.unit_of_measure AS unit_12
        FROM user_sessions us
        JOIN sessions s ON us.user_session_id = s.user_session_id
        JOIN rounds r ON s.round_id = r.id
        JOIN distances d1 ON us.distance1 = d1.id JOIN units_of_measure u1 ON us.unit_of_measure_id1
			= u1.id
        JOIN distances d2 ON us.distance2 = d2.id JOIN units_of_measure u2 ON us.unit_of_measure_id2
			= u2.id
        JOIN distances d3 ON us.distance3 = d3.id JOIN units_of_measure u3 ON us.unit_of_measure_id3
			= u3.id
        JOIN distances d4 ON us.distance4 = d4.id JOIN units_of_measure u4 ON us.unit_of_measure_id4
			= u4.id
        JOIN distances d5 ON us.distance5 = d5.id JOIN units_of_measure u5 ON us.unit_of_measure_id5
			= u5.id
        LEFT JOIN distances d6 ON us.distance6 = d6.id LEFT JOIN units_of_measure u6 ON
			us.unit_of_measure_id6 = u6.id
        LEFT JOIN distances d7 ON us.distance7 = d7.id LEFT JOIN units_of_measure u7 ON
			us.unit_of_measure_id7 = u7.id
        LEFT JOIN distances d8 ON us.distance8 = d8.id LEFT JOIN units_of_measure u8 ON
			us.unit_of_measure_id8 = u8.id
        LEFT JOIN distances d9 ON us.distance9 = d9.id LEFT JOIN units_of_measure u9 ON
			us.unit_of_measure_id9 = u9.id
        LEFT JOIN distances d10 ON us.distance10 = d10.id LEFT JOIN units_of_measure u10 ON
			us.unit_of_measure_id10 = u10.id
        LEFT JOIN distances d11 ON us.distance11 = d11.id LEFT JOIN units_of_measure u11 ON
			us.unit_of_measure_id11 = u11.id
        LEFT JOIN distances d12 ON us.distance12 = d12.id LEFT JOIN units_of_measure u12 ON
			us.unit_of_measure_id12 = u12.id
        WHERE us.default_session = 1""")
    /**
     * Slots 1 to 5 use inner joins, so a default session is dropped unless its first five distance
     * and unit ids all match rows in distances and units_of_measure. Slots 6 to 12 use LEFT JOIN,
     * so an empty slot yields null value_N and unit_N. A row also needs a matching rounds row
     * through sessions.round_id.
     */
    fun selectAllUserSessionsDetailsDB(): List<SessionDetailsModelDB>

    // this query selects user custom Sessions
    @Query("""SELECT s.id AS session_id, s.date AS session_date,
            us.distance1 AS distance_1, d1.metric AS value_1, u1.unit_of_measure AS unit_1,
            us.distance2 AS distance_2, d2.metric AS value_2, u2.unit_of_measure AS unit_2,
            us.distance3 AS distance_3, d3.metric AS value_3, u3.unit_of_measure AS unit_3,
            us.distance4 AS distance_4, d4.metric AS value_4, u4.unit_of_measure AS unit_4,
            us.distance5 AS distance_5, d5.metric AS value_5, u5.unit_of_measure AS unit_5,
            us.distance6 AS distance_6, d6.metric AS value_6, u6.unit_of_measure AS unit_6,
            us.distance7 AS distance_7, d7.metric AS value_7, u7.unit_of_measure AS unit_7,
            us.distance8 AS distance_8, d8.metric AS value_8, u8.unit_of_measure AS unit_8,
            us.distance9 AS distance_9, d9.metric AS value_9, u9.unit_of_measure AS unit_9,
            us.distance10 AS distance_10, d10.metric AS value_10, u10.unit_of_measure AS unit_10,
            us.distance11 AS distance_11, d11.metric AS value_11, u11.unit_of_measure AS unit_11,
            us.distance12 AS distance_12, d12.metric AS value_12, u12.unit_of_measure AS unit_12
        FROM user_sessions us
        JOIN sessions s ON us.user_session_id = s.user_session_id
        JOIN user_custom_rounds ucr ON s.user_custom_round_id = ucr.id
        JOIN distances d1 ON us.distance1 = d1.id JOIN units_of_measure u1 ON us.unit_of_measure_id1
			= u1.id
        LEFT JOIN distances d2 ON us.distance2 = d2.id LEFT JOIN units_of_measure u2 ON
			us.unit_of_measure_id2 = u2.id
        LEFT JOIN distances d3 ON us.distance3 = d3.id LEFT JOIN units_of_measure u3 ON
			us.unit_of_measure_id3 = u3.id
        LEFT JOIN distances d4 ON us.distance4 = d4.id LEFT JOIN units_of_measure u4 ON
			us.unit_of_measure_id4 = u4.id
        LEFT JOIN distances d5 ON us.distance5 = d5.id LEFT JOIN units_of_measure u5 ON
			us.unit_of_measure_id5 = u5.id
        LEFT JOIN distances d6 ON us.distance6 = d6.id LEFT JOIN units_of_measure u6 ON
			us.unit_of_measure_id6 = u6.id
        LEFT JOIN distances d7 ON us.distance7 = d7.id LEFT JOIN units_of_measure u7 ON
			us.unit_of_measure_id7 = u7.id
        LEFT JOIN distances d8 ON us.distance8 = d8.id LEFT JOIN units_of_measure u8 ON
			us.unit_of_measure_id8 = u8.id
        LEFT JOIN distances d9 ON us.distance9 = d9.id LEFT JOIN units_of_measure u9 ON
			us.unit_of_measure_id9 = u9.id
        LEFT JOIN distances d10 ON us.distance10 = d10.id LEFT JOIN units_of_measure u10 ON
			us.unit_of_measure_id10 = u10.id
        LEFT JOIN distances d11 ON us.distance11 = d11.id LEFT JOIN units_of_measure u11 ON
			us.unit_of_measure_id11 = u11.id
        LEFT JOIN distances d12 ON us.distance12 = d12.id LEFT JOIN units_of_measure u12 ON
			us.unit_of_measure_id12 = u12.id
        WHERE us.default_session = 0""")
    /**
     * Only slot 1 is an inner join here, so a custom session needs just one matching distance and
     * unit. Example: a custom session with three distances gives value_1 to value_3 and nulls in
     * value_4 to value_12. The inner join to user_custom_rounds drops sessions whose
     * user_custom_round_id has no row.
     */
    fun selectAllUserCustomSessionsDetailsDB(): List<SessionDetailsModelDB>

    /**
     * DISTINCT collapses repeats that the join would produce when several user_sessions rows share
     * one user_session_id.
     */
    @Query("""SELECT DISTINCT s.id AS session_id, s.date AS session_date FROM sessions s
        JOIN user_sessions us ON s.user_session_id = us.user_session_id
        JOIN rounds r ON s.round_id = r.id
        WHERE us.default_session = 1""")
    /**
     * The aliases session_id and session_date are what map each row onto UserSessionDateModel.
     */
    fun selectAllUserSessionsDates(): List<UserSessionDateModel>

    /**
     * This is the custom-round counterpart of selectAllUserSessionsDates, matching default_session
     * = 0 and the join to user_custom_rounds.
     */
    @Query("""SELECT DISTINCT s.id AS session_id, s.date AS session_date FROM sessions s
        JOIN user_sessions us ON s.user_session_id = us.user_session_id
        JOIN user_custom_rounds um ON s.user_custom_round_id = um.id
        WHERE us.default_session = 0""")
    /**
     * It maps the same two columns into UserScoreDateModel. A session whose custom round row is
     * missing is left out.
     */
    fun selectAllUserScoresDates(): List<UserScoreDateModel>

    /**
     * It matches on user_custom_rounds.id, not on its round_id column.
     */
    @Query("""SELECT DISTINCT s.id AS session_id FROM sessions s
        JOIN user_sessions us ON s.user_session_id = us.user_session_id
        JOIN user_custom_rounds um ON s.user_custom_round_id = um.id
        WHERE us.default_session = 0 AND um.id = :customRoundId""")
    /**
     * An unknown customRoundId, or a round with no custom sessions, gives an empty list.
     */
    fun selectAllUserCustomSessionsIdsDBByCustomRoundId(customRoundId: Long): List<Long>

    /**
     * Returns the row id SQLite assigns to the new row. The update methods below take that id.
     */
    @Insert
    fun insertUserArcherOrTargetCaptainSignature(item: UserArcherSignature): Long

    /**
     * A null sign or archerName overwrites the stored column with NULL. An id with no row changes
     * nothing.
     */
    @Query("UPDATE user_archer_signature SET sign = :sign, archer_name = :archerName WHERE id = :userArcherSignatureId")
    fun updateUserArcherSignature(userArcherSignatureId: Long, sign: ByteArray?, archerName: String?)

    /**
     * Writes to user_target_captain_signature, storing NULL for any null argument.
     */
    @Query("UPDATE user_target_captain_signature SET sign = :sign, target_captain_name = :targetCaptainName WHERE id = :userArcherSignatureId")
    fun updateUserTargetCaptainSignature(userArcherSignatureId: Long, sign: ByteArray?, targetCaptainName: String?)

    /**
     * Matches the row id and skips rows whose sign is NULL, so a row holding only a name is not
     * returned.
     */
    @Query("SELECT * FROM user_archer_signature WHERE id = :userId AND sign IS NOT NULL ORDER BY id DESC LIMIT 100")
    fun selectUserArcherSignature(userId: Long, userSessionId: Long): UserArcherSignature

    /**
     * Runs the same statement as selectUserArcherSignature, delivered as LiveData.
     */
    @Query("SELECT * FROM user_archer_signature WHERE id = :userId AND sign IS NOT NULL ORDER BY id DESC LIMIT 100")
    fun selectUserArcherSignatureLiveData(userId: Long, userSessionId: Long): LiveData<UserArcherSignature>

    /**
     * The default ABORT conflict strategy applies, so inserting a primary key that already exists
     * throws.
     */
    @Insert
    fun insertUserDetail(userDetail: UserDetail)

    /**
     * Inner joins list a user_detail row only if its age group, gender and favourite rows exist.
     * The LEFT JOIN leaves location null when the favourite has no location. Aliases such as
     * user_details_id, age_group and gender must match the fields of UserDetail.
     */
    @Query("""SELECT ud.id as user_details_id, ud.first_name, ud.last_name, ud.is_main,
            ag.age_group_display_name AS age_group, g.gender_display_name AS gender, uloc.name AS location
        FROM user_detail ud
        JOIN age_groups ag ON ud.age_group_id = ag.id JOIN genders g ON ud.gender_id = g.id
        JOIN user_favourites uf ON ud.user_favourite_id = uf.id
        LEFT JOIN user_locations uloc ON uf.user_location_id = uloc.id""")
    fun selectAllUserDetails(): LiveData<List<UserDetail>>

    @Query("""SELECT ud.id as user_details_id, ud.first_name, ud.last_name, ud.is_main,
            ag.age_group_display_name AS age_group, g.gender_display_name AS gender, uloc.name AS location
        FROM user_detail ud
        JOIN age_groups ag ON ud.age_group_id = ag.id JOIN genders g ON ud.gender_id = g.id
        JOIN user_favourites uf ON ud.user_favourite_id = uf.id
        LEFT JOIN user_locations uloc ON uf.user_location_id = uloc.id""")
    /**
     * Runs the same rows as selectAllUserDetails, returned directly to the caller.
     */
    fun selectAllUserDetailsRaw(): List<UserDetail>

    @Query("""SELECT ud.id as user_details_id, ud.first_name, ud.last_name, ud.is_main,
            ag.age_group_display_name AS age_group, g.gender_display_name AS gender, uloc.name AS location
        FROM user_detail ud
        JOIN age_groups ag ON ud.age_group_id = ag.id JOIN genders g ON ud.gender_id = g.id
        JOIN user_favourites uf ON ud.user_favourite_id = uf.id
        LEFT JOIN user_locations uloc ON uf.user_location_id = uloc.id WHERE ud.id = :userDetailId""")
    /**
     * Holds null when no user_detail row has this id, or when one of its inner joins finds no row.
     */
    fun selectUserDetail(userDetailId: Long): LiveData<UserDetail>

    @Query("""SELECT ud.id as user_details_id, ud.first_name, ud.last_name, ud.is_main,
            ag.age_group_display_name AS age_group, g.gender_display_name AS gender, uloc.name AS location
        FROM user_detail ud
        JOIN age_groups ag ON ud.age_group_id = ag.id JOIN genders g ON ud.gender_id = g.id
        JOIN user_favourites uf ON ud.user_favourite_id = uf.id
        LEFT JOIN user_locations uloc ON uf.user_location_id = uloc.id WHERE ud.id = :id""")
    /**
     * Reads one profile by id straight away, matching user_detail.id, which the query exposes as
     * user_details_id.
     */
    fun selectArcherRaw(id: Long): UserDetail

    @Query("""SELECT ud.id as user_details_id, ud.first_name, ud.last_name, ud.is_main,
            ag.age_group_display_name AS age_group, g.gender_display_name AS gender, uloc.name AS location
        FROM user_detail ud
        JOIN age_groups ag ON ud.age_group_id = ag.id JOIN genders g ON ud.gender_id = g.id
        JOIN user_favourites uf ON ud.user_favourite_id = uf.id
        LEFT JOIN user_locations uloc ON uf.user_location_id = uloc.id WHERE ud.is_main = 1""")
    /**
     * Holds null while no row has is_main = 1. If several do, Room takes the first row returned.
     */
    fun selectMainArcher(): LiveData<UserDetail>

    /**
     * Synchronous form of selectMainArcher with the same SQL and the same is_main = 1 filter.
     */
    @Query("""SELECT ud.id as user_details_id, ud.first_name, ud.last_name, ud.is_main,
            ag.age_group_display_name AS age_group, g.gender_display_name AS gender, uloc.name AS location
        FROM user_detail ud
        JOIN age_groups ag ON ud.age_group_id = ag.id JOIN genders g ON ud.gender_id = g.id
        JOIN user_favourites uf ON ud.user_favourite_id = uf.id
        LEFT JOIN user_locations uloc ON uf.user_location_id = uloc.id WHERE ud.is_main = 1""")
    fun selectMainArcherRaw(): UserDetail

    /**
     * Sets the flag on the given row only. Other rows keep whatever is_main they already hold.
     */
    @Query("UPDATE user_detail SET is_main = 1 WHERE id = :userDetailId")
    fun updateUserDetailAsMainArcher(userDetailId: Long)

    /**
     * Overwrites every listed column of one row, including is_main and is_deleted. The main-archer
     * reads match is_main = 1. last_name is not part of this update.
     */
    @Query("""UPDATE user_detail SET first_name = :name, club_name = :clubName,
        gender_id = :genderId, age_group_id = :ageGroupId, is_main = :isMain, is_deleted = :isDeleted
        WHERE id = :userDetailId""")
    fun updateUserDetail(userDetailId: Long, name: String, clubName: String, genderId: Long, ageGroupId: Long,
                         isMain: Long, isDeleted: Long)

    @Delete
    fun deleteUserDetail(userDetail: UserDetail)

    /**
     * Returns the row id of the new favourite.
     */
    @Insert
    fun insertUserFavourite(item: UserFavourite): Long

    /**
     * All three keys must match. If more than one row matches, only one is returned.
     */
    @Query("SELECT * FROM user_favourites WHERE country_id = :countryId AND round_id = :roundId AND activity_type_id = :activityTypeId")
    fun selectUserFavourite(countryId: Long, roundId: Long, activityTypeId: Long): UserFavourite

    /**
     * Reads every favourite with no filter, as LiveData.
     */
    @Query("SELECT * FROM user_favourites")
    fun selectAllUserFavourites(): LiveData<List<UserFavourite>>

    /**
     * Same statement as selectAllUserFavourites, returned directly.
     */
    @Query("SELECT * FROM user_favourites")
    fun selectAllUserFavouritesRaw(): List<UserFavourite>

    /**
     * User_detail rows that point to this favourite through user_favourite_id then drop out of the
     * profile reads, which inner-join user_favourites.
     */
    @Query("DELETE FROM user_favourites WHERE id = :favouriteId")
    fun deleteUserFavourite(favouriteId: Long)

    /**
     * This overload removes every favourite matching all three keys. It takes Int ids, while
     * selectUserFavourite takes Long.
     */
    @Query("DELETE FROM user_favourites WHERE country_id = :countryId AND round_id = :roundId AND activity_type_id = :activityTypeId")
    fun deleteUserFavourite(countryId: Int, roundId: Int, activityTypeId: Int)

    /**
     * Note that the parameter is matched against sessions.id.
     */
    @Query("SELECT date FROM sessions WHERE id = :userSessionId")
    fun selectDateForSession(userSessionId: Long): Long

    /**
     * Reads the stored session_type_id of one session row.
     */
    @Query("SELECT session_type_id FROM sessions WHERE id = :userSessionId")
    fun selectSessionTypeForSession(userSessionId: Long): Long

    // clears the location of sessions that point to the given location
    @Query("UPDATE sessions SET user_location_id = NULL WHERE user_location_id = :userLocationId")
    fun updateUserSessionsWithNoLocation(userLocationId: Long)

    /**
     * It rewrites type, date, times and location together. Every argument is non-null, so only
     * updateUserSessionsWithNoLocation sets user_location_id to NULL.
     */
    @Query("UPDATE sessions SET session_type_id = :sessionType, date = :date, start_time = :startTime, end_time = :endTime, user_location_id = :userLocationId WHERE id = :userSessionId")
    fun updateUserSessionTypeAndDate(userSessionId: Long, sessionType: Long, date: Long, startTime: Long, endTime: Long, userLocationId: Long)

    /**
     * Replaces the whole note text of one session.
     */
    @Query("UPDATE sessions SET notes = :note WHERE id = :userSessionId")
    fun updateUserSessionNote(userSessionId: Long, note: String)

    /**
     * Reads back the note written by updateUserSessionNote.
     */
    @Query("SELECT notes FROM sessions WHERE id = :userSessionId")
    fun selectNoteForSession(userSessionId: Long): String

    /**
     * Changes start_time and end_time only, leaving date untouched.
     */
    @Query("UPDATE sessions SET start_time = :startTime, end_time = :endTime WHERE id = :userSessionId")
    fun updateUserScoresDate(userSessionId: Long, startTime: Long, endTime: Long)

    /**
     * Same columns as updateUserScoresDate, but the Int parameters limit values to the 32-bit
     * range.
     */
    @Query("UPDATE sessions SET start_time = :startTime, end_time = :endTime WHERE id = :userScoreId")
    fun updateUserScoreDates(userScoreId: Int, startTime: Int, endTime: Int)

    /**
     * Also Int-typed, and also sets date alongside the two times.
     */
    @Query("UPDATE sessions SET date = :date, start_time = :startTime, end_time = :endTime WHERE id = :userSessionId")
    fun updateUserSessionDates(userSessionId: Int, date: Int, startTime: Int, endTime: Int)

    /**
     * With REPLACE, a clash on a primary or unique key deletes the existing row before inserting.
     * The returned id is the new row's.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserSession(userSession: UserSession): Long

    /**
     * Returns the row id of the new scores row.
     */
    @Insert
    fun insertUserScore(userScore: UserScore): Long

    /**
     * Returns the row id that updateUserScoreArrow takes.
     */
    @Insert
    fun insertUserScoreArrow(userScoreArrow: UserScoreArrow): Long

    /**
     * Writes all eight arrow slots at once. A null argument clears its slot, so callers must pass
     * the current value of every slot they keep.
     */
    @Query("UPDATE score_arrows SET arrow_value_id_1 = :arrowValueId1, arrow_value_id_2 = :arrowValueId2, arrow_value_id_3 = :arrowValueId3, arrow_value_id_4 = :arrowValueId4, arrow_value_id_5 = :arrowValueId5, arrow_value_id_6 = :arrowValueId6, arrow_value_id_7 = :arrowValueId7, arrow_value_id_8 = :arrowValueId8 WHERE id = :userScoreArrowId")
    fun updateUserScoreArrow(userScoreArrowId: Long, arrowValueId1: Long?, arrowValueId2: Long?, arrowValueId3: Long?, arrowValueId4: Long?, arrowValueId5: Long?, arrowValueId6: Long?, arrowValueId7: Long?, arrowValueId8: Long?)

    /**
     * Returns the row id that updateUserScoreArrowPoint takes.
     */
    @Insert
    fun insertUserScoreArrowPoint(userScoreArrowPoint: UserScoreArrowPoint): Long

    /**
     * Sets x and y for all eight arrows in one statement. Any null argument clears that
     * coordinate.
     */
    @Query("UPDATE score_arrow_points SET arrow_point_x_1 = :arrowPointX1, arrow_point_y_1 = :arrowPointY1, arrow_point_x_2 = :arrowPointX2, arrow_point_y_2 = :arrowPointY2, arrow_point_x_3 = :arrowPointX3, arrow_point_y_3 = :arrowPointY3, arrow_point_x_4 = :arrowPointX4, arrow_point_y_4 = :arrowPointY4, arrow_point_x_5 = :arrowPointX5, arrow_point_y_5 = :arrowPointY5, arrow_point_x_6 = :arrowPointX6, arrow_point_y_6 = :arrowPointY6, arrow_point_x_7 = :arrowPointX7, arrow_point_y_7 = :arrowPointY7, arrow_point_x_8 = :arrowPointX8, arrow_point_y_8 = :arrowPointY8 WHERE id = :userScoreArrowPointId")
    fun updateUserScoreArrowPoint(userScoreArrowPointId: Long, arrowPointX1: Double?, arrowPointY1: Double?, arrowPointX2: Double?, arrowPointY2: Double?, arrowPointX3: Double?, arrowPointY3: Double?, arrowPointX4: Double?, arrowPointY4: Double?, arrowPointX5: Double?, arrowPointY5: Double?, arrowPointX6: Double?, arrowPointY6: Double?, arrowPointX7: Double?, arrowPointY7: Double?, arrowPointX8: Double?, arrowPointY8: Double?)

    /**
     * Returns the row id of the new custom round.
     */
    @Insert
    fun insertUserCustomRound(userCustomRound: UserCustomRound): Long

    /**
     * DISTINCT on the name alone merges rounds that share a name. Rows soft-deleted by
     * updateUserCustomRoundMarkDeleted are excluded, and names come in descending order.
     */
    @Query("SELECT DISTINCT user_custom_round_name FROM user_custom_rounds WHERE is_deleted = 0 ORDER BY user_custom_round_name DESC")
    fun selectAllUserCustomRounds(): LiveData<List<UserCustomRound>>

    /**
     * Reads the highest round_id. MAX yields NULL when the table is empty.
     */
    @Query("SELECT MAX(round_id) FROM user_custom_rounds")
    fun selectMaxCustomRoundId(): Long

    /**
     * It is keyed by round_id rather than id, so every row sharing that round_id is renamed.
     */
    @Query("UPDATE user_custom_rounds SET user_custom_round_name = :newName WHERE round_id = :customRoundId")
    fun updateUserCustomRoundName(customRoundId: Int, newName: String)

    /**
     * This is a soft delete by id. Custom-session reads do not check is_deleted, so sessions on
     * this round still appear.
     */
    @Query("UPDATE user_custom_rounds SET is_deleted = 1 WHERE id = :customRoundId")
    fun updateUserCustomRoundMarkDeleted(customRoundId: Int)

    /**
     * This is a hard delete by id. Sessions pointing here via user_custom_round_id then drop out
     * of the custom-session reads, whose join to user_custom_rounds is inner.
     */
    @Query("DELETE FROM user_custom_rounds WHERE id = :customRoundId")
    fun deleteUserCustomRound(customRoundId: Int)

    /**
     * Insert with no returned id.
     */
    @Insert
    fun insertUserLocation(userLocation: UserLocation)

    /**
     * Reads every location as LiveData.
     */
    @Query("SELECT * FROM user_locations")
    fun selectAllUserLocations(): LiveData<List<UserLocation>>

    /**
     * Holds null while no location has this id.
     */
    @Query("SELECT * FROM user_locations WHERE id = :userLocationId")
    fun selectUserLocation(userLocationId: Long): LiveData<UserLocation>

    /**
     * Matches sessions.user_session_id, not sessions.id. A session with NULL user_location_id
     * yields no row.
     */
    @Query("SELECT uloc.* FROM user_locations uloc JOIN sessions sc ON uloc.id = sc.user_location_id WHERE sc.user_session_id = :userSessionId")
    fun selectUserLocationForSession(userSessionId: Long): LiveData<UserLocation>

    /**
     * A null name or address stores NULL.
     */
    @Query("UPDATE user_locations SET name = :name, address = :address WHERE id = :userLocationId")
    fun updateUserLocation(userLocationId: Long, name: String?, address: String?)

    /**
     * Touches user_locations only. Clearing sessions.user_location_id is done by
     * updateUserSessionsWithNoLocation.
     */
    @Query("DELETE FROM user_locations WHERE id = :userLocationId")
    fun deleteUserLocation(userLocationId: Long)

    /**
     * Returns the row id of the new bow.
     */
    @Insert
    fun insertUserBowType(userBowType: UserBowType): Long

    /**
     * Adds bow_type and rank from bow_types to each row. It hides sync = 4, and drops a bow whose
     * bow_type_id has no match.
     */
    @Query("""SELECT ubt.*, bt.bow_type, bt.rank FROM user_bow_types ubt
        JOIN bow_types bt ON ubt.bow_type_id = bt.id
        WHERE sync <> 4""")
    fun selectAllUserBowType(): List<UserBowType>

    /**
     * LiveData twin of selectAllUserBowType with identical SQL.
     */
    @Query("""SELECT ubt.*, bt.bow_type, bt.rank FROM user_bow_types ubt
        JOIN bow_types bt ON ubt.bow_type_id = bt.id
        WHERE sync <> 4""")
    fun selectAllUserBowTypes(): LiveData<List<UserBowType>>

    /**
     * Filters on user_bow_type_id, the same key updateUserBowType uses. A bow with sync = 4 gives
     * null.
     */
    @Query("""SELECT ubt.*, bt.bow_type, bt.rank FROM user_bow_types ubt
        JOIN bow_types bt ON ubt.bow_type_id = bt.id
        WHERE user_bow_type_id = :userBowTypeId AND sync <> 4""")
    fun selectUserBowType(userBowTypeId: Long): LiveData<UserBowType>

    /**
     * Each nullable argument overwrites its column, so passing null clears a stored value.
     */
    @Query("UPDATE user_bow_types SET bow_type_id = :bowTypeId, name = :name, bow_size = :size, bow_draw_weight = :drawWeight, rest = :rest, sight_vertical_position = :verticalPosition, sight_horizontal_position = :horizontalPosition, stabilizer_stiffness = :stiffness, tiller = :tiller, brace_height = :braceHeight, limbs = :limbs, sight = :sight, stabilizer = :stabilizer, clicker = :clicker, knocking_point = :knockingPoint, string = :string, button = :button, description = :description, brand = :brand WHERE user_bow_type_id = :userBowTypeId")
    fun updateUserBowType(userBowTypeId: Long, bowTypeId: Long, name: String, size: String?, drawWeight: String?,
                          rest: String?, verticalPosition: String?, horizontalPosition: String?, stiffness: String?,
                          tiller: String?, braceHeight: String?, limbs: String?, sight: String?, stabilizer: String?,
                          clicker: String?, knockingPoint: String?, string: String?, button: String?,
                          description: String?, brand: String?)

    @Delete
    fun deleteUserBowType(userBowType: UserBowType)

    /**
     * Insert with no returned id.
     */
    @Insert
    fun insertUserArrow(userArrow: UserArrow)

    /**
     * Hides arrows with sync = 4.
     */
    @Query("SELECT * FROM user_arrows WHERE sync <> 4")
    fun selectAllUserArrows(): LiveData<List<UserArrow>>

    /**
     * Has no sync filter, so an arrow hidden from selectAllUserArrows can still be read by id.
     */
    @Query("SELECT * FROM user_arrows WHERE id = :userArrowId")
    fun selectUserArrow(userArrowId: Long): LiveData<UserArrow>

    /**
     * The weight argument is bound to both weight and weight_in_grains, so the two columns receive
     * the same value.
     */
    @Query("UPDATE user_arrows SET name = :name, length = :length, spine = :spine, weight = :weight, weight_in_grains = :weight, material = :material, tip_weight = :tipWeight, vanes = :vanes, nock = :nock, diameter = :diameter, description = :description WHERE id = :userArrowId")
    fun updateUserArrow(userArrowId: Long, name: String?, length: String?,
                        spine: String?, weight: String?, material: String?,
                        tipWeight: String?, vanes: String?, nock: String?,
                        diameter: String?, description: String?)

    @Delete
    fun deleteUserArrow(userArrow: UserArrow?)

    /**
     * Insert with no returned id.
     */
    @Insert
    fun insertUserBowTypeSightSetting(userBowTypeSightSetting: UserBowTypeSightSetting)

    /**
     * Adds metric from distances. Settings whose distance_id has no match are left out.
     */
    @Query("SELECT ubtss.*, d.metric FROM user_bow_type_sight_settings ubtss JOIN distances d ON ubtss.distance_id = d.id WHERE user_bow_type_id = :userBowTypeId")
    fun selectUserBowTypeSightSettings(userBowTypeId: Long): LiveData<List<UserBowTypeSightSetting>>

    /**
     * Same statement as selectUserBowTypeSightSettings, returned directly.
     */
    @Query("SELECT ubtss.*, d.metric FROM user_bow_type_sight_settings ubtss JOIN distances d ON ubtss.distance_id = d.id WHERE user_bow_type_id = :userBowTypeId")
    fun selectUserBowTypeSightSettingsRaw(userBowTypeId: Long): List<UserBowTypeSightSetting>

    /**
     * Changes the distance and value of one setting row by its id.
     */
    @Query("UPDATE user_bow_type_sight_settings SET distance_id = :distanceId, sight_setting = :value WHERE id = :userBowTypeSightSettingId")
    fun updateUserBowTypeSightSetting(userBowTypeSightSettingId: Long, distanceId: Long, value: String)

    /**
     * Removes all settings of one bow in one statement, while deleteUserBowTypeSightSetting
     * removes one row by key.
     */
    @Query("DELETE FROM user_bow_type_sight_settings WHERE user_bow_type_id = :userBowTypeId")
    fun deleteUserBowTypeSightSettings(userBowTypeId: Long)

    @Delete
    fun deleteUserBowTypeSightSetting(userBowTypeSightSetting: UserBowTypeSightSetting)

    /**
     * Reads every row of scores with no filter.
     */
    @Query("SELECT * FROM scores")
    fun selectUserScore(): List<UserScore>?

    @Query("SELECT * FROM score_arrows")
    fun selectUserScoreArrows(userScoreId: Long): List<UserScoreArrow>

    /**
     * Returns every score_arrows row as LiveData.
     */
    @Query("SELECT * FROM score_arrows")
    fun selectAllUserScoreArrows(): LiveData<List<UserScoreArrow>>

    @Query("SELECT * FROM score_arrow_points")
    fun selectUserScoreArrowPoints(userScoreArrowId: Long): List<UserScoreArrowPoint>

    /**
     * Returns every score_arrow_points row.
     */
    @Query("SELECT * FROM score_arrow_points")
    fun selectUserScoreArrowPoint(): List<UserScoreArrowPoint>?


    @Query("DELETE FROM scores WHERE id = :userSessionId")
    fun deleteUserScores(userSessionId: Long)

    /**
     * Deletes the rows of score_arrows whose score is gone.
     */
    @Query("DELETE FROM score_arrows")
    fun deleteUserScoreArrows()

    /**
     * Deletes the rows of score_arrow_points whose arrow row is gone.
     */
    @Query("DELETE FROM score_arrow_points")
    fun deleteUserScoreArrowPoints()



    /**
     * Matches user_sessions.id. Rows in sessions are untouched by this statement.
     */
    @Query("DELETE FROM user_sessions WHERE id = :userSessionId")
    fun deleteUserSession(userSessionId: Long)
}
