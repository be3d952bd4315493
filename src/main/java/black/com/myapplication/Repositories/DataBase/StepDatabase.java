/*
 * Holds the single Room database instance for step records, built lazily with a destructive
 * migration fallback and a creation callback. Callers reach the stepDao through getInstance. A
 * nested task can insert one fixed sample row in the background.
 */
package black.com.myapplication.Repositories.DataBase;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import black.com.myapplication.Repositories.DAObj.stepDao;
import black.com.myapplication.Repositories.Tables.StepTables;

/**
 * At version 3, any version change without a matching migration drops and recreates StepTables,
 * losing its rows, because of fallbackToDestructiveMigration below.
 */
@Database(entities = {StepTables.class}, version = 3)
public abstract class StepDatabase extends RoomDatabase {

    public abstract stepDao stepDao();

    private static final Object LOCK = new Object();
    private static final String DATABASE_NAME = "StepDatabase";
    private static volatile StepDatabase sInstance;

    // Uses double-checked locking on the volatile field, so only the first caller builds the
    // database and later callers skip the lock.
    public static StepDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StepDatabase.class) {
                if (sInstance == null) {
                    // The application context is used so the instance, which lives as long as the
                    // process, keeps no activity alive.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(),
                            StepDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .addCallback(roomCallBack)

                            .build();
                }
            }
        }
        return sInstance;
    }

    public static void destroyInstance() {
    }


    // Room runs onCreate once, when the database file is first created; here it only calls the
    // base behaviour.
    private static RoomDatabase.Callback roomCallBack = new RoomDatabase.Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
        }
    };

    // When executed, this inserts one fixed StepTables row through the DAO on a background thread.
    private static class PopulateStepDatabase extends AsyncTask<Void, Void, Void> {
        private stepDao stepDao;

        private PopulateStepDatabase(StepDatabase db) {
            stepDao = db.stepDao();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            stepDao.insert(new StepTables("clwan","asd","sd","NoPlaces","NoPlaces","NoPlaces","Stop","19-3-94","3"));
            return null;
        }
    }
}
