/*
 * Checks how application-state and user-information events fired on the shared AppState event hub
 * reach the screen under Robolectric. A running state shows a working dialog, information text
 * becomes a toast, and with no displayed activity a state becomes a notification. The last test
 * checks how state listeners see each state as a start or finish. Each test first sets up an
 * activity for the display, fires events through fire and inform, and inspects Robolectric's
 * shadow dialogs, toasts and notifications.
 */
package com.taltarel.android.displayuserinfos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.calnetro.byteparser.ByteUtils;
import com.ntbab.calendarcontactsyncui.CustomDialog;
import com.taltarel.android.AppTestSupport;
import com.taltarel.android.activities.ActivityPreferences;
import com.taltarel.android.activitiesnew.ActivityNormalMain;
import com.taltarel.android.activitiesnew.ActivityShowParsedContactsAndGroups;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.useractions.UserActionTrigger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DisplayUserInfosTest {

    /**
     * Wraps the state and an optional tag in an event with a throwaway source and fires it from
     * the calling thread. A null tag leaves the dialog with its default text, and a tag replaces
     * that text (compare the first test with the one at the worker thread).
     */
    private static void fire(ApplicationState state, String tag) {
        AppState.getInstance().getAppEvents().fireApplicationState(new ApplicationStateEvent(new Object(), state, tag));
    }

    @Test
    public void workingDialogOpensOnStartAndClosesOnFinish() {
        // setupActivity creates, starts and resumes the activity, so a displayed activity exists
        // to host the dialog before any event is fired.
        Robolectric.setupActivity(ActivityPreferences.class);

        fire(ApplicationState.StartSavingLog, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog);
        assertTrue(dialog.isShowing());
        // textViews searches the dialog's whole view tree. One match means the default text
        // appears exactly once when no tag was given.
        assertEquals(1, textViews(dialog, "Working, please wait…").size());

        // The same dialog object that the start opened must close when the matching finish state
        // is fired.
        fire(ApplicationState.FinishedSavingLog, null);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void userInformationBecomesToast() {
        Robolectric.setupActivity(ActivityPreferences.class);

        // A plain information event, with no dialog flag set here, is expected to surface as a
        // toast rather than a dialog.
        AppState.getInstance().getAppEvents().fireUserInformation(new ApplicationUserInformationEvent(new Object(), "Three contacts imported"));

        assertEquals("Three contacts imported", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Events of a worker are shown each with its own text, and the UI thread raises its own while
     * the worker's working dialog still waits for the UI thread.
     */
    @Test(timeout = 10000)
    public void eventsOfAWorkerAndOfTheUiThreadAreAllShown() throws Exception {
        Robolectric.setupActivity(ActivityPreferences.class);

        // The worker fires three events off the UI thread: two information texts and a state with
        // its own tag.
        Thread worker = new Thread(() -> {
            inform("First contact imported");
            inform("Second contact imported");
            fire(ApplicationState.StartSavingLog, "Saving the log file");
        });
        worker.start();
        // If firing from the worker blocked until the main looper ran, join would never return and
        // the 10 second timeout would fail the test.
        worker.join();
        // The UI thread fires its own event while the worker's dialog has not yet been shown by
        // the main looper.
        inform("Log file chosen");
        // Runs the tasks posted to the main looper so the queued toasts and the dialog reach the
        // display before the checks.
        ShadowLooper.idleMainLooper();

        // showedToast looks at every toast shown, not just the latest, so each of the three texts
        // needs its own toast.
        assertTrue(ShadowToast.showedToast("First contact imported"));
        assertTrue(ShadowToast.showedToast("Second contact imported"));
        assertTrue(ShadowToast.showedToast("Log file chosen"));
        assertEquals(1, textViews(ShadowDialog.getLatestDialog(), "Saving the log file").size());
    }

    /**
     * Fires an information event carrying only the text, with a fresh source object.
     */
    private static void inform(String text) {
        AppState.getInstance().getAppEvents().fireUserInformation(new ApplicationUserInformationEvent(new Object(), text));
    }

    @Test
    public void withoutDisplayedActivityTheEventIsNotifiedAndShownAfterResume() {
        // Setting up and then pausing leaves an activity that exists but is not displayed, so the
        // display has nowhere to show a dialog.
        ActivityController<ActivityPreferences> controller = Robolectric.buildActivity(ActivityPreferences.class).setup();
        controller.pause();

        fire(ApplicationState.StartSavingLog, "Saving the log file");

        NotificationManager manager = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // Exactly one notification carries the tag as its content text, and no dialog has been
        // created yet.
        assertEquals(1, notifications.size());
        assertEquals("Saving the log file", shadowOf(notifications.get(0)).getContentText());
        assertNull(ShadowDialog.getLatestDialog());

        // Resuming makes the activity displayed again, and the state that is still running is then
        // expected to appear as a dialog.
        controller.resume();
        // Polls the main looper for up to ten seconds until a dialog appears, rather than assuming
        // it is shown when resume returns.
        for (long end = System.currentTimeMillis() + 10000; ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, textViews(dialog, "Saving the log file").size());

        // Finishing the state closes the dialog that appeared after the resume.
        fire(ApplicationState.FinishedSavingLog, null);
        assertFalse(dialog.isShowing());
    }

    /**
     * The events of a parse that ran while the main screen was left are shown when it comes back,
     * and so is the next parse.
     */
    @Test(timeout = 15000)
    public void parseWhileTheScreenWasLeftIsShownWhenItComesBack() throws Exception {
        AppTestSupport.setUpDevice();
        // The main screen is built and then paused, so the first parse runs while the screen has
        // been left.
        ActivityController<ActivityNormalMain> main = Robolectric.buildActivity(ActivityNormalMain.class).setup().pause();
        // The recorded states are what waitFor watches for the finish of each parse.
        List<ApplicationState> events = AppTestSupport.recordEvents();
        parse();
        AppTestSupport.waitFor(events, ApplicationState.FinishedParsingVCardLocalFile);
        // Consumes the activity started by the first parse, so the later getNextStartedActivity
        // sees only what was started after the resume.
        shadowOf(main.get()).getNextStartedActivity();
        // Clearing the record makes the next waitFor wait for the second parse's finish rather
        // than match the first one's.
        events.clear();

        // The time of the resume is taken so the elapsed-time check below can bound how long the
        // UI thread took.
        long resumed = System.currentTimeMillis();
        main.resume();
        parse();
        Thread.sleep(500);
        AppTestSupport.waitFor(events, ApplicationState.FinishedParsingVCardLocalFile);
        // a UI thread that waited for the display would have been interrupted by the timeout
        assertTrue(System.currentTimeMillis() - resumed < 10000);

        // After the resume, the next activity started is the screen showing parsed contacts and
        // groups.
        assertEquals(ActivityShowParsedContactsAndGroups.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // No CustomDialog, the working dialog's type, may still be showing after both parses have
        // finished.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof CustomDialog && dialog.isShowing());
        }
    }

    /**
     * Feeds a one-contact vCard, split into lines by ByteUtils, to the local-file handler as if it
     * had been read from a file.
     */
    private static void parse() {
        new UserActionTrigger().HandleLocalFileContent(ByteUtils.splitBytesIntoLines(ByteUtils.from("BEGIN:VCARD\r\nFN:Ann\r\nEND:VCARD\r\n".getBytes())));
    }

    /**
     * Collects every view under the dialog's decor view that Android's findViewsWithText reports
     * for the text.
     */
    private static ArrayList<View> textViews(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /**
     * The listener is registered under the key "test" and removed under the same key before the
     * asserts, so it does not stay on the shared singleton.
     */
    @Test
    public void stateListenerGetsEventsAsStartOrFinishOfAnApplicationState() {
        final List<String> received = new ArrayList<>();
        AppState.getInstance().getAppEvents().addStateListener("test", new com.ntbab.userinfo.ApplicationStateListener() {
            @Override
            public void applicationStateEventOccurred(com.ntbab.userinfo.ApplicationStateEvent event) {
                // Records each event as its type (Start or Finish) followed by the broader state
                // it maps to.
                received.add(event.getType() + " " + event.get_applicationState());
            }
        });

        fire(ApplicationState.StartParsingVCardLocalFile, null);
        fire(ApplicationState.FinishedParsingVCardLocalFile, null);
        fire(ApplicationState.FinishedBackupLocalContactsAndGroups, null);
        fire(ApplicationState.FinishedDownloadingWebContacts, null);
        fire(ApplicationState.FinishedSavingLog, null);
        AppState.getInstance().getAppEvents().removeStateListener("test");

        // Example: StartParsingVCardLocalFile maps to "Start ParsingDataFile" and
        // FinishedDownloadingWebContacts to "Finish HandleAllConfigs". FinishedSavingLog maps to
        // no broader state, so it prints as null.
        assertEquals("Start ParsingDataFile", received.get(0));
        assertEquals("Finish ParsingDataFile", received.get(1));
        assertEquals("Finish InternalBackupOfLocalContactAndGroups", received.get(2));
        assertEquals("Finish HandleAllConfigs", received.get(3));
        assertEquals("Finish null", received.get(4));
    }
}
