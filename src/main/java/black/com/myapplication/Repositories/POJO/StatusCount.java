package black.com.myapplication.Repositories.POJO;

/**
 * One row of the status report: how many steps hold this status. The count stays text, as the
 * DAO reads it, so it can go straight to a TextView.
 */
public class StatusCount {
    private String count;
    private String status;

    public StatusCount(String count, String status) {
        this.count = count;
        this.status = status;
    }

    public String getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }
}
