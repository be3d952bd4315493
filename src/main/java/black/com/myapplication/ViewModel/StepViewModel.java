/*
 * Gives HomeActivity's screens access to the step table and carries messages between the activity
 * and its tabs. init must run before any database method, because stepDao and allSteps stay null
 * until it does. Reads, and updateAllStartStopLoc, block whichever thread calls them until the
 * worker reaches their task. From the main thread they therefore also wait for every write queued
 * before them. The five MutableLiveData fields are set with setValue, so their setters belong on
 * the main thread.
 */
package black.com.myapplication.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import black.com.myapplication.Repositories.DAObj.stepDao;
import black.com.myapplication.Repositories.DataBase.StepDatabase;
import black.com.myapplication.Repositories.POJO.LocationStartStop;
import black.com.myapplication.Repositories.POJO.StatusCount;
import black.com.myapplication.Repositories.POJO.StepCatCount;
import black.com.myapplication.Repositories.Tables.StepTables;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared by HomeActivity and its two tabs. Room refuses queries on the main thread, so every
 * database call runs on one background thread: writes return at once, reads wait for their
 * result, and the single thread keeps them in the order they were asked for.
 */
public class StepViewModel extends AndroidViewModel {

    /**
     * There is one worker, so order holds across callers. For example, insertSteps followed by
     * getStepByStatus returns a list that already includes the inserted step.
     */
    private final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();
    /**
     * Null until init, so any database call made earlier fails when its task runs.
     */
    private stepDao stepDao;
    /**
     * LiveData returned by the Room DAO. Room runs its query off the main thread and emits again
     * whenever the table changes.
     */
    private LiveData<List<StepTables>> allSteps;

    /**
     * LiveData keeps the last value and hands it to every new observer. A command set here reaches
     * observers that attach later, too.
     */
    private final MutableLiveData<String> vmStatus = new MutableLiveData<>();
    private final MutableLiveData<String> vmSearch = new MutableLiveData<>();
    /**
     * No setter for this field appears in this class.
     */
    private final MutableLiveData<HashMap<String, String>> vmSearchPlaces = new MutableLiveData<>();
    private final MutableLiveData<List<StatusCount>> vmStatusCount = new MutableLiveData<>();
    private final MutableLiveData<List<StepCatCount>> vmCategoryCount = new MutableLiveData<>();

    public StepViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The guard makes init idempotent. Because the ViewModel survives activity recreation, the
     * second call from a rotated activity keeps the existing LiveData.
     */
    public void init() {
        if (stepDao != null) {
            return;
        }
        stepDao = StepDatabase.getInstance(getApplication()).stepDao();
        allSteps = stepDao.getAllStep();
    }

    /**
     * Returns null if init has not run.
     */
    public LiveData<List<StepTables>> getAllSteps() {
        return allSteps;
    }

    public void insertSteps(final StepTables stepTables) {
        // execute returns before the insert happens. An exception thrown by the DAO reaches the
        // worker thread, not the caller.
        dbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                stepDao.insert(stepTables);
            }
        });
    }

    public void delete(final StepTables stepTables) {
        dbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                stepDao.delete(stepTables);
            }
        });
    }

    public void deleteAllSteps() {
        dbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                stepDao.deleteAll();
            }
        });
    }

    /**
     * Only ever writes the status "Completed" for the given id. Nothing in this class sets another
     * status back.
     */
    public void updateStatus(final int stepId) {
        dbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                stepDao.markASCompleted("Completed", stepId);
            }
        });
    }

    public void updateStartStopLoc(final LocationStartStop locationStartStop) {
        dbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Stores the requested "Start" or "Stop" text against the step whose id it
                // carries.
                stepDao.updateStartLocService(locationStartStop.getStartOrStop(), locationStartStop.getId());
            }
        });
    }

    /** Sets every step's tracking back to "Stop"; true once that is stored. */
    public boolean updateAllStartStopLoc() throws ExecutionException, InterruptedException {
        // get() rethrows a DAO failure wrapped in ExecutionException. It throws
        // InterruptedException if the waiting thread is interrupted.
        return dbExecutor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                stepDao.updateAllStartLoc("Stop");
                return true;
            }
        }).get();
    }

    public List<StepTables> getStepByStatus(final String status) throws ExecutionException, InterruptedException {
        return dbExecutor.submit(new Callable<List<StepTables>>() {
            @Override
            public List<StepTables> call() {
                return stepDao.getStatusStep(status);
            }
        }).get();
    }

    /** Substring search: the DAO's LIKE gets the wildcards from here. */
    public List<StepTables> getStepBySearch(final String search) throws ExecutionException, InterruptedException {
        return dbExecutor.submit(new Callable<List<StepTables>>() {
            @Override
            public List<StepTables> call() {
                // A search for "tow" becomes "%tow%". The empty string gives "%%", and a null
                // search gives "%null%" through string concatenation.
                return stepDao.getSearchStep("%" + search + "%");
            }
        }).get();
    }

    public List<StatusCount> getStatusCountStep() throws ExecutionException, InterruptedException {
        return dbExecutor.submit(new Callable<List<StatusCount>>() {
            @Override
            public List<StatusCount> call() {
                return stepDao.getStatusStepCount();
            }
        }).get();
    }

    public List<StepCatCount> getCategoryCountStep() throws ExecutionException, InterruptedException {
        return dbExecutor.submit(new Callable<List<StepCatCount>>() {
            @Override
            public List<StepCatCount> call() {
                return stepDao.getCategoryStepCount();
            }
        }).get();
    }

    public StepTables getStepById(final int stepId) throws ExecutionException, InterruptedException {
        return dbExecutor.submit(new Callable<StepTables>() {
            @Override
            public StepTables call() {
                return stepDao.getStepById(stepId);
            }
        }).get();
    }

    /** Steps of this status that have a place ("NoPlaces" marks none) and tracking set to "Start". */
    public List<StepTables> getStepStopStartLoc(final String status) throws ExecutionException, InterruptedException {
        return dbExecutor.submit(new Callable<List<StepTables>>() {
            @Override
            public List<StepTables> call() {
                // The two constants go to the DAO as parameters alongside the caller's status.
                return stepDao.getStopStartLocStep(status, "NoPlaces", "Start");
            }
        }).get();
    }

    /** Navigation menu commands, such as "Completed" or "LocationToggle". */
    public LiveData<String> getVmStatus() {
        return vmStatus;
    }

    public void setVmStatus(String status) {
        // setValue throws if it is called off the main thread. It notifies observers even when the
        // value equals the current one, so repeating a command runs it again.
        vmStatus.setValue(status);
    }

    /** Text typed in the search bar. */
    public LiveData<String> getVmSearch() {
        return vmSearch;
    }

    public void setVmSearch(String search) {
        vmSearch.setValue(search);
    }

    public LiveData<HashMap<String, String>> getVmSearchPlaces() {
        return vmSearchPlaces;
    }

    public LiveData<List<StatusCount>> getVmStatusCount() {
        return vmStatusCount;
    }

    public void sendStatusCount(List<StatusCount> statusCounts) {
        // HomeActivity's Report tab data arrives here from whoever computed it, and observers
        // receive this same list object.
        vmStatusCount.setValue(statusCounts);
    }

    public LiveData<List<StepCatCount>> getVmCategoryCount() {
        return vmCategoryCount;
    }

    public void sendCategoryCount(List<StepCatCount> stepCatCounts) {
        vmCategoryCount.setValue(stepCatCounts);
    }
}
