package reader.settings2;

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
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReaderSettingDaoImpl implements ReaderSettingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReaderSettingEntity> __insertionAdapterOfReaderSettingEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ReaderSettingDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReaderSettingEntity = new EntityInsertionAdapter<ReaderSettingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ReaderSetting` (`record_id`,`font_family`,`interline_size`,`margin_size`,`text_size`,`column_number`,`text_align`,`brightness`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReaderSettingEntity entity) {
        if (entity.getRecordId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRecordId());
        }
        if (entity.getFontFamily() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getFontFamily());
        }
        if (entity.getInterlineSize() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getInterlineSize());
        }
        if (entity.getMarginSize() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getMarginSize());
        }
        if (entity.getTextSize() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTextSize());
        }
        if (entity.getColumnNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getColumnNumber());
        }
        if (entity.getTextAlign() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getTextAlign());
        }
        statement.bindLong(8, entity.getBrightness());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ReaderSetting WHERE record_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ReaderSettingEntity setting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReaderSettingEntity.insert(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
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
  public ReaderSettingEntity getById(final String recordId) {
    final String _sql = "SELECT * FROM ReaderSetting WHERE record_id = ?";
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
      final int _cursorIndexOfFontFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "font_family");
      final int _cursorIndexOfInterlineSize = CursorUtil.getColumnIndexOrThrow(_cursor, "interline_size");
      final int _cursorIndexOfMarginSize = CursorUtil.getColumnIndexOrThrow(_cursor, "margin_size");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
      final int _cursorIndexOfColumnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "column_number");
      final int _cursorIndexOfTextAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "text_align");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final ReaderSettingEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        final Integer _tmpFontFamily;
        if (_cursor.isNull(_cursorIndexOfFontFamily)) {
          _tmpFontFamily = null;
        } else {
          _tmpFontFamily = _cursor.getInt(_cursorIndexOfFontFamily);
        }
        final Integer _tmpInterlineSize;
        if (_cursor.isNull(_cursorIndexOfInterlineSize)) {
          _tmpInterlineSize = null;
        } else {
          _tmpInterlineSize = _cursor.getInt(_cursorIndexOfInterlineSize);
        }
        final Integer _tmpMarginSize;
        if (_cursor.isNull(_cursorIndexOfMarginSize)) {
          _tmpMarginSize = null;
        } else {
          _tmpMarginSize = _cursor.getInt(_cursorIndexOfMarginSize);
        }
        final Integer _tmpTextSize;
        if (_cursor.isNull(_cursorIndexOfTextSize)) {
          _tmpTextSize = null;
        } else {
          _tmpTextSize = _cursor.getInt(_cursorIndexOfTextSize);
        }
        final Integer _tmpColumnNumber;
        if (_cursor.isNull(_cursorIndexOfColumnNumber)) {
          _tmpColumnNumber = null;
        } else {
          _tmpColumnNumber = _cursor.getInt(_cursorIndexOfColumnNumber);
        }
        final Integer _tmpTextAlign;
        if (_cursor.isNull(_cursorIndexOfTextAlign)) {
          _tmpTextAlign = null;
        } else {
          _tmpTextAlign = _cursor.getInt(_cursorIndexOfTextAlign);
        }
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _result = new ReaderSettingEntity(_tmpRecordId,_tmpFontFamily,_tmpInterlineSize,_tmpMarginSize,_tmpTextSize,_tmpColumnNumber,_tmpTextAlign,_tmpBrightness);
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
