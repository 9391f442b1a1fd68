/*
 * Room's 2 to 3 step; a database the previous step already rebuilt stays unchanged.
 */
package com.selmerix.archeryandroid.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        migrateToVersion4(database)
    }
}
