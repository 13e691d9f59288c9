/*
 * Opens the preferences screen and checks it against AppState's Settings. Tapping two rows must
 * flip the values Settings returns. Every public KEY_ constant of Settings must also have a
 * preference on the screen.
 */
package com.taltarel.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.taltarel.android.appstate.AppState;
import com.taltarel.android.appstate.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ActivityPreferencesTest {

    @Test
    public void tappedSettingIsWhatAppStateSettingsReturn() {
        ActivityPreferences activity = Robolectric.setupActivity(ActivityPreferences.class);
        Settings settings = AppState.getInstance().getSettings();
        // The defaults before tapping are speedy file import off and notifications on. Each tap
        // flips one of them.
        assertFalse(settings.getSpeedyFileImport());
        assertTrue(settings.GetDisplayNotifications());

        tap(activity, Settings.KEY_SPEEDY_FILE_IMPORT);
        tap(activity, Settings.KEY_DISPLAY_NOTIFICATIONS);

        assertTrue(settings.getSpeedyFileImport());
        assertFalse(settings.GetDisplayNotifications());
    }

    @Test
    public void everySettingsKeyIsOnTheSettingsScreen() throws Exception {
        ActivityPreferences activity = Robolectric.setupActivity(ActivityPreferences.class);
        // Uses reflection over the public fields, so a new KEY_ constant without a matching
        // preference fails here without editing the test.
        for (Field field : Settings.class.getFields()) {
            if (field.getName().startsWith("KEY_")) {
                assertNotNull(field.getName(), activity.findPreference((String) field.get(null)));
            }
        }
    }

    /**
     * Clicks the list row whose adapter item is this same Preference object, as a user's tap
     * would, instead of changing the preference directly.
     */
    private static void tap(ActivityPreferences activity, String key) {
        Preference preference = activity.findPreference(key);
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            if (adapter.getItem(position) == preference) {
                list.performItemClick(null, position, adapter.getItemId(position));
                return;
            }
        }
        // Reached only when no row held the preference. Comparing the key with null then fails and
        // names the key in the message.
        assertEquals("on screen", key, null);
    }
}
