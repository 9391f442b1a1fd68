/*
 * Stores and reads the app's archery records in a RoomDatabase: archers, bows and their sight
 * settings, arrows, locations, favourites, custom rounds, sessions, scores with their arrow values
 * and arrow points, and signatures. Every SQL statement goes through one of four private helpers.
 * __insert and __updateOrDelete compile a statement, bind the arguments in order and run it inside
 * a transaction. __queryList maps each row through a RowConverter, and __queryFirst keeps the
 * first mapped row. The static entity converters read columns by name. Removing a session's data
 * takes several calls in order: scores by session, then orphaned arrows, then orphaned points, and
 * the session row itself.
 */
package com.selmerix.archeryandroid.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selmerix.archeryandroid.models.SessionDetailsModelDB;
import com.selmerix.archeryandroid.models.UserScoreDateModel;
import com.selmerix.archeryandroid.models.UserSessionDateModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ArcheryDBDAO written against the twelve tables of ArcheryDatabase_Impl. Values are bound as
 * parameters. LiveData results re-run their query when a table they read changes; every other
 * method runs on the caller's thread. Single-row selects give null when no row matches.
 */
public final class ArcheryDBDAO_Impl implements ArcheryDBDAO {
  /**
   * The one handle used for every statement, query and LiveData; writes go through its transaction
   * methods so its invalidation tracker learns which tables changed.
   */
  private final RoomDatabase __db;

  /**
   * Takes the database that owns the tables named in the SQL below; nothing runs until a method is
   * called.
   */
  public ArcheryDBDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // One row per score; a session with several scores comes back several times, ordered by
  // session. roundName is empty for standard rounds, whose names come from ArcheryData.
  private static final String SESSION_DETAILS_SELECT = "SELECT s.Id AS userSessionId, s.SessionType AS sessionType, s.CountryId AS countryId, s.RoundId AS roundId, s.Date AS date, s.StartTime AS startTime, s.EndTime AS endTime, s.UnitTypeId AS unitTypeId, IFNULL(b.BowTypeId, -1) AS bowTypeId, s.LocationId AS locationId, IFNULL(c.Ends, 0) AS ends, IFNULL(c.ArrowsPerEnd, 0) AS arrowsPerEnd, s.ActivityTypeId AS activityTypeId, s.ArrowInputType AS arrowInputType, s.Note AS note, c.Id AS userScoreId, c.UserId AS userScoreUserId, c.CountryRoundId AS userScoreCountryRoundId, c.UserBowTypeId AS userScoreUserBowTypeId, c.UserArrowId AS userScoreUserArrowId, c.TargetFaceId AS userScoreTargetFaceId, c.DistanceId AS userScoreDistanceId, c.DistanceValue AS userScoreDistanceValue, c.StartTime AS userScoreStartTime, c.EndTime AS userScoreEndTime, ";

  /**
   * Closes the column list that SESSION_DETAILS_SELECT leaves open, so each caller places its own
   * roundName expression between the two strings. The full SQL is SELECT, then that expression,
   * then FROM, then the WHERE clause. The inner JOIN on UserScore leaves out any session that has
   * no score. The LEFT JOIN keeps scores whose UserBowTypeId matches no bow row, and those rows
   * report bowTypeId -1 through the IFNULL in the select list.
   */
  private static final String SESSION_DETAILS_FROM = " AS roundName FROM UserSession s JOIN UserScore c ON c.UserSessionId = s.Id LEFT JOIN UserBowType b ON b.Id = c.UserBowTypeId ";

  @Override
  public List<SessionDetailsModelDB> selectAllUserSessionsDetailsDB() {
    // The literal '' becomes roundName, and CountryId <> -1 keeps out custom-round sessions.
    // Ordering by session and then by score keeps one session's rows together: session 3 with
    // scores 10 and 11 gives (3,10) and then (3,11), before any row of session 4.
    return __queryList(SESSION_DETAILS_SELECT + "''" + SESSION_DETAILS_FROM + "WHERE s.CountryId <> -1 ORDER BY s.Id, c.Id", ArcheryDBDAO_Impl::__sessionDetailsConverter);
  }

  /**
   * The subquery reads RoundName from the lowest-Id distance row of the matching custom round. If
   * that round has no rows left, IFNULL turns the missing name into ''.
   */
  @Override
  public List<SessionDetailsModelDB> selectAllUserCustomSessionsDetailsDB() {
    // A custom round is one UserCustomRound row per distance, all sharing CustomRoundId, which is
    // the session's RoundId.
    return __queryList(SESSION_DETAILS_SELECT + "IFNULL((SELECT RoundName FROM UserCustomRound WHERE CustomRoundId = s.RoundId ORDER BY Id LIMIT 1), '')" + SESSION_DETAILS_FROM + "WHERE s.CountryId = -1 ORDER BY s.Id, c.Id", ArcheryDBDAO_Impl::__sessionDetailsConverter);
  }

  @Override
  public List<UserSessionDateModel> selectAllUserSessionsDates() {
    // Columns are read by position 0 to 3, following the SELECT order. There is no ORDER BY, so
    // the list comes back in whatever order SQLite returns.
    return __queryList("SELECT Id, Date, StartTime, EndTime FROM UserSession", _cursor -> new UserSessionDateModel(_cursor.getInt(0), _cursor.getInt(1), _cursor.getInt(2), _cursor.getInt(3)));
  }

  @Override
  public List<UserScoreDateModel> selectAllUserScoresDates() {
    // Same positional mapping as selectAllUserSessionsDates, here Id, UserSessionId, StartTime and
    // EndTime of every score, also unordered.
    return __queryList("SELECT Id, UserSessionId, StartTime, EndTime FROM UserScore", _cursor -> new UserScoreDateModel(_cursor.getInt(0), _cursor.getInt(1), _cursor.getInt(2), _cursor.getInt(3)));
  }

  @Override
  public List<Long> selectAllUserCustomSessionsIdsDBByCustomRoundId(final long customRoundId) {
    // Custom sessions store the CustomRoundId in RoundId with CountryId -1, so this finds every
    // session shot on one custom round. The list is empty when there is none.
    return __queryList("SELECT Id FROM UserSession WHERE CountryId = -1 AND RoundId = ?", _cursor -> _cursor.getLong(0), customRoundId);
  }

  @Override
  public long insertUserArcherOrTargetCaptainSignature(final UserArcherSignature item) {
    // An Id of 0 is bound through nullif as NULL, so a new signature row gets its key from the
    // database instead of 0. The return value is the rowid from executeInsert. OR ABORT makes a
    // constraint conflict throw rather than overwrite a row.
    return __insert("INSERT OR ABORT INTO `UserArcherSignature` (`UserId`,`UserSessionId`,`ArcherSignature`,`TargetCaptainSignature`,`ArcherName`,`TargetCaptainName`,`Id`) VALUES (?,?,?,?,?,?,nullif(?, 0))",
        item.getUserId(), item.getUserSessionId(), item.getArcherSignature(), item.getTargetCaptainSignature(), item.getArcherName(), item.getTargetCaptainName(), item.getId());
  }

  @Override
  public void updateUserArcherSignature(final long userArcherSignatureId, final byte[] sign, final String archerName) {
    // Changes only the archer's half of the row and leaves the target captain's signature and name
    // as they are. Arguments bind in placeholder order, so the Id comes last.
    __updateOrDelete("UPDATE UserArcherSignature SET ArcherSignature = ?, ArcherName = ? WHERE Id = ?", sign, archerName, userArcherSignatureId);
  }

  @Override
  public void updateUserTargetCaptainSignature(final long userArcherSignatureId, final byte[] sign, final String targetCaptainName) {
    // Mirror of updateUserArcherSignature for the target captain columns, keyed by the same
    // UserArcherSignature Id.
    __updateOrDelete("UPDATE UserArcherSignature SET TargetCaptainSignature = ?, TargetCaptainName = ? WHERE Id = ?", sign, targetCaptainName, userArcherSignatureId);
  }

  @Override
  public UserArcherSignature selectUserArcherSignature(final long userId, final long userSessionId) {
    // When one user has several signature rows for a session, the newest one wins: with Ids 4 and
    // 9, the DESC order and LIMIT 1 return row 9.
    return __queryFirst("SELECT * FROM UserArcherSignature WHERE UserId = ? AND UserSessionId = ? ORDER BY Id DESC LIMIT 1", ArcheryDBDAO_Impl::__entityCursorConverter_UserArcherSignature, userId, userSessionId);
  }

  @Override
  public LiveData<UserArcherSignature> selectUserArcherSignatureLiveData(final long userId, final long userSessionId) {
    // Re-runs selectUserArcherSignature when any UserArcherSignature row changes, not only the
    // matching one. It emits null while no row matches.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserArcherSignature"}, false, () -> selectUserArcherSignature(userId, userSessionId));
  }

  @Override
  public void insertUserDetail(final UserDetail userDetail) {
    // Returns nothing, so a caller that needs the new Id must read it back. An Id of 0 becomes
    // NULL and the database assigns the key.
    __insert("INSERT OR ABORT INTO `UserDetail` (`Name`,`ClubName`,`GenderId`,`AgeGroupId`,`IsMain`,`IsDeleted`,`Id`) VALUES (?,?,?,?,?,?,nullif(?, 0))",
        userDetail.getName(), userDetail.getClubName(), userDetail.getGenderId(), userDetail.getAgeGroupId(), userDetail.isMain(), userDetail.isDeleted(), userDetail.getId());
  }

  @Override
  public LiveData<List<UserDetail>> selectAllUserDetails() {
    // Uses selectAllUserDetailsRaw as its query, so the observed list and the plain list have the
    // same rows in the same Id order.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserDetail"}, false, this::selectAllUserDetailsRaw);
  }

  @Override
  public List<UserDetail> selectAllUserDetailsRaw() {
    // No IsDeleted filter is applied, so rows marked deleted are returned too.
    return __queryList("SELECT * FROM UserDetail ORDER BY Id", ArcheryDBDAO_Impl::__entityCursorConverter_UserDetail);
  }

  @Override
  public LiveData<UserDetail> selectUserDetail(final long userDetailId) {
    // Runs selectArcherRaw for the given Id. It emits null once that row is deleted.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserDetail"}, false, () -> selectArcherRaw(userDetailId));
  }

  @Override
  public UserDetail selectArcherRaw(final long id) {
    // __queryFirst maps every row that matches the Id and keeps the first one.
    return __queryFirst("SELECT * FROM UserDetail WHERE Id = ?", ArcheryDBDAO_Impl::__entityCursorConverter_UserDetail, id);
  }

  @Override
  public LiveData<UserDetail> selectMainArcher() {
    // Watches the whole UserDetail table, so editing any archer or flagging another archer as main
    // re-runs the query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserDetail"}, false, this::selectMainArcherRaw);
  }

  @Override
  public UserDetail selectMainArcherRaw() {
    // Several rows can carry IsMain = 1, because updateUserDetailAsMainArcher sets the flag
    // without clearing it anywhere else. The lowest Id then wins: if rows 2 and 5 are both main,
    // row 2 is returned.
    return __queryFirst("SELECT * FROM UserDetail WHERE IsMain = 1 ORDER BY Id LIMIT 1", ArcheryDBDAO_Impl::__entityCursorConverter_UserDetail);
  }

  @Override
  public void updateUserDetailAsMainArcher(final long userDetailId) {
    // Sets the flag on this row only. Any other row that already has IsMain = 1 keeps it unless it
    // is cleared separately, for example through updateUserDetail with isMain 0.
    __updateOrDelete("UPDATE UserDetail SET IsMain = 1 WHERE Id = ?", userDetailId);
  }

  @Override
  public void updateUserDetail(final long userDetailId, final String name, final String clubName, final long genderId, final long ageGroupId, final long isMain, final long isDeleted) {
    // Overwrites every column except Id. Any field that is not meant to change must be passed with
    // its current value.
    __updateOrDelete("UPDATE UserDetail SET Name = ?, ClubName = ?, GenderId = ?, AgeGroupId = ?, IsMain = ?, IsDeleted = ? WHERE Id = ?", name, clubName, genderId, ageGroupId, isMain, isDeleted, userDetailId);
  }

  @Override
  public void deleteUserDetail(final UserDetail userDetail) {
    // Only the entity's Id is used, and the other fields of userDetail play no part. This removes
    // the row, whereas updateUserDetail only sets the IsDeleted column.
    __updateOrDelete("DELETE FROM `UserDetail` WHERE `Id` = ?", userDetail.getId());
  }

  @Override
  public long insertUserFavourite(final UserFavourite item) {
    // Returns the new rowid, which is the key deleteUserFavourite(long) takes.
    return __insert("INSERT OR ABORT INTO `UserFavourite` (`CountryId`,`RoundId`,`ActivityTypeId`,`Id`) VALUES (?,?,?,nullif(?, 0))",
        item.getCountryId(), item.getRoundId(), item.getActivityTypeId(), item.getId());
  }

  @Override
  public UserFavourite selectUserFavourite(final long countryId, final long roundId, final long activityTypeId) {
    // Null means no favourite with this country, round and activity exists. If the same triple was
    // stored more than once, the lowest Id is returned.
    return __queryFirst("SELECT * FROM UserFavourite WHERE CountryId = ? AND RoundId = ? AND ActivityTypeId = ? ORDER BY Id LIMIT 1", ArcheryDBDAO_Impl::__entityCursorConverter_UserFavourite, countryId, roundId, activityTypeId);
  }

  @Override
  public LiveData<List<UserFavourite>> selectAllUserFavourites() {
    // Delegates to selectAllUserFavouritesRaw, so both views list favourites in Id order.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserFavourite"}, false, this::selectAllUserFavouritesRaw);
  }

  @Override
  public List<UserFavourite> selectAllUserFavouritesRaw() {
    return __queryList("SELECT * FROM UserFavourite ORDER BY Id", ArcheryDBDAO_Impl::__entityCursorConverter_UserFavourite);
  }

  @Override
  public void deleteUserFavourite(final long favouriteId) {
    // Deletes by row key; an absent Id changes nothing.
    __updateOrDelete("DELETE FROM UserFavourite WHERE Id = ?", favouriteId);
  }

  @Override
  public void deleteUserFavourite(final int countryId, final int roundId, final int activityTypeId) {
    // Removes every favourite that matches the triple, so duplicates go together. The int
    // arguments bind as SQL integers, the same way the longs of selectUserFavourite do.
    __updateOrDelete("DELETE FROM UserFavourite WHERE CountryId = ? AND RoundId = ? AND ActivityTypeId = ?", countryId, roundId, activityTypeId);
  }

  @Override
  public long selectDateForSession(final long userSessionId) {
    // For a missing session, __queryFirst returns null and the next line turns it into 0. A
    // missing session and a stored Date of 0 therefore look the same to the caller.
    final Long _result = __queryFirst("SELECT Date FROM UserSession WHERE Id = ?", _cursor -> _cursor.getLong(0), userSessionId);
    return _result == null ? 0 : _result;
  }

  @Override
  public long selectSessionTypeForSession(final long userSessionId) {
    // Same null-to-0 fallback as selectDateForSession: Id 7 with no session row returns 0.
    final Long _result = __queryFirst("SELECT SessionType FROM UserSession WHERE Id = ?", _cursor -> _cursor.getLong(0), userSessionId);
    return _result == null ? 0 : _result;
  }

  @Override
  public void updateUserSessionsWithNoLocation(final long userLocationId) {
    // LocationId is NOT NULL; 0 is the value for no location.
    __updateOrDelete("UPDATE UserSession SET LocationId = 0 WHERE LocationId = ?", userLocationId);
  }

  @Override
  public void updateUserSessionTypeAndDate(final long userSessionId, final long sessionType, final long date, final long startTime, final long endTime, final long userLocationId) {
    // Rewrites only the session's own fields. Its scores keep their StartTime and EndTime until
    // updateUserScoresDate is called for the same session.
    __updateOrDelete("UPDATE UserSession SET SessionType = ?, Date = ?, StartTime = ?, EndTime = ?, LocationId = ? WHERE Id = ?", sessionType, date, startTime, endTime, userLocationId, userSessionId);
  }

  @Override
  public void updateUserSessionNote(final long userSessionId, final String note) {
    // A null note binds as SQL NULL.
    __updateOrDelete("UPDATE UserSession SET Note = ? WHERE Id = ?", note, userSessionId);
  }

  @Override
  public String selectNoteForSession(final long userSessionId) {
    // Returns null both when the session is missing and when its Note is NULL, so the two cases
    // can't be told apart from the result.
    return __queryFirst("SELECT Note FROM UserSession WHERE Id = ?", _cursor -> _cursor.getString(0), userSessionId);
  }

  @Override
  public void updateUserScoresDate(final long userSessionId, final long startTime, final long endTime) {
    // Applies to every score of the session at once. A session with three scores gets the same
    // start and end on all three; updateUserScoreDates targets a single score.
    __updateOrDelete("UPDATE UserScore SET StartTime = ?, EndTime = ? WHERE UserSessionId = ?", startTime, endTime, userSessionId);
  }

  @Override
  public void updateUserScoreDates(final int userScoreId, final int startTime, final int endTime) {
    // Takes int parameters, unlike the longs of updateUserScoresDate, but they bind the same way
    // as SQL integers.
    __updateOrDelete("UPDATE UserScore SET StartTime = ?, EndTime = ? WHERE Id = ?", startTime, endTime, userScoreId);
  }

  @Override
  public void updateUserSessionDates(final int userSessionId, final int date, final int startTime, final int endTime) {
    // Changes the date and times but, unlike updateUserSessionTypeAndDate, leaves SessionType and
    // LocationId alone.
    __updateOrDelete("UPDATE UserSession SET Date = ?, StartTime = ?, EndTime = ? WHERE Id = ?", date, startTime, endTime, userSessionId);
  }

  @Override
  public long insertUserSession(final UserSession userSession) {
    // The only insert here that uses OR REPLACE. Passing an existing Id replaces that session row
    // instead of failing, while an Id of 0 becomes NULL and gets a fresh key. The rowid is
    // returned either way, so one call both creates and overwrites a session.
    return __insert("INSERT OR REPLACE INTO `UserSession` (`RoundId`,`CountryId`,`UnitTypeId`,`ActivityTypeId`,`Date`,`Note`,`LocationId`,`StartTime`,`EndTime`,`SessionType`,`ArrowInputType`,`ArcherSignature`,`TargetCaptainSignature`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))",
        userSession.getRoundId(), userSession.getCountryId(), userSession.getUnitTypeId(), userSession.getActivityTypeId(), userSession.getDate(), userSession.getNote(), userSession.getLocationId(), userSession.getStartTime(), userSession.getEndTime(), userSession.getSessionType(), userSession.getArrowInputType(), userSession.getArcherSignature(), userSession.getTargetCaptainSignature(), userSession.getId());
  }

  @Override
  public long insertUserScore(final UserScore userScore) {
    // The returned rowid is the UserScoreId that UserScoreArrow rows refer to. Insert the score
    // before its arrows, because deleteUserScoreArrows removes any arrow row whose UserScoreId
    // matches no score.
    return __insert("INSERT OR ABORT INTO `UserScore` (`UserSessionId`,`CountryRoundId`,`UserArrowId`,`UserBowTypeId`,`DistanceId`,`TargetFaceId`,`StartTime`,`EndTime`,`DistanceValue`,`UserId`,`ArrowsPerEnd`,`Ends`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))",
        userScore.getUserSessionId(), userScore.getCountryRoundId(), userScore.getUserArrowId(), userScore.getUserBowTypeId(), userScore.getDistanceId(), userScore.getTargetFaceId(), userScore.getStartTime(), userScore.getEndTime(), userScore.getDistanceValue(), userScore.getUserId(), userScore.getArrowsPerEnd(), userScore.getEnds(), userScore.getId());
  }

  @Override
  public long insertUserScoreArrow(final UserScoreArrow userScoreArrow) {
    // Holds eight value slots per row. The returned rowid is what
    // UserScoreArrowPoint.UserScoreArrowId refers to.
    return __insert("INSERT OR ABORT INTO `UserScoreArrow` (`UserScoreId`,`ArrowValueId1`,`ArrowValueId2`,`ArrowValueId3`,`ArrowValueId4`,`ArrowValueId5`,`ArrowValueId6`,`ArrowValueId7`,`ArrowValueId8`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))",
        userScoreArrow.getUserScoreId(), userScoreArrow.getArrowValueId1(), userScoreArrow.getArrowValueId2(), userScoreArrow.getArrowValueId3(), userScoreArrow.getArrowValueId4(), userScoreArrow.getArrowValueId5(), userScoreArrow.getArrowValueId6(), userScoreArrow.getArrowValueId7(), userScoreArrow.getArrowValueId8(), userScoreArrow.getId());
  }

  @Override
  public void updateUserScoreArrow(final long userScoreArrowId, final Long arrowValueId1, final Long arrowValueId2, final Long arrowValueId3, final Long arrowValueId4, final Long arrowValueId5, final Long arrowValueId6, final Long arrowValueId7, final Long arrowValueId8) {
    // The parameters are boxed Longs, so a null binds as SQL NULL. All eight slots are overwritten
    // on every call.
    __updateOrDelete("UPDATE UserScoreArrow SET ArrowValueId1 = ?, ArrowValueId2 = ?, ArrowValueId3 = ?, ArrowValueId4 = ?, ArrowValueId5 = ?, ArrowValueId6 = ?, ArrowValueId7 = ?, ArrowValueId8 = ? WHERE Id = ?",
        arrowValueId1, arrowValueId2, arrowValueId3, arrowValueId4, arrowValueId5, arrowValueId6, arrowValueId7, arrowValueId8, userScoreArrowId);
  }

  @Override
  public long insertUserScoreArrowPoint(final UserScoreArrowPoint p) {
    // Sixteen coordinates stored as X/Y pairs numbered 1 to 8, matching the ArrowValueId slot
    // numbers, and tied to one UserScoreArrow row.
    return __insert("INSERT OR ABORT INTO `UserScoreArrowPoint` (`UserScoreArrowId`,`ArrowPointX1`,`ArrowPointY1`,`ArrowPointX2`,`ArrowPointY2`,`ArrowPointX3`,`ArrowPointY3`,`ArrowPointX4`,`ArrowPointY4`,`ArrowPointX5`,`ArrowPointY5`,`ArrowPointX6`,`ArrowPointY6`,`ArrowPointX7`,`ArrowPointY7`,`ArrowPointX8`,`ArrowPointY8`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))",
        p.getUserScoreArrowId(), p.getArrowPointX1(), p.getArrowPointY1(), p.getArrowPointX2(), p.getArrowPointY2(), p.getArrowPointX3(), p.getArrowPointY3(), p.getArrowPointX4(), p.getArrowPointY4(), p.getArrowPointX5(), p.getArrowPointY5(), p.getArrowPointX6(), p.getArrowPointY6(), p.getArrowPointX7(), p.getArrowPointY7(), p.getArrowPointX8(), p.getArrowPointY8(), p.getId());
  }

  @Override
  public void updateUserScoreArrowPoint(final long userScoreArrowPointId, final Double arrowPointX1, final Double arrowPointY1, final Double arrowPointX2, final Double arrowPointY2, final Double arrowPointX3, final Double arrowPointY3, final Double arrowPointX4, final Double arrowPointY4, final Double arrowPointX5, final Double arrowPointY5, final Double arrowPointX6, final Double arrowPointY6, final Double arrowPointX7, final Double arrowPointY7, final Double arrowPointX8, final Double arrowPointY8) {
    // As in updateUserScoreArrow, all sixteen coordinates are rewritten and a null Double binds as
    // SQL NULL. The Id is the last argument to match the final placeholder.
    __updateOrDelete("UPDATE UserScoreArrowPoint SET ArrowPointX1 = ?, ArrowPointY1 = ?, ArrowPointX2 = ?, ArrowPointY2 = ?, ArrowPointX3 = ?, ArrowPointY3 = ?, ArrowPointX4 = ?, ArrowPointY4 = ?, ArrowPointX5 = ?, ArrowPointY5 = ?, ArrowPointX6 = ?, ArrowPointY6 = ?, ArrowPointX7 = ?, ArrowPointY7 = ?, ArrowPointX8 = ?, ArrowPointY8 = ? WHERE Id = ?",
        arrowPointX1, arrowPointY1, arrowPointX2, arrowPointY2, arrowPointX3, arrowPointY3, arrowPointX4, arrowPointY4, arrowPointX5, arrowPointY5, arrowPointX6, arrowPointY6, arrowPointX7, arrowPointY7, arrowPointX8, arrowPointY8, userScoreArrowPointId);
  }

  @Override
  public long insertUserCustomRound(final UserCustomRound r) {
    // One call stores one distance row. A round with several distances needs one insert per
    // distance, each with the same CustomRoundId.
    return __insert("INSERT OR ABORT INTO `UserCustomRound` (`UnitTypeId`,`RoundName`,`ActivityTypeId`,`Ends`,`DistanceValue`,`RoundType`,`ArrowsPerEnd`,`MaxScore`,`TargetFaceId`,`CustomRoundId`,`IsHidden`,`ShootingTypeId`,`IsDeleted`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))",
        r.getUnitTypeId(), r.getRoundName(), r.getActivityTypeId(), r.getEnds(), r.getDistanceValue(), r.getRoundType(), r.getArrowsPerEnd(), r.getMaxScore(), r.getTargetFaceId(), r.getCustomRoundId(), r.isHidden(), r.getShootingTypeId(), r.isDeleted(), r.getId());
  }

  @Override
  public LiveData<List<UserCustomRound>> selectAllUserCustomRounds() {
    // Every distance row, soft-deleted rounds included; callers group by CustomRoundId and filter
    // IsDeleted themselves.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserCustomRound"}, false, () -> __queryList("SELECT * FROM UserCustomRound ORDER BY CustomRoundId, Id", ArcheryDBDAO_Impl::__entityCursorConverter_UserCustomRound));
  }

  @Override
  public long selectMaxCustomRoundId() {
    // MAX over an empty table gives NULL, which IFNULL turns into 0; CustomRoundId values 3 and 5
    // give 5. An aggregate always yields one row, so the null check on the next line only guards
    // the return type of __queryFirst.
    final Long _result = __queryFirst("SELECT IFNULL(MAX(CustomRoundId), 0) FROM UserCustomRound", _cursor -> _cursor.getLong(0));
    return _result == null ? 0 : _result;
  }

  @Override
  public void updateUserCustomRoundName(final int customRoundId, final String newName) {
    // Renames every distance row of the round. This keeps the name the same whichever row the
    // subquery in selectAllUserCustomSessionsDetailsDB reads, which is the lowest-Id row.
    __updateOrDelete("UPDATE UserCustomRound SET RoundName = ? WHERE CustomRoundId = ?", newName, customRoundId);
  }

  @Override
  public void updateUserCustomRoundMarkDeleted(final int customRoundId) {
    // Soft delete: the rows stay, so sessions shot on this round still get its name, and
    // selectAllUserCustomRounds still returns the rows with IsDeleted 1.
    __updateOrDelete("UPDATE UserCustomRound SET IsDeleted = 1 WHERE CustomRoundId = ?", customRoundId);
  }

  @Override
  public void deleteUserCustomRound(final int customRoundId) {
    // Removes every distance row of the round. Afterwards selectAllUserCustomSessionsDetailsDB
    // reports '' as roundName for sessions on this round, through its IFNULL.
    __updateOrDelete("DELETE FROM UserCustomRound WHERE CustomRoundId = ?", customRoundId);
  }

  @Override
  public void insertUserLocation(final UserLocation userLocation) {
    // Returns nothing, so the new Id is only seen through the location queries.
    __insert("INSERT OR ABORT INTO `UserLocation` (`Name`,`Latitude`,`Longitude`,`Address`,`Id`) VALUES (?,?,?,?,nullif(?, 0))",
        userLocation.getName(), userLocation.getLatitude(), userLocation.getLongitude(), userLocation.getAddress(), userLocation.getId());
  }

  @Override
  public LiveData<List<UserLocation>> selectAllUserLocations() {
    // Lists all locations in Id order and re-runs on any UserLocation change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserLocation"}, false, () -> __queryList("SELECT * FROM UserLocation ORDER BY Id", ArcheryDBDAO_Impl::__entityCursorConverter_UserLocation));
  }

  @Override
  public LiveData<UserLocation> selectUserLocation(final long userLocationId) {
    // Emits null once the location is deleted.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserLocation"}, false, () -> __queryFirst("SELECT * FROM UserLocation WHERE Id = ?", ArcheryDBDAO_Impl::__entityCursorConverter_UserLocation, userLocationId));
  }

  @Override
  public LiveData<UserLocation> selectUserLocationForSession(final long userSessionId) {
    // Watches both tables because the join reads both, so editing the location or moving the
    // session to another LocationId re-runs the query. A session whose LocationId matches no
    // location, such as 0, gives null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserLocation", "UserSession"}, false, () -> __queryFirst("SELECT l.* FROM UserLocation l JOIN UserSession s ON l.Id = s.LocationId WHERE s.Id = ?", ArcheryDBDAO_Impl::__entityCursorConverter_UserLocation, userSessionId));
  }

  @Override
  public void updateUserLocation(final long userLocationId, final String name, final String address) {
    // Leaves Latitude and Longitude unchanged.
    __updateOrDelete("UPDATE UserLocation SET Name = ?, Address = ? WHERE Id = ?", name, address, userLocationId);
  }

  @Override
  public void deleteUserLocation(final long userLocationId) {
    // Sessions still holding this Id then join to nothing in selectUserLocationForSession. Calling
    // updateUserSessionsWithNoLocation with the same Id resets them to 0.
    __updateOrDelete("DELETE FROM UserLocation WHERE Id = ?", userLocationId);
  }

  @Override
  public long insertUserBowType(final UserBowType b) {
    // Twenty columns with Id last, and the getters must follow the column list in order. The
    // returned rowid is the UserBowTypeId used by sight settings and scores.
    return __insert("INSERT OR ABORT INTO `UserBowType` (`BowTypeId`,`Name`,`Size`,`DrawWeight`,`Rest`,`VerticalPosition`,`HorizontalPosition`,`Stiffness`,`Tiller`,`BraceHeight`,`Limbs`,`Sight`,`Stabilizer`,`Clicker`,`KnockingPoint`,`String`,`Button`,`Description`,`Brand`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))",
        b.getBowTypeId(), b.getName(), b.getSize(), b.getDrawWeight(), b.getRest(), b.getVerticalPosition(), b.getHorizontalPosition(), b.getStiffness(), b.getTiller(), b.getBraceHeight(), b.getLimbs(), b.getSight(), b.getStabilizer(), b.getClicker(), b.getKnockingPoint(), b.getString(), b.getButton(), b.getDescription(), b.getBrand(), b.getId());
  }

  @Override
  public List<UserBowType> selectAllUserBowType() {
    // Plain list in Id order; it is also the query behind selectAllUserBowTypes.
    return __queryList("SELECT * FROM UserBowType ORDER BY Id", ArcheryDBDAO_Impl::__entityCursorConverter_UserBowType);
  }

  @Override
  public LiveData<List<UserBowType>> selectAllUserBowTypes() {
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserBowType"}, false, this::selectAllUserBowType);
  }

  @Override
  public LiveData<UserBowType> selectUserBowType(final long userBowTypeId) {
    // Emits null once the bow is deleted.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserBowType"}, false, () -> __queryFirst("SELECT * FROM UserBowType WHERE Id = ?", ArcheryDBDAO_Impl::__entityCursorConverter_UserBowType, userBowTypeId));
  }

  @Override
  public void updateUserBowType(final long userBowTypeId, final long bowTypeId, final String name, final String size, final String drawWeight, final String rest, final String verticalPosition, final String horizontalPosition, final String stiffness, final String tiller, final String braceHeight, final String limbs, final String sight, final String stabilizer, final String clicker, final String knockingPoint, final String string, final String button, final String description, final String brand) {
    // Rewrites all nineteen data columns, with the Id bound last.
    __updateOrDelete("UPDATE UserBowType SET BowTypeId = ?, Name = ?, Size = ?, DrawWeight = ?, Rest = ?, VerticalPosition = ?, HorizontalPosition = ?, Stiffness = ?, Tiller = ?, BraceHeight = ?, Limbs = ?, Sight = ?, Stabilizer = ?, Clicker = ?, KnockingPoint = ?, String = ?, Button = ?, Description = ?, Brand = ? WHERE Id = ?",
        bowTypeId, name, size, drawWeight, rest, verticalPosition, horizontalPosition, stiffness, tiller, braceHeight, limbs, sight, stabilizer, clicker, knockingPoint, string, button, description, brand, userBowTypeId);
  }

  @Override
  public void deleteUserBowType(final UserBowType userBowType) {
    // Only the bow row is removed. Its UserBowTypeSightSetting rows stay until
    // deleteUserBowTypeSightSettings is called with the same Id. Scores keep their UserBowTypeId,
    // which then shows as bowTypeId -1 in the session details.
    __updateOrDelete("DELETE FROM `UserBowType` WHERE `Id` = ?", userBowType.getId());
  }

  @Override
  public void insertUserArrow(final UserArrow a) {
    // Returns nothing, like insertUserDetail; an Id of 0 becomes NULL and the database assigns
    // one.
    __insert("INSERT OR ABORT INTO `UserArrow` (`Name`,`Length`,`Spine`,`Weight`,`Material`,`TipWeight`,`Vanes`,`Nock`,`Diameter`,`Description`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))",
        a.getName(), a.getLength(), a.getSpine(), a.getWeight(), a.getMaterial(), a.getTipWeight(), a.getVanes(), a.getNock(), a.getDiameter(), a.getDescription(), a.getId());
  }

  @Override
  public LiveData<List<UserArrow>> selectAllUserArrows() {
    // Lists all arrows in Id order and re-runs on any UserArrow change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserArrow"}, false, () -> __queryList("SELECT * FROM UserArrow ORDER BY Id", ArcheryDBDAO_Impl::__entityCursorConverter_UserArrow));
  }

  @Override
  public LiveData<UserArrow> selectUserArrow(final long userArrowId) {
    // Emits null once the arrow is deleted.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserArrow"}, false, () -> __queryFirst("SELECT * FROM UserArrow WHERE Id = ?", ArcheryDBDAO_Impl::__entityCursorConverter_UserArrow, userArrowId));
  }

  @Override
  public void updateUserArrow(final long userArrowId, final String name, final String length, final String spine, final String weight, final String material, final String tipWeight, final String vanes, final String nock, final String diameter, final String description) {
    // All ten text columns are overwritten on each call.
    __updateOrDelete("UPDATE UserArrow SET Name = ?, Length = ?, Spine = ?, Weight = ?, Material = ?, TipWeight = ?, Vanes = ?, Nock = ?, Diameter = ?, Description = ? WHERE Id = ?",
        name, length, spine, weight, material, tipWeight, vanes, nock, diameter, description, userArrowId);
  }

  @Override
  public void deleteUserArrow(final UserArrow userArrow) {
    // Scores that refer to this arrow keep their UserArrowId, because nothing here touches
    // UserScore.
    __updateOrDelete("DELETE FROM `UserArrow` WHERE `Id` = ?", userArrow.getId());
  }

  @Override
  public void insertUserBowTypeSightSetting(final UserBowTypeSightSetting userBowTypeSightSetting) {
    // Attaches one distance setting to the bow given by UserBowTypeId.
    __insert("INSERT OR ABORT INTO `UserBowTypeSightSetting` (`UserBowTypeId`,`DistanceId`,`Value`,`Id`) VALUES (?,?,?,nullif(?, 0))",
        userBowTypeSightSetting.getUserBowTypeId(), userBowTypeSightSetting.getDistanceId(), userBowTypeSightSetting.getValue(), userBowTypeSightSetting.getId());
  }

  @Override
  public LiveData<List<UserBowTypeSightSetting>> selectUserBowTypeSightSettings(final long userBowTypeId) {
    // Watches the whole table, so a change to another bow's settings re-runs this query as well.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserBowTypeSightSetting"}, false, () -> selectUserBowTypeSightSettingsRaw(userBowTypeId));
  }

  @Override
  public List<UserBowTypeSightSetting> selectUserBowTypeSightSettingsRaw(final long userBowTypeId) {
    // Settings of one bow, in Id order.
    return __queryList("SELECT * FROM UserBowTypeSightSetting WHERE UserBowTypeId = ? ORDER BY Id", ArcheryDBDAO_Impl::__entityCursorConverter_UserBowTypeSightSetting, userBowTypeId);
  }

  @Override
  public void updateUserBowTypeSightSetting(final long userBowTypeSightSettingId, final long distanceId, final String value) {
    // The bow link itself can't be changed here; only DistanceId and Value are rewritten.
    __updateOrDelete("UPDATE UserBowTypeSightSetting SET DistanceId = ?, Value = ? WHERE Id = ?", distanceId, value, userBowTypeSightSettingId);
  }

  @Override
  public void deleteUserBowTypeSightSettings(final long userBowTypeId) {
    // Removes every setting of one bow. deleteUserBowTypeSightSetting removes a single row by its
    // Id.
    __updateOrDelete("DELETE FROM UserBowTypeSightSetting WHERE UserBowTypeId = ?", userBowTypeId);
  }

  @Override
  public void deleteUserBowTypeSightSetting(final UserBowTypeSightSetting userBowTypeSightSetting) {
    __updateOrDelete("DELETE FROM `UserBowTypeSightSetting` WHERE `Id` = ?", userBowTypeSightSetting.getId());
  }

  @Override
  public List<UserScore> selectUserScore() {
    // Every score of every session, in Id order.
    return __queryList("SELECT * FROM UserScore ORDER BY Id", ArcheryDBDAO_Impl::__entityCursorConverter_UserScore);
  }

  @Override
  public List<UserScoreArrow> selectUserScoreArrows(final long userScoreId) {
    // One row per end, in the order the ends were entered.
    return __queryList("SELECT * FROM UserScoreArrow WHERE UserScoreId = ? ORDER BY Id", ArcheryDBDAO_Impl::__entityCursorConverter_UserScoreArrow, userScoreId);
  }

  @Override
  public LiveData<List<UserScoreArrow>> selectAllUserScoreArrows() {
    // Watches all arrow rows of all scores, so any arrow change re-runs the full list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserScoreArrow"}, false, () -> __queryList("SELECT * FROM UserScoreArrow ORDER BY Id", ArcheryDBDAO_Impl::__entityCursorConverter_UserScoreArrow));
  }

  @Override
  public List<UserScoreArrowPoint> selectUserScoreArrowPoints(final long userScoreArrowId) {
    // Points of one end row, in Id order.
    return __queryList("SELECT * FROM UserScoreArrowPoint WHERE UserScoreArrowId = ? ORDER BY Id", ArcheryDBDAO_Impl::__entityCursorConverter_UserScoreArrowPoint, userScoreArrowId);
  }

  @Override
  public List<UserScoreArrowPoint> selectUserScoreArrowPoint() {
    // All points across all scores.
    return __queryList("SELECT * FROM UserScoreArrowPoint ORDER BY Id", ArcheryDBDAO_Impl::__entityCursorConverter_UserScoreArrowPoint);
  }

  @Override
  public void deleteUserScores(final long userSessionId) {
    // First of three deletes. Removing the scores leaves their arrows with no score, which
    // deleteUserScoreArrows then finds; those arrows in turn leave points for
    // deleteUserScoreArrowPoints. Running the two sweeps before this call removes nothing for this
    // session.
    __updateOrDelete("DELETE FROM UserScore WHERE UserSessionId = ?", userSessionId);
  }

  @Override
  public void deleteUserScoreArrows() {
    // Removes the arrows whose score is gone, which after deleteUserScores are those of the
    // deleted session.
    __updateOrDelete("DELETE FROM UserScoreArrow WHERE UserScoreId NOT IN (SELECT Id FROM UserScore)");
  }

  @Override
  public void deleteUserScoreArrowPoints() {
    // Removes the points whose arrow row is gone, as deleteUserScoreArrows does for arrows.
    __updateOrDelete("DELETE FROM UserScoreArrowPoint WHERE UserScoreArrowId NOT IN (SELECT Id FROM UserScoreArrow)");
  }

  @Override
  public void deleteUserSession(final long userSessionId) {
    // Removes only the session row. Its scores, arrows and points are untouched, so the
    // deleteUserScores chain is needed as well.
    __updateOrDelete("DELETE FROM UserSession WHERE Id = ?", userSessionId);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No TypeConverters are needed, because each converter below reads SQLite's own integer, real,
    // text and blob values.
    return Collections.emptyList();
  }

  private interface RowConverter<T> {
    /**
     * Maps the row the cursor currently points at. __queryList does the moving, so a converter
     * must not move the cursor.
     */
    T convert(Cursor cursor);
  }

  // Writes go through RoomDatabase's transaction methods, so the invalidation tracker hears of
  // the change when the transaction ends.
  private long __insert(final String _sql, final Object... _args) {
    // SimpleSQLiteQuery.bind binds the arguments at 1-based positions in the order given, so they
    // must follow the placeholder order.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    SimpleSQLiteQuery.bind(_stmt, _args);
    // The transaction is begun through __db so that ending it tells the invalidation tracker,
    // which then re-runs any LiveData that reads this table.
    __db.beginTransaction();
    try {
      final long _result = _stmt.executeInsert();
      // Without this call, the endTransaction in finally would roll the insert back. An exception
      // from executeInsert skips it, so the insert is rolled back in that case.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The statement is closed before the transaction ends, and __close swallows close errors so
      // endTransaction still runs.
      __close(_stmt);
      __db.endTransaction();
    }
  }

  private static void __close(final SupportSQLiteStatement _stmt) {
    // close declares IOException. Dropping it keeps a failed close from replacing the result or an
    // exception already in flight.
    try {
      _stmt.close();
    } catch (IOException ignored) {
    }
  }

  private void __updateOrDelete(final String _sql, final Object... _args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    SimpleSQLiteQuery.bind(_stmt, _args);
    __db.beginTransaction();
    try {
      // The count of changed rows is ignored, so an Id that matches nothing passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __close(_stmt);
      __db.endTransaction();
    }
  }

  private <T> List<T> __queryList(final String _sql, final RowConverter<T> _converter, final Object... _args) {
    __db.assertNotSuspendingTransaction();
    // __db.query wraps the SQL and arguments in a SimpleSQLiteQuery, which binds them the same way
    // the writes do.
    final Cursor _cursor = __db.query(_sql, _args);
    try {
      // getCount sizes the list to the number of rows up front; five rows give a capacity of 5.
      final List<T> _result = new ArrayList<T>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_converter.convert(_cursor));
      }
      return _result;
    } finally {
      // Placed in finally so the cursor is closed even when a converter throws.
      _cursor.close();
    }
  }

  private <T> T __queryFirst(final String _sql, final RowConverter<T> _converter, final Object... _args) {
    // Maps every matching row and then keeps the first. Queries without LIMIT, such as those on
    // WHERE Id = ?, rely on their WHERE clause to keep this small.
    final List<T> _result = __queryList(_sql, _converter, _args);
    return _result.isEmpty() ? null : _result.get(0);
  }

  private static long __long(final Cursor cursor, final String column) {
    // Looks the column up by name, so the column order of SELECT * doesn't matter. A column
    // missing from the result throws IllegalArgumentException when the row is read.
    return cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }

  private static int __int(final Cursor cursor, final String column) {
    return cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }

  private static Long __longOrNull(final Cursor cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    // Keeps a NULL column as null instead of turning it into a number. Used for
    // UserCustomRound.IsDeleted and for UserScore's ArrowsPerEnd and Ends.
    return cursor.isNull(_index) ? null : cursor.getLong(_index);
  }

  private static double __double(final Cursor cursor, final String column) {
    return cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }

  private static String __string(final Cursor cursor, final String column) {
    return cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }

  private static byte[] __blob(final Cursor cursor, final String column) {
    return cursor.getBlob(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }

  private static SessionDetailsModelDB __sessionDetailsConverter(final Cursor cursor) {
    // Each name is an alias from SESSION_DETAILS_SELECT or SESSION_DETAILS_FROM. Renaming one side
    // without the other makes the column lookup throw.
    final SessionDetailsModelDB _item = new SessionDetailsModelDB();
    _item.setUserSessionId(__int(cursor, "userSessionId"));
    _item.setSessionType(__int(cursor, "sessionType"));
    _item.setCountryId(__int(cursor, "countryId"));
    _item.setRoundId(__int(cursor, "roundId"));
    _item.setDate(__long(cursor, "date"));
    _item.setStartTime(__long(cursor, "startTime"));
    _item.setEndTime(__long(cursor, "endTime"));
    _item.setUnitTypeId(__int(cursor, "unitTypeId"));
    // This is -1 when the score has no matching bow row, through the IFNULL in the select.
    _item.setBowTypeId(__int(cursor, "bowTypeId"));
    _item.setLocationId(__int(cursor, "locationId"));
    // This is 0 when the score's Ends is NULL, through IFNULL; arrowsPerEnd falls back the same
    // way.
    _item.setEnds(__int(cursor, "ends"));
    _item.setArrowsPerEnd(__int(cursor, "arrowsPerEnd"));
    _item.setActivityTypeId(__int(cursor, "activityTypeId"));
    _item.setArrowInputType(__int(cursor, "arrowInputType"));
    _item.setNote(__string(cursor, "note"));
    _item.setUserScoreId(__int(cursor, "userScoreId"));
    _item.setUserScoreUserId(__int(cursor, "userScoreUserId"));
    _item.setUserScoreCountryRoundId(__int(cursor, "userScoreCountryRoundId"));
    _item.setUserScoreUserBowTypeId(__int(cursor, "userScoreUserBowTypeId"));
    _item.setUserScoreUserArrowId(__int(cursor, "userScoreUserArrowId"));
    _item.setUserScoreTargetFaceId(__int(cursor, "userScoreTargetFaceId"));
    _item.setUserScoreDistanceId(__int(cursor, "userScoreDistanceId"));
    _item.setUserScoreDistanceValue(__int(cursor, "userScoreDistanceValue"));
    _item.setUserScoreStartTime(__long(cursor, "userScoreStartTime"));
    _item.setUserScoreEndTime(__long(cursor, "userScoreEndTime"));
    // Empty for standard rounds, or when a custom round has no rows left.
    _item.setRoundName(__string(cursor, "roundName"));
    return _item;
  }

  private static UserLocation __entityCursorConverter_UserLocation(final Cursor cursor) {
    // The constructor takes the data columns, and Id is set afterwards, as in each entity
    // converter below.
    final UserLocation _entity = new UserLocation(__string(cursor, "Name"), __string(cursor, "Latitude"), __string(cursor, "Longitude"), __string(cursor, "Address"));
    _entity.setId(__long(cursor, "Id"));
    return _entity;
  }

  private static UserArcherSignature __entityCursorConverter_UserArcherSignature(final Cursor cursor) {
    // Signatures come back as the raw blobs that the update methods stored.
    final UserArcherSignature _entity = new UserArcherSignature(__long(cursor, "UserId"), __long(cursor, "UserSessionId"), __blob(cursor, "ArcherSignature"), __blob(cursor, "TargetCaptainSignature"), __string(cursor, "ArcherName"), __string(cursor, "TargetCaptainName"));
    _entity.setId(__long(cursor, "Id"));
    return _entity;
  }

  private static UserArrow __entityCursorConverter_UserArrow(final Cursor cursor) {
    final UserArrow _entity = new UserArrow(__string(cursor, "Name"), __string(cursor, "Length"), __string(cursor, "Spine"), __string(cursor, "Weight"), __string(cursor, "Material"), __string(cursor, "TipWeight"), __string(cursor, "Vanes"), __string(cursor, "Nock"), __string(cursor, "Diameter"), __string(cursor, "Description"));
    _entity.setId(__long(cursor, "Id"));
    return _entity;
  }

  private static UserBowType __entityCursorConverter_UserBowType(final Cursor cursor) {
    final UserBowType _entity = new UserBowType(__long(cursor, "BowTypeId"), __string(cursor, "Name"), __string(cursor, "Size"), __string(cursor, "DrawWeight"), __string(cursor, "Rest"), __string(cursor, "VerticalPosition"), __string(cursor, "HorizontalPosition"), __string(cursor, "Stiffness"), __string(cursor, "Tiller"), __string(cursor, "BraceHeight"), __string(cursor, "Limbs"), __string(cursor, "Sight"), __string(cursor, "Stabilizer"), __string(cursor, "Clicker"), __string(cursor, "KnockingPoint"), __string(cursor, "String"), __string(cursor, "Button"), __string(cursor, "Description"), __string(cursor, "Brand"));
    _entity.setId(__long(cursor, "Id"));
    return _entity;
  }

  private static UserBowTypeSightSetting __entityCursorConverter_UserBowTypeSightSetting(final Cursor cursor) {
    final UserBowTypeSightSetting _entity = new UserBowTypeSightSetting(__long(cursor, "UserBowTypeId"), __long(cursor, "DistanceId"), __string(cursor, "Value"));
    _entity.setId(__long(cursor, "Id"));
    return _entity;
  }

  private static UserCustomRound __entityCursorConverter_UserCustomRound(final Cursor cursor) {
    // IsDeleted is the one column here read with __longOrNull. UnitTypeId, ActivityTypeId,
    // RoundType and TargetFaceId are passed as strings, the form the constructor takes.
    final UserCustomRound _entity = new UserCustomRound(__string(cursor, "UnitTypeId"), __string(cursor, "RoundName"), __string(cursor, "ActivityTypeId"), __long(cursor, "Ends"), __long(cursor, "DistanceValue"), __string(cursor, "RoundType"), __long(cursor, "ArrowsPerEnd"), __long(cursor, "MaxScore"), __string(cursor, "TargetFaceId"), __long(cursor, "CustomRoundId"), __long(cursor, "IsHidden"), __long(cursor, "ShootingTypeId"), __longOrNull(cursor, "IsDeleted"));
    _entity.setId(__long(cursor, "Id"));
    return _entity;
  }

  private static UserDetail __entityCursorConverter_UserDetail(final Cursor cursor) {
    final UserDetail _entity = new UserDetail(__string(cursor, "Name"), __string(cursor, "ClubName"), __long(cursor, "GenderId"), __long(cursor, "AgeGroupId"), __long(cursor, "IsMain"), __long(cursor, "IsDeleted"));
    _entity.setId(__long(cursor, "Id"));
    return _entity;
  }

  private static UserFavourite __entityCursorConverter_UserFavourite(final Cursor cursor) {
    final UserFavourite _entity = new UserFavourite(__long(cursor, "CountryId"), __long(cursor, "RoundId"), __long(cursor, "ActivityTypeId"));
    _entity.setId(__long(cursor, "Id"));
    return _entity;
  }

  private static UserScore __entityCursorConverter_UserScore(final Cursor cursor) {
    // ArrowsPerEnd and Ends may be NULL and then stay null. The session details query maps the
    // same NULLs to 0 instead.
    final UserScore _entity = new UserScore(__long(cursor, "UserSessionId"), __long(cursor, "CountryRoundId"), __long(cursor, "UserArrowId"), __long(cursor, "UserBowTypeId"), __long(cursor, "DistanceId"), __long(cursor, "TargetFaceId"), __long(cursor, "StartTime"), __long(cursor, "EndTime"), __long(cursor, "DistanceValue"), __long(cursor, "UserId"), __longOrNull(cursor, "ArrowsPerEnd"), __longOrNull(cursor, "Ends"));
    _entity.setId(__long(cursor, "Id"));
    return _entity;
  }

  private static UserScoreArrow __entityCursorConverter_UserScoreArrow(final Cursor cursor) {
    final UserScoreArrow _entity = new UserScoreArrow(__long(cursor, "UserScoreId"), __long(cursor, "ArrowValueId1"), __long(cursor, "ArrowValueId2"), __long(cursor, "ArrowValueId3"), __long(cursor, "ArrowValueId4"), __long(cursor, "ArrowValueId5"), __long(cursor, "ArrowValueId6"), __long(cursor, "ArrowValueId7"), __long(cursor, "ArrowValueId8"));
    _entity.setId(__long(cursor, "Id"));
    return _entity;
  }

  private static UserScoreArrowPoint __entityCursorConverter_UserScoreArrowPoint(final Cursor cursor) {
    // All sixteen coordinates are read as doubles, in the X1, Y1 to X8, Y8 order of the
    // constructor.
    final UserScoreArrowPoint _entity = new UserScoreArrowPoint(__long(cursor, "UserScoreArrowId"), __double(cursor, "ArrowPointX1"), __double(cursor, "ArrowPointY1"), __double(cursor, "ArrowPointX2"), __double(cursor, "ArrowPointY2"), __double(cursor, "ArrowPointX3"), __double(cursor, "ArrowPointY3"), __double(cursor, "ArrowPointX4"), __double(cursor, "ArrowPointY4"), __double(cursor, "ArrowPointX5"), __double(cursor, "ArrowPointY5"), __double(cursor, "ArrowPointX6"), __double(cursor, "ArrowPointY6"), __double(cursor, "ArrowPointX7"), __double(cursor, "ArrowPointY7"), __double(cursor, "ArrowPointX8"), __double(cursor, "ArrowPointY8"));
    _entity.setId(__long(cursor, "Id"));
    return _entity;
  }
}
