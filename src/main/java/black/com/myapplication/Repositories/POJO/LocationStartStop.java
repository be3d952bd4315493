package black.com.myapplication.Repositories.POJO;

/**
 * The tracking state ("Start" or "Stop") a step's control asks to store, with the step's id.
 */
public class LocationStartStop {
    private String startOrStop;
    private int id;

    public LocationStartStop(String startOrStop, int id) {
        this.startOrStop = startOrStop;
        this.id = id;
    }

    public String getStartOrStop() {
        return startOrStop;
    }

    public int getId() {
        return id;
    }
}
