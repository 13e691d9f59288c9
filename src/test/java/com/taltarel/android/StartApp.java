/*
 * Sets up the device as the tests do and grants the permissions that ConSyncActivityStrategy
 * lists. It then starts the chosen activity through Robolectric's full lifecycle with either a
 * launcher intent or a view intent. After idling the main looper it prints every visible non-empty
 * text of the screen. The latest dialog is printed only if it is showing, and the latest toast
 * only if one was shown.
 */
package com.taltarel.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltarel.android.activitiesnew.support.ConSyncActivityStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric, the host here, and prints what the screen shows. Not a test: run
 * it with `mvn -B test -Dtest=StartApp [-Dactivity=ActivityPreferences] [-Ddata=uri]`.
 * The activity is looked up in com.taltarel.android.activitiesnew, then .activities. The host's
 * parts are set up as the tests do (AppTestSupport.setUpDevice), and the user grants the
 * permissions the screens ask for.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.setUpDevice();
        // Granting these up front keeps the screens from stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new ConSyncActivityStrategy().getRequiredPermissions());
        String name = System.getProperty("activity", "ActivityNormalMain");
        Class<? extends Activity> activityClass = findActivity(name);
        String data = System.getProperty("data");
        // A data URI switches to ACTION_VIEW, as when opening a file or link. Without one the
        // activity starts as from the launcher.
        Intent intent = new Intent(data == null ? Intent.ACTION_MAIN : Intent.ACTION_VIEW);
        if (data != null) {
            intent.setData(Uri.parse(data));
        }
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Runs work the activity posted during startup, so dialogs and views added afterwards
        // appear in the output.
        ShadowLooper.idleMainLooper();

        System.out.println("=== Screen of " + activityClass.getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== Dialog");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("=== Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> findActivity(String name) throws ClassNotFoundException {
        try {
            return (Class<? extends Activity>) Class.forName("com.taltarel.android.activitiesnew." + name);
        } catch (ClassNotFoundException e) {
            return (Class<? extends Activity>) Class.forName("com.taltarel.android.activities." + name);
        }
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE hides its whole subtree, and all
     * texts share one indent because it is passed down unchanged.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
