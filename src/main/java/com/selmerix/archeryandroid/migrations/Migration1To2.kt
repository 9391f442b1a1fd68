/*
 * Room's 1 to 2 step, which rebuilds all tables straight into their version 4 form.
 */
package com.selmerix.archeryandroid.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        migrateToVersion4(database)
    }
}
