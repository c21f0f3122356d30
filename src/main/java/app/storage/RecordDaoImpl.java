package app.storage;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.storage.entity.ProfileEntity;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDaoImpl implements RecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public RecordDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Holds` (`id`,`record_id`,`available`,`start_time`,`notified_time`,`available_until_time`,`status`,`issue_date`,`title`,`author`,`cover_url`,`format`,`special_format`,`parent_record_id`,`rssRhId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProfileEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getRecordId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRecordId());
        }
        final int _tmp = entity.getAvailable() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getStartTime());
        statement.bindLong(5, entity.getNotifiedTime());
        statement.bindLong(6, entity.getAvailableUntilTime());
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatus());
        }
        if (entity.getIssueDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIssueDate());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTitle());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAuthor());
        }
        if (entity.getCoverUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCoverUrl());
        }
        if (entity.getFormat() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getFormat());
        }
        if (entity.getSpecialFormat() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSpecialFormat());
        }
        if (entity.getParentRecordId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getParentRecordId());
        }
        if (entity.getRssRhId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRssRhId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Holds";
        return _query;
      }
    };
  }

  @Override
  public void save(final ProfileEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(final List<ProfileEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<ProfileEntity> getAll() {
    final String _sql = "SELECT * FROM Holds";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfNotifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notified_time");
      final int _cursorIndexOfAvailableUntilTime = CursorUtil.getColumnIndexOrThrow(_cursor, "available_until_time");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfSpecialFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "special_format");
      final int _cursorIndexOfParentRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_record_id");
      final int _cursorIndexOfRssRhId = CursorUtil.getColumnIndexOrThrow(_cursor, "rssRhId");
      final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfileEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        final boolean _tmpAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAvailable);
        _tmpAvailable = _tmp != 0;
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpNotifiedTime;
        _tmpNotifiedTime = _cursor.getLong(_cursorIndexOfNotifiedTime);
        final long _tmpAvailableUntilTime;
        _tmpAvailableUntilTime = _cursor.getLong(_cursorIndexOfAvailableUntilTime);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpIssueDate;
        if (_cursor.isNull(_cursorIndexOfIssueDate)) {
          _tmpIssueDate = null;
        } else {
          _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        final String _tmpSpecialFormat;
        if (_cursor.isNull(_cursorIndexOfSpecialFormat)) {
          _tmpSpecialFormat = null;
        } else {
          _tmpSpecialFormat = _cursor.getString(_cursorIndexOfSpecialFormat);
        }
        final String _tmpParentRecordId;
        if (_cursor.isNull(_cursorIndexOfParentRecordId)) {
          _tmpParentRecordId = null;
        } else {
          _tmpParentRecordId = _cursor.getString(_cursorIndexOfParentRecordId);
        }
        final String _tmpRssRhId;
        if (_cursor.isNull(_cursorIndexOfRssRhId)) {
          _tmpRssRhId = null;
        } else {
          _tmpRssRhId = _cursor.getString(_cursorIndexOfRssRhId);
        }
        _item = new ProfileEntity(_tmpId,_tmpRecordId,_tmpAvailable,_tmpStartTime,_tmpNotifiedTime,_tmpAvailableUntilTime,_tmpStatus,_tmpIssueDate,_tmpTitle,_tmpAuthor,_tmpCoverUrl,_tmpFormat,_tmpSpecialFormat,_tmpParentRecordId,_tmpRssRhId);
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
