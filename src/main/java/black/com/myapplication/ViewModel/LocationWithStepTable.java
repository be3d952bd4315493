package black.com.myapplication.ViewModel;

/**
 * Held by StepHomeFragment as a field; nothing reads it yet.
 */
public class LocationWithStepTable {
}
