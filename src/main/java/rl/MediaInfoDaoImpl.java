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
import velvitro.reader.data.respository.models.player.MediaInfoEntity;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaInfoDaoImpl implements MediaInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MediaInfoEntity> __insertionAdapterOfMediaInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByResourceId;

  public MediaInfoDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaInfoEntity = new EntityInsertionAdapter<MediaInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `MediaInfo` (`id`,`resource_id`,`numero_informatico`,`titulo`,`path`,`in_cloud`,`longitud_segundos_mp3`,`language`,`subtitle`,`id_externo`,`nubeplayer_id`,`ocs_id`,`ocs_resource_id`,`size`,`external_type`,`physical`,`file_format`,`num_order`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final MediaInfoEntity entity) {
        statement.bindLong(1, entity.id);
        if (entity.resourceId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.resourceId);
        }
        if (entity.informaticsNumber == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.informaticsNumber);
        }
        if (entity.title == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.title);
        }
        if (entity.path == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.path);
        }
        final int _tmp = entity.inCloud ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.secondsLongMp3);
        if (entity.language == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.language);
        }
        if (entity.subtitle == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.subtitle);
        }
        if (entity.externalId == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.externalId);
        }
        if (entity.nubeplayerId == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.nubeplayerId);
        }
        if (entity.ocsId == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.ocsId);
        }
        if (entity.ocsResourceId == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.ocsResourceId);
        }
        statement.bindLong(14, entity.size);
        if (entity.externalType == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.externalType);
        }
        final int _tmp_1 = entity.physical ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        if (entity.fileFormat == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.fileFormat);
        }
        if (entity.order == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.order);
        }
      }
    };
    this.__preparedStmtOfDeleteByResourceId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM MediaInfo WHERE resource_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<? extends MediaInfoEntity> mediaInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaInfoEntity.insert(mediaInfos);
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
  public List<MediaInfoEntity> getByResourceId(final String resourceId) {
    final String _sql = "SELECT * FROM MediaInfo WHERE resource_id = ? ORDER BY num_order, id";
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
      final int _cursorIndexOfInformaticsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "numero_informatico");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfInCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "in_cloud");
      final int _cursorIndexOfSecondsLongMp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud_segundos_mp3");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_externo");
      final int _cursorIndexOfNubeplayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "nubeplayer_id");
      final int _cursorIndexOfOcsId = CursorUtil.getColumnIndexOrThrow(_cursor, "ocs_id");
      final int _cursorIndexOfOcsResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ocs_resource_id");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfExternalType = CursorUtil.getColumnIndexOrThrow(_cursor, "external_type");
      final int _cursorIndexOfPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "physical");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "file_format");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "num_order");
      final List<MediaInfoEntity> _result = new ArrayList<MediaInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MediaInfoEntity _item;
        _item = new MediaInfoEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _item.resourceId = null;
        } else {
          _item.resourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        if (_cursor.isNull(_cursorIndexOfInformaticsNumber)) {
          _item.informaticsNumber = null;
        } else {
          _item.informaticsNumber = _cursor.getString(_cursorIndexOfInformaticsNumber);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.path = null;
        } else {
          _item.path = _cursor.getString(_cursorIndexOfPath);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInCloud);
        _item.inCloud = _tmp != 0;
        _item.secondsLongMp3 = _cursor.getLong(_cursorIndexOfSecondsLongMp3);
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _item.language = null;
        } else {
          _item.language = _cursor.getString(_cursorIndexOfLanguage);
        }
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _item.subtitle = null;
        } else {
          _item.subtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _item.externalId = null;
        } else {
          _item.externalId = _cursor.getString(_cursorIndexOfExternalId);
        }
        if (_cursor.isNull(_cursorIndexOfNubeplayerId)) {
          _item.nubeplayerId = null;
        } else {
          _item.nubeplayerId = _cursor.getString(_cursorIndexOfNubeplayerId);
        }
        if (_cursor.isNull(_cursorIndexOfOcsId)) {
          _item.ocsId = null;
        } else {
          _item.ocsId = _cursor.getString(_cursorIndexOfOcsId);
        }
        if (_cursor.isNull(_cursorIndexOfOcsResourceId)) {
          _item.ocsResourceId = null;
        } else {
          _item.ocsResourceId = _cursor.getString(_cursorIndexOfOcsResourceId);
        }
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        if (_cursor.isNull(_cursorIndexOfExternalType)) {
          _item.externalType = null;
        } else {
          _item.externalType = _cursor.getString(_cursorIndexOfExternalType);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPhysical);
        _item.physical = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfFileFormat)) {
          _item.fileFormat = null;
        } else {
          _item.fileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        }
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _item.order = null;
        } else {
          _item.order = _cursor.getInt(_cursorIndexOfOrder);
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
