/*
 * Stores, changes and reads the rows of the StepTables table for the stepDao interface, on top of
 * the Room database passed to the constructor. Writes go either through an insertion or deletion
 * adapter or through a shared prepared statement, and each runs inside its own transaction that
 * commits only once setTransactionSuccessful is reached. Reads bind their arguments into a pooled
 * RoomSQLiteQuery and turn each cursor row into a StepTables object, or into a count pair for the
 * grouped queries. They always close the cursor and release the query in finally. getAllStep alone
 * returns LiveData, which reruns its query whenever the database's invalidation tracker reports a
 * change to StepTables.
 */
package black.com.myapplication.Repositories.DAObj;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import black.com.myapplication.Repositories.POJO.StatusCount;
import black.com.myapplication.Repositories.POJO.StepCatCount;
import black.com.myapplication.Repositories.Tables.StepTables;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Write statements are compiled once here, as adapters and shared statements built in the
 * constructor, and are reused across calls. Read queries are instead acquired and bound afresh on
 * each call, because their argument values change every time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class stepDao_Impl implements stepDao {
  // The single database handle that every member uses for transactions, queries and the
  // invalidation tracker. All writes and reads in this class go through it, so they see the same
  // connection pool and transaction state.
  private final RoomDatabase __db;

  // Reused INSERT statement for StepTables. insert() hands it one entity at a time, and the
  // adapter binds that entity's ten columns before each execution.
  private final EntityInsertionAdapter __insertionAdapterOfStepTables;

  // Reused DELETE-by-Id statement. It is named for deletion or update, but here it only deletes.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStepTables;

  // Each SharedSQLiteStatement field holds one fixed UPDATE or DELETE. acquire hands out the
  // compiled statement and release gives it back, so a later call can reuse it without compiling
  // the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStep;

  private final SharedSQLiteStatement __preparedStmtOfMarkASCompleted;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStartLocService;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllStartLoc;

  public stepDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in this INSERT must match the bind indexes 1 to 10 below. Adding, removing
    // or reordering a column means changing both together.
    this.__insertionAdapterOfStepTables = new EntityInsertionAdapter<StepTables>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an Id of 0 as NULL. When Id is the table's integer primary key,
        // SQLite then picks a fresh key itself. OR ABORT makes a conflicting row, such as an
        // existing nonzero Id, throw instead of replacing the old row.
        return "INSERT OR ABORT INTO `StepTables`(`Id`,`Step`,`StepCat`,`Status`,`StepPlace`,`StepLat`,`StepLon`,`StepStopStartLoc`,`StepDate`,`StepTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepTables value) {
        // Id is bound as a number even when it is 0, because the nullif in the SQL is what turns 0
        // into NULL.
        stmt.bindLong(1, value.getId());
        // Each string column is bound as SQL NULL when its getter returns null, since a Java null
        // cannot be passed as a string bind. The same pattern repeats for indexes 3 to 10.
        if (value.getStep() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStep());
        }
        if (value.getStepCat() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStepCat());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        if (value.getStepPlace() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStepPlace());
        }
        if (value.getStepLat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStepLat());
        }
        if (value.getStepLon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStepLon());
        }
        // The table column is spelled StepStopStartLoc while the accessor is getStepStartStopLoc.
        // This index-8 pairing is what links the two names, so keep them together on any rename.
        if (value.getStepStartStopLoc() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStepStartStopLoc());
        }
        if (value.getStepDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStepDate());
        }
        if (value.getStepTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStepTime());
        }
      }
    };
    // Matches on Id alone. Every other field of the object passed to delete() is ignored, so a
    // stale copy still removes the current row with that Id.
    this.__deletionAdapterOfStepTables = new EntityDeletionOrUpdateAdapter<StepTables>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `StepTables` WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepTables value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // No WHERE clause, so executing this statement empties the whole table in one go.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StepTables";
        return _query;
      }
    };
    // Does the same job as the deletion adapter, but takes a bare Id, so callers need no
    // StepTables object to delete a row.
    this.__preparedStmtOfDeleteStep = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StepTables where Id = ?";
        return _query;
      }
    };
    // Writes whatever string it is given into Status. The method name does not limit the value to
    // a particular status.
    this.__preparedStmtOfMarkASCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE StepTables SET   Status=? WHERE Id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStartLocService = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE StepTables SET   StepStopStartLoc=? WHERE Id=?";
        return _query;
      }
    };
    // No WHERE clause, so every row gets the same StepStopStartLoc value.
    this.__preparedStmtOfUpdateAllStartLoc = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE StepTables SET   StepStopStartLoc=?";
        return _query;
      }
    };
  }

  // Runs the insert inside its own transaction. If the adapter throws, for instance on an OR ABORT
  // conflict, setTransactionSuccessful is skipped and endTransaction rolls the insert back before
  // the exception reaches the caller.
  @Override
  public void insert(StepTables word) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfStepTables.insert(word);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle binds the entity's Id and runs the DELETE. If no row has that Id, nothing is removed
  // and no error is raised.
  @Override
  public void delete(StepTables word) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfStepTables.handle(word);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts. It is released only after
    // endTransaction, in the same finally block, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes the row whose Id equals SID. An unknown SID changes nothing. The int is widened to
  // long for binding.
  @Override
  public void deleteStep(int SID) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStep.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, SID);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStep.release(_stmt);
    }
  }

  // Sets Status on the one row with this Id. For example, markASCompleted("Done", 7) rewrites row
  // 7's Status to "Done", and an Id with no row updates nothing.
  @Override
  public void markASCompleted(String status, int Id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkASCompleted.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null status stores SQL NULL. After that, getStatusStep can no longer find the row by any
      // value, because Status=? never matches NULL.
      if (status == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, status);
      }
      // The index is reset to 2 because the SQL's placeholders go in the order Status, then Id.
      // Swapping them would write the Id into Status.
      _argIndex = 2;
      _stmt.bindLong(_argIndex, Id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkASCompleted.release(_stmt);
    }
  }

  // Changes StepStopStartLoc for a single row chosen by Id. It uses the same transaction, acquire
  // and release pattern as markASCompleted.
  @Override
  public void updateStartLocService(String startLoc, int Id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStartLocService.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (startLoc == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, startLoc);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, Id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStartLocService.release(_stmt);
    }
  }

  // Overwrites StepStopStartLoc on every row at once. Passing null clears it everywhere.
  @Override
  public void updateAllStartLoc(String startLoc) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllStartLoc.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (startLoc == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, startLoc);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllStartLoc.release(_stmt);
    }
  }

  // Unlike the other reads, this one returns LiveData. The query does not run here: it runs when
  // compute is called for an active observer, and again after each invalidation.
  @Override
  public LiveData<List<StepTables>> getAllStep() {
    final String _sql = "SELECT * from StepTables";
    // This single query object is shared by every compute run of the returned LiveData. For that
    // reason it is not released after each run, but only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<StepTables>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<StepTables> compute() {
        // The observer is created and registered on the first compute only. The null check stops
        // later recomputations from adding duplicate observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("StepTables") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to StepTables marks the LiveData stale. That makes it rerun compute and
              // post a fresh list.
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not keep this LiveData alive. Once it is
          // collected, the observer can go away with it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // If StepTables has no rows, the loop below never runs and an empty list is returned
        // rather than null.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once by name, before the loop. getColumnIndexOrThrow
          // throws if the table lacks one of these columns, so the SQL and the mapping must stay
          // in step.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
          final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("Step");
          final int _cursorIndexOfStepCat = _cursor.getColumnIndexOrThrow("StepCat");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
          final int _cursorIndexOfStepPlace = _cursor.getColumnIndexOrThrow("StepPlace");
          final int _cursorIndexOfStepLat = _cursor.getColumnIndexOrThrow("StepLat");
          final int _cursorIndexOfStepLon = _cursor.getColumnIndexOrThrow("StepLon");
          final int _cursorIndexOfStepStartStopLoc = _cursor.getColumnIndexOrThrow("StepStopStartLoc");
          final int _cursorIndexOfStepDate = _cursor.getColumnIndexOrThrow("StepDate");
          final int _cursorIndexOfStepTime = _cursor.getColumnIndexOrThrow("StepTime");
          // The list is sized from the cursor's row count up front, which avoids regrowing it
          // while rows are added.
          final List<StepTables> _result = new ArrayList<StepTables>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StepTables _item;
            final String _tmpStep;
            _tmpStep = _cursor.getString(_cursorIndexOfStep);
            final String _tmpStepCat;
            _tmpStepCat = _cursor.getString(_cursorIndexOfStepCat);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpStepPlace;
            _tmpStepPlace = _cursor.getString(_cursorIndexOfStepPlace);
            final String _tmpStepLat;
            _tmpStepLat = _cursor.getString(_cursorIndexOfStepLat);
            final String _tmpStepLon;
            _tmpStepLon = _cursor.getString(_cursorIndexOfStepLon);
            final String _tmpStepStartStopLoc;
            _tmpStepStartStopLoc = _cursor.getString(_cursorIndexOfStepStartStopLoc);
            final String _tmpStepDate;
            _tmpStepDate = _cursor.getString(_cursorIndexOfStepDate);
            final String _tmpStepTime;
            _tmpStepTime = _cursor.getString(_cursorIndexOfStepTime);
            // The StepTables constructor takes only the nine non-key fields, so Id is read
            // separately and set afterwards. Without setId, every returned object would carry the
            // default Id.
            _item = new StepTables(_tmpStep,_tmpStepCat,_tmpStatus,_tmpStepPlace,_tmpStepLat,_tmpStepLon,_tmpStepStartStopLoc,_tmpStepDate,_tmpStepTime);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Gives the pooled query back only when this LiveData object is finalized, since compute may
      // reuse it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Returns every row whose Status equals the argument exactly. Passing null binds NULL, and since
  // Status=NULL is never true in SQL, the result is then an empty list.
  @Override
  public List<StepTables> getStatusStep(String status) {
    final String _sql = "SELECT * from StepTables where Status=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Runs synchronously on the caller's thread and returns a plain list, so there is no change
    // tracking here, unlike getAllStep.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("Step");
      final int _cursorIndexOfStepCat = _cursor.getColumnIndexOrThrow("StepCat");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfStepPlace = _cursor.getColumnIndexOrThrow("StepPlace");
      final int _cursorIndexOfStepLat = _cursor.getColumnIndexOrThrow("StepLat");
      final int _cursorIndexOfStepLon = _cursor.getColumnIndexOrThrow("StepLon");
      final int _cursorIndexOfStepStartStopLoc = _cursor.getColumnIndexOrThrow("StepStopStartLoc");
      final int _cursorIndexOfStepDate = _cursor.getColumnIndexOrThrow("StepDate");
      final int _cursorIndexOfStepTime = _cursor.getColumnIndexOrThrow("StepTime");
      final List<StepTables> _result = new ArrayList<StepTables>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepTables _item;
        final String _tmpStep;
        _tmpStep = _cursor.getString(_cursorIndexOfStep);
        final String _tmpStepCat;
        _tmpStepCat = _cursor.getString(_cursorIndexOfStepCat);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpStepPlace;
        _tmpStepPlace = _cursor.getString(_cursorIndexOfStepPlace);
        final String _tmpStepLat;
        _tmpStepLat = _cursor.getString(_cursorIndexOfStepLat);
        final String _tmpStepLon;
        _tmpStepLon = _cursor.getString(_cursorIndexOfStepLon);
        final String _tmpStepStartStopLoc;
        _tmpStepStartStopLoc = _cursor.getString(_cursorIndexOfStepStartStopLoc);
        final String _tmpStepDate;
        _tmpStepDate = _cursor.getString(_cursorIndexOfStepDate);
        final String _tmpStepTime;
        _tmpStepTime = _cursor.getString(_cursorIndexOfStepTime);
        _item = new StepTables(_tmpStep,_tmpStepCat,_tmpStatus,_tmpStepPlace,_tmpStepLat,_tmpStepLon,_tmpStepStartStopLoc,_tmpStepDate,_tmpStepTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query gives the pooled query back only after its
      // results are no longer in use.
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on StepCat by exact equality. As with Status, a null catid yields an empty list.
  @Override
  public List<StepTables> getCategoryStep(String catid) {
    final String _sql = "SELECT * from StepTables where StepCat=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (catid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, catid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("Step");
      final int _cursorIndexOfStepCat = _cursor.getColumnIndexOrThrow("StepCat");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfStepPlace = _cursor.getColumnIndexOrThrow("StepPlace");
      final int _cursorIndexOfStepLat = _cursor.getColumnIndexOrThrow("StepLat");
      final int _cursorIndexOfStepLon = _cursor.getColumnIndexOrThrow("StepLon");
      final int _cursorIndexOfStepStartStopLoc = _cursor.getColumnIndexOrThrow("StepStopStartLoc");
      final int _cursorIndexOfStepDate = _cursor.getColumnIndexOrThrow("StepDate");
      final int _cursorIndexOfStepTime = _cursor.getColumnIndexOrThrow("StepTime");
      final List<StepTables> _result = new ArrayList<StepTables>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepTables _item;
        final String _tmpStep;
        _tmpStep = _cursor.getString(_cursorIndexOfStep);
        final String _tmpStepCat;
        _tmpStepCat = _cursor.getString(_cursorIndexOfStepCat);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpStepPlace;
        _tmpStepPlace = _cursor.getString(_cursorIndexOfStepPlace);
        final String _tmpStepLat;
        _tmpStepLat = _cursor.getString(_cursorIndexOfStepLat);
        final String _tmpStepLon;
        _tmpStepLon = _cursor.getString(_cursorIndexOfStepLon);
        final String _tmpStepStartStopLoc;
        _tmpStepStartStopLoc = _cursor.getString(_cursorIndexOfStepStartStopLoc);
        final String _tmpStepDate;
        _tmpStepDate = _cursor.getString(_cursorIndexOfStepDate);
        final String _tmpStepTime;
        _tmpStepTime = _cursor.getString(_cursorIndexOfStepTime);
        _item = new StepTables(_tmpStep,_tmpStepCat,_tmpStatus,_tmpStepPlace,_tmpStepLat,_tmpStepLon,_tmpStepStartStopLoc,_tmpStepDate,_tmpStepTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose Step equals stepval exactly, with the same mapping as the other list
  // reads.
  @Override
  public List<StepTables> getAllWords(String stepval) {
    final String _sql = "SELECT * from StepTables where Step=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stepval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stepval);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("Step");
      final int _cursorIndexOfStepCat = _cursor.getColumnIndexOrThrow("StepCat");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfStepPlace = _cursor.getColumnIndexOrThrow("StepPlace");
      final int _cursorIndexOfStepLat = _cursor.getColumnIndexOrThrow("StepLat");
      final int _cursorIndexOfStepLon = _cursor.getColumnIndexOrThrow("StepLon");
      final int _cursorIndexOfStepStartStopLoc = _cursor.getColumnIndexOrThrow("StepStopStartLoc");
      final int _cursorIndexOfStepDate = _cursor.getColumnIndexOrThrow("StepDate");
      final int _cursorIndexOfStepTime = _cursor.getColumnIndexOrThrow("StepTime");
      final List<StepTables> _result = new ArrayList<StepTables>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepTables _item;
        final String _tmpStep;
        _tmpStep = _cursor.getString(_cursorIndexOfStep);
        final String _tmpStepCat;
        _tmpStepCat = _cursor.getString(_cursorIndexOfStepCat);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpStepPlace;
        _tmpStepPlace = _cursor.getString(_cursorIndexOfStepPlace);
        final String _tmpStepLat;
        _tmpStepLat = _cursor.getString(_cursorIndexOfStepLat);
        final String _tmpStepLon;
        _tmpStepLon = _cursor.getString(_cursorIndexOfStepLon);
        final String _tmpStepStartStopLoc;
        _tmpStepStartStopLoc = _cursor.getString(_cursorIndexOfStepStartStopLoc);
        final String _tmpStepDate;
        _tmpStepDate = _cursor.getString(_cursorIndexOfStepDate);
        final String _tmpStepTime;
        _tmpStepTime = _cursor.getString(_cursorIndexOfStepTime);
        _item = new StepTables(_tmpStep,_tmpStepCat,_tmpStatus,_tmpStepPlace,_tmpStepLat,_tmpStepLon,_tmpStepStartStopLoc,_tmpStepDate,_tmpStepTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The same text is tested against Step, StepCat and StepPlace, and a row is returned once even
  // if several columns match. LIKE matches only the text given: a caller wanting a substring
  // search must pass wildcards, for example "%park%". SQLite's default LIKE ignores ASCII letter
  // case.
  @Override
  public List<StepTables> getSearchStep(String stepval) {
    final String _sql = "SELECT * from StepTables where Step LIKE ? OR StepCat LIKE ? OR StepPlace LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The one argument fills all three placeholders in turn, at indexes 1, 2 and 3. A null stepval
    // makes each LIKE yield NULL, so no rows come back.
    int _argIndex = 1;
    if (stepval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stepval);
    }
    _argIndex = 2;
    if (stepval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stepval);
    }
    _argIndex = 3;
    if (stepval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stepval);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("Step");
      final int _cursorIndexOfStepCat = _cursor.getColumnIndexOrThrow("StepCat");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfStepPlace = _cursor.getColumnIndexOrThrow("StepPlace");
      final int _cursorIndexOfStepLat = _cursor.getColumnIndexOrThrow("StepLat");
      final int _cursorIndexOfStepLon = _cursor.getColumnIndexOrThrow("StepLon");
      final int _cursorIndexOfStepStartStopLoc = _cursor.getColumnIndexOrThrow("StepStopStartLoc");
      final int _cursorIndexOfStepDate = _cursor.getColumnIndexOrThrow("StepDate");
      final int _cursorIndexOfStepTime = _cursor.getColumnIndexOrThrow("StepTime");
      final List<StepTables> _result = new ArrayList<StepTables>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepTables _item;
        final String _tmpStep;
        _tmpStep = _cursor.getString(_cursorIndexOfStep);
        final String _tmpStepCat;
        _tmpStepCat = _cursor.getString(_cursorIndexOfStepCat);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpStepPlace;
        _tmpStepPlace = _cursor.getString(_cursorIndexOfStepPlace);
        final String _tmpStepLat;
        _tmpStepLat = _cursor.getString(_cursorIndexOfStepLat);
        final String _tmpStepLon;
        _tmpStepLon = _cursor.getString(_cursorIndexOfStepLon);
        final String _tmpStepStartStopLoc;
        _tmpStepStartStopLoc = _cursor.getString(_cursorIndexOfStepStartStopLoc);
        final String _tmpStepDate;
        _tmpStepDate = _cursor.getString(_cursorIndexOfStepDate);
        final String _tmpStepTime;
        _tmpStepTime = _cursor.getString(_cursorIndexOfStepTime);
        _item = new StepTables(_tmpStep,_tmpStepCat,_tmpStatus,_tmpStepPlace,_tmpStepLat,_tmpStepLon,_tmpStepStartStopLoc,_tmpStepDate,_tmpStepTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row count as text. A table with 3 rows yields "3", because SQLite converts the
  // integer when it is read with getString.
  @Override
  public String getAllStepCount() {
    final String _sql = "Select COUNT(*) from StepTables";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // COUNT(*) without GROUP BY always produces exactly one row, "0" for an empty table. In
      // practice, then, the null branch is not reached by this query.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
  public List<StatusCount> getStatusStepCount() {
    // Produces one row per distinct Status, and all NULL statuses fall into a single group. For
    // example, statuses A, A, B give ("2", "A") and ("1", "B"). No ORDER BY is given, so the group
    // order is not fixed.
    final String _sql = "Select Count(*) as Count,Status from StepTables Group by Status";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("Count");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      // Each StatusCount receives its count as a string, read with getString, the same way as in
      // getAllStepCount.
      final List<StatusCount> _result = new ArrayList<StatusCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatusCount _item;
        final String _tmpCount;
        _tmpCount = _cursor.getString(_cursorIndexOfCount);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item = new StatusCount(_tmpCount,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StepCatCount> getCategoryStepCount() {
    // Same grouping as getStatusStepCount, but by StepCat. The Count alias must stay in step with
    // the "Count" column lookup below.
    final String _sql = "Select Count(*) as Count,StepCat from StepTables Group by StepCat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("Count");
      final int _cursorIndexOfStepCat = _cursor.getColumnIndexOrThrow("StepCat");
      final List<StepCatCount> _result = new ArrayList<StepCatCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepCatCount _item;
        final String _tmpCount;
        _tmpCount = _cursor.getString(_cursorIndexOfCount);
        final String _tmpStepCat;
        _tmpStepCat = _cursor.getString(_cursorIndexOfStepCat);
        _item = new StepCatCount(_tmpCount,_tmpStepCat);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows with the given Status whose StepPlace, StepLat and StepLon all differ from
  // valuetobeignored. For example, with ("Pending", "none"), a Pending row at "Park", "12.5",
  // "77.1" is returned, while one whose StepLat is "none" is not.
  @Override
  public List<StepTables> getStatusPlaceStep(String statval, String valuetobeignored) {
    // A row is also left out when any of the three columns is NULL, because NULL != x evaluates to
    // NULL rather than true.
    final String _sql = "SELECT * from StepTables where Status=? AND StepPlace!=? AND StepLat!=? AND StepLon!=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (statval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statval);
    }
    _argIndex = 2;
    // One value is bound into placeholders 2, 3 and 4, so the same exclusion applies to place,
    // latitude and longitude alike. A null valuetobeignored makes every != test NULL, and the list
    // comes back empty.
    if (valuetobeignored == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, valuetobeignored);
    }
    _argIndex = 3;
    if (valuetobeignored == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, valuetobeignored);
    }
    _argIndex = 4;
    if (valuetobeignored == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, valuetobeignored);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("Step");
      final int _cursorIndexOfStepCat = _cursor.getColumnIndexOrThrow("StepCat");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfStepPlace = _cursor.getColumnIndexOrThrow("StepPlace");
      final int _cursorIndexOfStepLat = _cursor.getColumnIndexOrThrow("StepLat");
      final int _cursorIndexOfStepLon = _cursor.getColumnIndexOrThrow("StepLon");
      final int _cursorIndexOfStepStartStopLoc = _cursor.getColumnIndexOrThrow("StepStopStartLoc");
      final int _cursorIndexOfStepDate = _cursor.getColumnIndexOrThrow("StepDate");
      final int _cursorIndexOfStepTime = _cursor.getColumnIndexOrThrow("StepTime");
      final List<StepTables> _result = new ArrayList<StepTables>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepTables _item;
        final String _tmpStep;
        _tmpStep = _cursor.getString(_cursorIndexOfStep);
        final String _tmpStepCat;
        _tmpStepCat = _cursor.getString(_cursorIndexOfStepCat);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpStepPlace;
        _tmpStepPlace = _cursor.getString(_cursorIndexOfStepPlace);
        final String _tmpStepLat;
        _tmpStepLat = _cursor.getString(_cursorIndexOfStepLat);
        final String _tmpStepLon;
        _tmpStepLon = _cursor.getString(_cursorIndexOfStepLon);
        final String _tmpStepStartStopLoc;
        _tmpStepStartStopLoc = _cursor.getString(_cursorIndexOfStepStartStopLoc);
        final String _tmpStepDate;
        _tmpStepDate = _cursor.getString(_cursorIndexOfStepDate);
        final String _tmpStepTime;
        _tmpStepTime = _cursor.getString(_cursorIndexOfStepTime);
        _item = new StepTables(_tmpStep,_tmpStepCat,_tmpStatus,_tmpStepPlace,_tmpStepLat,_tmpStepLon,_tmpStepStartStopLoc,_tmpStepDate,_tmpStepTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Applies the same filter as getStatusPlaceStep, and in addition keeps only the rows whose
  // StepStopStartLoc equals startstoploc.
  @Override
  public List<StepTables> getStopStartLocStep(String statval, String valuetobeignored, String startstoploc) {
    final String _sql = "SELECT * from StepTables where Status=? AND StepPlace!=? AND StepLat!=? AND StepLon!=? AND StepStopStartLoc=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (statval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statval);
    }
    _argIndex = 2;
    if (valuetobeignored == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, valuetobeignored);
    }
    _argIndex = 3;
    if (valuetobeignored == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, valuetobeignored);
    }
    _argIndex = 4;
    if (valuetobeignored == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, valuetobeignored);
    }
    // The fifth placeholder is an equality test, so a null startstoploc matches no rows, even rows
    // whose StepStopStartLoc is NULL.
    _argIndex = 5;
    if (startstoploc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startstoploc);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("Step");
      final int _cursorIndexOfStepCat = _cursor.getColumnIndexOrThrow("StepCat");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfStepPlace = _cursor.getColumnIndexOrThrow("StepPlace");
      final int _cursorIndexOfStepLat = _cursor.getColumnIndexOrThrow("StepLat");
      final int _cursorIndexOfStepLon = _cursor.getColumnIndexOrThrow("StepLon");
      final int _cursorIndexOfStepStartStopLoc = _cursor.getColumnIndexOrThrow("StepStopStartLoc");
      final int _cursorIndexOfStepDate = _cursor.getColumnIndexOrThrow("StepDate");
      final int _cursorIndexOfStepTime = _cursor.getColumnIndexOrThrow("StepTime");
      final List<StepTables> _result = new ArrayList<StepTables>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepTables _item;
        final String _tmpStep;
        _tmpStep = _cursor.getString(_cursorIndexOfStep);
        final String _tmpStepCat;
        _tmpStepCat = _cursor.getString(_cursorIndexOfStepCat);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpStepPlace;
        _tmpStepPlace = _cursor.getString(_cursorIndexOfStepPlace);
        final String _tmpStepLat;
        _tmpStepLat = _cursor.getString(_cursorIndexOfStepLat);
        final String _tmpStepLon;
        _tmpStepLon = _cursor.getString(_cursorIndexOfStepLon);
        final String _tmpStepStartStopLoc;
        _tmpStepStartStopLoc = _cursor.getString(_cursorIndexOfStepStartStopLoc);
        final String _tmpStepDate;
        _tmpStepDate = _cursor.getString(_cursorIndexOfStepDate);
        final String _tmpStepTime;
        _tmpStepTime = _cursor.getString(_cursorIndexOfStepTime);
        _item = new StepTables(_tmpStep,_tmpStepCat,_tmpStatus,_tmpStepPlace,_tmpStepLat,_tmpStepLon,_tmpStepStartStopLoc,_tmpStepDate,_tmpStepTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a single row by Id. It returns null when no row has that Id rather than throwing.
  @Override
  public StepTables getStepById(int id) {
    final String _sql = "SELECT * from StepTables where Id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("Step");
      final int _cursorIndexOfStepCat = _cursor.getColumnIndexOrThrow("StepCat");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfStepPlace = _cursor.getColumnIndexOrThrow("StepPlace");
      final int _cursorIndexOfStepLat = _cursor.getColumnIndexOrThrow("StepLat");
      final int _cursorIndexOfStepLon = _cursor.getColumnIndexOrThrow("StepLon");
      final int _cursorIndexOfStepStartStopLoc = _cursor.getColumnIndexOrThrow("StepStopStartLoc");
      final int _cursorIndexOfStepDate = _cursor.getColumnIndexOrThrow("StepDate");
      final int _cursorIndexOfStepTime = _cursor.getColumnIndexOrThrow("StepTime");
      final StepTables _result;
      // Only the first cursor row is read. Any further rows with the same Id would be ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpStep;
        _tmpStep = _cursor.getString(_cursorIndexOfStep);
        final String _tmpStepCat;
        _tmpStepCat = _cursor.getString(_cursorIndexOfStepCat);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpStepPlace;
        _tmpStepPlace = _cursor.getString(_cursorIndexOfStepPlace);
        final String _tmpStepLat;
        _tmpStepLat = _cursor.getString(_cursorIndexOfStepLat);
        final String _tmpStepLon;
        _tmpStepLon = _cursor.getString(_cursorIndexOfStepLon);
        final String _tmpStepStartStopLoc;
        _tmpStepStartStopLoc = _cursor.getString(_cursorIndexOfStepStartStopLoc);
        final String _tmpStepDate;
        _tmpStepDate = _cursor.getString(_cursorIndexOfStepDate);
        final String _tmpStepTime;
        _tmpStepTime = _cursor.getString(_cursorIndexOfStepTime);
        _result = new StepTables(_tmpStep,_tmpStepCat,_tmpStatus,_tmpStepPlace,_tmpStepLat,_tmpStepLon,_tmpStepStartStopLoc,_tmpStepDate,_tmpStepTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        // An empty result maps to null, so callers must check for it before using the returned
        // object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
