package app.annotation;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import velvitro.reader.reader.annotations.model.dao.Annotation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnnotationDaoImpl implements AnnotationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Annotation> __insertionAdapterOfAnnotation;

  private final EntityDeletionOrUpdateAdapter<Annotation> __updateAdapterOfAnnotation;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByBookId;

  public AnnotationDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnnotation = new EntityInsertionAdapter<Annotation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Annotation` (`annotationId`,`idRef`,`id`,`book_id`,`is_bookmark`,`notes`,`selected_text`,`content_cfi`,`color`,`deleted`,`date`,`progress`,`is_sync`,`locator`,`contextReadingPoint`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final Annotation entity) {
        if (entity.annotationId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.annotationId);
        }
        if (entity.idRef == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.idRef);
        }
        statement.bindLong(3, entity.id);
        if (entity.bookId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.bookId);
        }
        final int _tmp = entity.isBookmark ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.notes == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.notes);
        }
        if (entity.selectedText == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.selectedText);
        }
        if (entity.contentCfi == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.contentCfi);
        }
        if (entity.color == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.color);
        }
        final int _tmp_1 = entity.deleted ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        statement.bindLong(11, entity.date);
        statement.bindDouble(12, entity.progress);
        final int _tmp_2 = entity.isSync ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.locator == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.locator);
        }
        if (entity.contextReadingPoint == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.contextReadingPoint);
        }
      }
    };
    this.__updateAdapterOfAnnotation = new EntityDeletionOrUpdateAdapter<Annotation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `Annotation` SET `annotationId` = ?,`idRef` = ?,`id` = ?,`book_id` = ?,`is_bookmark` = ?,`notes` = ?,`selected_text` = ?,`content_cfi` = ?,`color` = ?,`deleted` = ?,`date` = ?,`progress` = ?,`is_sync` = ?,`locator` = ?,`contextReadingPoint` = ? WHERE `annotationId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final Annotation entity) {
        if (entity.annotationId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.annotationId);
        }
        if (entity.idRef == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.idRef);
        }
        statement.bindLong(3, entity.id);
        if (entity.bookId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.bookId);
        }
        final int _tmp = entity.isBookmark ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.notes == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.notes);
        }
        if (entity.selectedText == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.selectedText);
        }
        if (entity.contentCfi == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.contentCfi);
        }
        if (entity.color == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.color);
        }
        final int _tmp_1 = entity.deleted ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        statement.bindLong(11, entity.date);
        statement.bindDouble(12, entity.progress);
        final int _tmp_2 = entity.isSync ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.locator == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.locator);
        }
        if (entity.contextReadingPoint == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.contextReadingPoint);
        }
        if (entity.annotationId == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.annotationId);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Annotation WHERE annotationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByBookId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Annotation WHERE book_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Annotation annotation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnnotation.insert(annotation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Annotation annotation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAnnotation.handle(annotation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String annotationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (annotationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, annotationId);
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
  public void deleteByBookId(final String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookId.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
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
      __preparedStmtOfDeleteByBookId.release(_stmt);
    }
  }

  @Override
  public List<Annotation> getUnsynced() {
    final String _sql = "SELECT * FROM Annotation WHERE is_sync = 0 AND deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAnnotationId = CursorUtil.getColumnIndexOrThrow(_cursor, "annotationId");
      final int _cursorIndexOfIdRef = CursorUtil.getColumnIndexOrThrow(_cursor, "idRef");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfIsBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmark");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfSelectedText = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_text");
      final int _cursorIndexOfContentCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "content_cfi");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfLocator = CursorUtil.getColumnIndexOrThrow(_cursor, "locator");
      final int _cursorIndexOfContextReadingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "contextReadingPoint");
      final List<Annotation> _result = new ArrayList<Annotation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Annotation _item;
        _item = new Annotation();
        if (_cursor.isNull(_cursorIndexOfAnnotationId)) {
          _item.annotationId = null;
        } else {
          _item.annotationId = _cursor.getString(_cursorIndexOfAnnotationId);
        }
        if (_cursor.isNull(_cursorIndexOfIdRef)) {
          _item.idRef = null;
        } else {
          _item.idRef = _cursor.getString(_cursorIndexOfIdRef);
        }
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBookmark);
        _item.isBookmark = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _item.notes = null;
        } else {
          _item.notes = _cursor.getString(_cursorIndexOfNotes);
        }
        if (_cursor.isNull(_cursorIndexOfSelectedText)) {
          _item.selectedText = null;
        } else {
          _item.selectedText = _cursor.getString(_cursorIndexOfSelectedText);
        }
        if (_cursor.isNull(_cursorIndexOfContentCfi)) {
          _item.contentCfi = null;
        } else {
          _item.contentCfi = _cursor.getString(_cursorIndexOfContentCfi);
        }
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _item.color = null;
        } else {
          _item.color = _cursor.getString(_cursorIndexOfColor);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _item.deleted = _tmp_1 != 0;
        _item.date = _cursor.getLong(_cursorIndexOfDate);
        _item.progress = _cursor.getDouble(_cursorIndexOfProgress);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _item.isSync = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfLocator)) {
          _item.locator = null;
        } else {
          _item.locator = _cursor.getString(_cursorIndexOfLocator);
        }
        if (_cursor.isNull(_cursorIndexOfContextReadingPoint)) {
          _item.contextReadingPoint = null;
        } else {
          _item.contextReadingPoint = _cursor.getString(_cursorIndexOfContextReadingPoint);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Annotation> getDeleted() {
    final String _sql = "SELECT * FROM Annotation WHERE deleted = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAnnotationId = CursorUtil.getColumnIndexOrThrow(_cursor, "annotationId");
      final int _cursorIndexOfIdRef = CursorUtil.getColumnIndexOrThrow(_cursor, "idRef");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfIsBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmark");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfSelectedText = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_text");
      final int _cursorIndexOfContentCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "content_cfi");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfLocator = CursorUtil.getColumnIndexOrThrow(_cursor, "locator");
      final int _cursorIndexOfContextReadingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "contextReadingPoint");
      final List<Annotation> _result = new ArrayList<Annotation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Annotation _item;
        _item = new Annotation();
        if (_cursor.isNull(_cursorIndexOfAnnotationId)) {
          _item.annotationId = null;
        } else {
          _item.annotationId = _cursor.getString(_cursorIndexOfAnnotationId);
        }
        if (_cursor.isNull(_cursorIndexOfIdRef)) {
          _item.idRef = null;
        } else {
          _item.idRef = _cursor.getString(_cursorIndexOfIdRef);
        }
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBookmark);
        _item.isBookmark = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _item.notes = null;
        } else {
          _item.notes = _cursor.getString(_cursorIndexOfNotes);
        }
        if (_cursor.isNull(_cursorIndexOfSelectedText)) {
          _item.selectedText = null;
        } else {
          _item.selectedText = _cursor.getString(_cursorIndexOfSelectedText);
        }
        if (_cursor.isNull(_cursorIndexOfContentCfi)) {
          _item.contentCfi = null;
        } else {
          _item.contentCfi = _cursor.getString(_cursorIndexOfContentCfi);
        }
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _item.color = null;
        } else {
          _item.color = _cursor.getString(_cursorIndexOfColor);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _item.deleted = _tmp_1 != 0;
        _item.date = _cursor.getLong(_cursorIndexOfDate);
        _item.progress = _cursor.getDouble(_cursorIndexOfProgress);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _item.isSync = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfLocator)) {
          _item.locator = null;
        } else {
          _item.locator = _cursor.getString(_cursorIndexOfLocator);
        }
        if (_cursor.isNull(_cursorIndexOfContextReadingPoint)) {
          _item.contextReadingPoint = null;
        } else {
          _item.contextReadingPoint = _cursor.getString(_cursorIndexOfContextReadingPoint);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Annotation getById(final String bookId, final String annotationId) {
    final String _sql = "SELECT * FROM Annotation WHERE book_id = ? AND annotationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    if (annotationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, annotationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAnnotationId = CursorUtil.getColumnIndexOrThrow(_cursor, "annotationId");
      final int _cursorIndexOfIdRef = CursorUtil.getColumnIndexOrThrow(_cursor, "idRef");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfIsBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmark");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfSelectedText = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_text");
      final int _cursorIndexOfContentCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "content_cfi");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfLocator = CursorUtil.getColumnIndexOrThrow(_cursor, "locator");
      final int _cursorIndexOfContextReadingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "contextReadingPoint");
      final Annotation _result;
      if (_cursor.moveToFirst()) {
        _result = new Annotation();
        if (_cursor.isNull(_cursorIndexOfAnnotationId)) {
          _result.annotationId = null;
        } else {
          _result.annotationId = _cursor.getString(_cursorIndexOfAnnotationId);
        }
        if (_cursor.isNull(_cursorIndexOfIdRef)) {
          _result.idRef = null;
        } else {
          _result.idRef = _cursor.getString(_cursorIndexOfIdRef);
        }
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _result.bookId = null;
        } else {
          _result.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBookmark);
        _result.isBookmark = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _result.notes = null;
        } else {
          _result.notes = _cursor.getString(_cursorIndexOfNotes);
        }
        if (_cursor.isNull(_cursorIndexOfSelectedText)) {
          _result.selectedText = null;
        } else {
          _result.selectedText = _cursor.getString(_cursorIndexOfSelectedText);
        }
        if (_cursor.isNull(_cursorIndexOfContentCfi)) {
          _result.contentCfi = null;
        } else {
          _result.contentCfi = _cursor.getString(_cursorIndexOfContentCfi);
        }
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _result.color = null;
        } else {
          _result.color = _cursor.getString(_cursorIndexOfColor);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _result.deleted = _tmp_1 != 0;
        _result.date = _cursor.getLong(_cursorIndexOfDate);
        _result.progress = _cursor.getDouble(_cursorIndexOfProgress);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _result.isSync = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfLocator)) {
          _result.locator = null;
        } else {
          _result.locator = _cursor.getString(_cursorIndexOfLocator);
        }
        if (_cursor.isNull(_cursorIndexOfContextReadingPoint)) {
          _result.contextReadingPoint = null;
        } else {
          _result.contextReadingPoint = _cursor.getString(_cursorIndexOfContextReadingPoint);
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
  public List<Annotation> getByBookId(final String bookId) {
    final String _sql = "SELECT * FROM Annotation WHERE book_id = ? ORDER BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAnnotationId = CursorUtil.getColumnIndexOrThrow(_cursor, "annotationId");
      final int _cursorIndexOfIdRef = CursorUtil.getColumnIndexOrThrow(_cursor, "idRef");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfIsBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmark");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfSelectedText = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_text");
      final int _cursorIndexOfContentCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "content_cfi");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfLocator = CursorUtil.getColumnIndexOrThrow(_cursor, "locator");
      final int _cursorIndexOfContextReadingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "contextReadingPoint");
      final List<Annotation> _result = new ArrayList<Annotation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Annotation _item;
        _item = new Annotation();
        if (_cursor.isNull(_cursorIndexOfAnnotationId)) {
          _item.annotationId = null;
        } else {
          _item.annotationId = _cursor.getString(_cursorIndexOfAnnotationId);
        }
        if (_cursor.isNull(_cursorIndexOfIdRef)) {
          _item.idRef = null;
        } else {
          _item.idRef = _cursor.getString(_cursorIndexOfIdRef);
        }
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBookmark);
        _item.isBookmark = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _item.notes = null;
        } else {
          _item.notes = _cursor.getString(_cursorIndexOfNotes);
        }
        if (_cursor.isNull(_cursorIndexOfSelectedText)) {
          _item.selectedText = null;
        } else {
          _item.selectedText = _cursor.getString(_cursorIndexOfSelectedText);
        }
        if (_cursor.isNull(_cursorIndexOfContentCfi)) {
          _item.contentCfi = null;
        } else {
          _item.contentCfi = _cursor.getString(_cursorIndexOfContentCfi);
        }
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _item.color = null;
        } else {
          _item.color = _cursor.getString(_cursorIndexOfColor);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _item.deleted = _tmp_1 != 0;
        _item.date = _cursor.getLong(_cursorIndexOfDate);
        _item.progress = _cursor.getDouble(_cursorIndexOfProgress);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _item.isSync = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfLocator)) {
          _item.locator = null;
        } else {
          _item.locator = _cursor.getString(_cursorIndexOfLocator);
        }
        if (_cursor.isNull(_cursorIndexOfContextReadingPoint)) {
          _item.contextReadingPoint = null;
        } else {
          _item.contextReadingPoint = _cursor.getString(_cursorIndexOfContextReadingPoint);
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
