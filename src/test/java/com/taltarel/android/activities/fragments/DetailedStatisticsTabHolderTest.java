package com.taltarel.android.activities.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calnetro.calneTroFactory;
import com.calnetro.vCard;
import com.taltarel.android.R;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.statistics.DetailedStatisticEntry;
import com.taltarel.android.statistics.IDetailedStatistics;
import com.taltarel.android.statistics.StatisticsDirectSyncOneWayClientToServer;
import com.taltarel.android.statistics.StatisticsDirectSyncOneWayServerToClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailedStatisticsTabHolderTest {

    @Test
    public void fourTabsListSeparatorAndEntriesAndTapShowsCompleteText() {
        AppState.getInstance().getRunningState().setApplicationContext(RuntimeEnvironment.getApplication());
        vCard[] cards = calneTroFactory.createParserAndParse(Arrays.asList(
                "BEGIN:VCARD", "VERSION:3.0", "FN:Ann Smith", "END:VCARD",
                "BEGIN:VCARD", "VERSION:3.0", "FN:Bob Jones", "END:VCARD",
                "BEGIN:VCARD", "VERSION:3.0", "FN:Cara Lee", "END:VCARD")).GetVCards();
        StatisticsDirectSyncOneWayClientToServer device = new StatisticsDirectSyncOneWayClientToServer(2, 2, 0, 0);
        device.updateStatisticsName("Work");
        device.getNewContactDetails().AddDetailedEntries(new DetailedStatisticEntry(cards[0], false));
        device.getNewContactDetails().AddDetailedEntries(new DetailedStatisticEntry(cards[1], false));
        StatisticsDirectSyncOneWayServerToClient server = new StatisticsDirectSyncOneWayServerToClient(1, 0, 0, 1);
        server.updateStatisticsName("Home");
        server.getNewContactDetails().AddDetailedEntries(new DetailedStatisticEntry(cards[2], true));

        DetailedStatisticsTabHolder holder = Robolectric.buildActivity(DetailedStatisticsTabHolder.class, DetailedStatisticsTabHolder.newInstance(
                Arrays.<IDetailedStatistics>asList(device), Arrays.<IDetailedStatistics>asList(server))).setup().get();

        TabHost host = holder.findViewById(android.R.id.tabhost);
        List<String> titles = new ArrayList<String>();
        for (int i = 1; i <= 4; i++) {
            titles.add(shadowOf(shadowOf(host).getSpecByTag("tab" + i)).getIndicatorLabel());
        }
        assertEquals(Arrays.asList("New on server", "Updated on server", "New on device", "Updated on device"), titles);
        assertEquals(Arrays.asList("*Work", "Ann Smith", "Bob Jones"), rows(holder));

        host.setCurrentTab(2);
        assertEquals(Arrays.asList("*Home", "Cara Lee"), rows(holder));

        ((ListView) holder.findViewById(R.id.statistics_list)).performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.startsWith("BEGIN:VCARD") && message.contains("FN:Cara Lee") && message.endsWith("Errors occurred: Yes"));
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    /** Texts of the current tab's rows; separators (rows with a background) start with "*". */
    private static List<String> rows(DetailedStatisticsTabHolder holder) {
        ShadowLooper.idleMainLooper();
        ListView list = holder.findViewById(R.id.statistics_list);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.DisplayItemTitel);
            texts.add((row.getBackground() != null ? "*" : "") + row.getText());
        }
        return texts;
    }
}
