/*
 * Base for background services. On creation it hands the application context to the shared
 * AppState and attaches a global uncaught exception handler. It also keeps one lazily created
 * partial wake lock that subclasses acquire and release around their work. Any exception while
 * acquiring or releasing is logged and then ends in the subclass's ShutDown.
 */
package com.taltarel.android.autosync;

import android.app.Service;
import android.content.Context;
import android.os.PowerManager;

import com.MessageLog.MessageType;
import com.MessageLog.MyLogger;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.logger.MyUncaughtExceptionHandler;

public abstract class BaseService extends Service{

    private PowerManager.WakeLock _wakeLock = null;

    @Override
    public void onCreate() {
        super.onCreate();
        AppState.getInstance().getRunningState().setApplicationContext(this.getApplicationContext());
        try{
    		MyUncaughtExceptionHandler.attach();
    	}
    	catch (Exception ex){
    		// A failure here is only logged, so service creation still completes.
    		MyLogger.Log(ex, "Error attaching uncought exception handler!");
    	}
    }

    protected void CreateWakeLock(){
        if (_wakeLock == null){
            // Create a new WakeLock object using CPU power management
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

            _wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AutoSyncWakeLock");
        }

    }

    protected void RequestWakeLock(){
        try{
            CreateWakeLock();

            // Checking isHeld prevents a second acquire; wake locks are reference counted by
            // default, so every extra acquire would need its own release.
            if (_wakeLock != null && _wakeLock.isHeld() == false){
                _wakeLock.acquire();
                MyLogger.Log(MessageType.Debug, "Acquired wakelock");
            }
            else {
                MyLogger.Log(MessageType.Debug, "Wakelock to aqcuire has already been held.");
            }
        }
        catch (Exception ex) {
            MyLogger.Log(ex, "Wakelock require error!");
            // ShutDown is called from inside the wake lock handling, so subclasses must cope with
            // being shut down at this point.
            ShutDown();
        }
    }

    protected void ReleaseWakeLock(){
        //Releasing the wake lock when it is not held will result
        //in an exception, so check isHeld first.
        try {
            if (_wakeLock != null && _wakeLock.isHeld()){
                _wakeLock.release();
                MyLogger.Log(MessageType.Debug, "Released wakelock");
            }
            else {
                MyLogger.Log(MessageType.Debug, "Wakelock to release has not been held.");
            }
        }
        catch (Exception ex) {
            MyLogger.Log(ex, "Wakelock release error!");
            ShutDown();
        }
    }

    protected abstract void ShutDown();
}
