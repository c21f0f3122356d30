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
import velvitro.reader.library.model.dao.Loan;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoanDaoImpl implements LoanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Loan> __insertionAdapterOfLoan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public LoanDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoan = new EntityInsertionAdapter<Loan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Loan` (`id`,`record_id`,`full_record_id`,`start_date`,`end_date`,`format`,`downloadUrl`,`renewable`,`renewed`,`returnable`,`issue_date`,`title`,`author`,`cover`,`file_error`,`special_format`,`original_image_url`,`not_download`,`rssRhId`,`isLearningExperience`,`learningExperienceId`,`iconId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Loan entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.recordId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.recordId);
        }
        if (entity.fullRecordId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.fullRecordId);
        }
        statement.bindLong(4, entity.startDate);
        statement.bindLong(5, entity.endDate);
        if (entity.format == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.format);
        }
        if (entity.downloadUrl == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.downloadUrl);
        }
        final int _tmp = entity.renewable ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = entity.renewed ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        final int _tmp_2 = entity.returnable ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        if (entity.issueDate == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.issueDate);
        }
        if (entity.title == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.title);
        }
        if (entity.author == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.author);
        }
        if (entity.cover == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.cover);
        }
        final int _tmp_3 = entity.fileError ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        if (entity.specialFormat == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.specialFormat);
        }
        if (entity.originalImageUrl == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.originalImageUrl);
        }
        final int _tmp_4 = entity.notDownload ? 1 : 0;
        statement.bindLong(18, _tmp_4);
        if (entity.rssRhId == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.rssRhId);
        }
        final int _tmp_5 = entity.isLearningExperience ? 1 : 0;
        statement.bindLong(20, _tmp_5);
        if (entity.learningExperienceId == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.learningExperienceId);
        }
        if (entity.iconId == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.iconId);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Loan WHERE id = ? OR learningExperienceId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Loan loan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoan.insert(loan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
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
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<Loan> getAll() {
    final String _sql = "SELECT * FROM Loan";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfFullRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "full_record_id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfRenewable = CursorUtil.getColumnIndexOrThrow(_cursor, "renewable");
      final int _cursorIndexOfRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "renewed");
      final int _cursorIndexOfReturnable = CursorUtil.getColumnIndexOrThrow(_cursor, "returnable");
      final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfFileError = CursorUtil.getColumnIndexOrThrow(_cursor, "file_error");
      final int _cursorIndexOfSpecialFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "special_format");
      final int _cursorIndexOfOriginalImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "original_image_url");
      final int _cursorIndexOfNotDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "not_download");
      final int _cursorIndexOfRssRhId = CursorUtil.getColumnIndexOrThrow(_cursor, "rssRhId");
      final int _cursorIndexOfIsLearningExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "isLearningExperience");
      final int _cursorIndexOfLearningExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "learningExperienceId");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final List<Loan> _result = new ArrayList<Loan>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Loan _item;
        _item = new Loan();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _item.recordId = null;
        } else {
          _item.recordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfFullRecordId)) {
          _item.fullRecordId = null;
        } else {
          _item.fullRecordId = _cursor.getString(_cursorIndexOfFullRecordId);
        }
        _item.startDate = _cursor.getLong(_cursorIndexOfStartDate);
        _item.endDate = _cursor.getLong(_cursorIndexOfEndDate);
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _item.format = null;
        } else {
          _item.format = _cursor.getString(_cursorIndexOfFormat);
        }
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _item.downloadUrl = null;
        } else {
          _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRenewable);
        _item.renewable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRenewed);
        _item.renewed = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfReturnable);
        _item.returnable = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfIssueDate)) {
          _item.issueDate = null;
        } else {
          _item.issueDate = _cursor.getString(_cursorIndexOfIssueDate);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _item.author = null;
        } else {
          _item.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _item.cover = null;
        } else {
          _item.cover = _cursor.getString(_cursorIndexOfCover);
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFileError);
        _item.fileError = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfSpecialFormat)) {
          _item.specialFormat = null;
        } else {
          _item.specialFormat = _cursor.getString(_cursorIndexOfSpecialFormat);
        }
        if (_cursor.isNull(_cursorIndexOfOriginalImageUrl)) {
          _item.originalImageUrl = null;
        } else {
          _item.originalImageUrl = _cursor.getString(_cursorIndexOfOriginalImageUrl);
        }
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfNotDownload);
        _item.notDownload = _tmp_4 != 0;
        if (_cursor.isNull(_cursorIndexOfRssRhId)) {
          _item.rssRhId = null;
        } else {
          _item.rssRhId = _cursor.getString(_cursorIndexOfRssRhId);
        }
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsLearningExperience);
        _item.isLearningExperience = _tmp_5 != 0;
        if (_cursor.isNull(_cursorIndexOfLearningExperienceId)) {
          _item.learningExperienceId = null;
        } else {
          _item.learningExperienceId = _cursor.getString(_cursorIndexOfLearningExperienceId);
        }
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _item.iconId = null;
        } else {
          _item.iconId = _cursor.getString(_cursorIndexOfIconId);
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
  public Loan getById(final String id) {
    final String _sql = "SELECT * FROM Loan WHERE id = ? OR learningExperienceId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfFullRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "full_record_id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfRenewable = CursorUtil.getColumnIndexOrThrow(_cursor, "renewable");
      final int _cursorIndexOfRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "renewed");
      final int _cursorIndexOfReturnable = CursorUtil.getColumnIndexOrThrow(_cursor, "returnable");
      final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfFileError = CursorUtil.getColumnIndexOrThrow(_cursor, "file_error");
      final int _cursorIndexOfSpecialFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "special_format");
      final int _cursorIndexOfOriginalImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "original_image_url");
      final int _cursorIndexOfNotDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "not_download");
      final int _cursorIndexOfRssRhId = CursorUtil.getColumnIndexOrThrow(_cursor, "rssRhId");
      final int _cursorIndexOfIsLearningExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "isLearningExperience");
      final int _cursorIndexOfLearningExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "learningExperienceId");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final Loan _result;
      if (_cursor.moveToFirst()) {
        _result = new Loan();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _result.recordId = null;
        } else {
          _result.recordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfFullRecordId)) {
          _result.fullRecordId = null;
        } else {
          _result.fullRecordId = _cursor.getString(_cursorIndexOfFullRecordId);
        }
        _result.startDate = _cursor.getLong(_cursorIndexOfStartDate);
        _result.endDate = _cursor.getLong(_cursorIndexOfEndDate);
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _result.format = null;
        } else {
          _result.format = _cursor.getString(_cursorIndexOfFormat);
        }
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _result.downloadUrl = null;
        } else {
          _result.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRenewable);
        _result.renewable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRenewed);
        _result.renewed = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfReturnable);
        _result.returnable = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfIssueDate)) {
          _result.issueDate = null;
        } else {
          _result.issueDate = _cursor.getString(_cursorIndexOfIssueDate);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _result.author = null;
        } else {
          _result.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _result.cover = null;
        } else {
          _result.cover = _cursor.getString(_cursorIndexOfCover);
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFileError);
        _result.fileError = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfSpecialFormat)) {
          _result.specialFormat = null;
        } else {
          _result.specialFormat = _cursor.getString(_cursorIndexOfSpecialFormat);
        }
        if (_cursor.isNull(_cursorIndexOfOriginalImageUrl)) {
          _result.originalImageUrl = null;
        } else {
          _result.originalImageUrl = _cursor.getString(_cursorIndexOfOriginalImageUrl);
        }
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfNotDownload);
        _result.notDownload = _tmp_4 != 0;
        if (_cursor.isNull(_cursorIndexOfRssRhId)) {
          _result.rssRhId = null;
        } else {
          _result.rssRhId = _cursor.getString(_cursorIndexOfRssRhId);
        }
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsLearningExperience);
        _result.isLearningExperience = _tmp_5 != 0;
        if (_cursor.isNull(_cursorIndexOfLearningExperienceId)) {
          _result.learningExperienceId = null;
        } else {
          _result.learningExperienceId = _cursor.getString(_cursorIndexOfLearningExperienceId);
        }
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _result.iconId = null;
        } else {
          _result.iconId = _cursor.getString(_cursorIndexOfIconId);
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
  public Loan getByRecordId(final String recordId) {
    final String _sql = "SELECT * FROM Loan WHERE record_id = ? LIMIT 1";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfFullRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "full_record_id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfRenewable = CursorUtil.getColumnIndexOrThrow(_cursor, "renewable");
      final int _cursorIndexOfRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "renewed");
      final int _cursorIndexOfReturnable = CursorUtil.getColumnIndexOrThrow(_cursor, "returnable");
      final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfFileError = CursorUtil.getColumnIndexOrThrow(_cursor, "file_error");
      final int _cursorIndexOfSpecialFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "special_format");
      final int _cursorIndexOfOriginalImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "original_image_url");
      final int _cursorIndexOfNotDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "not_download");
      final int _cursorIndexOfRssRhId = CursorUtil.getColumnIndexOrThrow(_cursor, "rssRhId");
      final int _cursorIndexOfIsLearningExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "isLearningExperience");
      final int _cursorIndexOfLearningExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "learningExperienceId");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final Loan _result;
      if (_cursor.moveToFirst()) {
        _result = new Loan();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _result.recordId = null;
        } else {
          _result.recordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfFullRecordId)) {
          _result.fullRecordId = null;
        } else {
          _result.fullRecordId = _cursor.getString(_cursorIndexOfFullRecordId);
        }
        _result.startDate = _cursor.getLong(_cursorIndexOfStartDate);
        _result.endDate = _cursor.getLong(_cursorIndexOfEndDate);
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _result.format = null;
        } else {
          _result.format = _cursor.getString(_cursorIndexOfFormat);
        }
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _result.downloadUrl = null;
        } else {
          _result.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRenewable);
        _result.renewable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRenewed);
        _result.renewed = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfReturnable);
        _result.returnable = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfIssueDate)) {
          _result.issueDate = null;
        } else {
          _result.issueDate = _cursor.getString(_cursorIndexOfIssueDate);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _result.author = null;
        } else {
          _result.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _result.cover = null;
        } else {
          _result.cover = _cursor.getString(_cursorIndexOfCover);
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFileError);
        _result.fileError = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfSpecialFormat)) {
          _result.specialFormat = null;
        } else {
          _result.specialFormat = _cursor.getString(_cursorIndexOfSpecialFormat);
        }
        if (_cursor.isNull(_cursorIndexOfOriginalImageUrl)) {
          _result.originalImageUrl = null;
        } else {
          _result.originalImageUrl = _cursor.getString(_cursorIndexOfOriginalImageUrl);
        }
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfNotDownload);
        _result.notDownload = _tmp_4 != 0;
        if (_cursor.isNull(_cursorIndexOfRssRhId)) {
          _result.rssRhId = null;
        } else {
          _result.rssRhId = _cursor.getString(_cursorIndexOfRssRhId);
        }
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsLearningExperience);
        _result.isLearningExperience = _tmp_5 != 0;
        if (_cursor.isNull(_cursorIndexOfLearningExperienceId)) {
          _result.learningExperienceId = null;
        } else {
          _result.learningExperienceId = _cursor.getString(_cursorIndexOfLearningExperienceId);
        }
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _result.iconId = null;
        } else {
          _result.iconId = _cursor.getString(_cursorIndexOfIconId);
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
  public Loan getByCacheKey(final String cacheKey) {
    final String _sql = "SELECT * FROM Loan WHERE full_record_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cacheKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cacheKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfFullRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "full_record_id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfRenewable = CursorUtil.getColumnIndexOrThrow(_cursor, "renewable");
      final int _cursorIndexOfRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "renewed");
      final int _cursorIndexOfReturnable = CursorUtil.getColumnIndexOrThrow(_cursor, "returnable");
      final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfFileError = CursorUtil.getColumnIndexOrThrow(_cursor, "file_error");
      final int _cursorIndexOfSpecialFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "special_format");
      final int _cursorIndexOfOriginalImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "original_image_url");
      final int _cursorIndexOfNotDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "not_download");
      final int _cursorIndexOfRssRhId = CursorUtil.getColumnIndexOrThrow(_cursor, "rssRhId");
      final int _cursorIndexOfIsLearningExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "isLearningExperience");
      final int _cursorIndexOfLearningExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "learningExperienceId");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final Loan _result;
      if (_cursor.moveToFirst()) {
        _result = new Loan();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _result.recordId = null;
        } else {
          _result.recordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfFullRecordId)) {
          _result.fullRecordId = null;
        } else {
          _result.fullRecordId = _cursor.getString(_cursorIndexOfFullRecordId);
        }
        _result.startDate = _cursor.getLong(_cursorIndexOfStartDate);
        _result.endDate = _cursor.getLong(_cursorIndexOfEndDate);
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _result.format = null;
        } else {
          _result.format = _cursor.getString(_cursorIndexOfFormat);
        }
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _result.downloadUrl = null;
        } else {
          _result.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRenewable);
        _result.renewable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRenewed);
        _result.renewed = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfReturnable);
        _result.returnable = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfIssueDate)) {
          _result.issueDate = null;
        } else {
          _result.issueDate = _cursor.getString(_cursorIndexOfIssueDate);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _result.author = null;
        } else {
          _result.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _result.cover = null;
        } else {
          _result.cover = _cursor.getString(_cursorIndexOfCover);
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFileError);
        _result.fileError = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfSpecialFormat)) {
          _result.specialFormat = null;
        } else {
          _result.specialFormat = _cursor.getString(_cursorIndexOfSpecialFormat);
        }
        if (_cursor.isNull(_cursorIndexOfOriginalImageUrl)) {
          _result.originalImageUrl = null;
        } else {
          _result.originalImageUrl = _cursor.getString(_cursorIndexOfOriginalImageUrl);
        }
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfNotDownload);
        _result.notDownload = _tmp_4 != 0;
        if (_cursor.isNull(_cursorIndexOfRssRhId)) {
          _result.rssRhId = null;
        } else {
          _result.rssRhId = _cursor.getString(_cursorIndexOfRssRhId);
        }
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsLearningExperience);
        _result.isLearningExperience = _tmp_5 != 0;
        if (_cursor.isNull(_cursorIndexOfLearningExperienceId)) {
          _result.learningExperienceId = null;
        } else {
          _result.learningExperienceId = _cursor.getString(_cursorIndexOfLearningExperienceId);
        }
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _result.iconId = null;
        } else {
          _result.iconId = _cursor.getString(_cursorIndexOfIconId);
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
  public Loan getByRecord(final String recordId, final String issueDate, final String rssRhId) {
    final String _sql = "SELECT * FROM Loan WHERE record_id = ? AND issue_date = ? AND rssRhId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (recordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recordId);
    }
    _argIndex = 2;
    if (issueDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, issueDate);
    }
    _argIndex = 3;
    if (rssRhId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rssRhId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfFullRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "full_record_id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfRenewable = CursorUtil.getColumnIndexOrThrow(_cursor, "renewable");
      final int _cursorIndexOfRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "renewed");
      final int _cursorIndexOfReturnable = CursorUtil.getColumnIndexOrThrow(_cursor, "returnable");
      final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfFileError = CursorUtil.getColumnIndexOrThrow(_cursor, "file_error");
      final int _cursorIndexOfSpecialFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "special_format");
      final int _cursorIndexOfOriginalImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "original_image_url");
      final int _cursorIndexOfNotDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "not_download");
      final int _cursorIndexOfRssRhId = CursorUtil.getColumnIndexOrThrow(_cursor, "rssRhId");
      final int _cursorIndexOfIsLearningExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "isLearningExperience");
      final int _cursorIndexOfLearningExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "learningExperienceId");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final Loan _result;
      if (_cursor.moveToFirst()) {
        _result = new Loan();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _result.recordId = null;
        } else {
          _result.recordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        if (_cursor.isNull(_cursorIndexOfFullRecordId)) {
          _result.fullRecordId = null;
        } else {
          _result.fullRecordId = _cursor.getString(_cursorIndexOfFullRecordId);
        }
        _result.startDate = _cursor.getLong(_cursorIndexOfStartDate);
        _result.endDate = _cursor.getLong(_cursorIndexOfEndDate);
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _result.format = null;
        } else {
          _result.format = _cursor.getString(_cursorIndexOfFormat);
        }
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _result.downloadUrl = null;
        } else {
          _result.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRenewable);
        _result.renewable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRenewed);
        _result.renewed = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfReturnable);
        _result.returnable = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfIssueDate)) {
          _result.issueDate = null;
        } else {
          _result.issueDate = _cursor.getString(_cursorIndexOfIssueDate);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _result.author = null;
        } else {
          _result.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _result.cover = null;
        } else {
          _result.cover = _cursor.getString(_cursorIndexOfCover);
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFileError);
        _result.fileError = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfSpecialFormat)) {
          _result.specialFormat = null;
        } else {
          _result.specialFormat = _cursor.getString(_cursorIndexOfSpecialFormat);
        }
        if (_cursor.isNull(_cursorIndexOfOriginalImageUrl)) {
          _result.originalImageUrl = null;
        } else {
          _result.originalImageUrl = _cursor.getString(_cursorIndexOfOriginalImageUrl);
        }
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfNotDownload);
        _result.notDownload = _tmp_4 != 0;
        if (_cursor.isNull(_cursorIndexOfRssRhId)) {
          _result.rssRhId = null;
        } else {
          _result.rssRhId = _cursor.getString(_cursorIndexOfRssRhId);
        }
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsLearningExperience);
        _result.isLearningExperience = _tmp_5 != 0;
        if (_cursor.isNull(_cursorIndexOfLearningExperienceId)) {
          _result.learningExperienceId = null;
        } else {
          _result.learningExperienceId = _cursor.getString(_cursorIndexOfLearningExperienceId);
        }
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _result.iconId = null;
        } else {
          _result.iconId = _cursor.getString(_cursorIndexOfIconId);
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
