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
import velvitro.reader.library.model.dao.BookStream;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookStreamDaoImpl implements BookStreamDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookStream> __insertionAdapterOfBookStream;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByResourceId;

  public BookStreamDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookStream = new EntityInsertionAdapter<BookStream>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `BookStream` (`id`,`resource_id`,`stream_id`,`href`,`pctOverTotal`,`streamSize`,`totalPage`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final BookStream entity) {
        statement.bindLong(1, entity.id);
        if (entity.resourceId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.resourceId);
        }
        if (entity.streamId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.streamId);
        }
        if (entity.href == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.href);
        }
        if (entity.pctOverTotal == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.pctOverTotal);
        }
        statement.bindLong(6, entity.streamSize);
        statement.bindLong(7, entity.totalPage);
      }
    };
    this.__preparedStmtOfDeleteByResourceId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM BookStream WHERE resource_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<? extends BookStream> streams) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookStream.insert(streams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByResourceId(final String resourceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByResourceId.acquire();
    int _argIndex = 1;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resourceId);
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
      __preparedStmtOfDeleteByResourceId.release(_stmt);
    }
  }

  @Override
  public List<BookStream> getByResourceId(final String resourceId) {
    final String _sql = "SELECT * FROM BookStream WHERE resource_id = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
      final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfPctOverTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "pctOverTotal");
      final int _cursorIndexOfStreamSize = CursorUtil.getColumnIndexOrThrow(_cursor, "streamSize");
      final int _cursorIndexOfTotalPage = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPage");
      final List<BookStream> _result = new ArrayList<BookStream>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookStream _item;
        _item = new BookStream();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _item.resourceId = null;
        } else {
          _item.resourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        if (_cursor.isNull(_cursorIndexOfStreamId)) {
          _item.streamId = null;
        } else {
          _item.streamId = _cursor.getString(_cursorIndexOfStreamId);
        }
        if (_cursor.isNull(_cursorIndexOfHref)) {
          _item.href = null;
        } else {
          _item.href = _cursor.getString(_cursorIndexOfHref);
        }
        if (_cursor.isNull(_cursorIndexOfPctOverTotal)) {
          _item.pctOverTotal = null;
        } else {
          _item.pctOverTotal = _cursor.getDouble(_cursorIndexOfPctOverTotal);
        }
        _item.streamSize = _cursor.getLong(_cursorIndexOfStreamSize);
        _item.totalPage = _cursor.getInt(_cursorIndexOfTotalPage);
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
