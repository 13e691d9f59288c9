package com.webaccess.connectiontesting;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the outcomes of the steps of one test run.
 */
public class GeneralTestResult {

    private final List<SingleTestInformation> testSteps = new ArrayList<SingleTestInformation>();

    public void addNewTestStep(SingleTestInformation testStep) {
        testSteps.add(testStep);
    }

    /**
     * Forgets the steps of an earlier run.
     */
    public void ClearOldSteps() {
        testSteps.clear();
    }

    /**
     * The steps in the order they were added.
     */
    public SingleTestInformation[] getTestStepResult() {
        return testSteps.toArray(new SingleTestInformation[testSteps.size()]);
    }

    public boolean hasAnyTestStepFailed() {
        for (SingleTestInformation eachStep : testSteps) {
            if (!eachStep.isSucessfull()) {
                return true;
            }
        }
        return false;
    }
}
