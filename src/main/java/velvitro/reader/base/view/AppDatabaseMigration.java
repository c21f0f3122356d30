package velvitro.reader.base.view;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The step from schema 33 to 34. Version 33 is not described in this code, so the step changes
 * nothing: a database that already has the version 34 tables opens, any other fails validation.
 */
class AppDatabaseMigration extends Migration {
    AppDatabaseMigration() {
        super(33, 34);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
    }
}
