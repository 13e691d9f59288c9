package com.webaccess.connectiontesting;

/**
 * The outcome of one test step, with the exception that made it fail, if any.
 */
public class SingleTestInformation {

    private final TestStep step;
    private final boolean sucessfull;
    private final Exception exception;

    public SingleTestInformation(TestStep step, boolean sucessfull) {
        this(step, sucessfull, null);
    }

    public SingleTestInformation(TestStep step, boolean sucessfull, Exception exception) {
        this.step = step;
        this.sucessfull = sucessfull;
        this.exception = exception;
    }

    public TestStep getStep() {
        return step;
    }

    public boolean isSucessfull() {
        return sucessfull;
    }

    /**
     * The exception of the step, or null if none occurred.
     */
    public Exception getException() {
        return exception;
    }
}
