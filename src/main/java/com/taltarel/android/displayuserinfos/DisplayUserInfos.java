package com.taltarel.android.displayuserinfos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MessageLog.MyLogger;
import com.ntbab.calendarcontactsyncui.CustomDialog;
import com.ntbab.calendarcontactsyncui.DialogHelperNew;
import com.stringutils.StringUtilsNew;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.R;
import com.taltarel.android.notifications.NotificationDisplayTextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Semaphore;

/**
 * Does display the user information like long or short texts, progress dialogs and sends notifications.
 * 
 */
public class DisplayUserInfos {
	private final int _toastDisplayTimeperChar = 300;
	final boolean displayDialogs = true;
	/**
	 * One permit serializes the handling of all events. The handler releases it once it has handled
	 * the event or posted its runnable; the UI thread runs the posted runnables in order, so no
	 * thread waits for the UI thread while it holds the permit.
	 */
	private static Semaphore semaphore = new Semaphore(1);
	/**
	 * Keyed by the int value of the application state, so at most one progress dialog is kept per
	 * state, in the order the dialogs were added. It is only changed from runnables that run on the
	 * UI thread.
	 */
	private static HashMap<Integer,CustomDialog> _progressDialogs = new LinkedHashMap<Integer,CustomDialog>();
	/**
	 * Events that arrived while no activity was displayed; Override drains them later.
	 */
	private static Queue<ApplicationStateEvent> _applicationStateUnhandledQueue = new LinkedList<ApplicationStateEvent>();
	private static Queue<ApplicationUserInformationEvent> _applicationUserInfoUnhandledQueue = new LinkedList<ApplicationUserInformationEvent>();
	private final int NOTIFICATION = 1337;
	/**
	 * The event being handled while the permit is held. The posted runnables use their own event
	 * instead, because the next event may overwrite these fields before they run.
	 */
	private static ApplicationStateEvent _tempApplicationStateEvent;
	private static ApplicationUserInformationEvent _applicationUserInformationEvent;
	
	public DisplayUserInfos(){
		// Register the UI event.
		RegisterDisplayInfoEvents();
	}
	
	/**
	 * Replaces any dialog already stored for the same state. The new one is stored only when the
	 * event wants to be shown, and then whichever stored dialog counts as last is shown.
	 */
	private void AddAndDisplayNewProcessDialog(ApplicationStateEvent e, CustomDialog dialog){
		try{
			// Closing first means a repeated start event for the same state replaces its dialog
			// instead of stacking a second one. A key mapped to null is left in place, and then
			// the check below stores nothing.
			CloseAndDeleteProcessDialog(e);
			if (!_progressDialogs.containsKey(e.get_applicationState().getValue()))
			{
				// Only if the event itself is displayed.
		        if (e.displayToUserIfPossible()){
		        	_progressDialogs.put(e.get_applicationState().getValue(),dialog);
		        } else {
		        	// Perhaps user turned off these dialogs.
		        	MyLogger.Info("Dialog will not be displayed with user info because display was diabled for this event!");
		        }
			}
			// Runs even when nothing was stored, so a dialog of another state that is still
			// running gets shown again.
			DisplayLastAddedProcessDialog();
		}
		catch(Exception ex){
			MyLogger.Log(ex,"Error adding and displaying new process dialog");
		}
	}
	
	/**
	 * Clears all process dialogs ever used.
	 */
	public void ClearAllProcessDialogs(){
		try{
			// Does nothing when no activity is displayed, because dialogs are only removed on the
			// UI thread of the last active activity.
			if ((AppState.getInstance().getRunningState().getIsActivityDisplayed())){
				AppState.getInstance().getRunningState().getLastActiveActivity()
						.runOnUiThread(new Runnable() {	
									public void run() {
										if (_progressDialogs.size() > 0){
											// The keys are copied first so entries can be removed
											// inside the loop without a
											// ConcurrentModificationException.
											ArrayList<Integer> keys = new ArrayList<Integer>(_progressDialogs.keySet());
											for (int i = 0; i < keys.size(); i++){
												CustomDialog dialog = _progressDialogs.get(keys.get(i));
												if (dialog!= null){
													dialog.dismiss();
													dialog.cancel();
													_progressDialogs.remove(keys.get(i));
												}
											}
										}
									}
							}); 
			}
		}
		catch(Exception ex){
			MyLogger.Log(ex,"Error clearing all process dialogs.");
		}
	}

	/**
	 * Deletes all queued items without displaying them.
	 */
	public void ClearAllQueues(){
		// Dropped events are neither shown nor sent as notifications.
		_applicationStateUnhandledQueue.clear();
		_applicationUserInfoUnhandledQueue.clear();
	}
	
	/**
	 * Dismisses and forgets the dialog stored for the event's state; there is no effect when that
	 * state has none.
	 */
	private void CloseAndDeleteProcessDialog(ApplicationStateEvent e){
		try{
			if (_progressDialogs.containsKey(e.get_applicationState().getValue())){
				CustomDialog dialog = _progressDialogs.get(e.get_applicationState().getValue());
				if (dialog!= null){
					dialog.dismiss();
					dialog.cancel();
					_progressDialogs.remove(e.get_applicationState().getValue());
				}
			}
		}
        catch(Exception ex){
        	MyLogger.Log(ex,"Error closing and deleting process dialog.");
        }
	}
	
	private void DisplayAsNotification(String text){
		try{
			NotificationHelper.DisplayNotification(text);
		}
		catch(Exception e){
			MyLogger.Log(e,"Error displaying notification!");
		}
	}
	
	/**
	 * "Last" is the last key in the map's insertion order, so the dialog added last is shown.
	 */
	private void DisplayLastAddedProcessDialog(){
		try{
			if (_progressDialogs.size() > 0){
				// Display last one.
				ArrayList<Integer> keys = new ArrayList<Integer>(_progressDialogs.keySet());
				if (keys.size() > 0){
					CustomDialog dialog = _progressDialogs.get(keys.get(keys.size()-1));
					if (dialog!= null){
						dialog.show();
					}
				}
			}
		}
		catch(Exception e){
			MyLogger.Log(e,"Error displaying last added process dialog.");
		}
	}

	// Uses a handler, so don't block it at the user interface event handler.
	private void HandleApplicationStateEvent(final ApplicationStateEvent e){
		// Create the dialog and display it.
		if (e != null){
		   // Display it as a dialog and also as notification if in background.
		   try {
			// Blocks the calling thread until the previous event is handled or its UI runnable
			// posted.
			semaphore.acquire();
		   } catch (InterruptedException ex) {
			MyLogger.Log(ex,"Error getting semaphore for displaying user information.");
			semaphore.acquireUninterruptibly();
		   }
		   
		   _tempApplicationStateEvent = e;
		   // Start states open a working dialog and the matching Finished states below close it.
		   // Any other state only gives the permit back.
		   if ((e.get_applicationState() == ApplicationState.StartParsingVCardLocalFile)||
			  (e.get_applicationState() == ApplicationState.StartImportParsedVCard)||
			  (e.get_applicationState() == ApplicationState.StartDownloadingWebContacts) ||
	          (e.get_applicationState() == ApplicationState.StartSavingLog)||
			  (e.get_applicationState() == ApplicationState.StartDeleteOfWebContact) ||
			  (e.get_applicationState() == ApplicationState.StartRestoringWebContacts) ||
			  (e.get_applicationState() == ApplicationState.StartBackupingWebContacts)||
			  (e.get_applicationState() == ApplicationState.StartCleanUpOfWebContact)||
			  (e.get_applicationState() == ApplicationState.StartAssigningContactsToWebContact)||
			  (e.get_applicationState() == ApplicationState.StartUpdatingComplexAppDatabase)||
			  (e.get_applicationState() == ApplicationState.StartBackupLocalContactsAndGroups)||
			  (e.get_applicationState() == ApplicationState.StartCheckingLicense))
		   {
	    	  if (displayDialogs){
	    		  try{
	    			  // Without a displayed activity, the event is queued for Override and its tag
	    			  // goes out as a notification. NotificationHelper drops tags that are empty
	    			  // or shorter than five characters.
	    			  if ((AppState.getInstance().getRunningState().getIsActivityDisplayed())){
	    				  AppState.getInstance().getRunningState().getLastActiveActivity()
	    				  		  .runOnUiThread(new Runnable() {	
	    				  			  public void run() {
	    				  				  try{
	    				  					  final DialogHelperNew helper = new DialogHelperNew();
	    	    				  		   // If the GUI is alive, display process dialog.
		    				  			  String mainDialogMessage = DisplayHelper.GetStringForId(R.string.WorkingProcessDialogTitle);
		    				  			  // A non-empty tag replaces the default title as the
		    				  			  // dialog text.
		    				  			  if (!StringUtilsNew.IsNullOrEmpty(e.get_tag())){
		    				  				  mainDialogMessage = e.get_tag();  
		    				  			  }
		    				  			  CustomDialog _progressDialog = helper.displayDialog(
		    									  AppState.getInstance().getRunningState().getLastActiveActivity(), CustomDialog.DialogType.Working, 
		    									  mainDialogMessage, NotificationDisplayTextHelper.getNotificationHandler());
				    		    		  		AddAndDisplayNewProcessDialog(e, _progressDialog);
				    		    		  		
	    				  				  }
	    				  				  catch(Exception ex){
	    				  					  MyLogger.Log(ex,"Error displaying information uihandler post start.");
	    				  				  }
			    				  	   }			    
	    				  		  }); 
	    			  }
	    			  else{
	    				// Put it into the queue to display it later after UI is alive.
		    				_applicationStateUnhandledQueue.offer(e);
		    				
	    				// If the user is in another program then display it as a notification.
			    				DisplayAsNotification(_tempApplicationStateEvent.get_tag());
			    		}
			    	}
			    	catch(Exception ex){
			    		MyLogger.Log(ex,"Error displaying information.");
			    	}
			    	finally{
			    		// Must be released, also when a runnable was posted.
			    		semaphore.release();
			    	}
	    	}
	      }
		  else if ((e.get_applicationState() == ApplicationState.FinishedParsingVCardLocalFile)||
		      (e.get_applicationState() == ApplicationState.FinishedDownloadingWebContacts)||
		      (e.get_applicationState() == ApplicationState.FinishedSavingLog)||
		      (e.get_applicationState() == ApplicationState.FinishedCheckingLicense)||
			  (e.get_applicationState() == ApplicationState.FinishedRestoringWebContacts) ||
			  (e.get_applicationState() == ApplicationState.FinishedBackupingWebContacts)||
			  (e.get_applicationState() == ApplicationState.FinishedBackupLocalContactsAndGroups)||
			  (e.get_applicationState() == ApplicationState.FinishedAssigningContactsToWebContact)||
			  (e.get_applicationState() == ApplicationState.FinishedCleanUpOfWebContact)||
			  (e.get_applicationState() == ApplicationState.FinishedDeleteOfWebContact)||
			  (e.get_applicationState() == ApplicationState.FinishedUpdatingComplexAppDatabase)||
			  (e.get_applicationState() == ApplicationState.FinishedImportParsedVCard))
		   {
	    	  if (displayDialogs){
	    		  try{
 
			    	  if ((AppState.getInstance().getRunningState().getIsActivityDisplayed())){
	    				  AppState.getInstance().getRunningState().getLastActiveActivity().runOnUiThread(new Runnable() {	
			    				  public void run() {
			    					  try{
			    		    		  // Closes only the dialog of the matching state, then brings
			    		    		  // back the dialog of any other operation still running.
			    		    		  CloseAndDeleteProcessDialog(e);
			    		    		  DisplayLastAddedProcessDialog();
			    					  }
			    					  catch(Exception ex){
			    						  MyLogger.Log(ex,"Error displaying information uihandler post finish.");
			    					  }
			    				  }			    
			    		  	});
			    	  }
			    	  else{
		    				// Put it into the queue to display it later after UI is alive.
		    				_applicationStateUnhandledQueue.offer(e);
		    				
		    				// If the user is in another program then display it as a notification.
			    				DisplayAsNotification(_tempApplicationStateEvent.get_tag());
		    		  }
				}
				catch(Exception ex){
		    		MyLogger.Log(ex,"Error dismiss displaying information.");
				}
				finally{
		    		semaphore.release();
				}
	    	  }
		   }
		  else{
			  // Nothing to display for other states.
			  semaphore.release();
		  }
		}
	}
	
	// Uses a handler, so don't block it at the user interface event handler.
	// Only displays if fits the user application state. So your Toast does not pollute
	// the main application working. Same for notifications.
	private void HandleApplicationUserInformationEvent(final ApplicationUserInformationEvent e){
		if (e != null){
			   try {
				semaphore.acquire();
			   } catch (InterruptedException ex) {
				MyLogger.Log(ex,"Error getting semaphore for displaying user information.");
				semaphore.acquireUninterruptibly();
			   }
			   
			   _applicationUserInformationEvent = e;
	    	   // Dialog events are shown as a dialog on the UI thread. Other events become a toast or
	    	   // a notification.
	    	   if (_applicationUserInformationEvent.get_displayAsDialog() == true){
	    		   try{
			    	  // Without a displayed activity, dialog events are only queued until Override
			    	  // runs, and no notification is sent for them.
			    	  if ((AppState.getInstance().getRunningState().getIsActivityDisplayed())){
			    		  if(_applicationUserInformationEvent.get_displayDialogStyle() == DisplayDialogStyle.OkButton)
			    		  {
	    					  AppState.getInstance().getRunningState().getLastActiveActivity().runOnUiThread(new Runnable() 
	    					  {	
			    				  public void run() {
			   	    				try {
			   	    					// Linkify turns URLs, email addresses, phone numbers and
			   	    					// map addresses in the text into spans. They become
			   	    					// clickable once the movement method is set on the shown
			   	    					// message view.
			   	    					final SpannableString s = new SpannableString(e.get_text());
			    		    			Linkify.addLinks(s, Linkify.ALL);
			 	    		       		final AlertDialog.Builder builder = new AlertDialog.Builder(AppState.getInstance()
		    	    		       					.getRunningState().getLastActiveActivity());
		    	    		            // Not cancelable, so the dialog can only be closed through
		    	    		            // its button.
		    	    		            builder.setMessage(s)
		    	    		                   .setCancelable(false)
		    	    		                   .setPositiveButton(e.getOkButtonText(), e.get_onClickListenerOk());
		    	    		            final AlertDialog alert = builder.create();
		    	    		            // The message view is looked up after show(), because the
		    	    		            // dialog's content views exist only once it has been
		    	    		            // shown.
		    	    		            alert.show();
			    		    		    // Make the link in the dialog clickable.
			    		    		    try{
			    		    		       ((TextView)alert.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
			    		    		    }
			    		    		    catch(Exception ex2){
			    		    		    	// If it is not valid - don't link it.
			    		    		    	MyLogger.Log(ex2,"Error making link clickable in dialog!");
			    		    		    }
			   	    				}
			   	    				catch(Exception ex){
			   	    					MyLogger.Log(ex,"Error displaying information dialog uihandler post start.");
			   	    				}
						    	  }
			    			}); 
			    		  }
			    		  else if (_applicationUserInformationEvent.get_displayDialogStyle() == DisplayDialogStyle.YesNoButtons)
			    		  {
	    					  AppState.getInstance().getRunningState().getLastActiveActivity().runOnUiThread(new Runnable() 
	    					  {	
			    				  public void run() {
			   	    				try {
			   	    					final SpannableString s = new SpannableString(e.get_text());
			    		    			Linkify.addLinks(s, Linkify.ALL);
			 	    		       		final AlertDialog.Builder builder = new AlertDialog.Builder(AppState.getInstance()
		    	    		       					.getRunningState().getLastActiveActivity());
		    	    		            builder.setMessage(s)
		    	    		                   .setCancelable(false)
		    	    		                   .setNegativeButton(e.getNoButtonText(), e.get_onClickListenerNo())
		    	    		                   .setPositiveButton(e.getYesButtonText(), e.get_onClickListenerYes());
		    	    		            final AlertDialog alert = builder.create();
		    	    		            // The buttons exist only once the dialog is shown, so the
		    	    		            // layout change is made in the show listener.
		    	    		            alert.setOnShowListener(new DialogInterface.OnShowListener() 
		    	    		            {
		    	    		                @Override
		    	    		                public void onShow(DialogInterface d) {
		    	    		                	
		    	    		               	 // From Lollipop on, when StringUtilsNew.isAnyLonger
		    	    		               	 // reports a button text over 5, the buttons' parent
		    	    		               	 // layout is switched to vertical so each button gets
		    	    		               	 // a full row. If the parent is not a LinearLayout,
		    	    		               	 // the cast fails, the error is logged and the default
		    	    		               	 // layout stays.
		    	    		               	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && 
		    	    		                			 StringUtilsNew.isAnyLonger(5, e.getNoButtonText(),e.getYesButtonText()))
		    	    		                	 {
		    	    		                		 try{
		    	    		                		// change the orientation for bigger buttons
		    	    		                		 Button button1 = alert.getButton(DialogInterface.BUTTON_POSITIVE );
		    	    		                		 LinearLayout linearlayout = (LinearLayout) button1.getParent();
		    	    		                		 linearlayout.setOrientation(LinearLayout.VERTICAL);
		    	    		                		}
		    	    		                		catch(Exception ex)
		    	    		                		{
		    	    		                			MyLogger.Log(ex,"Error with long text at dialog button workaround!");
		    	    		                		}	    	    		                		
		    	    		                	}		    	    		                	
		    	    		                }
		    	    		            });
		    	    		            alert.show();
			    		    		    // Make the link in the dialog clickable.
			    		    		    try{
			    		    		       ((TextView)alert.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
			    		    		    }
			    		    		    catch(Exception ex2){
			    		    		    	// If it is not valid - don't link it.
			    		    		    	MyLogger.Log(ex2,"Error making link clickable in dialog!");
			    		    		    }
			   	    				}
			   	    				catch(Exception ex){
			   	    					MyLogger.Log(ex,"Error displaying information dialog uihandler post start.");
			   	    				}
						    	  }
			    			});        		   
			    		  }
			    	  }
			    	  else{
			    		  // Put it into the queue to display it later after UI is alive.
			    		  _applicationUserInfoUnhandledQueue.offer(e);
			    	  }
			    		  
	    		  }
	    		  catch(Exception ex){
	    			  // Dialog could not be displayed for some reason.
	    			  	MyLogger.Log(ex,"Error displaying long information.");
	    		  }
	    		  finally{
	    			  // Must be released, also when a runnable was posted.
	    			  semaphore.release();
	    		  }	    		  
	    	   }
	    	   else{
	    		  // Short information is shown as a toast while an activity is displayed and as a
	    		  // notification otherwise; it is never queued.
	    		  try{
		    		  // If the GUI is alive, display as toast.
	    			  if ((AppState.getInstance().getRunningState().getIsActivityDisplayed() == true))
		    		  {
	    				AppState.getInstance().getRunningState().getLastActiveActivity().runOnUiThread(new Runnable() {	
		    				  public void run() {
		    	    			    // A toast is shown long when its text needs more than the 2 s of a
		    	    			    // short toast, at 300 ms a character.
		    	    			    Toast.makeText(AppState.getInstance().getRunningState().getLastActiveActivity(),
			    					  e.get_text(), e.get_text().length()*_toastDisplayTimeperChar > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
		    	    		  }			    
			    		});
		    		  }
		    		  else{
		    			// If the user is in another program then display it as a notification.
			    			DisplayAsNotification(e.get_text());
		    		  }
	    		  }
	    		  catch(Exception ex){
	    				// Toast could not be displayed for some reason.
	    				MyLogger.Log(ex,"Error displaying short information.");
	    		  }
				  finally{
					  // Must be released all the time.
					  semaphore.release();
				  }	    		  
	    	   }
		}	  
	}
	
	/**
	 * If something has changed - display the information at the user.
	 * If not - just don't do it
	 */
	public void DisplayQueuedInformation(){		
		   // Display what was queued or partly finished before.

		   // For the beginning on error we have to display the app state event first.
		   while( !_applicationStateUnhandledQueue.isEmpty() ) {
			   // Poll removes elements from the queue.
			   HandleApplicationStateEvent(_applicationStateUnhandledQueue.poll());
		   }
		   
		   // Each queued event passes through the normal handler again, so it takes the permit and
		   // checks once more whether an activity is displayed.
		   while( !_applicationUserInfoUnhandledQueue.isEmpty() ) {
			   // Poll removes elements from the queue.
			   HandleApplicationUserInformationEvent(_applicationUserInfoUnhandledQueue.poll());
		   }
	}
	
	/**
	 * Sets up the application event listeners. So that dialogs, toasts and notifications are showed.
	 */
	private void RegisterDisplayInfoEvents()
	{
	    // Registered with this class's name as key. Events are handled on whichever thread raises
	    // them, and that thread waits for the permit.
	    AppState.getInstance().getAppEvents().addStateListener(getClass().getName(), new ApplicationStateListener()
		{
	    	public void ApplicationStateEventOccurred(ApplicationStateEvent e){
	    		HandleApplicationStateEvent(e);
	    	}
		});

	    AppState.getInstance().getAppEvents().addUserInformationListener(getClass().getName(),new ApplicationUserInformationListener()
	    {
	    	public void ApplicationUserInformationListenerEventOccurred(ApplicationUserInformationEvent e){
	    		HandleApplicationUserInformationEvent(e);
	    	}
	    });
	}  
}
