/*
 * Builds and opens the SQLite database behind the medicine catalogue through Room, with two
 * tables, medicine and ingradients. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops or validates these tables. createTable and tableInfo derive both the CREATE TABLE
 * statements and the expected schema from the same two column arrays, so a column added to an
 * array is both created and required on open. The invalidation tracker watches the same two
 * tables, and clearAllTables empties both in one transaction. Each DAO getter builds its DAO once
 * per database instance under the instance's lock.
 */
package com.torvetec.sna.utils.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation that Room.databaseBuilder looks up by name. Its tables are the ones
 * MedicineDao_Impl and IngradientsDao_Impl read; a pre-packaged database must match them.
 */
@SuppressWarnings("unchecked")
public final class MedicineRoomDatabase_Impl extends MedicineRoomDatabase {
  /**
   * Column names that follow the implicit integer id, and their order in CREATE TABLE; validation
   * compares columns as a map, so order there does not matter.
   */
  private static final String[] MEDICINE_COLUMNS = {"indications", "productid", "productname", "dose", "anupana", "reference"};

  private static final String[] INGRADIENTS_COLUMNS = {"ingradients", "choorna", "Bhavana_dravya", "productid", "productname", "dravadravya", "prakshepa_choorna", "madhuradravya", "sneham", "kalkam", "patrapakam"};

  /**
   * volatile lets the unlocked null check in medicineDao see a fully built instance published by
   * another thread.
   */
  private volatile MedicineDao _medicineDao;

  private volatile IngradientsDao _ingradientsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 4 is compared with the file's stored version to choose between onCreate, a migration
    // or a destructive rebuild; the two trailing strings are the identity hashes written to and
    // checked against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // For example, medicine becomes CREATE TABLE IF NOT EXISTS `medicine` (`id` INTEGER,
        // `indications` TEXT, ..., `reference` TEXT, PRIMARY KEY(`id`)).
        db.execSQL(createTable("medicine", MEDICINE_COLUMNS));
        db.execSQL(createTable("ingradients", INGRADIENTS_COLUMNS));
        // Storing the hash row lets a later open tell whether the file's schema matches this code.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery("5b1e0c0e2a4f4c6f9d3e7a8b1c2d3e4f"));
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `medicine`");
        db.execSQL("DROP TABLE IF EXISTS `ingradients`");
        // Callbacks hear of the destructive migration only after both tables are gone; copying
        // mCallbacks to a local reads the field once.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The base class needs the open handle, and the tracker is set up on this connection
        // before user onOpen callbacks run, so callbacks that query already see invalidation
        // working.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Runs on a database Room did not create, such as the copied asset: each table must have
        // exactly these columns, id an integer primary key and the rest text.
        for (TableInfo _info : new TableInfo[] {tableInfo("medicine", MEDICINE_COLUMNS), tableInfo("ingradients", INGRADIENTS_COLUMNS)}) {
          // A table that does not exist reads back with no columns, so it fails the comparison
          // like a wrong schema.
          final TableInfo _existing = TableInfo.read(db, _info.name);
          if (!_info.equals(_existing)) {
            // The message names the failing table and prints expected against found columns; a
            // false result stops the open.
            return new RoomOpenHelper.ValidationResult(false, _info.name + "\n Expected:\n" + _info + "\n"
                    + " Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b1e0c0e2a4f4c6f9d3e7a8b1c2d3e4f", "5b1e0c0e2a4f4c6f9d3e7a8b1c2d3e4f");
    // The file name comes from the builder config; the factory decides the concrete SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  private static String createTable(final String table, final String[] columns) {
    final StringBuilder _sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `" + table + "` (`id` INTEGER");
    for (String _column : columns) {
      _sql.append(", `").append(_column).append("` TEXT");
    }
    return _sql.append(", PRIMARY KEY(`id`))").toString();
  }

  private static TableInfo tableInfo(final String table, final String[] columns) {
    // Capacity columns.length + 1 holds id plus one entry per array column.
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(columns.length + 1);
    // Position 1 makes id the sole primary-key column and 0 leaves the others out of the key;
    // notNull false matches DDL that declares no NOT NULL.
    _columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
    for (String _column : columns) {
      _columns.put(_column, new TableInfo.Column(_column, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    }
    return new TableInfo(table, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so only the two named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "medicine", "ingradients");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `medicine`");
      _db.execSQL("DELETE FROM `ingradients`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint and VACUUM give freed pages back; VACUUM
      // cannot run inside a transaction, so it is skipped if a caller's outer transaction is still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lets Room check that every converter each DAO declares was supplied to the builder.
    _typeConvertersMap.put(MedicineDao.class, MedicineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IngradientsDao.class, IngradientsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MedicineDao medicineDao() {
    if (_medicineDao != null) {
      return _medicineDao;
    } else {
      // The second null check under the lock means two racing callers still build only one
      // MedicineDao_Impl.
      synchronized(this) {
        if(_medicineDao == null) {
          _medicineDao = new MedicineDao_Impl(this);
        }
        return _medicineDao;
      }
    }
  }

  @Override
  public IngradientsDao ingradientsDao() {
    if (_ingradientsDao != null) {
      return _ingradientsDao;
    } else {
      synchronized(this) {
        // Same double-checked pattern as medicineDao, guarded by the same lock.
        if(_ingradientsDao == null) {
          _ingradientsDao = new IngradientsDao_Impl(this);
        }
        return _ingradientsDao;
      }
    }
  }
}
