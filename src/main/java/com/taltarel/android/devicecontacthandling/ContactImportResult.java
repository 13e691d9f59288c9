/*
 * Wraps the outcome of a contact import batch: the provider's result array and a flag that marks a
 * failure caused by a too-large error. The no-argument constructor produces an undefined result,
 * and that result reports failure.
 */
package com.taltarel.android.devicecontacthandling;

import android.content.ContentProviderResult;

public class ContactImportResult
{
    /**
     * Set only by the array constructor. It lets didImportWork tell an empty default apart from a
     * real result.
     */
    private boolean isDefined = false;
    /**
     * Defaults to an empty array, so getImportResult returns non-null unless null was passed to
     * the constructor.
     */
    private ContentProviderResult[] importResult = new ContentProviderResult[0];
    private boolean didTheImportFailBecauseTooLargeError;
    
    public ContactImportResult()
    {
    }
    
    public ContactImportResult(ContentProviderResult[] resultsToStore)
    {
        this.isDefined = true;
        this.importResult = resultsToStore;
    }
    
    /**
     * True only when built from a non-null, non-empty array. An empty batch result counts as
     * failure.
     */
    public boolean didImportWork()
    {
        if(isDefined && importResult != null &&
           importResult.length > 0) 
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public ContentProviderResult[] getImportResult()
    {
        return importResult;
    }

    /**
     * This flag is independent of didImportWork and stays false unless the setter is called.
     */
    public boolean didTheImportFailBecauseTooLargeError()
    {
        return didTheImportFailBecauseTooLargeError;
    }

    /**
     * @param didTheImportFailBecauseTooLargeError the didTheImportFailBecauseTooLargeError to set
     */
    public void setDidTheImportFailBecauseTooLargeError(
            boolean didTheImportFailBecauseTooLargeError)
    {
        this.didTheImportFailBecauseTooLargeError = didTheImportFailBecauseTooLargeError;
    }
}
