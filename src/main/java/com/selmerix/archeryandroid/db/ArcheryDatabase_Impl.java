/*
 * Implements the archery app's concrete Room database: it defines the SQLite schema of twelve user
 * tables, checks an existing file against that schema, and hands out the single data-access
 * object. createOpenHelper plugs a RoomOpenHelper delegate into the platform open helper, so table
 * creation, drops, open hooks and schema validation all run through that delegate when the file is
 * opened. The open hook stores the database handle and starts the invalidation tracker, whose
 * table list comes from createInvalidationTracker and has to name the same tables. clearAllTables,
 * the DAO getter and the converter and migration hooks are called later by RoomDatabase or by the
 * app.
 */
package com.selmerix.archeryandroid.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of ArcheryDatabase whose overrides are driven by RoomDatabase. The same twelve
 * table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, and they must stay consistent across all five.
 */
public final class ArcheryDatabase_Impl extends ArcheryDatabase {
  /**
   * Lazily created DAO. It is volatile so that a thread reading it outside the lock in
   * archeryDbDao sees a fully constructed object once another thread has published it.
   */
  private volatile ArcheryDBDAO _archeryDBDAO;

  /**
   * Called by RoomDatabase during initialization. It returns the helper that actually opens the
   * file, and the RoomOpenHelper callback built here decides whether to create, migrate or only
   * validate.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 4 is the schema version, which RoomOpenHelper compares with the
    // version stored in the file to decide whether migrations run. The two strings passed after
    // the delegate are the identity hash and legacy hash that RoomOpenHelper checks against
    // room_master_table. The first must equal the value written by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs only for a brand-new file. Every statement uses IF NOT EXISTS, so running it again
      // over existing tables leaves them and their rows untouched. Each Id is an AUTOINCREMENT
      // primary key, so SQLite does not hand out an Id again after its row is deleted.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Latitude and Longitude are stored as TEXT rather than REAL. Every column except Id
        // accepts NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserLocation` (`Name` TEXT, `Latitude` TEXT, `Longitude` TEXT, `Address` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The owning UserId and UserSessionId are NOT NULL integers. Both signature images are
        // nullable BLOBs, and so are both names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserArcherSignature` (`UserId` INTEGER NOT NULL, `UserSessionId` INTEGER NOT NULL, `ArcherSignature` BLOB, `TargetCaptainSignature` BLOB, `ArcherName` TEXT, `TargetCaptainName` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // All ten descriptive arrow columns are nullable TEXT, so a row can be saved with only a
        // Name, or even with none.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserArrow` (`Name` TEXT, `Length` TEXT, `Spine` TEXT, `Weight` TEXT, `Material` TEXT, `TipWeight` TEXT, `Vanes` TEXT, `Nock` TEXT, `Diameter` TEXT, `Description` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Only BowTypeId and Name are NOT NULL. The other 17 descriptive columns are nullable
        // TEXT, which gives 20 columns once Id is counted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserBowType` (`BowTypeId` INTEGER NOT NULL, `Name` TEXT NOT NULL, `Size` TEXT, `DrawWeight` TEXT, `Rest` TEXT, `VerticalPosition` TEXT, `HorizontalPosition` TEXT, `Stiffness` TEXT, `Tiller` TEXT, `BraceHeight` TEXT, `Limbs` TEXT, `Sight` TEXT, `Stabilizer` TEXT, `Clicker` TEXT, `KnockingPoint` TEXT, `String` TEXT, `Button` TEXT, `Description` TEXT, `Brand` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Every column is NOT NULL, including the TEXT Value. Each row pairs a UserBowTypeId with
        // a DistanceId, but SQLite enforces neither uniqueness of that pair nor that either id
        // exists in another table, because no index or foreign key is declared.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserBowTypeSightSetting` (`UserBowTypeId` INTEGER NOT NULL, `DistanceId` INTEGER NOT NULL, `Value` TEXT NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // UnitTypeId, ActivityTypeId and TargetFaceId are TEXT here, while UserSession and
        // UserScore declare same-named columns as INTEGER. IsDeleted is the only nullable column
        // in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserCustomRound` (`UnitTypeId` TEXT NOT NULL, `RoundName` TEXT NOT NULL, `ActivityTypeId` TEXT NOT NULL, `Ends` INTEGER NOT NULL, `DistanceValue` INTEGER NOT NULL, `RoundType` TEXT NOT NULL, `ArrowsPerEnd` INTEGER NOT NULL, `MaxScore` INTEGER NOT NULL, `TargetFaceId` TEXT NOT NULL, `CustomRoundId` INTEGER NOT NULL, `IsHidden` INTEGER NOT NULL, `ShootingTypeId` INTEGER NOT NULL, `IsDeleted` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Every column is NOT NULL, including the IsMain and IsDeleted integer columns, so inserts
        // must supply a value for each.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserDetail` (`Name` TEXT NOT NULL, `ClubName` TEXT NOT NULL, `GenderId` INTEGER NOT NULL, `AgeGroupId` INTEGER NOT NULL, `IsMain` INTEGER NOT NULL, `IsDeleted` INTEGER NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Three NOT NULL ids per row, with no uniqueness constraint, so the same country, round
        // and activity combination can be stored more than once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserFavourite` (`CountryId` INTEGER NOT NULL, `RoundId` INTEGER NOT NULL, `ActivityTypeId` INTEGER NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // ArrowsPerEnd and Ends are the only nullable columns. StartTime and EndTime are INTEGER,
        // so times are held as numbers, not text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserScore` (`UserSessionId` INTEGER NOT NULL, `CountryRoundId` INTEGER NOT NULL, `UserArrowId` INTEGER NOT NULL, `UserBowTypeId` INTEGER NOT NULL, `DistanceId` INTEGER NOT NULL, `TargetFaceId` INTEGER NOT NULL, `StartTime` INTEGER NOT NULL, `EndTime` INTEGER NOT NULL, `DistanceValue` INTEGER NOT NULL, `UserId` INTEGER NOT NULL, `ArrowsPerEnd` INTEGER, `Ends` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // A row holds eight arrow value ids in fixed columns 1 to 8, plus its UserScoreId. All of
        // them are NOT NULL, so every slot must be given a value on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserScoreArrow` (`UserScoreId` INTEGER NOT NULL, `ArrowValueId1` INTEGER NOT NULL, `ArrowValueId2` INTEGER NOT NULL, `ArrowValueId3` INTEGER NOT NULL, `ArrowValueId4` INTEGER NOT NULL, `ArrowValueId5` INTEGER NOT NULL, `ArrowValueId6` INTEGER NOT NULL, `ArrowValueId7` INTEGER NOT NULL, `ArrowValueId8` INTEGER NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Sixteen NOT NULL REAL columns, an X and a Y for each of eight positions, linked to one
        // row by UserScoreArrowId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserScoreArrowPoint` (`UserScoreArrowId` INTEGER NOT NULL, `ArrowPointX1` REAL NOT NULL, `ArrowPointY1` REAL NOT NULL, `ArrowPointX2` REAL NOT NULL, `ArrowPointY2` REAL NOT NULL, `ArrowPointX3` REAL NOT NULL, `ArrowPointY3` REAL NOT NULL, `ArrowPointX4` REAL NOT NULL, `ArrowPointY4` REAL NOT NULL, `ArrowPointX5` REAL NOT NULL, `ArrowPointY5` REAL NOT NULL, `ArrowPointX6` REAL NOT NULL, `ArrowPointY6` REAL NOT NULL, `ArrowPointX7` REAL NOT NULL, `ArrowPointY7` REAL NOT NULL, `ArrowPointX8` REAL NOT NULL, `ArrowPointY8` REAL NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Date, StartTime and EndTime are INTEGER, and Note is NOT NULL TEXT. The two signature
        // BLOBs are nullable, as they are in UserArcherSignature.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserSession` (`RoundId` INTEGER NOT NULL, `CountryId` INTEGER NOT NULL, `UnitTypeId` INTEGER NOT NULL, `ActivityTypeId` INTEGER NOT NULL, `Date` INTEGER NOT NULL, `Note` TEXT NOT NULL, `LocationId` INTEGER NOT NULL, `StartTime` INTEGER NOT NULL, `EndTime` INTEGER NOT NULL, `SessionType` INTEGER NOT NULL, `ArrowInputType` INTEGER NOT NULL, `ArcherSignature` BLOB, `TargetCaptainSignature` BLOB, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Room's bookkeeping table sits outside the entity list. dropAllTables never drops it and
        // clearAllTables never empties it, so the stored identity survives both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity in one fixed row. INSERT OR REPLACE overwrites that row
        // instead of adding a second one if this runs again. The string must match the identity
        // hash given to RoomOpenHelper; otherwise a later open treats the file as having a
        // different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d2ff2790f5b7a6cd1a1563d2f72e265')");
      }

      // Used when Room recreates the file destructively. It drops the twelve entity tables in
      // creation order, which carries no dependency because no foreign keys are declared, and then
      // notifies callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserLocation`");
        _db.execSQL("DROP TABLE IF EXISTS `UserArcherSignature`");
        _db.execSQL("DROP TABLE IF EXISTS `UserArrow`");
        _db.execSQL("DROP TABLE IF EXISTS `UserBowType`");
        _db.execSQL("DROP TABLE IF EXISTS `UserBowTypeSightSetting`");
        _db.execSQL("DROP TABLE IF EXISTS `UserCustomRound`");
        _db.execSQL("DROP TABLE IF EXISTS `UserDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `UserFavourite`");
        _db.execSQL("DROP TABLE IF EXISTS `UserScore`");
        _db.execSQL("DROP TABLE IF EXISTS `UserScoreArrow`");
        _db.execSQL("DROP TABLE IF EXISTS `UserScoreArrowPoint`");
        _db.execSQL("DROP TABLE IF EXISTS `UserSession`");
        // mCallbacks is RoomDatabase's list of callbacks registered on the builder. It can be null
        // when none were added, hence the check here and in the other hooks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each callback is told only after every drop has run, so it sees a file with no user
            // tables.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables has built a new file, so callbacks find
      // the tables already in place.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Publishes the open handle to RoomDatabase before the tracker and the callbacks use it.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection, so observers of the tables listed
        // in createInvalidationTracker can be told about writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migration steps and removes any full-text-search content sync triggers. No
      // shadow tables are mapped in createInvalidationTracker, so none are rebuilt afterwards.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because nothing needs restoring after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected definition of each table in turn, reads the actual one from the file
      // and compares them. The first table that differs ends the check with a failure result; if
      // all twelve match, it returns success. A failure makes RoomOpenHelper reject the open or
      // migration with the message built here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 5 equals the column count. The Column arguments are name, declared type,
        // NOT NULL flag, primary-key position (0 for none, 1 for the sole key column) and default
        // value (null for none).
        final HashMap<String, TableInfo.Column> _columnsUserLocation = new HashMap<String, TableInfo.Column>(5);
        _columnsUserLocation.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocation.put("Latitude", new TableInfo.Column("Latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocation.put("Longitude", new TableInfo.Column("Longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocation.put("Address", new TableInfo.Column("Address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocation.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // This set and the one below are empty, so the file's table must also have no foreign keys
        // and no indices. An index added to the file outside the entities would therefore fail
        // validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLocation = new HashSet<TableInfo.Index>(0);
        // Combines the expected columns, foreign keys and indices under the table name, which is
        // the form TableInfo.equals compares.
        final TableInfo _infoUserLocation = new TableInfo("UserLocation", _columnsUserLocation, _foreignKeysUserLocation, _indicesUserLocation);
        // Reads the live definition from the file. A table that does not exist comes back with no
        // columns, which fails the comparison below.
        final TableInfo _existingUserLocation = TableInfo.read(_db, "UserLocation");
        // The comparison covers each column's name, type affinity, NOT NULL flag and primary-key
        // position. A nullable flag that differs from the CREATE statement is therefore enough to
        // fail.
        if (!_infoUserLocation.equals(_existingUserLocation)) {
          // The message names the table and its entity class, then prints the expected and found
          // definitions so the differing column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "UserLocation(com.selmerix.archeryandroid.db.UserLocation).\n"
                  + " Expected:\n" + _infoUserLocation + "\n"
                  + " Found:\n" + _existingUserLocation);
        }
        // Seven entries: UserId, UserSessionId, two signature BLOBs, two names and Id. Only the
        // two ids and Id are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUserArcherSignature = new HashMap<String, TableInfo.Column>(7);
        _columnsUserArcherSignature.put("UserId", new TableInfo.Column("UserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserArcherSignature.put("UserSessionId", new TableInfo.Column("UserSessionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserArcherSignature.put("ArcherSignature", new TableInfo.Column("ArcherSignature", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserArcherSignature.put("TargetCaptainSignature", new TableInfo.Column("TargetCaptainSignature", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserArcherSignature.put("ArcherName", new TableInfo.Column("ArcherName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserArcherSignature.put("TargetCaptainName", new TableInfo.Column("TargetCaptainName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserArcherSignature.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserArcherSignature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserArcherSignature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserArcherSignature = new TableInfo("UserArcherSignature", _columnsUserArcherSignature, _foreignKeysUserArcherSignature, _indicesUserArcherSignature);
        final TableInfo _existingUserArcherSignature = TableInfo.read(_db, "UserArcherSignature");
        if (!_infoUserArcherSignature.equals(_existingUserArcherSignature)) {
          return new RoomOpenHelper.ValidationResult(false, "UserArcherSignature(com.selmerix.archeryandroid.db.UserArcherSignature).\n"
                  + " Expected:\n" + _infoUserArcherSignature + "\n"
                  + " Found:\n" + _existingUserArcherSignature);
        }
        // Eleven entries: ten nullable TEXT arrow details plus the Id key.
        final HashMap<String, TableInfo.Column> _columnsUserArrow = new HashMap<String, TableInfo.Column>(11);
        _columnsUserArrow.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserArrow.put("Length", new TableInfo.Column("Length", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserArrow.put("Spine", new TableInfo.Column("Spine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserArrow.put("Weight", new TableInfo.Column("Weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserArrow.put("Material", new TableInfo.Column("Material", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserArrow.put("TipWeight", new TableInfo.Column("TipWeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserArrow.put("Vanes", new TableInfo.Column("Vanes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserArrow.put("Nock", new TableInfo.Column("Nock", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserArrow.put("Diameter", new TableInfo.Column("Diameter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserArrow.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserArrow.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserArrow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserArrow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserArrow = new TableInfo("UserArrow", _columnsUserArrow, _foreignKeysUserArrow, _indicesUserArrow);
        final TableInfo _existingUserArrow = TableInfo.read(_db, "UserArrow");
        if (!_infoUserArrow.equals(_existingUserArrow)) {
          return new RoomOpenHelper.ValidationResult(false, "UserArrow(com.selmerix.archeryandroid.db.UserArrow).\n"
                  + " Expected:\n" + _infoUserArrow + "\n"
                  + " Found:\n" + _existingUserArrow);
        }
        // Twenty entries. BowTypeId, Name and Id are the only ones flagged NOT NULL, matching the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsUserBowType = new HashMap<String, TableInfo.Column>(20);
        _columnsUserBowType.put("BowTypeId", new TableInfo.Column("BowTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("Size", new TableInfo.Column("Size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("DrawWeight", new TableInfo.Column("DrawWeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("Rest", new TableInfo.Column("Rest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("VerticalPosition", new TableInfo.Column("VerticalPosition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("HorizontalPosition", new TableInfo.Column("HorizontalPosition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("Stiffness", new TableInfo.Column("Stiffness", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("Tiller", new TableInfo.Column("Tiller", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("BraceHeight", new TableInfo.Column("BraceHeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("Limbs", new TableInfo.Column("Limbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("Sight", new TableInfo.Column("Sight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("Stabilizer", new TableInfo.Column("Stabilizer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("Clicker", new TableInfo.Column("Clicker", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("KnockingPoint", new TableInfo.Column("KnockingPoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("String", new TableInfo.Column("String", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("Button", new TableInfo.Column("Button", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("Brand", new TableInfo.Column("Brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowType.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserBowType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserBowType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserBowType = new TableInfo("UserBowType", _columnsUserBowType, _foreignKeysUserBowType, _indicesUserBowType);
        final TableInfo _existingUserBowType = TableInfo.read(_db, "UserBowType");
        if (!_infoUserBowType.equals(_existingUserBowType)) {
          return new RoomOpenHelper.ValidationResult(false, "UserBowType(com.selmerix.archeryandroid.db.UserBowType).\n"
                  + " Expected:\n" + _infoUserBowType + "\n"
                  + " Found:\n" + _existingUserBowType);
        }
        // Four entries, all NOT NULL. Value is TEXT, so a sight setting is stored as a string
        // rather than a number.
        final HashMap<String, TableInfo.Column> _columnsUserBowTypeSightSetting = new HashMap<String, TableInfo.Column>(4);
        _columnsUserBowTypeSightSetting.put("UserBowTypeId", new TableInfo.Column("UserBowTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowTypeSightSetting.put("DistanceId", new TableInfo.Column("DistanceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowTypeSightSetting.put("Value", new TableInfo.Column("Value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBowTypeSightSetting.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserBowTypeSightSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserBowTypeSightSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserBowTypeSightSetting = new TableInfo("UserBowTypeSightSetting", _columnsUserBowTypeSightSetting, _foreignKeysUserBowTypeSightSetting, _indicesUserBowTypeSightSetting);
        final TableInfo _existingUserBowTypeSightSetting = TableInfo.read(_db, "UserBowTypeSightSetting");
        if (!_infoUserBowTypeSightSetting.equals(_existingUserBowTypeSightSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "UserBowTypeSightSetting(com.selmerix.archeryandroid.db.UserBowTypeSightSetting).\n"
                  + " Expected:\n" + _infoUserBowTypeSightSetting + "\n"
                  + " Found:\n" + _existingUserBowTypeSightSetting);
        }
        // Fourteen entries. UnitTypeId, ActivityTypeId and TargetFaceId have to be declared TEXT
        // here to match this table's own CREATE statement, even though other tables use INTEGER
        // for those names.
        final HashMap<String, TableInfo.Column> _columnsUserCustomRound = new HashMap<String, TableInfo.Column>(14);
        _columnsUserCustomRound.put("UnitTypeId", new TableInfo.Column("UnitTypeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCustomRound.put("RoundName", new TableInfo.Column("RoundName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCustomRound.put("ActivityTypeId", new TableInfo.Column("ActivityTypeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCustomRound.put("Ends", new TableInfo.Column("Ends", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCustomRound.put("DistanceValue", new TableInfo.Column("DistanceValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCustomRound.put("RoundType", new TableInfo.Column("RoundType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCustomRound.put("ArrowsPerEnd", new TableInfo.Column("ArrowsPerEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCustomRound.put("MaxScore", new TableInfo.Column("MaxScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCustomRound.put("TargetFaceId", new TableInfo.Column("TargetFaceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCustomRound.put("CustomRoundId", new TableInfo.Column("CustomRoundId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCustomRound.put("IsHidden", new TableInfo.Column("IsHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCustomRound.put("ShootingTypeId", new TableInfo.Column("ShootingTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // IsDeleted is nullable in this table but NOT NULL in UserDetail. Each table's
        // flag must match that table's own CREATE statement.
        _columnsUserCustomRound.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCustomRound.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCustomRound = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserCustomRound = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserCustomRound = new TableInfo("UserCustomRound", _columnsUserCustomRound, _foreignKeysUserCustomRound, _indicesUserCustomRound);
        final TableInfo _existingUserCustomRound = TableInfo.read(_db, "UserCustomRound");
        if (!_infoUserCustomRound.equals(_existingUserCustomRound)) {
          return new RoomOpenHelper.ValidationResult(false, "UserCustomRound(com.selmerix.archeryandroid.db.UserCustomRound).\n"
                  + " Expected:\n" + _infoUserCustomRound + "\n"
                  + " Found:\n" + _existingUserCustomRound);
        }
        // Seven entries, every one flagged NOT NULL, including both flag columns.
        final HashMap<String, TableInfo.Column> _columnsUserDetail = new HashMap<String, TableInfo.Column>(7);
        _columnsUserDetail.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetail.put("ClubName", new TableInfo.Column("ClubName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetail.put("GenderId", new TableInfo.Column("GenderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetail.put("AgeGroupId", new TableInfo.Column("AgeGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetail.put("IsMain", new TableInfo.Column("IsMain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetail.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetail.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserDetail = new TableInfo("UserDetail", _columnsUserDetail, _foreignKeysUserDetail, _indicesUserDetail);
        final TableInfo _existingUserDetail = TableInfo.read(_db, "UserDetail");
        if (!_infoUserDetail.equals(_existingUserDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "UserDetail(com.selmerix.archeryandroid.db.UserDetail).\n"
                  + " Expected:\n" + _infoUserDetail + "\n"
                  + " Found:\n" + _existingUserDetail);
        }
        // Four entries, all NOT NULL, with no index to back any lookup by country or round.
        final HashMap<String, TableInfo.Column> _columnsUserFavourite = new HashMap<String, TableInfo.Column>(4);
        _columnsUserFavourite.put("CountryId", new TableInfo.Column("CountryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFavourite.put("RoundId", new TableInfo.Column("RoundId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFavourite.put("ActivityTypeId", new TableInfo.Column("ActivityTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFavourite.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFavourite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserFavourite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFavourite = new TableInfo("UserFavourite", _columnsUserFavourite, _foreignKeysUserFavourite, _indicesUserFavourite);
        final TableInfo _existingUserFavourite = TableInfo.read(_db, "UserFavourite");
        if (!_infoUserFavourite.equals(_existingUserFavourite)) {
          return new RoomOpenHelper.ValidationResult(false, "UserFavourite(com.selmerix.archeryandroid.db.UserFavourite).\n"
                  + " Expected:\n" + _infoUserFavourite + "\n"
                  + " Found:\n" + _existingUserFavourite);
        }
        // Thirteen entries. ArrowsPerEnd and Ends carry false for NOT NULL; changing either flag
        // requires the CREATE statement to change with it, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsUserScore = new HashMap<String, TableInfo.Column>(13);
        _columnsUserScore.put("UserSessionId", new TableInfo.Column("UserSessionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScore.put("CountryRoundId", new TableInfo.Column("CountryRoundId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScore.put("UserArrowId", new TableInfo.Column("UserArrowId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScore.put("UserBowTypeId", new TableInfo.Column("UserBowTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScore.put("DistanceId", new TableInfo.Column("DistanceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScore.put("TargetFaceId", new TableInfo.Column("TargetFaceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScore.put("StartTime", new TableInfo.Column("StartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScore.put("EndTime", new TableInfo.Column("EndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScore.put("DistanceValue", new TableInfo.Column("DistanceValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScore.put("UserId", new TableInfo.Column("UserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable, so reading code has to handle a missing arrows-per-end value in this table,
        // unlike UserCustomRound, where the same column is NOT NULL.
        _columnsUserScore.put("ArrowsPerEnd", new TableInfo.Column("ArrowsPerEnd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScore.put("Ends", new TableInfo.Column("Ends", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScore.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserScore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserScore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserScore = new TableInfo("UserScore", _columnsUserScore, _foreignKeysUserScore, _indicesUserScore);
        final TableInfo _existingUserScore = TableInfo.read(_db, "UserScore");
        if (!_infoUserScore.equals(_existingUserScore)) {
          return new RoomOpenHelper.ValidationResult(false, "UserScore(com.selmerix.archeryandroid.db.UserScore).\n"
                  + " Expected:\n" + _infoUserScore + "\n"
                  + " Found:\n" + _existingUserScore);
        }
        // Ten entries: UserScoreId, ArrowValueId1 through ArrowValueId8, and Id, that is 1 + 8 +
        // 1.
        final HashMap<String, TableInfo.Column> _columnsUserScoreArrow = new HashMap<String, TableInfo.Column>(10);
        _columnsUserScoreArrow.put("UserScoreId", new TableInfo.Column("UserScoreId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrow.put("ArrowValueId1", new TableInfo.Column("ArrowValueId1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrow.put("ArrowValueId2", new TableInfo.Column("ArrowValueId2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrow.put("ArrowValueId3", new TableInfo.Column("ArrowValueId3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrow.put("ArrowValueId4", new TableInfo.Column("ArrowValueId4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrow.put("ArrowValueId5", new TableInfo.Column("ArrowValueId5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrow.put("ArrowValueId6", new TableInfo.Column("ArrowValueId6", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrow.put("ArrowValueId7", new TableInfo.Column("ArrowValueId7", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrow.put("ArrowValueId8", new TableInfo.Column("ArrowValueId8", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrow.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserScoreArrow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserScoreArrow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserScoreArrow = new TableInfo("UserScoreArrow", _columnsUserScoreArrow, _foreignKeysUserScoreArrow, _indicesUserScoreArrow);
        final TableInfo _existingUserScoreArrow = TableInfo.read(_db, "UserScoreArrow");
        if (!_infoUserScoreArrow.equals(_existingUserScoreArrow)) {
          return new RoomOpenHelper.ValidationResult(false, "UserScoreArrow(com.selmerix.archeryandroid.db.UserScoreArrow).\n"
                  + " Expected:\n" + _infoUserScoreArrow + "\n"
                  + " Found:\n" + _existingUserScoreArrow);
        }
        // Eighteen entries: UserScoreArrowId, eight X/Y pairs (16 REAL columns), and Id.
        final HashMap<String, TableInfo.Column> _columnsUserScoreArrowPoint = new HashMap<String, TableInfo.Column>(18);
        _columnsUserScoreArrowPoint.put("UserScoreArrowId", new TableInfo.Column("UserScoreArrowId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("ArrowPointX1", new TableInfo.Column("ArrowPointX1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("ArrowPointY1", new TableInfo.Column("ArrowPointY1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("ArrowPointX2", new TableInfo.Column("ArrowPointX2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("ArrowPointY2", new TableInfo.Column("ArrowPointY2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("ArrowPointX3", new TableInfo.Column("ArrowPointX3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("ArrowPointY3", new TableInfo.Column("ArrowPointY3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("ArrowPointX4", new TableInfo.Column("ArrowPointX4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("ArrowPointY4", new TableInfo.Column("ArrowPointY4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("ArrowPointX5", new TableInfo.Column("ArrowPointX5", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("ArrowPointY5", new TableInfo.Column("ArrowPointY5", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("ArrowPointX6", new TableInfo.Column("ArrowPointX6", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("ArrowPointY6", new TableInfo.Column("ArrowPointY6", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("ArrowPointX7", new TableInfo.Column("ArrowPointX7", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("ArrowPointY7", new TableInfo.Column("ArrowPointY7", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("ArrowPointX8", new TableInfo.Column("ArrowPointX8", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("ArrowPointY8", new TableInfo.Column("ArrowPointY8", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserScoreArrowPoint.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserScoreArrowPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserScoreArrowPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserScoreArrowPoint = new TableInfo("UserScoreArrowPoint", _columnsUserScoreArrowPoint, _foreignKeysUserScoreArrowPoint, _indicesUserScoreArrowPoint);
        final TableInfo _existingUserScoreArrowPoint = TableInfo.read(_db, "UserScoreArrowPoint");
        if (!_infoUserScoreArrowPoint.equals(_existingUserScoreArrowPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "UserScoreArrowPoint(com.selmerix.archeryandroid.db.UserScoreArrowPoint).\n"
                  + " Expected:\n" + _infoUserScoreArrowPoint + "\n"
                  + " Found:\n" + _existingUserScoreArrowPoint);
        }
        // Fourteen entries. UnitTypeId and ActivityTypeId are INTEGER here, unlike in
        // UserCustomRound.
        final HashMap<String, TableInfo.Column> _columnsUserSession = new HashMap<String, TableInfo.Column>(14);
        _columnsUserSession.put("RoundId", new TableInfo.Column("RoundId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("CountryId", new TableInfo.Column("CountryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("UnitTypeId", new TableInfo.Column("UnitTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("ActivityTypeId", new TableInfo.Column("ActivityTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("Date", new TableInfo.Column("Date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("Note", new TableInfo.Column("Note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("LocationId", new TableInfo.Column("LocationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("StartTime", new TableInfo.Column("StartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("EndTime", new TableInfo.Column("EndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("SessionType", new TableInfo.Column("SessionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("ArrowInputType", new TableInfo.Column("ArrowInputType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The signatures are the only nullable columns in this table, so a session can be saved
        // before anyone signs.
        _columnsUserSession.put("ArcherSignature", new TableInfo.Column("ArcherSignature", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("TargetCaptainSignature", new TableInfo.Column("TargetCaptainSignature", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSession.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSession = new TableInfo("UserSession", _columnsUserSession, _foreignKeysUserSession, _indicesUserSession);
        final TableInfo _existingUserSession = TableInfo.read(_db, "UserSession");
        if (!_infoUserSession.equals(_existingUserSession)) {
          return new RoomOpenHelper.ValidationResult(false, "UserSession(com.selmerix.archeryandroid.db.UserSession).\n"
                  + " Expected:\n" + _infoUserSession + "\n"
                  + " Found:\n" + _existingUserSession);
        }
        // Reached only when every one of the twelve tables matched its expected definition.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9d2ff2790f5b7a6cd1a1563d2f72e265", "d92cef32b3415b27f61768aa75e0d955");
    // Wraps the RoomOpenHelper callback in a platform configuration that uses the builder's
    // context and file name. A null name from the configuration means the database is kept in
    // memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration builds the helper. The file itself is not opened
    // until a readable or writable database is first requested, and that is when the callback's
    // hooks run.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Creates the tracker that RoomDatabase uses to tell observers which tables changed.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables are mapped, because no table here is a full-text-search table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so no view needs mapping to the tables it reads.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the twelve observable tables. A table created above but left out here would change
    // without notifying any observer.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserLocation","UserArcherSignature","UserArrow","UserBowType","UserBowTypeSightSetting","UserCustomRound","UserDetail","UserFavourite","UserScore","UserScoreArrow","UserScoreArrowPoint","UserSession");
  }

  /**
   * Deletes every row from all twelve entity tables in one transaction and then compacts the file.
   * The schema and room_master_table are left as they are.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes, checkpoint and VACUUM can take a while.
    super.assertNotMainThread();
    // Opens the file if it is not open yet, which can run creation or migration first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins through RoomDatabase rather than on the raw handle, so Room's own transaction
      // bookkeeping, including the invalidation tracker, sees this transaction.
      super.beginTransaction();
      // DELETE without WHERE empties the table but does not reset the AUTOINCREMENT counter in
      // sqlite_sequence. For example, if the highest Id was 57, the next inserted row still gets
      // 58.
      _db.execSQL("DELETE FROM `UserLocation`");
      _db.execSQL("DELETE FROM `UserArcherSignature`");
      _db.execSQL("DELETE FROM `UserArrow`");
      _db.execSQL("DELETE FROM `UserBowType`");
      _db.execSQL("DELETE FROM `UserBowTypeSightSetting`");
      _db.execSQL("DELETE FROM `UserCustomRound`");
      _db.execSQL("DELETE FROM `UserDetail`");
      _db.execSQL("DELETE FROM `UserFavourite`");
      _db.execSQL("DELETE FROM `UserScore`");
      _db.execSQL("DELETE FROM `UserScoreArrow`");
      _db.execSQL("DELETE FROM `UserScoreArrowPoint`");
      _db.execSQL("DELETE FROM `UserSession`");
      // Marks success only after all twelve deletes have run. If any of them throws, this is
      // skipped and endTransaction rolls every delete back, so no table is left partly cleared.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction. If the caller already holds an outer transaction, the deletes only
      // become final when that outer one commits.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so freed pages reach the main file before VACUUM.
      // The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Gives RoomDatabase the converter classes each DAO needs, so it can check them against the
   * converters supplied on the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Only one DAO is registered. Its converter list is taken from ArcheryDBDAO_Impl itself.
    _typeConvertersMap.put(ArcheryDBDAO.class, ArcheryDBDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are declared, so an empty set is returned for RoomDatabase to check
   * builder-supplied specs against.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list, so version changes rely on migrations or fallback settings given on the
   * builder, not on auto-migrations.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Double-checked lazy creation. The fast path returns the cached DAO without locking, and the
   * first callers synchronize on the database instance.
   */
  @Override
  public ArcheryDBDAO archeryDbDao() {
    if (_archeryDBDAO != null) {
      return _archeryDBDAO;
    } else {
      synchronized(this) {
        // The check is repeated inside the lock because two threads may both have seen null
        // outside it; only the first one to get here builds the DAO.
        if(_archeryDBDAO == null) {
          _archeryDBDAO = new ArcheryDBDAO_Impl(this);
        }
        // Returns from inside the lock, so a thread that waited gets the instance the winning
        // thread just stored.
        return _archeryDBDAO;
      }
    }
  }
}
