/*
 * Stores and reads LogInfoBean rows for Room. It builds insert, delete-by-id and update adapters
 * once over the shared RoomDatabase and wraps every write in a transaction. Delete and update
 * return Singles that defer the work until subscribed. On top of that it runs the three declared
 * log queries: a pooled count query, a one-row offset lookup and a reusable delete statement for
 * trimming by id. Generic reads map rows leniently through cursorToLogInfo, while getInfoByLimit
 * requires every column to be present.
 */
package net.brironor.bao.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import net.brironor.bao.entity.db.LogInfoBean;

public final class LogDaoImpl extends LogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogInfoBean> __insertionAdapterOfLogInfoBean;

  private final EntityDeletionOrUpdateAdapter<LogInfoBean> __deletionAdapterOfLogInfoBean;

  private final EntityDeletionOrUpdateAdapter<LogInfoBean> __updateAdapterOfLogInfoBean;

  /**
   * One compiled delete statement reused across calls; acquire hands it out, and release must
   * follow so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInfo;

  public LogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogInfoBean = new EntityInsertionAdapter<LogInfoBean>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL so the database assigns the next key; a nonzero id replaces any
        // row with that id. The six columns are bound by position 1 to 6 in this order.
        return "INSERT OR REPLACE INTO `LogInfoBean` (`id`,`time`,`url`,`type`,`message`,`desc`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogInfoBean value) {
        stmt.bindLong(1, value.getId());
        // Each text field goes through bindNull when null, since bindString does not take null; id
        // is a primitive long and is always bound.
        if (value.getTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTime());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDesc());
        }
      }
    };
    this.__deletionAdapterOfLogInfoBean = new EntityDeletionOrUpdateAdapter<LogInfoBean>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone; the other fields of the entity are not read.
        return "DELETE FROM `LogInfoBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogInfoBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLogInfoBean = new EntityDeletionOrUpdateAdapter<LogInfoBean>(__db) {
      @Override
      public String createQuery() {
        // Binds seven values: the six columns, then the same id again for WHERE, so the key is
        // never moved and a missing id changes zero rows.
        return "UPDATE OR ABORT `LogInfoBean` SET `id` = ?,`time` = ?,`url` = ?,`type` = ?,`message` = ?,`desc` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogInfoBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTime());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDesc());
        }
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from LogInfoBean where LogInfoBean.id < ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LogInfoBean domain) {
    // Throws when called inside a suspending transaction; success is marked only after the insert
    // returns, so a failure rolls back in endTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLogInfoBean.insertAndReturnId(domain);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final LogInfoBean... domains) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole batch: a failure on any element rolls back the earlier ones
      // too; returned ids follow argument order.
      long[] _result = __insertionAdapterOfLogInfoBean.insertAndReturnIdsArray(domains);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends LogInfoBean> domains) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLogInfoBean.insertAndReturnIdsList(domains);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Unit> delete(final LogInfoBean domain) {
    // Nothing is deleted until the Single is subscribed, and the work runs on the subscribing
    // thread.
    return Single.fromCallable(new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfLogInfoBean.handle(domain);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final LogInfoBean... domains) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Sum of rows changed by each entity; ids without a row add 0.
          _total +=__updateAdapterOfLogInfoBean.handleMultiple(domains);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteInfoLessThanId(final long id) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts; release sits in finally after endTransaction,
    // so the shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Removes every row with id strictly below the argument; e.g. id 200 deletes ids 1 to 199
      // and keeps 200.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInfo.release(_stmt);
    }
  }

  @Override
  public int getLogCount() {
    final String _sql = "select count(*) from LogInfoBean";
    // The query object comes from a shared pool with zero arguments; release in finally gives it
    // back after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // count(*) without grouping yields exactly one row, so the 0 branch is only a fallback.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LogInfoBean> getInfoByLimit(final int limit) {
    final String _sql = "select * from LogInfoBean order by id desc limit ? , 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The bound value is the offset; e.g. with ids 1 to 500 and limit 300 the query returns just
    // the row with id 200, and an offset past the end returns an empty list.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unlike cursorToLogInfo, a missing column here throws instead of being skipped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final List<LogInfoBean> _result = new ArrayList<LogInfoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogInfoBean _item;
        _item = new LogInfoBean();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTime(_cursor.getString(_cursorIndexOfTime));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
        _item.setDesc(_cursor.getString(_cursorIndexOfDesc));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected List<LogInfoBean> queryList(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // No in-memory copy and no cancellation signal; the cursor is closed in finally whether
    // mapping succeeds or throws.
    final Cursor _result = DBUtil.query(__db, query, false, null);
    try {
      // Capacity is the row count; empty results give an empty list rather than null.
      final List<LogInfoBean> _dataList = new ArrayList<LogInfoBean>(_result.getCount());
      while(_result.moveToNext()) {
        final LogInfoBean _item;
        _item = cursorToLogInfo(_result);
        _dataList.add(_item);
      }
      return _dataList;
    } finally {
      _result.close();
    }
  }

  @Override
  protected LogInfoBean queryItem(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _result = DBUtil.query(__db, query, false, null);
    try {
      final LogInfoBean _result_1;
      // Reads only the first row; returns null when the query matches nothing.
      if(_result.moveToFirst()) {
        _result_1 = cursorToLogInfo(_result);
      } else {
        _result_1 = null;
      }
      return _result_1;
    } finally {
      _result.close();
    }
  }

  @Override
  protected int queryInt(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _result = DBUtil.query(__db, query, false, null);
    try {
      final int _result_1;
      // First column of the first row; an empty result and a true zero both come back as 0.
      if(_result.moveToFirst()) {
        _result_1 = _result.getInt(0);
      } else {
        _result_1 = 0;
      }
      return _result_1;
    } finally {
      _result.close();
    }
  }

  /**
   * Same steps as queryInt.
   */
  @Override
  protected int queryIntAlt(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _result = DBUtil.query(__db, query, false, null);
    try {
      final int _result_1;
      if(_result.moveToFirst()) {
        _result_1 = _result.getInt(0);
      } else {
        _result_1 = 0;
      }
      return _result_1;
    } finally {
      _result.close();
    }
  }

  /**
   * Same row mapping as queryList.
   */
  @Override
  protected List<LogInfoBean> queryListAlt(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _result = DBUtil.query(__db, query, false, null);
    try {
      final List<LogInfoBean> _dataList = new ArrayList<LogInfoBean>(_result.getCount());
      while(_result.moveToNext()) {
        final LogInfoBean _item;
        _item = cursorToLogInfo(_result);
        _dataList.add(_item);
      }
      return _dataList;
    } finally {
      _result.close();
    }
  }

  /**
   * Same as queryItem: first row or null.
   */
  @Override
  protected LogInfoBean queryItemAlt(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _result = DBUtil.query(__db, query, false, null);
    try {
      final LogInfoBean _result_1;
      if(_result.moveToFirst()) {
        _result_1 = cursorToLogInfo(_result);
      } else {
        _result_1 = null;
      }
      return _result_1;
    } finally {
      _result.close();
    }
  }

  /**
   * Resolves columns by name, so a query selecting only some columns still maps; each absent
   * column gives index -1 and its setter is skipped, leaving the value from the no-arg
   * constructor.
   */
  private LogInfoBean cursorToLogInfo(Cursor cursor){
      int idIndex =  cursor.getColumnIndex("id");
      int timeIndex =  cursor.getColumnIndex("time");
      int urlIndex =  cursor.getColumnIndex("url");
      int typeIndex =  cursor.getColumnIndex("type");
      int messageIndex =  cursor.getColumnIndex("message");
      int descIndex =  cursor.getColumnIndex("desc");

      LogInfoBean domain = new LogInfoBean();

      if(idIndex != -1){
          domain.setId(cursor.getLong(idIndex));
      }
      if(timeIndex != -1){
          domain.setTime(cursor.getString(timeIndex));
      }
      if(urlIndex != -1){
          domain.setUrl(cursor.getString(urlIndex));
      }
      if(typeIndex != -1){
          domain.setType(cursor.getString(typeIndex));
      }
      if(messageIndex != -1){
          domain.setMessage(cursor.getString(messageIndex));
      }
      if(descIndex != -1){
          domain.setDesc(cursor.getString(descIndex));
      }
      return domain;
  }
}
