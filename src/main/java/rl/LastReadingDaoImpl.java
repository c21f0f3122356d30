package rl;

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
import velvitro.reader.library.model.dao.LastUsed;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class LastReadingDaoImpl implements LastReadingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LastUsed> __insertionAdapterOfLastUsed;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public LastReadingDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastUsed = new EntityInsertionAdapter<LastUsed>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `LastUsed` (`record_id`,`id`,`date_last_used`,`position`,`chapter`,`progress`,`pendingSync`,`mediaId`,`contextReadingPoint`,`locator`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final LastUsed entity) {
        if (entity.recordId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.recordId);
        }
        if (entity.id == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.id);
        }
        statement.bindLong(3, entity.dateLastUsed);
        if (entity.position == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.position);
        }
        if (entity.chapter == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.chapter);
        }
        statement.bindDouble(6, entity.progress);
        final int _tmp = entity.pendingSync ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.mediaId == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.mediaId);
        }
        if (entity.contextReadingPoint == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.contextReadingPoint);
        }
        if (entity.locator == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.locator);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM LastUsed WHERE record_id = ? OR mediaId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LastUsed lastUsed) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastUsed.insert(lastUsed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LastUsed getById(final String recordId) {
    final String _sql = "SELECT * FROM LastUsed WHERE record_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (recordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recordId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateLastUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "date_last_used");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingSync");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfContextReadingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "contextReadingPoint");
      final int _cursorIndexOfLocator = CursorUtil.getColumnIndexOrThrow(_cursor, "locator");
      final LastUsed _result;
      if (_cursor.moveToFirst()) {
        _result = new LastUsed();
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _result.recordId = null;
        } else {
          _result.recordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        _result.dateLastUsed = _cursor.getLong(_cursorIndexOfDateLastUsed);
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _result.position = null;
        } else {
          _result.position = _cursor.getString(_cursorIndexOfPosition);
        }
        if (_cursor.isNull(_cursorIndexOfChapter)) {
          _result.chapter = null;
        } else {
          _result.chapter = _cursor.getString(_cursorIndexOfChapter);
        }
        _result.progress = _cursor.getDouble(_cursorIndexOfProgress);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPendingSync);
        _result.pendingSync = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfMediaId)) {
          _result.mediaId = null;
        } else {
          _result.mediaId = _cursor.getString(_cursorIndexOfMediaId);
        }
        if (_cursor.isNull(_cursorIndexOfContextReadingPoint)) {
          _result.contextReadingPoint = null;
        } else {
          _result.contextReadingPoint = _cursor.getString(_cursorIndexOfContextReadingPoint);
        }
        if (_cursor.isNull(_cursorIndexOfLocator)) {
          _result.locator = null;
        } else {
          _result.locator = _cursor.getString(_cursorIndexOfLocator);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LastUsed> getPendingSync() {
    final String _sql = "SELECT * FROM LastUsed WHERE pendingSync = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateLastUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "date_last_used");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingSync");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfContextReadingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "contextReadingPoint");
      final int _cursorIndexOfLocator = CursorUtil.getColumnIndexOrThrow(_cursor, "locator");
      final List<LastUsed> _result = new ArrayList<LastUsed>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LastUsed _item;
        _item = new LastUsed();
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _item.recordId = null;
        } else {
          _item.recordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        _item.dateLastUsed = _cursor.getLong(_cursorIndexOfDateLastUsed);
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _item.position = null;
        } else {
          _item.position = _cursor.getString(_cursorIndexOfPosition);
        }
        if (_cursor.isNull(_cursorIndexOfChapter)) {
          _item.chapter = null;
        } else {
          _item.chapter = _cursor.getString(_cursorIndexOfChapter);
        }
        _item.progress = _cursor.getDouble(_cursorIndexOfProgress);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPendingSync);
        _item.pendingSync = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfMediaId)) {
          _item.mediaId = null;
        } else {
          _item.mediaId = _cursor.getString(_cursorIndexOfMediaId);
        }
        if (_cursor.isNull(_cursorIndexOfContextReadingPoint)) {
          _item.contextReadingPoint = null;
        } else {
          _item.contextReadingPoint = _cursor.getString(_cursorIndexOfContextReadingPoint);
        }
        if (_cursor.isNull(_cursorIndexOfLocator)) {
          _item.locator = null;
        } else {
          _item.locator = _cursor.getString(_cursorIndexOfLocator);
        }
        _result.add(_item);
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
