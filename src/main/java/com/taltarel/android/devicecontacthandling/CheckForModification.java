/*
 * Queries the Contacts provider's raw-contact or group table for row ids that are flagged dirty or
 * deleted, optionally limited to one account. It can also check whether one row id still exists.
 * The two dirty checks both go through HasBeenUserModified with a DirtyFilter, which builds the
 * where clause and reads the ids. Each public method catches exceptions and sets the error flag on
 * the SingleValueResult rather than throwing, so the result object is always returned with a
 * non-null value.
 */
package com.taltarel.android.devicecontacthandling;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.RawContacts;

import com.MessageLog.MessageType;
import com.MessageLog.MyLogger;
import com.simpledata.SingleValueResult;
import com.stringutils.StringUtilsNew;
import com.taltarel.android.appstate.AppState;

import java.util.ArrayList;
import java.util.List;

public class CheckForModification
{
    /**
     * Chooses whether the RawContacts table or the Groups table is queried.
     */
    public enum FitlerForData
    {
        Contact,
        Group
    }
    
    /**
     * Returns the ids of rows that are dirty but not deleted. If the query throws, the list stays
     * empty and the error flag is set, because addAll only runs after the whole list has been
     * read.
     */
    public SingleValueResult<List<Long>> HasBeenUserUpdated(String account, 
                                             String accountType, FitlerForData filter)
    {
        SingleValueResult<List<Long>> modifed = new SingleValueResult<List<Long>>();
        
        List<Long> entries = new ArrayList<Long>();
        modifed.setResult(entries);
        
        try
        {
            List<Long> updated = HasBeenUserModified(account, accountType, DirtyFilter.GetOnlyUpdated, filter);
            entries.addAll(updated);
        }
        catch(Exception ex)
        {
            MyLogger.Log(ex, "Error during modified check updated!");
            modifed.setHaveErrorsOccured(true);
        }
        
        return modifed;
    }

    /**
     * Starts with false, so any failure path reports "not found" together with the error flag.
     */
    public SingleValueResult<Boolean> CanBeFound(long rowId, FitlerForData contactOrGroup)
    {
        SingleValueResult<Boolean> found = new SingleValueResult<Boolean>();
        found.setResult(false);
        
        try
        {
            Uri toLoad = null;
            String[] projection = null;
            
            if(contactOrGroup == FitlerForData.Contact)
            {
                // The row id is appended as a path segment. For example, id 42 gives the
                // raw-contacts content URI followed by "/42", which addresses that single row.
                toLoad = RawContacts.CONTENT_URI.buildUpon()
                        .appendEncodedPath(Long.toString(rowId)).build();
                
                projection = new String[] {
                    RawContacts._ID
                };
            }
            else if(contactOrGroup == FitlerForData.Group)
            {
                toLoad = Groups.CONTENT_URI.buildUpon()
                        .appendEncodedPath(Long.toString(rowId)).build();
                
                projection = new String[] {
                        Groups._ID
                };
            }
            
            ContentResolver resolver = AppState.getInstance().getRunningState().getApplicationContext().getContentResolver();
            Cursor data = resolver.query(toLoad, projection, null, null, null);
            
            if(data != null)
            {
                // Any row at all means the id exists. The projection asks only for _ID, so the
                // cursor stays small.
                if(data.moveToFirst() == true)
                {
                    found.setResult(true);
                }
                // Only closed on the non-null path. The null path has nothing to close.
                data.close();
            }
            else
            {
                MyLogger.Error("Cursor was null for exists check!");
                found.setHaveErrorsOccured(true);
            }
        }
        catch(Exception ex)
        {
            MyLogger.Log(ex, "Error during exists on system check!");
            found.setHaveErrorsOccured(true);
        }
        
        return found;
    }
    
    /**
     * Returns the ids of rows whose deleted flag is set. Error handling is the same as in
     * HasBeenUserUpdated.
     */
    public SingleValueResult<List<Long>> HasBeenUserDeleted(String account, String accountType, FitlerForData filter)
    {
        SingleValueResult<List<Long>> modifed = new SingleValueResult<List<Long>>();
        
        List<Long> entries = new ArrayList<Long>();
        modifed.setResult(entries);
        
        try
        {
            List<Long> deleted = HasBeenUserModified(account, accountType, DirtyFilter.GetOnlyDeleted, filter);
            entries.addAll(deleted);
        }
        catch(Exception ex)
        {
            MyLogger.Log(ex, "Error during modified check deleted!");
            modifed.setHaveErrorsOccured(true);
        }

        return modifed;
    }
    
    private enum DirtyFilter
    {
        GetOnlyUpdated,
        
        GetOnlyDeleted
    }
    
    /**
     * Builds the selection as an optional account prefix followed by a dirty or deleted condition.
     * It returns every matching id, or an empty list when there are no rows or the cursor is null.
     * Exceptions propagate to the public caller.
     */
    private List<Long> HasBeenUserModified(String account, String accountType, DirtyFilter filter, FitlerForData contactOrGroup)
    {   
        List<Long> contactIds = new ArrayList<Long>();
        
        Uri toLoad = null;
        String[] projection = null;
        
        ContentResolver resolver = AppState.getInstance().getRunningState().getApplicationContext().getContentResolver();
        
        String whereFilter = "";
        String[] whereArgs = null;
        // The account filter is applied only when both account and type are non-empty. Otherwise
        // all accounts are searched and whereArgs stays null, matching the empty prefix with no
        // placeholders.
        if(StringUtilsNew.IsNullOrEmpty(account) == false &&
           StringUtilsNew.IsNullOrEmpty(accountType) == false)
        {
            if(contactOrGroup == FitlerForData.Contact)
            {
                // The prefix ends in " AND ", so a dirty or deleted condition must always be
                // appended after it, or the clause would be invalid.
                whereFilter = 
                    RawContacts.ACCOUNT_NAME + " = ? AND " +
                    RawContacts.ACCOUNT_TYPE + " = ? AND ";
             }
             else
             {
                 whereFilter = 
                         Groups.ACCOUNT_NAME + " = ? AND " +
                         Groups.ACCOUNT_TYPE + " = ? AND ";
             }
            whereArgs = new String[] { account, accountType };
        }
        
        if(contactOrGroup == FitlerForData.Contact)
        {           
            toLoad = RawContacts.CONTENT_URI;
            
            projection = new String[] {
                RawContacts._ID
            };
            
            if(filter == DirtyFilter.GetOnlyDeleted)
            {
                // Deleted means the deleted flag is non-zero, whatever the dirty flag is.
                whereFilter += RawContacts.DELETED + " <> 0";
            }
            else if (filter == DirtyFilter.GetOnlyUpdated)
            {
                // Updated requires not-deleted and dirty, so a row that is both dirty and deleted
                // is reported only by the deleted check.
                whereFilter += RawContacts.DELETED + " = 0 AND " + 
                               RawContacts.DIRTY + " <> 0";
            }
        }
        else if(contactOrGroup == FitlerForData.Group)
        {
            toLoad = Groups.CONTENT_URI;
            
            projection = new String[] {
                    Groups._ID
            };
            
            if(filter == DirtyFilter.GetOnlyDeleted)
            {
                whereFilter += Groups.DELETED + " <> 0";
            }
            else if (filter == DirtyFilter.GetOnlyUpdated)
            {
                whereFilter += Groups.DELETED + " = 0 AND " + 
                               Groups.DIRTY + " <> 0";
            }
        }
        
        // For example, account "a", type "t", contacts and updated give "account_name = ? AND
        // account_type = ? AND deleted = 0 AND dirty <> 0" with arguments {"a","t"}.
        Cursor data = resolver.query(toLoad, projection, whereFilter, whereArgs, null);
        
        if(data != null)
        {
            if(data.moveToFirst() == true)
            {
                int columnId = 0;
                
                if(contactOrGroup == FitlerForData.Contact)
                {
                    columnId = data.getColumnIndex(RawContacts._ID);
                }
                else if(contactOrGroup == FitlerForData.Group)
                {
                    columnId = data.getColumnIndex(Groups._ID);
                }
                
                // A do-while is used because moveToFirst has already placed the cursor on the
                // first row. A plain while on moveToNext would skip that row.
                do
                {
                    contactIds.add(data.getLong(columnId));
                }
                while(data.moveToNext());
            }
        }
        else
        {
            // A null cursor is logged only at debug level and yields an empty list. This is not
            // treated as an error.
            MyLogger.Log(MessageType.Debug, "Cursor was null during check for modified contact/group (NEW)!");
        }
        
        // Closes the cursor once both branches are done, and guards against both null and an
        // already-closed cursor.
        if(data != null)
        {
            if(data.isClosed() == false)
            {
                data.close();
            }
        }
        
        return contactIds;
    }
}
