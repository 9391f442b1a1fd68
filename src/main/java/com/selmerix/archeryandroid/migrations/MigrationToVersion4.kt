package com.selmerix.archeryandroid.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The column definitions of the version 4 tables, as ArcheryDatabase_Impl creates them. A table
 * that needs a value from another one comes after it: UserScore reads UserDetail.
 */
private val VERSION_4_TABLES = linkedMapOf(
    "UserLocation" to "`Name` TEXT, `Latitude` TEXT, `Longitude` TEXT, `Address` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
    "UserArcherSignature" to "`UserId` INTEGER NOT NULL, `UserSessionId` INTEGER NOT NULL, `ArcherSignature` BLOB, `TargetCaptainSignature` BLOB, `ArcherName` TEXT, `TargetCaptainName` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
    "UserArrow" to "`Name` TEXT, `Length` TEXT, `Spine` TEXT, `Weight` TEXT, `Material` TEXT, `TipWeight` TEXT, `Vanes` TEXT, `Nock` TEXT, `Diameter` TEXT, `Description` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
    "UserBowType" to "`BowTypeId` INTEGER NOT NULL, `Name` TEXT NOT NULL, `Size` TEXT, `DrawWeight` TEXT, `Rest` TEXT, `VerticalPosition` TEXT, `HorizontalPosition` TEXT, `Stiffness` TEXT, `Tiller` TEXT, `BraceHeight` TEXT, `Limbs` TEXT, `Sight` TEXT, `Stabilizer` TEXT, `Clicker` TEXT, `KnockingPoint` TEXT, `String` TEXT, `Button` TEXT, `Description` TEXT, `Brand` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
    "UserBowTypeSightSetting" to "`UserBowTypeId` INTEGER NOT NULL, `DistanceId` INTEGER NOT NULL, `Value` TEXT NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
    "UserCustomRound" to "`UnitTypeId` TEXT NOT NULL, `RoundName` TEXT NOT NULL, `ActivityTypeId` TEXT NOT NULL, `Ends` INTEGER NOT NULL, `DistanceValue` INTEGER NOT NULL, `RoundType` TEXT NOT NULL, `ArrowsPerEnd` INTEGER NOT NULL, `MaxScore` INTEGER NOT NULL, `TargetFaceId` TEXT NOT NULL, `CustomRoundId` INTEGER NOT NULL, `IsHidden` INTEGER NOT NULL, `ShootingTypeId` INTEGER NOT NULL, `IsDeleted` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
    "UserDetail" to "`Name` TEXT NOT NULL, `ClubName` TEXT NOT NULL, `GenderId` INTEGER NOT NULL, `AgeGroupId` INTEGER NOT NULL, `IsMain` INTEGER NOT NULL, `IsDeleted` INTEGER NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
    "UserFavourite" to "`CountryId` INTEGER NOT NULL, `RoundId` INTEGER NOT NULL, `ActivityTypeId` INTEGER NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
    "UserScore" to "`UserSessionId` INTEGER NOT NULL, `CountryRoundId` INTEGER NOT NULL, `UserArrowId` INTEGER NOT NULL, `UserBowTypeId` INTEGER NOT NULL, `DistanceId` INTEGER NOT NULL, `TargetFaceId` INTEGER NOT NULL, `StartTime` INTEGER NOT NULL, `EndTime` INTEGER NOT NULL, `DistanceValue` INTEGER NOT NULL, `UserId` INTEGER NOT NULL, `ArrowsPerEnd` INTEGER, `Ends` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
    "UserScoreArrow" to "`UserScoreId` INTEGER NOT NULL, `ArrowValueId1` INTEGER NOT NULL, `ArrowValueId2` INTEGER NOT NULL, `ArrowValueId3` INTEGER NOT NULL, `ArrowValueId4` INTEGER NOT NULL, `ArrowValueId5` INTEGER NOT NULL, `ArrowValueId6` INTEGER NOT NULL, `ArrowValueId7` INTEGER NOT NULL, `ArrowValueId8` INTEGER NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
    "UserScoreArrowPoint" to "`UserScoreArrowId` INTEGER NOT NULL, `ArrowPointX1` REAL NOT NULL, `ArrowPointY1` REAL NOT NULL, `ArrowPointX2` REAL NOT NULL, `ArrowPointY2` REAL NOT NULL, `ArrowPointX3` REAL NOT NULL, `ArrowPointY3` REAL NOT NULL, `ArrowPointX4` REAL NOT NULL, `ArrowPointY4` REAL NOT NULL, `ArrowPointX5` REAL NOT NULL, `ArrowPointY5` REAL NOT NULL, `ArrowPointX6` REAL NOT NULL, `ArrowPointY6` REAL NOT NULL, `ArrowPointX7` REAL NOT NULL, `ArrowPointY7` REAL NOT NULL, `ArrowPointX8` REAL NOT NULL, `ArrowPointY8` REAL NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
    "UserSession" to "`RoundId` INTEGER NOT NULL, `CountryId` INTEGER NOT NULL, `UnitTypeId` INTEGER NOT NULL, `ActivityTypeId` INTEGER NOT NULL, `Date` INTEGER NOT NULL, `Note` TEXT NOT NULL, `LocationId` INTEGER NOT NULL, `StartTime` INTEGER NOT NULL, `EndTime` INTEGER NOT NULL, `SessionType` INTEGER NOT NULL, `ArrowInputType` INTEGER NOT NULL, `ArcherSignature` BLOB, `TargetCaptainSignature` BLOB, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"
)

/**
 * Brings a file of any older version to the version 4 tables with its rows kept. The older schemas
 * are not recorded, so each table is built afresh from VERSION_4_TABLES and the old rows are copied
 * into it: a column the old table lacks, or a NULL where version 4 wants NOT NULL, gets 0 or ''.
 * Scores without an archer go to the main archer, or to the first archer. The result has no
 * foreign keys or indices, as ArcheryDatabase_Impl expects, and running it again changes nothing.
 */
internal fun migrateToVersion4(database: SupportSQLiteDatabase) {
    for ((table, columns) in VERSION_4_TABLES) {
        database.execSQL("CREATE TABLE `${table}_new` ($columns)")
        val oldColumns = columnInfo(database, table).map { it.name.lowercase() }
        if (oldColumns.isNotEmpty()) {
            val newColumns = columnInfo(database, "${table}_new")
            val values = newColumns.map { column ->
                val default = when {
                    table == "UserScore" && column.name == "UserId" ->
                        // With no archer yet, the first one inserted gets Id 1.
                        "IFNULL((SELECT Id FROM UserDetail ORDER BY IsMain DESC, Id LIMIT 1), 1)"
                    column.type == "TEXT" -> "''"
                    else -> "0"
                }
                when {
                    column.name.lowercase() !in oldColumns -> if (column.notNull) default else "NULL"
                    column.notNull -> "IFNULL(`${column.name}`, $default)"
                    else -> "`${column.name}`"
                }
            }
            database.execSQL("INSERT INTO `${table}_new` (${newColumns.joinToString { "`${it.name}`" }}) " +
                    "SELECT ${values.joinToString()} FROM `$table`")
            database.execSQL("DROP TABLE `$table`")
        }
        database.execSQL("ALTER TABLE `${table}_new` RENAME TO `$table`")
    }
}

private class Column(val name: String, val type: String, val notNull: Boolean)

/**
 * The columns of a table, none when it does not exist.
 */
private fun columnInfo(database: SupportSQLiteDatabase, table: String): List<Column> {
    val columns = mutableListOf<Column>()
    database.query("PRAGMA table_info(`$table`)").use { cursor ->
        while (cursor.moveToNext()) {
            columns.add(Column(
                cursor.getString(cursor.getColumnIndexOrThrow("name")),
                cursor.getString(cursor.getColumnIndexOrThrow("type")).uppercase(),
                cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0))
        }
    }
    return columns
}
