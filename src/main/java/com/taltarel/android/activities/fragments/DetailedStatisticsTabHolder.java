/*
 * Opens a screen of four tabs with device and server statistics. newInstance builds the launch
 * intent and parks both statistics lists in the shared app data storage, so it must run before the
 * activity starts; onCreate reads them back from there rather than from intent extras. For each
 * side it builds one list of sections for new entries and one for updated entries. Each list
 * becomes the serialized arguments of its own DetailedStatisticsTab.
 */
package com.taltarel.android.activities.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;

import com.taltarel.android.activities.support.FragmentActivityBase;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.DisplayHelper;
import com.taltarel.android.R;
import com.taltarel.android.statistics.IDetailedStatistics;

import java.util.ArrayList;
import java.util.List;

public class DetailedStatisticsTabHolder extends FragmentActivityBase {

	// ------------------------------------------------------
	// -------------------------------------------------- static

	public static Intent newInstance(List<IDetailedStatistics> statisticsDevice, List<IDetailedStatistics> statisticsServer) {

		Intent i = new Intent(AppState.getInstance().getRunningState().getApplicationContext(), DetailedStatisticsTabHolder.class);
		// The intent is built from the application context, not from an activity, so the new-task
		// flag is needed for startActivity to accept it.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// The lists travel through storage instead of the intent; a second newInstance call before
		// the screen opens replaces both.
		AppState.getInstance().getDataStorage().setStatisticsDetailsToDisplayDevice(statisticsDevice);
		AppState.getInstance().getDataStorage().setStatisticsDetailsToDisplayServer(statisticsServer);

		return i;
	}

	// ------------------------------------------------------
	// -------------------------------------------------- Members
	private FragmentTabHost mTabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		List<IDetailedStatistics> statisticsDevice = AppState.getInstance().getDataStorage().getStatisticsDetailsToDisplayDevice();
		List<IDetailedStatistics> statisticsServer = AppState.getInstance().getDataStorage().getStatisticsDetailsToDisplayServer();

		setContentView(R.layout.detailedstatisticstabholder);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before any addTab call; realtabcontent is the container where the tab
		// host places the selected tab's fragment.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		ArrayList<DetailedStatisticsTab.ListContentRaw> dataNewDeviceToServer = new ArrayList<DetailedStatisticsTab.ListContentRaw>();
		ArrayList<DetailedStatisticsTab.ListContentRaw> dataUpdatedDeviceToServer = new ArrayList<DetailedStatisticsTab.ListContentRaw>();

		ArrayList<DetailedStatisticsTab.ListContentRaw> dataNewServerToDevice = new ArrayList<DetailedStatisticsTab.ListContentRaw>();
		ArrayList<DetailedStatisticsTab.ListContentRaw> dataUpdatedServetToDevice = new ArrayList<DetailedStatisticsTab.ListContentRaw>();

		// Each statistic yields one section per tab, named by getStaticsName. With two device
		// statistics, tab1 and tab2 each get two sections in the same order. Both stored lists
		// must be non-null for these loops.
		for (IDetailedStatistics eachStatDevice : statisticsDevice) {
			dataNewDeviceToServer.add(new DetailedStatisticsTab.ListContentRaw(eachStatDevice.getStaticsName(), eachStatDevice.getNewContactDetails()));
		}

		for (IDetailedStatistics eachStatDevice : statisticsDevice) {
			dataUpdatedDeviceToServer.add(new DetailedStatisticsTab.ListContentRaw(eachStatDevice.getStaticsName(), eachStatDevice.getUpdatedContactsDetails()));
		}

		for (IDetailedStatistics eachStatServer : statisticsServer) {
			dataNewServerToDevice.add(new DetailedStatisticsTab.ListContentRaw(eachStatServer.getStaticsName(), eachStatServer.getNewContactDetails()));
		}

		for (IDetailedStatistics eachStatServer : statisticsServer) {
			dataUpdatedServetToDevice.add(new DetailedStatisticsTab.ListContentRaw(eachStatServer.getStaticsName(), eachStatServer.getUpdatedContactsDetails()));
		}

		// The bundle is built once here and given to the tab's fragment as its arguments when the
		// tab host creates it; the tags tab1 to tab4 only need to differ.
		mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator(DisplayHelper.GetStringForId(R.string.TabHeaderNewDeviceAppointments), null),
				DetailedStatisticsTab.class, DetailedStatisticsTab.newInstanceBundle(dataNewDeviceToServer));

		mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator(DisplayHelper.GetStringForId(R.string.TabHeaderUpdatedDeviceAppointments), null),
				DetailedStatisticsTab.class, DetailedStatisticsTab.newInstanceBundle(dataUpdatedDeviceToServer));

		mTabHost.addTab(mTabHost.newTabSpec("tab3").setIndicator(DisplayHelper.GetStringForId(R.string.TabHeaderNewServerAppointments), null),
				DetailedStatisticsTab.class, DetailedStatisticsTab.newInstanceBundle(dataNewServerToDevice));

		mTabHost.addTab(mTabHost.newTabSpec("tab4").setIndicator(DisplayHelper.GetStringForId(R.string.TabHeaderUpdatedServerAppointments), null),
				DetailedStatisticsTab.class, DetailedStatisticsTab.newInstanceBundle(dataUpdatedServetToDevice));

	}
}
