/*
 * Persists DNSDomain rows through Room. Three statement adapters are built once in the constructor
 * over the shared RoomDatabase: insert, delete-by-id and update. Each write method wraps one
 * adapter call in a transaction. Inserts run at once on the caller's thread, while delete and
 * update return a Single that does nothing until it is subscribed. Reads take a ready
 * SupportSQLiteQuery and map each cursor row into a DNSDomain with cursorToDomain.
 */
package net.brironor.bao.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import net.brironor.bao.entity.DNSDomain;

public final class DNSDomainDaoImpl extends DNSDomainDao {
  /**
   * Shared by every adapter and method; all transactions and cursors here are opened on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DNSDomain> __insertionAdapterOfDNSDomain;

  private final EntityDeletionOrUpdateAdapter<DNSDomain> __deletionAdapterOfDNSDomain;

  private final EntityDeletionOrUpdateAdapter<DNSDomain> __updateAdapterOfDNSDomain;

  public DNSDomainDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDNSDomain = new EntityInsertionAdapter<DNSDomain>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the database can assign a new key; a nonzero id
        // goes in as given, and OR REPLACE overwrites a conflicting row, e.g. id 7 replaces the
        // existing row 7.
        return "INSERT OR REPLACE INTO `DNSDomain` (`id`,`domain`,`deadline`,`ip`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DNSDomain value) {
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so a missing domain or ip is bound as SQL NULL instead;
        // id and deadline are always bound as numbers.
        if (value.getDomain() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDomain());
        }
        stmt.bindLong(3, value.getDeadline());
        if (value.getIp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIp());
        }
      }
    };
    this.__deletionAdapterOfDNSDomain = new EntityDeletionOrUpdateAdapter<DNSDomain>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row, so the other fields of the passed entity play no part in
        // deletion.
        return "DELETE FROM `DNSDomain` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DNSDomain value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDNSDomain = new EntityDeletionOrUpdateAdapter<DNSDomain>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement on a constraint failure; id is bound both as the new value
        // and in the WHERE clause, so the key never moves and an entity without a matching row
        // changes nothing.
        return "UPDATE OR ABORT `DNSDomain` SET `id` = ?,`domain` = ?,`deadline` = ?,`ip` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DNSDomain value) {
        stmt.bindLong(1, value.getId());
        if (value.getDomain() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDomain());
        }
        stmt.bindLong(3, value.getDeadline());
        if (value.getIp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIp());
        }
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public long insert(final DNSDomain domain) {
    // Room throws here if called inside a suspending transaction; success is marked only after the
    // insert returns, so if it throws, endTransaction in finally rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDNSDomain.insertAndReturnId(domain);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final DNSDomain... domains) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in under one transaction, so either every row is written or, on an
      // exception, none is; ids come back in input order.
      long[] _result = __insertionAdapterOfDNSDomain.insertAndReturnIdsArray(domains);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends DNSDomain> domains) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDNSDomain.insertAndReturnIdsList(domains);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Unit> delete(final DNSDomain domain) {
    // fromCallable defers the work: the delete runs on whatever thread subscribes, and again on
    // each new subscription.
    return Single.fromCallable(new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfDNSDomain.handle(domain);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final DNSDomain... domains) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple returns the number of rows changed; e.g. two entities where only one id
          // exists yields 1.
          _total +=__updateAdapterOfDNSDomain.handleMultiple(domains);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  protected List<DNSDomain> queryList(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor and null means no cancellation; the cursor is
    // closed in finally even if mapping throws.
    final Cursor _result = DBUtil.query(__db, query, false, null);
    try {
      // Presized to the row count; an empty result gives an empty list, never null.
      final List<DNSDomain> _dataList = new ArrayList<DNSDomain>(_result.getCount());
      while(_result.moveToNext()) {
        final DNSDomain _item;
        _item = cursorToDomain(_result);
        _dataList.add(_item);
      }
      return _dataList;
    } finally {
      _result.close();
    }
  }

  @Override
  protected DNSDomain queryItem(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _result = DBUtil.query(__db, query, false, null);
    try {
      final DNSDomain _result_1;
      // Only the first row is read; an empty result yields null, so callers must check.
      if(_result.moveToFirst()) {
        _result_1 = cursorToDomain(_result);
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
      if(_result.moveToFirst()) {
        // Reads column 0 of the first row, so the query should return one numeric value; no rows
        // gives 0, the same as a real zero.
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
   * Same steps as queryInt: first column of the first row, or 0 when empty.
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
   * Same mapping as queryList, one DNSDomain per row.
   */
  @Override
  protected List<DNSDomain> queryListAlt(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _result = DBUtil.query(__db, query, false, null);
    try {
      final List<DNSDomain> _dataList = new ArrayList<DNSDomain>(_result.getCount());
      while(_result.moveToNext()) {
        final DNSDomain _item;
        _item = cursorToDomain(_result);
        _dataList.add(_item);
      }
      return _dataList;
    } finally {
      _result.close();
    }
  }

  /**
   * Mirrors queryItem: first row mapped, or null.
   */
  @Override
  protected DNSDomain queryItemAlt(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _result = DBUtil.query(__db, query, false, null);
    try {
      final DNSDomain _result_1;
      if(_result.moveToFirst()) {
        _result_1 = cursorToDomain(_result);
      } else {
        _result_1 = null;
      }
      return _result_1;
    } finally {
      _result.close();
    }
  }

  /**
   * Looks columns up by name so partial projections still map; a column absent from the result
   * gives index -1 and its setter is skipped, leaving the value the no-arg constructor set.
   */
  private DNSDomain cursorToDomain(Cursor cursor){
      int idIndex =  cursor.getColumnIndex("id");
      int domainIndex =  cursor.getColumnIndex("domain");
      int deadlineIndex =  cursor.getColumnIndex("deadline");
      int ipIndex =  cursor.getColumnIndex("ip");

      DNSDomain domain = new DNSDomain();

      if(idIndex != -1){
          domain.setId(cursor.getInt(idIndex));
      }
      if(domainIndex != -1){
          domain.setDomain(cursor.getString(domainIndex));
      }
      if(deadlineIndex != -1){
          domain.setDeadline(cursor.getLong(deadlineIndex));
      }
      if(ipIndex != -1){
          domain.setIp(cursor.getString(ipIndex));
      }
      
      return domain;
  }
}
