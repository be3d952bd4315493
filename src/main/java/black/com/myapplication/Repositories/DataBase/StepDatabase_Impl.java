/*
 * Implements StepDatabase on top of Room's open helper. On first open it creates StepTables plus
 * Room's master table and records the schema identity hash. On later opens it checks the hash and,
 * when a migration ran, the table's actual columns. onCreate and onOpen forward to the registered
 * callbacks, and onOpen also starts the invalidation tracker that lets LiveData queries refresh.
 * The DAO is created lazily and then shared.
 */
package black.com.myapplication.Repositories.DataBase;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import black.com.myapplication.Repositories.DAObj.stepDao;
import black.com.myapplication.Repositories.DAObj.stepDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class StepDatabase_Impl extends StepDatabase {
  /**
   * Volatile, so a DAO built under the lock in stepDao() is seen fully set up by other threads.
   */
  private volatile stepDao _stepDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 3, and the hash passed after it must match the hash
    // stored in room_master_table, or Room reports a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StepTables` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Step` TEXT NOT NULL, `StepCat` TEXT NOT NULL, `Status` TEXT NOT NULL, `StepPlace` TEXT NOT NULL, `StepLat` TEXT NOT NULL, `StepLon` TEXT NOT NULL, `StepStopStartLoc` TEXT NOT NULL, `StepDate` TEXT NOT NULL, `StepTime` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity hash; INSERT OR REPLACE keeps it a single row on
        // re-creation.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3daa6df8853fa47244a8f0533594a7a7\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when the destructive migration fallback recreates the schema.
        _db.execSQL("DROP TABLE IF EXISTS `StepTables`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to each callback added through the builder, such as the roomCallBack
        // in StepDatabase.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts, because the tracker works on
        // this open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column's last argument is its position in the primary key: 1 for Id, 0 for columns
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsStepTables = new HashMap<String, TableInfo.Column>(10);
        _columnsStepTables.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsStepTables.put("Step", new TableInfo.Column("Step", "TEXT", true, 0));
        _columnsStepTables.put("StepCat", new TableInfo.Column("StepCat", "TEXT", true, 0));
        _columnsStepTables.put("Status", new TableInfo.Column("Status", "TEXT", true, 0));
        _columnsStepTables.put("StepPlace", new TableInfo.Column("StepPlace", "TEXT", true, 0));
        _columnsStepTables.put("StepLat", new TableInfo.Column("StepLat", "TEXT", true, 0));
        _columnsStepTables.put("StepLon", new TableInfo.Column("StepLon", "TEXT", true, 0));
        _columnsStepTables.put("StepStopStartLoc", new TableInfo.Column("StepStopStartLoc", "TEXT", true, 0));
        _columnsStepTables.put("StepDate", new TableInfo.Column("StepDate", "TEXT", true, 0));
        _columnsStepTables.put("StepTime", new TableInfo.Column("StepTime", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStepTables = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStepTables = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStepTables = new TableInfo("StepTables", _columnsStepTables, _foreignKeysStepTables, _indicesStepTables);
        final TableInfo _existingStepTables = TableInfo.read(_db, "StepTables");
        // Any difference from the expected columns, such as a missing column or changed
        // nullability, stops the open with this exception.
        if (! _infoStepTables.equals(_existingStepTables)) {
          throw new IllegalStateException("Migration didn't properly handle StepTables(black.com.myapplication.Repositories.Tables.StepTables).\n"
                  + " Expected:\n" + _infoStepTables + "\n"
                  + " Found:\n" + _existingStepTables);
        }
      }
    }, "3daa6df8853fa47244a8f0533594a7a7");
    // The helper opens the database file under the builder's name and routes its lifecycle events
    // to the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers of StepTables, such as the LiveData from getAllStep, are notified when a write
    // touches this table.
    return new InvalidationTracker(this, "StepTables");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Running the delete in one transaction means a failure part-way leaves the table unchanged,
      // because endTransaction rolls back when setTransactionSuccessful was not reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `StepTables`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public stepDao stepDao() {
    // A fast path without locking once the DAO exists. The second null check inside the lock stops
    // two threads that both saw null from building two DAOs.
    if (_stepDao != null) {
      return _stepDao;
    } else {
      synchronized(this) {
        if(_stepDao == null) {
          _stepDao = new stepDao_Impl(this);
        }
        return _stepDao;
      }
    }
  }
}
