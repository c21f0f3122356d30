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
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import velvitro.reader.library.model.dao.BookInfo;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookInfoDaoImpl implements BookInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookInfo> __insertionAdapterOfBookInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateResponseSize;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BookInfoDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookInfo = new EntityInsertionAdapter<BookInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `BookInfo` (`record_id`,`Author`,`title`,`publiser`,`resume`,`materials`,`image`,`original_image_url`,`isbn`,`file_format`,`format`,`file_size`,`response_size`,`media_id`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final BookInfo entity) {
        if (entity.recordId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.recordId);
        }
        if (entity.author == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.author);
        }
        if (entity.title == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.title);
        }
        if (entity.publiser == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.publiser);
        }
        if (entity.resume == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.resume);
        }
        if (entity.materials == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.materials);
        }
        if (entity.image == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.image);
        }
        if (entity.originalImageUrl == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.originalImageUrl);
        }
        if (entity.isbn == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.isbn);
        }
        if (entity.fileFormat == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.fileFormat);
        }
        if (entity.format == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.format);
        }
        statement.bindLong(12, entity.fileSize);
        statement.bindLong(13, entity.responseSize);
        if (entity.mediaId == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.mediaId);
        }
        if (entity.language == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.language);
        }
      }
    };
    this.__preparedStmtOfUpdateResponseSize = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE BookInfo SET response_size = ? WHERE record_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM BookInfo WHERE record_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BookInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateResponseSize(final String recordId, final long size) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResponseSize.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, size);
    _argIndex = 2;
    if (recordId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, recordId);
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
      __preparedStmtOfUpdateResponseSize.release(_stmt);
    }
  }

  @Override
  public void delete(final String recordId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (recordId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, recordId);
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
  public BookInfo getById(final String recordId) {
    final String _sql = "SELECT * FROM BookInfo WHERE record_id = ?";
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
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "Author");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPubliser = CursorUtil.getColumnIndexOrThrow(_cursor, "publiser");
      final int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
      final int _cursorIndexOfMaterials = CursorUtil.getColumnIndexOrThrow(_cursor, "materials");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfOriginalImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "original_image_url");
      final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "file_format");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "response_size");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final BookInfo _result;
      if (_cursor.moveToFirst()) {
        _result = new BookInfo();
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _result.recordId = null;
        } else {
          _result.recordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _result.author = null;
        } else {
          _result.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfPubliser)) {
          _result.publiser = null;
        } else {
          _result.publiser = _cursor.getString(_cursorIndexOfPubliser);
        }
        if (_cursor.isNull(_cursorIndexOfResume)) {
          _result.resume = null;
        } else {
          _result.resume = _cursor.getString(_cursorIndexOfResume);
        }
        if (_cursor.isNull(_cursorIndexOfMaterials)) {
          _result.materials = null;
        } else {
          _result.materials = _cursor.getString(_cursorIndexOfMaterials);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _result.image = null;
        } else {
          _result.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfOriginalImageUrl)) {
          _result.originalImageUrl = null;
        } else {
          _result.originalImageUrl = _cursor.getString(_cursorIndexOfOriginalImageUrl);
        }
        if (_cursor.isNull(_cursorIndexOfIsbn)) {
          _result.isbn = null;
        } else {
          _result.isbn = _cursor.getString(_cursorIndexOfIsbn);
        }
        if (_cursor.isNull(_cursorIndexOfFileFormat)) {
          _result.fileFormat = null;
        } else {
          _result.fileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        }
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _result.format = null;
        } else {
          _result.format = _cursor.getString(_cursorIndexOfFormat);
        }
        _result.fileSize = _cursor.getInt(_cursorIndexOfFileSize);
        _result.responseSize = _cursor.getLong(_cursorIndexOfResponseSize);
        if (_cursor.isNull(_cursorIndexOfMediaId)) {
          _result.mediaId = null;
        } else {
          _result.mediaId = _cursor.getString(_cursorIndexOfMediaId);
        }
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _result.language = null;
        } else {
          _result.language = _cursor.getString(_cursorIndexOfLanguage);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
