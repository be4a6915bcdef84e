/*
 * Stores and reads browsing-history rows (id, title, time, url) in the RecentBrowBean table of a
 * Room database. Adapters built once in the constructor handle insert, delete and update, and the
 * read methods bind arguments to queries and map cursor columns back onto new beans. The
 * synchronous methods first assert they are not inside a suspending transaction, then run on the
 * caller's thread. delete, update and queryScanBrow instead return Single values that do their
 * work only when subscribed. Every write runs between beginTransaction and endTransaction, and is
 * marked successful only if it finishes without throwing.
 */
package net.brironor.bao.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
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

import net.brironor.bao.entity.RecentBrowBean;

@SuppressWarnings("unchecked")
public final class RecentBrowDaoImpl extends RecentBrowDao {
  /**
   * Database that every statement and transaction in this class runs against, supplied by the
   * caller.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentBrowBean> __insertionAdapterOfRecentBrowBean;

  private final EntityDeletionOrUpdateAdapter<RecentBrowBean> __deletionAdapterOfRecentBrowBean;

  private final EntityDeletionOrUpdateAdapter<RecentBrowBean> __updateAdapterOfRecentBrowBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInfoLessThanId;

  public RecentBrowDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentBrowBean = new EntityInsertionAdapter<RecentBrowBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id; any other id
        // replaces the row that already has that id because of OR REPLACE.
        return "INSERT OR REPLACE INTO `RecentBrowBean` (`id`,`title`,`time`,`url`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentBrowBean value) {
        stmt.bindLong(1, value.getId());
        // Nullable strings need bindNull, while the long columns id and time are always bound as
        // numbers.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getTime());
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
      }
    };
    this.__deletionAdapterOfRecentBrowBean = new EntityDeletionOrUpdateAdapter<RecentBrowBean>(__db) {
      @Override
      public String createQuery() {
        // Matches rows by id only, so the bean's other fields play no part in what is deleted.
        return "DELETE FROM `RecentBrowBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentBrowBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRecentBrowBean = new EntityDeletionOrUpdateAdapter<RecentBrowBean>(__db) {
      @Override
      public String createQuery() {
        // The fifth argument repeats the id for the WHERE clause; OR ABORT makes a constraint
        // conflict stop the statement and throw.
        return "UPDATE OR ABORT `RecentBrowBean` SET `id` = ?,`title` = ?,`time` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentBrowBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getTime());
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    // One shared statement reused across calls; acquire and release in deleteInfoLessThanId must
    // stay paired so it can be handed out again.
    this.__preparedStmtOfDeleteInfoLessThanId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from RecentBrowBean where RecentBrowBean.id < ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(RecentBrowBean info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRecentBrowBean.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(RecentBrowBean... info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans go in one transaction, so an exception part way through rolls back the ones
      // already written.
      long[] _result = __insertionAdapterOfRecentBrowBean.insertAndReturnIdsArray(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<? extends RecentBrowBean> info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfRecentBrowBean.insertAndReturnIdsList(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Unit> delete(final RecentBrowBean bean) {
    // Nothing touches the database until the Single is subscribed, and the caller picks the thread
    // through subscribeOn.
    return Single.fromCallable(new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A bean whose id matches no row is not an error; the delete simply removes nothing.
          __deletionAdapterOfRecentBrowBean.handle(bean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final RecentBrowBean... bean) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple returns the number of rows changed, so beans with unknown ids add 0,
          // and an empty argument gives 0.
          _total += __updateAdapterOfRecentBrowBean.handleMultiple(bean);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteInfoLessThanId(long id) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts; release sits in finally so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInfoLessThanId.acquire();
    int _argIndex = 1;
    // Strict less-than: the row whose id equals the argument is kept.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInfoLessThanId.release(_stmt);
    }
  }

  @Override
  public Single<List<RecentBrowBean>> queryScanBrow(String url, String title) {
    // In SQL, = never matches NULL, so a null url or title binds NULL and yields an empty list;
    // LIMIT 1 caps the list at one bean.
    final String _sql = "SELECT * FROM RecentBrowBean WHERE url = ? And title = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    _argIndex = 2;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // The bound statement lives as long as the callable and is released only in finalize, so each
    // subscription reruns the same query.
    return RxRoom.createSingle(new Callable<List<RecentBrowBean>>() {
      @Override
      public List<RecentBrowBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails at once if an expected column is absent, unlike
          // cursorToBean, which skips it.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final List<RecentBrowBean> _result = new ArrayList<RecentBrowBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            RecentBrowBean _item;
            _item = new RecentBrowBean();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<RecentBrowBean> getInfoByLimit(int position) {
    // SQLite reads LIMIT offset, count: position 300 skips the 300 highest ids and returns the
    // 301st, or an empty list when there are 300 rows or fewer.
    final String _sql = "select * from RecentBrowBean order by id desc limit ? , 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, position);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final List<RecentBrowBean> _result = new ArrayList<RecentBrowBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        RecentBrowBean _item;
        _item = new RecentBrowBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released straight after this one synchronous read, unlike in
      // queryScanBrow.
      _statement.release();
    }
  }

  @Override
  protected List<RecentBrowBean> queryList(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      List<RecentBrowBean> records = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        records.add(this.cursorToBean(_cursor));
      }
      return records;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected RecentBrowBean queryItem(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      return _cursor.moveToFirst() ? this.cursorToBean(_cursor) : null;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected int queryInt(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same read as queryInt: column 0 of the first row, or 0 when the result is empty.
   */
  @Override
  protected int queryIntAlt(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same mapping as queryList.
   */
  @Override
  protected List<RecentBrowBean> queryListAlt(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      List<RecentBrowBean> records = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        records.add(this.cursorToBean(_cursor));
      }
      return records;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same contract as queryItem: the first row or null.
   */
  @Override
  protected RecentBrowBean queryItemAlt(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      return _cursor.moveToFirst() ? this.cursorToBean(_cursor) : null;
    } finally {
      _cursor.close();
    }
  }

  /**
   * getColumnIndex returns -1 for a column the query did not select, and such fields keep whatever
   * a new RecentBrowBean holds; for example, a query selecting only url leaves id, title and time
   * unset.
   */
  private RecentBrowBean cursorToBean(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfTime = cursor.getColumnIndex("time");
    final int _cursorIndexOfUrl = cursor.getColumnIndex("url");
    RecentBrowBean bean = new RecentBrowBean();
    if (_cursorIndexOfId != -1) {
      final long _tmpId = cursor.getLong(_cursorIndexOfId);
      bean.setId(_tmpId);
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      bean.setTitle( _tmpTitle);
    }
    if (_cursorIndexOfTime != -1) {
      final long _tmpTime = cursor.getLong(_cursorIndexOfTime);
      bean.setTime(_tmpTime);
    }
    if (_cursorIndexOfUrl != -1) {
      final String _tmpUrl = cursor.getString(_cursorIndexOfUrl);
      bean.setUrl(_tmpUrl);
    }
    return  bean;
  }
}
