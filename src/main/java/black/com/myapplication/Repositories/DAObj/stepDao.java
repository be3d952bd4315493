/*
 * Declares the Room queries over the StepTables table: inserting and deleting rows, setting a
 * row's status or start/stop-location value, filtered and searched lookups, and grouped counts.
 * Room supplies the implementation. Only getAllStep returns LiveData, so its observers are told of
 * later changes; every other read returns its rows once, on the calling thread.
 */
package black.com.myapplication.Repositories.DAObj;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import black.com.myapplication.Repositories.POJO.StatusCount;
import black.com.myapplication.Repositories.POJO.StepCatCount;
import black.com.myapplication.Repositories.Tables.StepTables;

import java.util.List;

@Dao
public interface stepDao {
        @Insert
        void insert(StepTables word);

        @Query("SELECT * from StepTables")
        LiveData<List<StepTables>> getAllStep();

        @Delete
        void delete(StepTables stepTables);

        /**
         * The row count comes back as text, for example "3" for three rows.
         */
        @Query("Select COUNT(*) from StepTables" )
        String getAllStepCount();

        @Query("UPDATE StepTables SET   Status=:completed WHERE Id=:stepId" )
        void markASCompleted(String completed ,int stepId);

        @Query("DELETE FROM StepTables where Id = :stepId")
        void deleteStep(int stepId);

        @Query("DELETE FROM StepTables")
        void deleteAll();

        /**
         * The one stepPlace value is excluded from the place, latitude and longitude columns
         * alike. Passing "NoPlaces", for instance, keeps only rows of the given status whose three
         * columns all differ from "NoPlaces".
         */
        @Query("SELECT * from StepTables where Status=:status AND StepPlace!=:stepPlace AND StepLat!=:stepPlace AND StepLon!=:stepPlace ")
        List<StepTables> getStatusPlaceStep(String status ,String stepPlace);

        /**
         * Same filter as getStatusPlaceStep, narrowed further to rows whose start/stop-location
         * column equals stepStopStartLoc.
         */
        @Query("SELECT * from StepTables where Status=:status AND StepPlace!=:stepPlace AND StepLat!=:stepPlace AND StepLon!=:stepPlace AND StepStopStartLoc=:stepStopStartLoc")
        List<StepTables> getStopStartLocStep(String status ,String stepPlace , String stepStopStartLoc);
        /**
         * Returns one row per distinct category with its number of steps, for example two rows if
         * only two categories are in use.
         */
        @Query("Select Count(*) as Count,StepCat from StepTables Group by StepCat" )
        List<StepCatCount> getCategoryStepCount();

        @Query("Select Count(*) as Count,Status from StepTables Group by Status" )
        List<StatusCount> getStatusStepCount();

        /**
         * LIKE matches the whole value unless the caller adds wildcards, so a search for "%walk%"
         * finds "walk" anywhere in step, category or place.
         */
        @Query("SELECT * from StepTables where Step LIKE :search OR StepCat LIKE :search OR StepPlace LIKE :search")
        List<StepTables> getSearchStep(String search);

        @Query("SELECT * from StepTables where Status=:status ")
        List<StepTables> getStatusStep(String status );

        @Query("SELECT * from StepTables where StepCat=:stepCat ")
        List<StepTables> getCategoryStep(String stepCat );

        @Query("SELECT * from StepTables where Id=:stepId ")
        StepTables getStepById(int stepId );

        @Query("SELECT * from StepTables where Step=:step ")
        List<StepTables> getAllWords(String step);

        /**
         * Without a WHERE clause, this sets the start/stop-location value on every row at once.
         */
        @Query("UPDATE StepTables SET   StepStopStartLoc=:stop")
        void updateAllStartLoc(String stop);

        @Query("UPDATE StepTables SET   StepStopStartLoc=:start WHERE Id=:stepId" )
        void updateStartLocService(String start,int stepId);




}
