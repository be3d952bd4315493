package black.com.myapplication.Repositories.Tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "StepTables")
public class StepTables {
    /**
     * Room reads and writes this private key through getId and setId, so both must stay public.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "Id")
    private int Id;

    @ColumnInfo(name = "Step")
    @NonNull
    private String step;

    @ColumnInfo(name = "StepCat")
    @NonNull
    private String stepCat;

    @ColumnInfo(name = "Status")
    @NonNull
    private String status;

    @ColumnInfo(name = "StepPlace")
    @NonNull
    private String stepPlace;

    /**
     * Coordinates are stored as text, so any caller doing distance maths must parse them back to
     * numbers first.
     */
    @ColumnInfo(name = "StepLat")
    @NonNull
    private String stepLat;

    @ColumnInfo(name = "StepLon")
    @NonNull
    private String stepLon;

    /**
     * The column name governs the database schema and differs in word order from the field name.
     * Queries must use StepStopStartLoc.
     */
    @ColumnInfo(name = "StepStopStartLoc")
    @NonNull
    private String stepStartStopLoc;

    @ColumnInfo(name = "StepDate")
    @NonNull
    private String stepDate;

    @ColumnInfo(name = "StepTime")
    @NonNull
    private String stepTime;

    public void setId(int id) {
        Id = id;
    }

    /**
     * Room can use this constructor because each parameter name matches a field. Renaming a
     * parameter without renaming its field breaks that mapping.
     */
    public StepTables(String step, String stepCat, String status, String stepPlace, String stepLat, String stepLon, String stepStartStopLoc, String stepDate, String stepTime) {
        this.step = step;
        this.stepCat = stepCat;
        this.status = status;
        this.stepPlace = stepPlace;
        this.stepLat = stepLat;
        this.stepLon = stepLon;
        this.stepStartStopLoc = stepStartStopLoc;
        this.stepDate = stepDate;
        this.stepTime = stepTime;
    }

    public int getId() {
        return Id;
    }

    @NonNull
    public String getStep() {
        return step;
    }

    public void setStep(@NonNull String step) {
        this.step = step;
    }

    @NonNull
    public String getStepCat() {
        return stepCat;
    }

    public void setStepCat(@NonNull String stepCat) {
        this.stepCat = stepCat;
    }

    @NonNull
    public String getStatus() {
        return status;
    }

    public void setStatus(@NonNull String status) {
        this.status = status;
    }

    @NonNull
    public String getStepPlace() {
        return stepPlace;
    }

    public void setStepPlace(@NonNull String stepPlace) {
        this.stepPlace = stepPlace;
    }

    @NonNull
    public String getStepLat() {
        return stepLat;
    }

    public void setStepLat(@NonNull String stepLat) {
        this.stepLat = stepLat;
    }

    @NonNull
    public String getStepLon() {
        return stepLon;
    }

    public void setStepLon(@NonNull String stepLon) {
        this.stepLon = stepLon;
    }


    @NonNull
    public String getStepStartStopLoc() {
        return stepStartStopLoc;
    }

    public void setStepStartStopLoc(String stepStartStopLoc) {
        this.stepStartStopLoc = stepStartStopLoc;
    }

    @NonNull
    public String getStepDate() {
        return stepDate;
    }

    public void setStepDate(@NonNull String stepDate) {
        this.stepDate = stepDate;
    }

    @NonNull
    public String getStepTime() {
        return stepTime;
    }

    public void setStepTime(@NonNull String stepTime) {
        this.stepTime = stepTime;
    }
}
