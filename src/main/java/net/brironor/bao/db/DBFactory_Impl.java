/*
 * Builds the app's SQLite database for three tables. On first open it creates the tables, and on
 * each open it checks that the stored columns match the expected ones. It also hands out one DAO
 * per table. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates
 * the tables. onOpen stores the open database and starts the invalidation tracker over the same
 * three tables. The DAO getters build each DAO at most once and pass it this database instance.
 */
package net.brironor.bao.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The database class Room.databaseBuilder loads by name ("DBFactory" + "_Impl"). Written in the
 * style of Room's generated code (the build runs no Room compiler); the DAOs are the hand-written
 * *Impl classes of this package. Tables follow the statements the DAOs use: every entity has an
 * auto-generated long/int `id` key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DBFactory_Impl extends DBFactory {

  // createAllTables and the identity hash both depend on this exact text. Its column names, types
  // and NOT NULL flags must also match the TableInfo built for RecentBrowBean in onValidateSchema.
  static final String CREATE_RECENT_BROW_BEAN = "CREATE TABLE IF NOT EXISTS `RecentBrowBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `time` INTEGER NOT NULL, `url` TEXT)";

  // Unlike RecentBrowBean, time here is nullable TEXT, and onValidateSchema expects exactly that
  // type.
  static final String CREATE_LOG_INFO_BEAN = "CREATE TABLE IF NOT EXISTS `LogInfoBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT, `url` TEXT, `type` TEXT, `message` TEXT, `desc` TEXT)";

  // deadline is INTEGER NOT NULL, so its validation column has notNull set to true.
  static final String CREATE_DNS_DOMAIN = "CREATE TABLE IF NOT EXISTS `DNSDomain` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `domain` TEXT, `deadline` INTEGER NOT NULL, `ip` TEXT)";

  /**
   * Schema identity kept in room_master_table: the MD5 of the three CREATE statements above,
   * concatenated in that order. It must change whenever a table changes.
   */
  private static final String IDENTITY_HASH = "389a45c8a168ac59e839e421dca1f137";

  // Volatile, so the unsynchronised first check in each getter sees a fully built DAO published by
  // another thread.
  private volatile RecentBrowDao _recentBrowDao;

  private volatile LogDao _logDao;

  private volatile DNSDomainDao _dNSDomainDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 is the SQLite user version the helper opens with. IDENTITY_HASH is compared with
    // the row that createAllTables stores in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(CREATE_RECENT_BROW_BEAN);
        _db.execSQL(CREATE_LOG_INFO_BEAN);
        _db.execSQL(CREATE_DNS_DOMAIN);
        // room_master_table keeps the identity hash, so later opens can detect a schema that no
        // longer matches these statements.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every table on a destructive migration. Registered callbacks hear of it only after
        // all three tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `RecentBrowBean`");
        _db.execSQL("DROP TABLE IF EXISTS `LogInfoBean`");
        _db.execSQL("DROP TABLE IF EXISTS `DNSDomain`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the invalidation tracker starts on it, and both happen
        // before user callbacks run, so those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text sync triggers before a migration runs. None of the CREATE statements
        // above declares a full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, type, notNull and primary-key position. id is the only key
        // column, at position 1. time is notNull because it is declared INTEGER NOT NULL. Example:
        // if the stored title column were NOT NULL, the maps would differ and the open would fail
        // with the Expected/Found text below.
        final HashMap<String, TableInfo.Column> _columnsRecentBrowBean = new HashMap<String, TableInfo.Column>(4);
        _columnsRecentBrowBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentBrowBean.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentBrowBean.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentBrowBean.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoRecentBrowBean = new TableInfo("RecentBrowBean", _columnsRecentBrowBean, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingRecentBrowBean = TableInfo.read(_db, "RecentBrowBean");
        // TableInfo.read returns what the database actually holds. Validation stops at the first
        // table that does not match.
        if (! _infoRecentBrowBean.equals(_existingRecentBrowBean)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentBrowBean(net.brironor.bao.entity.RecentBrowBean).\n"
                  + " Expected:\n" + _infoRecentBrowBean + "\n"
                  + " Found:\n" + _existingRecentBrowBean);
        }
        final HashMap<String, TableInfo.Column> _columnsLogInfoBean = new HashMap<String, TableInfo.Column>(6);
        _columnsLogInfoBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogInfoBean.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogInfoBean.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogInfoBean.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogInfoBean.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogInfoBean.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoLogInfoBean = new TableInfo("LogInfoBean", _columnsLogInfoBean, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingLogInfoBean = TableInfo.read(_db, "LogInfoBean");
        if (! _infoLogInfoBean.equals(_existingLogInfoBean)) {
          return new RoomOpenHelper.ValidationResult(false, "LogInfoBean(net.brironor.bao.entity.db.LogInfoBean).\n"
                  + " Expected:\n" + _infoLogInfoBean + "\n"
                  + " Found:\n" + _existingLogInfoBean);
        }
        final HashMap<String, TableInfo.Column> _columnsDNSDomain = new HashMap<String, TableInfo.Column>(4);
        _columnsDNSDomain.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDNSDomain.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDNSDomain.put("deadline", new TableInfo.Column("deadline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDNSDomain.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDNSDomain = new TableInfo("DNSDomain", _columnsDNSDomain, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDNSDomain = TableInfo.read(_db, "DNSDomain");
        if (! _infoDNSDomain.equals(_existingDNSDomain)) {
          return new RoomOpenHelper.ValidationResult(false, "DNSDomain(net.brironor.bao.entity.DNSDomain).\n"
                  + " Expected:\n" + _infoDNSDomain + "\n"
                  + " Found:\n" + _existingDNSDomain);
        }
        // All three tables matched, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH);
    // The file name and helper factory come from the builder configuration. A null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so only the three named tables are
    // watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentBrowBean", "LogInfoBean", "DNSDomain");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes, the checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecentBrowBean`");
      _db.execSQL("DELETE FROM `LogInfoBean`");
      _db.execSQL("DELETE FROM `DNSDomain`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs after the transaction ends. The WAL checkpoint writes the deletions into the
      // main file, and VACUUM then shrinks it. SQLite refuses VACUUM inside a transaction, so it
      // is skipped when an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecentBrowDao getRecentBrowDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (_recentBrowDao != null) {
      return _recentBrowDao;
    } else {
      synchronized(this) {
        if(_recentBrowDao == null) {
          _recentBrowDao = new RecentBrowDaoImpl(this);
        }
        return _recentBrowDao;
      }
    }
  }

  @Override
  public LogDao getLogDao() {
    // Same once-only creation as getRecentBrowDao, guarded by the same lock on this database.
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized(this) {
        if(_logDao == null) {
          _logDao = new LogDaoImpl(this);
        }
        return _logDao;
      }
    }
  }

  @Override
  public DNSDomainDao getDNSDomainDao() {
    // Same once-only creation, so every caller shares one DNSDomainDaoImpl for this database.
    if (_dNSDomainDao != null) {
      return _dNSDomainDao;
    } else {
      synchronized(this) {
        if(_dNSDomainDao == null) {
          _dNSDomainDao = new DNSDomainDaoImpl(this);
        }
        return _dNSDomainDao;
      }
    }
  }
}
