package il;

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
import velvitro.reader.quanerel.model.dao.QuanerelLoan;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuanerelLoanDaoImpl implements QuanerelLoanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuanerelLoan> __insertionAdapterOfQuanerelLoan;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public QuanerelLoanDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuanerelLoan = new EntityInsertionAdapter<QuanerelLoan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `QuanerelLoan` (`loan_id`,`findawaResources`,`contentId`,`find_away_info`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final QuanerelLoan entity) {
        if (entity.loanId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.loanId);
        }
        if (entity.findawaResources == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.findawaResources);
        }
        if (entity.contentId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.contentId);
        }
        if (entity.findAwayInfo == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.findAwayInfo);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM QuanerelLoan WHERE loan_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final QuanerelLoan loan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuanerelLoan.insert(loan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String loanId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (loanId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, loanId);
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
  public QuanerelLoan getById(final String loanId) {
    final String _sql = "SELECT * FROM QuanerelLoan WHERE loan_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (loanId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loanId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLoanId = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_id");
      final int _cursorIndexOfFindawaResources = CursorUtil.getColumnIndexOrThrow(_cursor, "findawaResources");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfFindAwayInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "find_away_info");
      final QuanerelLoan _result;
      if (_cursor.moveToFirst()) {
        _result = new QuanerelLoan();
        if (_cursor.isNull(_cursorIndexOfLoanId)) {
          _result.loanId = null;
        } else {
          _result.loanId = _cursor.getString(_cursorIndexOfLoanId);
        }
        if (_cursor.isNull(_cursorIndexOfFindawaResources)) {
          _result.findawaResources = null;
        } else {
          _result.findawaResources = _cursor.getString(_cursorIndexOfFindawaResources);
        }
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _result.contentId = null;
        } else {
          _result.contentId = _cursor.getString(_cursorIndexOfContentId);
        }
        if (_cursor.isNull(_cursorIndexOfFindAwayInfo)) {
          _result.findAwayInfo = null;
        } else {
          _result.findAwayInfo = _cursor.getString(_cursorIndexOfFindAwayInfo);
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
