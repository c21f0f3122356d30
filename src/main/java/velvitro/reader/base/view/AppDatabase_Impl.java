/*
 * Implements the app's Room database by declaring twenty tables, creating and dropping them,
 * checking that the schema on disk matches those declarations, and handing out one lazily built
 * DAO per interface. RoomOpenHelper drives the lifecycle through the delegate built in
 * createOpenHelper. It calls createAllTables for a new file, and for a version change it runs the
 * migration path or dropAllTables; onValidateSchema runs after migrations and onOpen runs last.
 * Every DAO is constructed with this database instance. All of them share the single
 * InvalidationTracker, which watches the same twenty table names that createAllTables builds. The
 * RoomDatabase base class reads the type-converter map and the auto-migration list when it sets
 * the database up.
 */
package velvitro.reader.base.view;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import app.storage.RecordDao;
import app.storage.RecordDaoImpl;
import app.storage.StoredBookDao;
import app.storage.StoredBookDaoImpl;
import app.storage.StoredLoanDao;
import app.storage.StoredLoanDaoImpl;
import hl.FavoritesDao;
import hl.FavoritesDaoImpl;
import hm.BookmarkDao;
import hm.BookmarkDaoImpl;
import il.QuanerelLoanDao;
import il.QuanerelLoanDaoImpl;
import qn.ReadingStatsDao;
import qn.ReadingStatsDaoImpl;
import rl.BookDao;
import rl.BookDaoImpl;
import rl.BookInfoDao;
import rl.BookInfoDaoImpl;
import rl.BookStreamDao;
import rl.BookStreamDaoImpl;
import rl.LastReadingDao;
import rl.LastReadingDaoImpl;
import rl.LoanDao;
import rl.LoanDaoImpl;
import rl.MediaInfoDao;
import rl.MediaInfoDaoImpl;
import rl.SearchHistoryDao;
import rl.SearchHistoryDaoImpl;
import rl.SyncStateDao;
import rl.SyncStateDaoImpl;
import rn.StatisticsDao;
import rn.StatisticsDaoImpl;
import app.annotation.AnnotationDao;
import app.annotation.AnnotationDaoImpl;
import reader.settings2.ReaderSettingDao;
import reader.settings2.ReaderSettingDaoImpl;

/**
 * Overrides every abstract DAO getter of AppDatabase. A table change must be made in four places
 * together: createAllTables, dropAllTables, the matching block of onValidateSchema, and the name
 * list in createInvalidationTracker. The identity hash written into room_master_table must also
 * match the first hash handed to RoomOpenHelper, or opening the database fails.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is assigned at most once, by its own accessor. Volatile makes
   * the reference written under the lock visible to threads that read it on the unlocked fast
   * path, so they never see a half-published instance.
   */
  private volatile AnnotationDao _annotationDao;

  private volatile BookDao _bookDao;

  private volatile BookInfoDao _bookInfoDao;

  private volatile BookStreamDao _bookStreamDao;

  private volatile BookmarkDao _bookmarkDao;

  private volatile FavoritesDao _favoritesDao;

  private volatile QuanerelLoanDao _quanerelLoanDao;

  private volatile RecordDao _recordDao;

  private volatile LastReadingDao _lastReadingDao;

  private volatile LoanDao _loanDao;

  private volatile MediaInfoDao _mediaInfoDao;

  private volatile SyncStateDao _syncStateDao;

  private volatile StoredBookDao _storedBookDao;

  private volatile ReaderSettingDao _readerSettingDao;

  private volatile StoredLoanDao _storedLoanDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile StatisticsDao _statisticsDao;

  private volatile ReadingStatsDao _readingStatsDao;

  /**
   * Returns the single AnnotationDaoImpl for this database by double-checked locking. For example,
   * if two threads call this first at the same moment, both see null on the fast path and queue on
   * the lock. The first creates the instance, and the second re-checks, finds it set and returns
   * the same object.
   */
  @Override
  public AnnotationDao annotationDao() {
    // Fast path: once the field is set, callers return without taking the lock, which is why the
    // field must be volatile.
    if (_annotationDao != null) {
      return _annotationDao;
    } else {
      // Every accessor in this class locks on the same monitor, this. First-time creation of
      // different DAOs is therefore serialized, but later calls never contend.
      synchronized(this) {
        // The re-check under the lock stops a second thread that waited here from replacing the
        // instance the first thread just stored.
        if(_annotationDao == null) {
          // The DAO is bound to this database instance, so its queries run on this database's open
          // helper and invalidation tracker.
          _annotationDao = new AnnotationDaoImpl(this);
        }
        // The return happens inside the lock so the caller gets the value that was checked or
        // written there, not a second unlocked read.
        return _annotationDao;
      }
    }
  }

  /**
   * Same double-checked pattern as annotationDao. BookDaoImpl is created once on first call and
   * cached in _bookDao for the life of this database object.
   */
  @Override
  public BookDao bookDao() {
    if (_bookDao != null) {
      return _bookDao;
    } else {
      synchronized(this) {
        if(_bookDao == null) {
          _bookDao = new BookDaoImpl(this);
        }
        return _bookDao;
      }
    }
  }

  /**
   * Lazily builds and caches the BookInfoDaoImpl. Concurrent first callers receive the same
   * instance because of the re-check under the shared lock.
   */
  @Override
  public BookInfoDao bookInfoDao() {
    if (_bookInfoDao != null) {
      return _bookInfoDao;
    } else {
      synchronized(this) {
        if(_bookInfoDao == null) {
          _bookInfoDao = new BookInfoDaoImpl(this);
        }
        return _bookInfoDao;
      }
    }
  }

  /**
   * Returns the cached BookStreamDaoImpl. Only the first call pays for the lock, and later calls
   * read the volatile field directly.
   */
  @Override
  public BookStreamDao bookStreamDao() {
    if (_bookStreamDao != null) {
      return _bookStreamDao;
    } else {
      synchronized(this) {
        if(_bookStreamDao == null) {
          _bookStreamDao = new BookStreamDaoImpl(this);
        }
        return _bookStreamDao;
      }
    }
  }

  /**
   * Lazily creates the BookmarkDaoImpl bound to this database. After the first call the same
   * object is returned every time.
   */
  @Override
  public BookmarkDao bookmarkDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDaoImpl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  /**
   * Single FavoritesDaoImpl per database instance, created on demand under the lock shared by all
   * accessors.
   */
  @Override
  public FavoritesDao favoritesDao() {
    if (_favoritesDao != null) {
      return _favoritesDao;
    } else {
      synchronized(this) {
        if(_favoritesDao == null) {
          _favoritesDao = new FavoritesDaoImpl(this);
        }
        return _favoritesDao;
      }
    }
  }

  /**
   * Returns the one QuanerelLoanDaoImpl for this database, built the first time it is asked for.
   */
  @Override
  public QuanerelLoanDao quanerelLoanDao() {
    if (_quanerelLoanDao != null) {
      return _quanerelLoanDao;
    } else {
      synchronized(this) {
        if(_quanerelLoanDao == null) {
          _quanerelLoanDao = new QuanerelLoanDaoImpl(this);
        }
        return _quanerelLoanDao;
      }
    }
  }

  /**
   * Lazily constructs RecordDaoImpl. The null check outside the lock keeps repeat calls cheap, and
   * the one inside keeps creation single.
   */
  @Override
  public RecordDao recordDao() {
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        if(_recordDao == null) {
          _recordDao = new RecordDaoImpl(this);
        }
        return _recordDao;
      }
    }
  }

  /**
   * Cached LastReadingDaoImpl. A thread that loses the race for the lock gets the instance created
   * by the winner.
   */
  @Override
  public LastReadingDao lastReadingDao() {
    if (_lastReadingDao != null) {
      return _lastReadingDao;
    } else {
      synchronized(this) {
        if(_lastReadingDao == null) {
          _lastReadingDao = new LastReadingDaoImpl(this);
        }
        return _lastReadingDao;
      }
    }
  }

  /**
   * Returns the LoanDaoImpl built on first request. Every later caller shares it.
   */
  @Override
  public LoanDao loanDao() {
    if (_loanDao != null) {
      return _loanDao;
    } else {
      synchronized(this) {
        if(_loanDao == null) {
          _loanDao = new LoanDaoImpl(this);
        }
        return _loanDao;
      }
    }
  }

  /**
   * Lazily builds MediaInfoDaoImpl once and hands the same object to every caller.
   */
  @Override
  public MediaInfoDao mediaInfoDao() {
    if (_mediaInfoDao != null) {
      return _mediaInfoDao;
    } else {
      synchronized(this) {
        if(_mediaInfoDao == null) {
          _mediaInfoDao = new MediaInfoDaoImpl(this);
        }
        return _mediaInfoDao;
      }
    }
  }

  /**
   * Single SyncStateDaoImpl per database, created the first time under the lock on this.
   */
  @Override
  public SyncStateDao syncStateDao() {
    if (_syncStateDao != null) {
      return _syncStateDao;
    } else {
      synchronized(this) {
        if(_syncStateDao == null) {
          _syncStateDao = new SyncStateDaoImpl(this);
        }
        return _syncStateDao;
      }
    }
  }

  /**
   * Cached StoredBookDaoImpl, following the same fast-path and re-check pattern as the other
   * accessors.
   */
  @Override
  public StoredBookDao storedBookDao() {
    if (_storedBookDao != null) {
      return _storedBookDao;
    } else {
      synchronized(this) {
        if(_storedBookDao == null) {
          _storedBookDao = new StoredBookDaoImpl(this);
        }
        return _storedBookDao;
      }
    }
  }

  /**
   * Returns the one ReaderSettingDaoImpl for this database, created lazily on the first call.
   */
  @Override
  public ReaderSettingDao readerSettingDao() {
    if (_readerSettingDao != null) {
      return _readerSettingDao;
    } else {
      synchronized(this) {
        if(_readerSettingDao == null) {
          _readerSettingDao = new ReaderSettingDaoImpl(this);
        }
        return _readerSettingDao;
      }
    }
  }

  /**
   * Lazily creates StoredLoanDaoImpl. Repeat calls skip synchronization once the volatile field is
   * set.
   */
  @Override
  public StoredLoanDao storedLoanDao() {
    if (_storedLoanDao != null) {
      return _storedLoanDao;
    } else {
      synchronized(this) {
        if(_storedLoanDao == null) {
          _storedLoanDao = new StoredLoanDaoImpl(this);
        }
        return _storedLoanDao;
      }
    }
  }

  /**
   * Single SearchHistoryDaoImpl per database instance, built on demand.
   */
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  /**
   * Returns the cached StatisticsDaoImpl, constructing it under the shared lock on the first call
   * only.
   */
  @Override
  public StatisticsDao statisticsDao() {
    if (_statisticsDao != null) {
      return _statisticsDao;
    } else {
      synchronized(this) {
        if(_statisticsDao == null) {
          _statisticsDao = new StatisticsDaoImpl(this);
        }
        return _statisticsDao;
      }
    }
  }

  /**
   * Lazily builds ReadingStatsDaoImpl. It is the last of the eighteen accessors, and each has a
   * matching entry in getRequiredTypeConverters.
   */
  @Override
  public ReadingStatsDao readingStatsDao() {
    if (_readingStatsDao != null) {
      return _readingStatsDao;
    } else {
      synchronized(this) {
        if(_readingStatsDao == null) {
          _readingStatsDao = new ReadingStatsDaoImpl(this);
        }
        return _readingStatsDao;
      }
    }
  }

  /**
   * Builds the tracker that reports table changes to observers of this database. It needs no
   * shadow-table or view mapping because the schema has neither.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has an FTS shadow table and no view is declared, so every
    // tracked name below refers directly to a base table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These twenty names match the CREATE TABLE names in createAllTables exactly. A table left out
    // of this list could not be observed, and a misspelled name would not refer to any real table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Loan","Book","BookStream","BookInfo","LastUsed","Annotation","Notification","ReaderSetting","StatisticsTotalReader","StatisticsEventReader","QuanerelLoan","Holds","Bookmark","Favorites","Reminder","MediaInfo","EBookStatistics","MultimediaStatistics","SearchHistory","MediaSetting");
  }

  /**
   * Wires the schema lifecycle into SQLite. The inline delegate supplies table creation, dropping,
   * hooks and validation, RoomOpenHelper decides which of them to call, and the configured factory
   * produces the helper that owns the file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper receives the configuration, the delegate with schema version 34, and two hash
    // strings. On each open it decides whether to create, migrate or rebuild, and it calls back
    // into the methods defined below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(34) {
      // Builds every table and the bookkeeping row. CREATE TABLE IF NOT EXISTS leaves existing
      // tables untouched, so the method does not fail when some tables are already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Loans are keyed by a non-null TEXT id, so two rows cannot share an id. The INTEGER NOT
        // NULL columns (start_date, end_date, renewable, renewed, returnable, file_error,
        // not_download, isLearningExperience) must receive a value on every insert. Every other
        // TEXT column may hold NULL. The column list must stay identical to _columnsLoan in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Loan` (`id` TEXT NOT NULL, `record_id` TEXT, `full_record_id` TEXT, `start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `format` TEXT, `downloadUrl` TEXT, `renewable` INTEGER NOT NULL, `renewed` INTEGER NOT NULL, `returnable` INTEGER NOT NULL, `issue_date` TEXT, `title` TEXT, `author` TEXT, `cover` TEXT, `file_error` INTEGER NOT NULL, `special_format` TEXT, `original_image_url` TEXT, `not_download` INTEGER NOT NULL, `rssRhId` TEXT, `isLearningExperience` INTEGER NOT NULL, `learningExperienceId` TEXT, `iconId` TEXT, PRIMARY KEY(`id`))");
        // Book has one row per record_id. page_number is REAL while total_page is INTEGER, so a
        // fractional current page is stored against a whole-number total. loan_id is nullable TEXT
        // with no foreign key, so SQLite does not check that it names an existing loan.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Book` (`record_id` TEXT NOT NULL, `loan_id` TEXT, `download_progress` INTEGER NOT NULL, `page_number` REAL NOT NULL, `total_page` INTEGER NOT NULL, `is_audio_book` INTEGER NOT NULL, PRIMARY KEY(`record_id`))");
        // BookStream ids come from AUTOINCREMENT, so SQLite never reuses an id even after rows are
        // deleted. pctOverTotal is the only nullable numeric column; streamSize and totalPage are
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookStream` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resource_id` TEXT, `stream_id` TEXT, `href` TEXT, `pctOverTotal` REAL, `streamSize` INTEGER NOT NULL, `totalPage` INTEGER NOT NULL)");
        // BookInfo is keyed by record_id, like Book and LastUsed. The validation map uses these
        // exact column names, including Author with a capital letter and publiser as spelled.
        // Renaming either column here without changing the map would fail the schema check.
        // file_size and response_size are required integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookInfo` (`record_id` TEXT NOT NULL, `Author` TEXT, `title` TEXT, `publiser` TEXT, `resume` TEXT, `materials` TEXT, `image` TEXT, `original_image_url` TEXT, `isbn` TEXT, `file_format` TEXT, `format` TEXT, `file_size` INTEGER NOT NULL, `response_size` INTEGER NOT NULL, `media_id` TEXT, `language` TEXT, PRIMARY KEY(`record_id`))");
        // LastUsed has one row per record_id, so a second insert for the same record conflicts
        // with the row already stored. progress is a required REAL and pendingSync a required
        // INTEGER. position, chapter, locator and contextReadingPoint are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LastUsed` (`record_id` TEXT NOT NULL, `id` TEXT, `date_last_used` INTEGER NOT NULL, `position` TEXT, `chapter` TEXT, `progress` REAL NOT NULL, `pendingSync` INTEGER NOT NULL, `mediaId` TEXT, `contextReadingPoint` TEXT, `locator` TEXT, PRIMARY KEY(`record_id`))");
        // Annotation's primary key is the TEXT annotationId. The separate INTEGER id column is
        // required but not unique, so several rows may hold the same id value. deleted, date,
        // progress and is_sync are NOT NULL, so every insert must supply them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Annotation` (`annotationId` TEXT NOT NULL, `idRef` TEXT, `id` INTEGER NOT NULL, `book_id` TEXT, `is_bookmark` INTEGER NOT NULL, `notes` TEXT, `selected_text` TEXT, `content_cfi` TEXT, `color` TEXT, `deleted` INTEGER NOT NULL, `date` INTEGER NOT NULL, `progress` REAL NOT NULL, `is_sync` INTEGER NOT NULL, `locator` TEXT, `contextReadingPoint` TEXT, PRIMARY KEY(`annotationId`))");
        // Notification is keyed by TEXT id. dateCreated and unread are required integers, while
        // subject and content may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` TEXT NOT NULL, `subject` TEXT, `content` TEXT, `dateCreated` INTEGER NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // ReaderSetting holds one row per record. The six layout columns from font_family to
        // text_align are nullable INTEGER, so an unset value is stored as NULL rather than zero.
        // Only brightness must always be present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReaderSetting` (`record_id` TEXT NOT NULL, `font_family` INTEGER, `interline_size` INTEGER, `margin_size` INTEGER, `text_size` INTEGER, `column_number` INTEGER, `text_align` INTEGER, `brightness` INTEGER NOT NULL, PRIMARY KEY(`record_id`))");
        // StatisticsTotalReader has one row per userId. All nine counter columns are required
        // integers with no DEFAULT, unlike EBookStatistics, so each insert must supply every one
        // of them. Only ebookTitle and minutesReadByHourInLast30days accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticsTotalReader` (`userId` TEXT NOT NULL, `ebookFirstDate` INTEGER NOT NULL, `ebookLastDate` INTEGER NOT NULL, `ebookTimeReading` INTEGER NOT NULL, `ebookPagesRead` INTEGER NOT NULL, `ebookReadingPercentage` INTEGER NOT NULL, `totalEbooks` INTEGER NOT NULL, `totalPages` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL, `ebookTitle` TEXT, `minutesReadByHourInLast30days` TEXT, PRIMARY KEY(`userId`))");
        // The _id key is AUTOINCREMENT without NOT NULL, and the validation entry for _id passes
        // notNull false, so the two agree. Inserting a NULL _id makes SQLite assign the next key.
        // pages and reading_percentage are REAL here, not INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticsEventReader` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `st_id` TEXT, `date_open` INTEGER NOT NULL, `date_close` INTEGER NOT NULL, `checkoutid` TEXT, `recordId` TEXT, `pages` REAL NOT NULL, `reading_percentage` REAL NOT NULL, `is_closed` INTEGER NOT NULL, `chapter` TEXT, `is_audio` INTEGER NOT NULL, `is_video` INTEGER NOT NULL)");
        // QuanerelLoan is keyed by loan_id, and its three other columns are nullable TEXT. Nothing
        // at the database level ties loan_id to Loan.id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuanerelLoan` (`loan_id` TEXT NOT NULL, `findawaResources` TEXT, `contentId` TEXT, `find_away_info` TEXT, PRIMARY KEY(`loan_id`))");
        // Holds is keyed by TEXT id. available and the three time columns (start_time,
        // notified_time, available_until_time) are required integers. The remaining ten columns,
        // from status to rssRhId, are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Holds` (`id` TEXT NOT NULL, `record_id` TEXT, `available` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `notified_time` INTEGER NOT NULL, `available_until_time` INTEGER NOT NULL, `status` TEXT, `issue_date` TEXT, `title` TEXT, `author` TEXT, `cover_url` TEXT, `format` TEXT, `special_format` TEXT, `parent_record_id` TEXT, `rssRhId` TEXT, PRIMARY KEY(`id`))");
        // Bookmark is keyed by TEXT id. chapter, cueTime, pendingAdd and pendingDel are NOT NULL
        // integers, so every inserted row must carry all four.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`id` TEXT NOT NULL, `mediaId` TEXT, `userId` TEXT, `title` TEXT, `chapter` INTEGER NOT NULL, `cueTime` INTEGER NOT NULL, `image` TEXT, `pendingAdd` INTEGER NOT NULL, `pendingDel` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Favorites is keyed by id rather than record_id, so the same record_id may appear in more
        // than one row. available_for_checkout, available and date must be non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Favorites` (`id` TEXT NOT NULL, `record_id` TEXT, `available_for_checkout` INTEGER NOT NULL, `available` INTEGER NOT NULL, `title` TEXT, `author` TEXT, `date` INTEGER NOT NULL, `cover_url` TEXT, `format` TEXT, `special_format` TEXT, `iconId` TEXT, PRIMARY KEY(`id`))");
        // reminder_id is an AUTOINCREMENT key declared NOT NULL. eventId is the only TEXT column
        // here declared NOT NULL, so an insert without it fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Reminder` (`reminder_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `is_active` INTEGER NOT NULL, `time` INTEGER NOT NULL, `repeat` TEXT, `eventId` TEXT NOT NULL)");
        // MediaInfo uses an auto-incremented INTEGER id, and resource_id is not unique, so several
        // rows can share a resource. num_order is the only nullable INTEGER; in_cloud,
        // longitud_segundos_mp3, size and physical are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MediaInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resource_id` TEXT, `numero_informatico` TEXT, `titulo` TEXT, `path` TEXT, `in_cloud` INTEGER NOT NULL, `longitud_segundos_mp3` INTEGER NOT NULL, `language` TEXT, `subtitle` TEXT, `id_externo` TEXT, `nubeplayer_id` TEXT, `ocs_id` TEXT, `ocs_resource_id` TEXT, `size` INTEGER NOT NULL, `external_type` TEXT, `physical` INTEGER NOT NULL, `file_format` TEXT, `num_order` INTEGER)");
        // Each counter column carries DEFAULT 0, so an INSERT that names only user_id still
        // succeeds, with zero in all eight counters. Keyed by user_id, the table holds one row per
        // user.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EBookStatistics` (`user_id` TEXT NOT NULL, `record_id` TEXT, `title` TEXT, `first_date` INTEGER NOT NULL DEFAULT 0, `last_date` INTEGER NOT NULL DEFAULT 0, `progress` INTEGER NOT NULL DEFAULT 0, `total_time` INTEGER NOT NULL DEFAULT 0, `minutes_hour` TEXT, `time_reading` INTEGER NOT NULL DEFAULT 0, `pages_read` INTEGER NOT NULL DEFAULT 0, `total_pages` INTEGER NOT NULL DEFAULT 0, `total_e_books` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_id`))");
        // The composite key (user_id, type) allows one row per user per type. For example, user u
        // with type 1 and type 2 gives two rows, while a second (u, 1) row conflicts. Counters
        // default to 0 as in EBookStatistics.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MultimediaStatistics` (`user_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `record_id` TEXT, `title` TEXT, `first_date` INTEGER NOT NULL DEFAULT 0, `last_date` INTEGER NOT NULL DEFAULT 0, `progress` INTEGER NOT NULL DEFAULT 0, `total_time` INTEGER NOT NULL DEFAULT 0, `minutes_hour` TEXT, `total_reproduced` INTEGER NOT NULL DEFAULT 0, `total_media` INTEGER NOT NULL DEFAULT 0, `completed` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_id`, `type`))");
        // label is the primary key, so two history entries with the same label cannot coexist.
        // recordId and listId are TEXT NOT NULL and must always be supplied.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`label` TEXT NOT NULL, `recordId` TEXT NOT NULL, `listId` TEXT NOT NULL, PRIMARY KEY(`label`))");
        // MediaSetting stores one speed per resource_id as a required REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MediaSetting` (`resource_id` TEXT NOT NULL, `speed` REAL NOT NULL, PRIMARY KEY(`resource_id`))");
        // Bookkeeping table that RoomOpenHelper reads on open to compare the stored identity hash
        // with the expected one. It is not listed in the invalidation tracker or dropped by
        // dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so running creation again overwrites
        // the stored hash instead of adding a second one. The string equals the first hash passed
        // to RoomOpenHelper below, and changing only one of them makes the identity check fail on
        // the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7448a10b1b659950d617ad475b71f216')");
      }

      // Removes the twenty tables for a destructive rebuild; RoomOpenHelper then calls
      // createAllTables to build them again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps each drop from failing when the table is already absent. The order of
        // drops does not matter because no table declares a foreign key.
        _db.execSQL("DROP TABLE IF EXISTS `Loan`");
        _db.execSQL("DROP TABLE IF EXISTS `Book`");
        _db.execSQL("DROP TABLE IF EXISTS `BookStream`");
        _db.execSQL("DROP TABLE IF EXISTS `BookInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `LastUsed`");
        _db.execSQL("DROP TABLE IF EXISTS `Annotation`");
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
        _db.execSQL("DROP TABLE IF EXISTS `ReaderSetting`");
        _db.execSQL("DROP TABLE IF EXISTS `StatisticsTotalReader`");
        _db.execSQL("DROP TABLE IF EXISTS `StatisticsEventReader`");
        _db.execSQL("DROP TABLE IF EXISTS `QuanerelLoan`");
        _db.execSQL("DROP TABLE IF EXISTS `Holds`");
        _db.execSQL("DROP TABLE IF EXISTS `Bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `Favorites`");
        _db.execSQL("DROP TABLE IF EXISTS `Reminder`");
        _db.execSQL("DROP TABLE IF EXISTS `MediaInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `EBookStatistics`");
        _db.execSQL("DROP TABLE IF EXISTS `MultimediaStatistics`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `MediaSetting`");
        // The null check covers a database built without callbacks. Otherwise each callback's
        // onDestructiveMigration runs after all drops, in list order, and sees none of the twenty
        // tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables on a new database. Each registered
      // callback's onCreate runs in list order and receives the freshly built schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the database is opened, after RoomOpenHelper has checked the identity hash.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened connection is stored in the base class's mDatabase first, so the tracker
        // setup and the callbacks below use the same connection.
        mDatabase = _db;
        // Sets up invalidation tracking on this connection. Without this call, writes to the
        // twenty tracked tables would not reach observers.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, once tracking is ready, so changes they make through the
        // database are tracked like any other write.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // RoomOpenHelper calls this before migration steps run. It does nothing, so migrations see
      // the database exactly as found.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers after migrations. The shadow-table map in
        // createInvalidationTracker is empty, so no FTS table here depends on them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each table as SQLite reports it against the columns, keys and defaults expected
      // here, one table at a time in creation order. It returns on the first mismatch, and later
      // tables are not checked. Only a run through all twenty reaches the valid result at the end.
      // RoomOpenHelper runs this after migrations, so a migration that leaves out or mistypes a
      // column fails here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity equals the column count: 22 for Loan, matching the 22 put calls below and
        // the 22 columns in its CREATE TABLE.
        final HashMap<String, TableInfo.Column> _columnsLoan = new HashMap<String, TableInfo.Column>(22);
        // Column arguments are name, SQL type, not-null flag, primary-key position (0 outside the
        // key, 1 for the first key column), default value and origin. Here id is TEXT, not null
        // and key position 1, mirroring PRIMARY KEY(`id`).
        _columnsLoan.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("full_record_id", new TableInfo.Column("full_record_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("end_date", new TableInfo.Column("end_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("renewable", new TableInfo.Column("renewable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("renewed", new TableInfo.Column("renewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("returnable", new TableInfo.Column("returnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("issue_date", new TableInfo.Column("issue_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("file_error", new TableInfo.Column("file_error", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("special_format", new TableInfo.Column("special_format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("original_image_url", new TableInfo.Column("original_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("not_download", new TableInfo.Column("not_download", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("rssRhId", new TableInfo.Column("rssRhId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("isLearningExperience", new TableInfo.Column("isLearningExperience", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("learningExperienceId", new TableInfo.Column("learningExperienceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoan.put("iconId", new TableInfo.Column("iconId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Loan declares no foreign keys or indices, so both expected sets are empty. The same
        // holds for every table in this method.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoan = new TableInfo("Loan", _columnsLoan, _foreignKeysLoan, _indicesLoan);
        // TableInfo.read asks SQLite for the live description of the table. If the table is
        // missing, the description has no columns and the comparison below fails.
        final TableInfo _existingLoan = TableInfo.read(_db, "Loan");
        if (!_infoLoan.equals(_existingLoan)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions, so a failure log shows which column differs.
          return new RoomOpenHelper.ValidationResult(false, "Loan(velvitro.reader.library.model.dao.Loan).\n"
                  + " Expected:\n" + _infoLoan + "\n"
                  + " Found:\n" + _existingLoan);
        }
        // Book expects six columns, with record_id alone as key position 1. page_number is
        // expected as REAL, so a migration that stores it as INTEGER fails this check.
        final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(6);
        _columnsBook.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("loan_id", new TableInfo.Column("loan_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("download_progress", new TableInfo.Column("download_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("page_number", new TableInfo.Column("page_number", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("total_page", new TableInfo.Column("total_page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("is_audio_book", new TableInfo.Column("is_audio_book", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBook = new TableInfo("Book", _columnsBook, _foreignKeysBook, _indicesBook);
        final TableInfo _existingBook = TableInfo.read(_db, "Book");
        if (!_infoBook.equals(_existingBook)) {
          return new RoomOpenHelper.ValidationResult(false, "Book(velvitro.reader.library.model.dao.Book).\n"
                  + " Expected:\n" + _infoBook + "\n"
                  + " Found:\n" + _existingBook);
        }
        // BookStream expects seven columns. id is required with key position 1, as the
        // AUTOINCREMENT NOT NULL declaration produces, and pctOverTotal is the one REAL column
        // allowed to be null.
        final HashMap<String, TableInfo.Column> _columnsBookStream = new HashMap<String, TableInfo.Column>(7);
        _columnsBookStream.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookStream.put("resource_id", new TableInfo.Column("resource_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookStream.put("stream_id", new TableInfo.Column("stream_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookStream.put("href", new TableInfo.Column("href", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookStream.put("pctOverTotal", new TableInfo.Column("pctOverTotal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookStream.put("streamSize", new TableInfo.Column("streamSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookStream.put("totalPage", new TableInfo.Column("totalPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookStream = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookStream = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookStream = new TableInfo("BookStream", _columnsBookStream, _foreignKeysBookStream, _indicesBookStream);
        final TableInfo _existingBookStream = TableInfo.read(_db, "BookStream");
        if (!_infoBookStream.equals(_existingBookStream)) {
          return new RoomOpenHelper.ValidationResult(false, "BookStream(velvitro.reader.library.model.dao.BookStream).\n"
                  + " Expected:\n" + _infoBookStream + "\n"
                  + " Found:\n" + _existingBookStream);
        }
        // BookInfo expects fifteen columns. The keys Author and publiser must match the CREATE
        // TABLE spelling and case exactly, or the comparison reports a difference.
        final HashMap<String, TableInfo.Column> _columnsBookInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsBookInfo.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("Author", new TableInfo.Column("Author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("publiser", new TableInfo.Column("publiser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("resume", new TableInfo.Column("resume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("materials", new TableInfo.Column("materials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("original_image_url", new TableInfo.Column("original_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("isbn", new TableInfo.Column("isbn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("file_format", new TableInfo.Column("file_format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("response_size", new TableInfo.Column("response_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("media_id", new TableInfo.Column("media_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookInfo = new TableInfo("BookInfo", _columnsBookInfo, _foreignKeysBookInfo, _indicesBookInfo);
        final TableInfo _existingBookInfo = TableInfo.read(_db, "BookInfo");
        if (!_infoBookInfo.equals(_existingBookInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "BookInfo(velvitro.reader.library.model.dao.BookInfo).\n"
                  + " Expected:\n" + _infoBookInfo + "\n"
                  + " Found:\n" + _existingBookInfo);
        }
        // LastUsed expects ten columns, with record_id as key. progress is REAL and not null, and
        // pendingSync is INTEGER and not null.
        final HashMap<String, TableInfo.Column> _columnsLastUsed = new HashMap<String, TableInfo.Column>(10);
        _columnsLastUsed.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUsed.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUsed.put("date_last_used", new TableInfo.Column("date_last_used", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUsed.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUsed.put("chapter", new TableInfo.Column("chapter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUsed.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUsed.put("pendingSync", new TableInfo.Column("pendingSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUsed.put("mediaId", new TableInfo.Column("mediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUsed.put("contextReadingPoint", new TableInfo.Column("contextReadingPoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUsed.put("locator", new TableInfo.Column("locator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastUsed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastUsed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastUsed = new TableInfo("LastUsed", _columnsLastUsed, _foreignKeysLastUsed, _indicesLastUsed);
        final TableInfo _existingLastUsed = TableInfo.read(_db, "LastUsed");
        if (!_infoLastUsed.equals(_existingLastUsed)) {
          return new RoomOpenHelper.ValidationResult(false, "LastUsed(velvitro.reader.library.model.dao.LastUsed).\n"
                  + " Expected:\n" + _infoLastUsed + "\n"
                  + " Found:\n" + _existingLastUsed);
        }
        // Annotation expects fifteen columns. Only annotationId has key position 1. The INTEGER id
        // column is not null but has position 0, so it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsAnnotation = new HashMap<String, TableInfo.Column>(15);
        _columnsAnnotation.put("annotationId", new TableInfo.Column("annotationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotation.put("idRef", new TableInfo.Column("idRef", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotation.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotation.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotation.put("is_bookmark", new TableInfo.Column("is_bookmark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotation.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotation.put("selected_text", new TableInfo.Column("selected_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotation.put("content_cfi", new TableInfo.Column("content_cfi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotation.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotation.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotation.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotation.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotation.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotation.put("locator", new TableInfo.Column("locator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnotation.put("contextReadingPoint", new TableInfo.Column("contextReadingPoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnnotation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnnotation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnnotation = new TableInfo("Annotation", _columnsAnnotation, _foreignKeysAnnotation, _indicesAnnotation);
        final TableInfo _existingAnnotation = TableInfo.read(_db, "Annotation");
        if (!_infoAnnotation.equals(_existingAnnotation)) {
          return new RoomOpenHelper.ValidationResult(false, "Annotation(velvitro.reader.reader.annotations.model.dao.Annotation).\n"
                  + " Expected:\n" + _infoAnnotation + "\n"
                  + " Found:\n" + _existingAnnotation);
        }
        // Notification expects five columns. Only id, dateCreated and unread are not null.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(5);
        _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "Notification(velvitro.reader_kotlin.data.database.model.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // ReaderSetting expects eight columns. The six layout integers carry notNull false,
        // matching their nullable declarations, and brightness is the only required value column.
        final HashMap<String, TableInfo.Column> _columnsReaderSetting = new HashMap<String, TableInfo.Column>(8);
        _columnsReaderSetting.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderSetting.put("font_family", new TableInfo.Column("font_family", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderSetting.put("interline_size", new TableInfo.Column("interline_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderSetting.put("margin_size", new TableInfo.Column("margin_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderSetting.put("text_size", new TableInfo.Column("text_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderSetting.put("column_number", new TableInfo.Column("column_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderSetting.put("text_align", new TableInfo.Column("text_align", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderSetting.put("brightness", new TableInfo.Column("brightness", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReaderSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReaderSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReaderSetting = new TableInfo("ReaderSetting", _columnsReaderSetting, _foreignKeysReaderSetting, _indicesReaderSetting);
        final TableInfo _existingReaderSetting = TableInfo.read(_db, "ReaderSetting");
        if (!_infoReaderSetting.equals(_existingReaderSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "ReaderSetting(velvitro.reader.reader.navigationBar.model.dao.ReaderSettingEntity).\n"
                  + " Expected:\n" + _infoReaderSetting + "\n"
                  + " Found:\n" + _existingReaderSetting);
        }
        // StatisticsTotalReader expects eleven columns, all with a null default, because its
        // CREATE TABLE declares no DEFAULT clause.
        final HashMap<String, TableInfo.Column> _columnsStatisticsTotalReader = new HashMap<String, TableInfo.Column>(11);
        _columnsStatisticsTotalReader.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsTotalReader.put("ebookFirstDate", new TableInfo.Column("ebookFirstDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsTotalReader.put("ebookLastDate", new TableInfo.Column("ebookLastDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsTotalReader.put("ebookTimeReading", new TableInfo.Column("ebookTimeReading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsTotalReader.put("ebookPagesRead", new TableInfo.Column("ebookPagesRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsTotalReader.put("ebookReadingPercentage", new TableInfo.Column("ebookReadingPercentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsTotalReader.put("totalEbooks", new TableInfo.Column("totalEbooks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsTotalReader.put("totalPages", new TableInfo.Column("totalPages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsTotalReader.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsTotalReader.put("ebookTitle", new TableInfo.Column("ebookTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsTotalReader.put("minutesReadByHourInLast30days", new TableInfo.Column("minutesReadByHourInLast30days", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticsTotalReader = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticsTotalReader = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatisticsTotalReader = new TableInfo("StatisticsTotalReader", _columnsStatisticsTotalReader, _foreignKeysStatisticsTotalReader, _indicesStatisticsTotalReader);
        final TableInfo _existingStatisticsTotalReader = TableInfo.read(_db, "StatisticsTotalReader");
        if (!_infoStatisticsTotalReader.equals(_existingStatisticsTotalReader)) {
          return new RoomOpenHelper.ValidationResult(false, "StatisticsTotalReader(velvitro.reader.statistics.model.dao.StatisticsTotalReader).\n"
                  + " Expected:\n" + _infoStatisticsTotalReader + "\n"
                  + " Found:\n" + _existingStatisticsTotalReader);
        }
        final HashMap<String, TableInfo.Column> _columnsStatisticsEventReader = new HashMap<String, TableInfo.Column>(12);
        // _id carries notNull false to match its AUTOINCREMENT column, which omits NOT NULL.
        // Setting true here without changing the CREATE TABLE would make the comparison fail.
        _columnsStatisticsEventReader.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsEventReader.put("st_id", new TableInfo.Column("st_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsEventReader.put("date_open", new TableInfo.Column("date_open", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsEventReader.put("date_close", new TableInfo.Column("date_close", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsEventReader.put("checkoutid", new TableInfo.Column("checkoutid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsEventReader.put("recordId", new TableInfo.Column("recordId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsEventReader.put("pages", new TableInfo.Column("pages", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsEventReader.put("reading_percentage", new TableInfo.Column("reading_percentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsEventReader.put("is_closed", new TableInfo.Column("is_closed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsEventReader.put("chapter", new TableInfo.Column("chapter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsEventReader.put("is_audio", new TableInfo.Column("is_audio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsEventReader.put("is_video", new TableInfo.Column("is_video", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticsEventReader = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticsEventReader = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatisticsEventReader = new TableInfo("StatisticsEventReader", _columnsStatisticsEventReader, _foreignKeysStatisticsEventReader, _indicesStatisticsEventReader);
        final TableInfo _existingStatisticsEventReader = TableInfo.read(_db, "StatisticsEventReader");
        if (!_infoStatisticsEventReader.equals(_existingStatisticsEventReader)) {
          return new RoomOpenHelper.ValidationResult(false, "StatisticsEventReader(velvitro.reader.statistics.model.dao.StatisticsEventReader).\n"
                  + " Expected:\n" + _infoStatisticsEventReader + "\n"
                  + " Found:\n" + _existingStatisticsEventReader);
        }
        // QuanerelLoan expects four columns. loan_id is the not-null key, and the other three are
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsQuanerelLoan = new HashMap<String, TableInfo.Column>(4);
        _columnsQuanerelLoan.put("loan_id", new TableInfo.Column("loan_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuanerelLoan.put("findawaResources", new TableInfo.Column("findawaResources", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuanerelLoan.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuanerelLoan.put("find_away_info", new TableInfo.Column("find_away_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuanerelLoan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuanerelLoan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuanerelLoan = new TableInfo("QuanerelLoan", _columnsQuanerelLoan, _foreignKeysQuanerelLoan, _indicesQuanerelLoan);
        final TableInfo _existingQuanerelLoan = TableInfo.read(_db, "QuanerelLoan");
        if (!_infoQuanerelLoan.equals(_existingQuanerelLoan)) {
          return new RoomOpenHelper.ValidationResult(false, "QuanerelLoan(velvitro.reader.quanerel.model.dao.QuanerelLoan).\n"
                  + " Expected:\n" + _infoQuanerelLoan + "\n"
                  + " Found:\n" + _existingQuanerelLoan);
        }
        // Holds expects fifteen columns. Besides the id key, only available and the three time
        // columns are not null.
        final HashMap<String, TableInfo.Column> _columnsHolds = new HashMap<String, TableInfo.Column>(15);
        _columnsHolds.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolds.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolds.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolds.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolds.put("notified_time", new TableInfo.Column("notified_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolds.put("available_until_time", new TableInfo.Column("available_until_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolds.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolds.put("issue_date", new TableInfo.Column("issue_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolds.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolds.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolds.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolds.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolds.put("special_format", new TableInfo.Column("special_format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolds.put("parent_record_id", new TableInfo.Column("parent_record_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolds.put("rssRhId", new TableInfo.Column("rssRhId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHolds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHolds = new TableInfo("Holds", _columnsHolds, _foreignKeysHolds, _indicesHolds);
        final TableInfo _existingHolds = TableInfo.read(_db, "Holds");
        if (!_infoHolds.equals(_existingHolds)) {
          return new RoomOpenHelper.ValidationResult(false, "Holds(velvitro.reader_kotlin.data.database.model.Holds).\n"
                  + " Expected:\n" + _infoHolds + "\n"
                  + " Found:\n" + _existingHolds);
        }
        // Bookmark expects nine columns. chapter, cueTime, pendingAdd and pendingDel are the
        // required integers.
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(9);
        _columnsBookmark.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("mediaId", new TableInfo.Column("mediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("cueTime", new TableInfo.Column("cueTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("pendingAdd", new TableInfo.Column("pendingAdd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("pendingDel", new TableInfo.Column("pendingDel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmark = new TableInfo("Bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableInfo _existingBookmark = TableInfo.read(_db, "Bookmark");
        if (!_infoBookmark.equals(_existingBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "Bookmark(velvitro.reader.nubePlayer.model.dao.Bookmark).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        // Favorites expects eleven columns with id as the only key column. record_id has position
        // 0, so it is an ordinary nullable column.
        final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(11);
        _columnsFavorites.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("available_for_checkout", new TableInfo.Column("available_for_checkout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("special_format", new TableInfo.Column("special_format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("iconId", new TableInfo.Column("iconId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorites = new TableInfo("Favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final TableInfo _existingFavorites = TableInfo.read(_db, "Favorites");
        if (!_infoFavorites.equals(_existingFavorites)) {
          return new RoomOpenHelper.ValidationResult(false, "Favorites(velvitro.reader.favorites.model.dao.Favorites).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        // Reminder expects six columns, with reminder_id as the not-null key.
        final HashMap<String, TableInfo.Column> _columnsReminder = new HashMap<String, TableInfo.Column>(6);
        _columnsReminder.put("reminder_id", new TableInfo.Column("reminder_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("repeat", new TableInfo.Column("repeat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // eventId is the one TEXT column in Reminder expected as not null, mirroring its NOT NULL
        // declaration.
        _columnsReminder.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReminder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReminder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReminder = new TableInfo("Reminder", _columnsReminder, _foreignKeysReminder, _indicesReminder);
        final TableInfo _existingReminder = TableInfo.read(_db, "Reminder");
        if (!_infoReminder.equals(_existingReminder)) {
          return new RoomOpenHelper.ValidationResult(false, "Reminder(velvitro.reader_kotlin.data.database.model.Reminder).\n"
                  + " Expected:\n" + _infoReminder + "\n"
                  + " Found:\n" + _existingReminder);
        }
        // MediaInfo expects eighteen columns. num_order is the only INTEGER column expected as
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsMediaInfo = new HashMap<String, TableInfo.Column>(18);
        _columnsMediaInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("resource_id", new TableInfo.Column("resource_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("numero_informatico", new TableInfo.Column("numero_informatico", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("titulo", new TableInfo.Column("titulo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("in_cloud", new TableInfo.Column("in_cloud", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("longitud_segundos_mp3", new TableInfo.Column("longitud_segundos_mp3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("id_externo", new TableInfo.Column("id_externo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("nubeplayer_id", new TableInfo.Column("nubeplayer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("ocs_id", new TableInfo.Column("ocs_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("ocs_resource_id", new TableInfo.Column("ocs_resource_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("external_type", new TableInfo.Column("external_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("physical", new TableInfo.Column("physical", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("file_format", new TableInfo.Column("file_format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaInfo.put("num_order", new TableInfo.Column("num_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaInfo = new TableInfo("MediaInfo", _columnsMediaInfo, _foreignKeysMediaInfo, _indicesMediaInfo);
        final TableInfo _existingMediaInfo = TableInfo.read(_db, "MediaInfo");
        if (!_infoMediaInfo.equals(_existingMediaInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "MediaInfo(velvitro.reader.data.respository.models.player.MediaInfoEntity).\n"
                  + " Expected:\n" + _infoMediaInfo + "\n"
                  + " Found:\n" + _existingMediaInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsEBookStatistics = new HashMap<String, TableInfo.Column>(12);
        _columnsEBookStatistics.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookStatistics.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookStatistics.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Each counter column expects the default string "0", mirroring DEFAULT 0 in the CREATE
        // TABLE. A migration that adds these columns must declare the same default, or the
        // comparison fails.
        _columnsEBookStatistics.put("first_date", new TableInfo.Column("first_date", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookStatistics.put("last_date", new TableInfo.Column("last_date", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookStatistics.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookStatistics.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookStatistics.put("minutes_hour", new TableInfo.Column("minutes_hour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookStatistics.put("time_reading", new TableInfo.Column("time_reading", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookStatistics.put("pages_read", new TableInfo.Column("pages_read", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookStatistics.put("total_pages", new TableInfo.Column("total_pages", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookStatistics.put("total_e_books", new TableInfo.Column("total_e_books", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEBookStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEBookStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEBookStatistics = new TableInfo("EBookStatistics", _columnsEBookStatistics, _foreignKeysEBookStatistics, _indicesEBookStatistics);
        final TableInfo _existingEBookStatistics = TableInfo.read(_db, "EBookStatistics");
        if (!_infoEBookStatistics.equals(_existingEBookStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "EBookStatistics(velvitro.reader.statistics_new.framework.data.database.entity.EBookStatistics).\n"
                  + " Expected:\n" + _infoEBookStatistics + "\n"
                  + " Found:\n" + _existingEBookStatistics);
        }
        // MultimediaStatistics expects twelve columns, with the same defaulted counters pattern as
        // EBookStatistics.
        final HashMap<String, TableInfo.Column> _columnsMultimediaStatistics = new HashMap<String, TableInfo.Column>(12);
        _columnsMultimediaStatistics.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // type has key position 2 after user_id at 1, matching the order in PRIMARY KEY(`user_id`,
        // `type`). Swapping the positions would report a mismatch.
        _columnsMultimediaStatistics.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultimediaStatistics.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultimediaStatistics.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultimediaStatistics.put("first_date", new TableInfo.Column("first_date", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMultimediaStatistics.put("last_date", new TableInfo.Column("last_date", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMultimediaStatistics.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMultimediaStatistics.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMultimediaStatistics.put("minutes_hour", new TableInfo.Column("minutes_hour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultimediaStatistics.put("total_reproduced", new TableInfo.Column("total_reproduced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMultimediaStatistics.put("total_media", new TableInfo.Column("total_media", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMultimediaStatistics.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultimediaStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMultimediaStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMultimediaStatistics = new TableInfo("MultimediaStatistics", _columnsMultimediaStatistics, _foreignKeysMultimediaStatistics, _indicesMultimediaStatistics);
        final TableInfo _existingMultimediaStatistics = TableInfo.read(_db, "MultimediaStatistics");
        if (!_infoMultimediaStatistics.equals(_existingMultimediaStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "MultimediaStatistics(velvitro.reader.statistics_new.framework.data.database.entity.MultimediaStatistics).\n"
                  + " Expected:\n" + _infoMultimediaStatistics + "\n"
                  + " Found:\n" + _existingMultimediaStatistics);
        }
        // SearchHistory expects three columns, all TEXT and not null, with label as the key.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchHistory.put("label", new TableInfo.Column("label", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("recordId", new TableInfo.Column("recordId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("listId", new TableInfo.Column("listId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "SearchHistory");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistory(velvitro.reader.data.respository.models.search.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // MediaSetting expects two columns: resource_id as the key and a required REAL speed.
        final HashMap<String, TableInfo.Column> _columnsMediaSetting = new HashMap<String, TableInfo.Column>(2);
        _columnsMediaSetting.put("resource_id", new TableInfo.Column("resource_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaSetting.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaSetting = new TableInfo("MediaSetting", _columnsMediaSetting, _foreignKeysMediaSetting, _indicesMediaSetting);
        final TableInfo _existingMediaSetting = TableInfo.read(_db, "MediaSetting");
        if (!_infoMediaSetting.equals(_existingMediaSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "MediaSetting(velvitro.reader.data.respository.models.player.MediaSettingEntity).\n"
                  + " Expected:\n" + _infoMediaSetting + "\n"
                  + " Found:\n" + _existingMediaSetting);
        }
        // Reached only when all twenty tables matched. The message is null because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7448a10b1b659950d617ad475b71f216", "19bcc652b55bbf412cba1666850eaedc");
    // The helper configuration reuses the caller's context and database name. A null name gives an
    // in-memory database, as SupportSQLiteOpenHelper defines.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the actual helper with _openCallback as its
    // callback, so schema creation, upgrade and open all pass through RoomOpenHelper and the
    // delegate above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Supplies the auto-migrations that Room adds to its migration steps.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Each call returns a new fixed-size list holding one new AppDatabaseMigration. The list's
    // type shows that AppDatabaseMigration is a Migration.
    return Arrays.asList(new AppDatabaseMigration());
  }

  /**
   * Returns an empty set, so no AutoMigrationSpec instance has to be registered on the database
   * builder.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each of the eighteen DAO interfaces to the converter classes its implementation reports.
   * RoomDatabase uses the map to check that every converter a DAO needs has been provided.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry comes from the implementation's static getRequiredConverters. A DAO added to this
    // class needs an entry here too, or its converters are not checked.
    _typeConvertersMap.put(LoanDao.class, LoanDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BookDao.class, BookDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BookStreamDao.class, BookStreamDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BookInfoDao.class, BookInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LastReadingDao.class, LastReadingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AnnotationDao.class, AnnotationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReaderSettingDao.class, ReaderSettingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReadingStatsDao.class, ReadingStatsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuanerelLoanDao.class, QuanerelLoanDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecordDao.class, RecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoritesDao.class, FavoritesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StoredLoanDao.class, StoredLoanDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MediaInfoDao.class, MediaInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StoredBookDao.class, StoredBookDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StatisticsDao.class, StatisticsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SyncStateDao.class, SyncStateDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
