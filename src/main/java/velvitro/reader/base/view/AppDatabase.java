/*
 * Abstract Room database that declares one accessor per DAO, through which the rest of the app
 * obtains them. It also overrides clearAllTables so that it deletes the rows of a fixed list of
 * table names inside one transaction, then checkpoints the write-ahead log and compacts the file.
 */
package velvitro.reader.base.view;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.annotation.AnnotationDao;
import app.storage.RecordDao;
import app.storage.StoredBookDao;
import app.storage.StoredLoanDao;
import hl.FavoritesDao;
import hm.BookmarkDao;
import il.QuanerelLoanDao;
import qn.ReadingStatsDao;
import reader.settings2.ReaderSettingDao;
import rl.BookDao;
import rl.BookInfoDao;
import rl.BookStreamDao;
import rl.LastReadingDao;
import rl.LoanDao;
import rl.MediaInfoDao;
import rl.SearchHistoryDao;
import rl.SyncStateDao;
import rn.StatisticsDao;

/**
 * The app's Room database, schema version 34; AppDatabase_Impl implements it. Built with
 * Room.databaseBuilder(context, AppDatabase.class, name).
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract LoanDao loanDao();
    public abstract BookDao bookDao();
    public abstract BookStreamDao bookStreamDao();
    public abstract BookInfoDao bookInfoDao();
    public abstract LastReadingDao lastReadingDao();
    public abstract AnnotationDao annotationDao();
    public abstract ReaderSettingDao readerSettingDao();
    public abstract ReadingStatsDao readingStatsDao();
    public abstract QuanerelLoanDao quanerelLoanDao();
    public abstract RecordDao recordDao();
    public abstract FavoritesDao favoritesDao();
    public abstract StoredLoanDao storedLoanDao();
    public abstract MediaInfoDao mediaInfoDao();
    public abstract StoredBookDao storedBookDao();
    public abstract BookmarkDao bookmarkDao();
    public abstract StatisticsDao statisticsDao();
    public abstract SearchHistoryDao searchHistoryDao();
    public abstract SyncStateDao syncStateDao();

    /**
     * Must name every entity table by its SQL name: a table left out keeps its rows after
     * clearAllTables, and a misspelt name makes its DELETE throw, which rolls back the whole
     * clear.
     */
    private static final String[] TABLES = {"Loan", "Book", "BookStream", "BookInfo", "LastUsed",
            "Annotation", "Notification", "ReaderSetting", "StatisticsTotalReader",
            "StatisticsEventReader", "QuanerelLoan", "Holds", "Bookmark", "Favorites", "Reminder",
            "MediaInfo", "EBookStatistics", "MultimediaStatistics", "SearchHistory", "MediaSetting"};

    /**
     * Empties every table in one transaction, as Room's generated clearAllTables does.
     */
    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, unless main-thread queries were
        // allowed.
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs whether or not the deletes succeeded; a FULL checkpoint copies the write-ahead
            // log into the main database file before it is compacted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open, as when clearAllTables is called from within one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
