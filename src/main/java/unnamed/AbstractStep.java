/*
 * Base class for steps: subclasses must implement execute, and handle does nothing unless a
 * subclass overrides it.
 */
package unnamed;

public abstract class AbstractStep {
    public static final DefaultStep DEFAULT_STEP = new DefaultStep();

    public void handle(FileWriter fileWriter, StepResult result) {
    }

    public abstract void execute(StepInput input);
}
