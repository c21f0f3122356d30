package qn;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import velvitro.reader.statistics.model.dao.StatisticsEventReader;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadingStatsDaoImpl implements ReadingStatsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StatisticsEventReader> __insertionAdapterOfStatisticsEventReader;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  public ReadingStatsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticsEventReader = new EntityInsertionAdapter<StatisticsEventReader>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `StatisticsEventReader` (`_id`,`st_id`,`date_open`,`date_close`,`checkoutid`,`recordId`,`pages`,`reading_percentage`,`is_closed`,`chapter`,`is_audio`,`is_video`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final StatisticsEventReader entity) {
        if (entity.localId == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.localId);
        }
        if (entity.stId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.stId);
        }
        statement.bindLong(3, entity.dateOpen);
        statement.bindLong(4, entity.dateClose);
        if (entity.checkoutId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.checkoutId);
        }
        if (entity.recordId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.recordId);
        }
        statement.bindDouble(7, entity.pages);
        statement.bindDouble(8, entity.readingPercentage);
        final int _tmp = entity.isClosed ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.chapter == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.chapter);
        }
        final int _tmp_1 = entity.isAudio ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        final int _tmp_2 = entity.isVideo ? 1 : 0;
        statement.bindLong(12, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM StatisticsEventReader WHERE date_open < ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final StatisticsEventReader event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfStatisticsEventReader.insertAndReturnId(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public List<StatisticsEventReader> getAll() {
    final String _sql = "SELECT * FROM StatisticsEventReader";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStId = CursorUtil.getColumnIndexOrThrow(_cursor, "st_id");
      final int _cursorIndexOfDateOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "date_open");
      final int _cursorIndexOfDateClose = CursorUtil.getColumnIndexOrThrow(_cursor, "date_close");
      final int _cursorIndexOfCheckoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutid");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
      final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
      final int _cursorIndexOfReadingPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_percentage");
      final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfIsAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "is_audio");
      final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video");
      final List<StatisticsEventReader> _result = new ArrayList<StatisticsEventReader>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StatisticsEventReader _item;
        _item = new StatisticsEventReader();
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _item.localId = null;
        } else {
          _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        if (_cursor.isNull(_cursorIndexOfStId)) {
          _item.stId = null;
        } else {
          _item.stId = _cursor.getString(_cursorIndexOfStId);
        }
        _item.dateOpen = _cursor.getLong(_cursorIndexOfDateOpen);
        _item.dateClose = _cursor.getLong(_cursorIndexOfDateClose);
        if (_cursor.isNull(_cursorIndexOfCheckoutId)) {
          _item.checkoutId = null;
        } else {
          _item.checkoutId = _cursor.getString(_cursorIndexOfCheckoutId);
        }
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _item.recordId = null;
        } else {
          _item.recordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        _item.pages = _cursor.getFloat(_cursorIndexOfPages);
        _item.readingPercentage = _cursor.getFloat(_cursorIndexOfReadingPercentage);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsClosed);
        _item.isClosed = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfChapter)) {
          _item.chapter = null;
        } else {
          _item.chapter = _cursor.getString(_cursorIndexOfChapter);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAudio);
        _item.isAudio = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVideo);
        _item.isVideo = _tmp_2 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StatisticsEventReader getByKey(final String key) {
    final String _sql = "SELECT * FROM StatisticsEventReader WHERE st_id = ? ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStId = CursorUtil.getColumnIndexOrThrow(_cursor, "st_id");
      final int _cursorIndexOfDateOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "date_open");
      final int _cursorIndexOfDateClose = CursorUtil.getColumnIndexOrThrow(_cursor, "date_close");
      final int _cursorIndexOfCheckoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutid");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
      final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
      final int _cursorIndexOfReadingPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_percentage");
      final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfIsAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "is_audio");
      final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video");
      final StatisticsEventReader _result;
      if (_cursor.moveToFirst()) {
        _result = new StatisticsEventReader();
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _result.localId = null;
        } else {
          _result.localId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        if (_cursor.isNull(_cursorIndexOfStId)) {
          _result.stId = null;
        } else {
          _result.stId = _cursor.getString(_cursorIndexOfStId);
        }
        _result.dateOpen = _cursor.getLong(_cursorIndexOfDateOpen);
        _result.dateClose = _cursor.getLong(_cursorIndexOfDateClose);
        if (_cursor.isNull(_cursorIndexOfCheckoutId)) {
          _result.checkoutId = null;
        } else {
          _result.checkoutId = _cursor.getString(_cursorIndexOfCheckoutId);
        }
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _result.recordId = null;
        } else {
          _result.recordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        _result.pages = _cursor.getFloat(_cursorIndexOfPages);
        _result.readingPercentage = _cursor.getFloat(_cursorIndexOfReadingPercentage);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsClosed);
        _result.isClosed = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfChapter)) {
          _result.chapter = null;
        } else {
          _result.chapter = _cursor.getString(_cursorIndexOfChapter);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAudio);
        _result.isAudio = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVideo);
        _result.isVideo = _tmp_2 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
