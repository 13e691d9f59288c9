package com.simpledata;

/**
 * The result of an operation together with whether errors occurred while producing it.
 */
public class SingleValueResult<T> {

    private T result;
    private boolean haveErrorsOccured;

    public SingleValueResult() {
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /**
     * True when a result (not null) has been set.
     */
    public boolean hasValue() {
        return result != null;
    }

    public boolean haveErrorsOccured() {
        return haveErrorsOccured;
    }

    public void setHaveErrorsOccured(boolean haveErrorsOccured) {
        this.haveErrorsOccured = haveErrorsOccured;
    }
}
