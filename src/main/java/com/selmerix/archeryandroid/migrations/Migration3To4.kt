/*
 * Room's 3 to 4 step; like the earlier steps, it rebuilds every table in version 4 form.
 */
package com.selmerix.archeryandroid.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        migrateToVersion4(database)
    }
}
