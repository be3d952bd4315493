package black.com.myapplication.Repositories.POJO;

/**
 * One row of the category report: how many steps hold this category, the count as text.
 */
public class StepCatCount {
    private String count;
    private String stepCat;

    public StepCatCount(String count, String stepCat) {
        this.count = count;
        this.stepCat = stepCat;
    }

    public String getCount() {
        return count;
    }

    public String getStepCat() {
        return stepCat;
    }
}
