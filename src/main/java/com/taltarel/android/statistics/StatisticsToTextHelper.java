/*
 * Builds the localized, multi-line text shown for sync and download results. Each overload returns
 * an empty string for null input. Otherwise it fetches resource strings through the application
 * context held by AppState and fills counts into them with String.format. Lines are joined by the
 * platform line separator, with none after the last line. The result overloads build their middle
 * lines by calling the web contact and statistics overloads.
 */
package com.taltarel.android.statistics;

import com.stringutils.StringUtilsNew;
import com.taltarel.android.appdatabase.DBAppWebContactEntry;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.R;
import com.taltarel.android.network.directsync.carddav.DirectSyncResultOneWayClient;
import com.taltarel.android.network.directsync.carddav.DirectSyncResultOneWayServer;

public class StatisticsToTextHelper {
    /**
     * Produces four lines: the header, the web contact text, the download total and the errors
     * line.
     */
    public static String ToDisplayText(StatisticsDownloadResult downloadResult) {
        StringBuilder builder = new StringBuilder();
        if(downloadResult != null) {
            // A non-null argument requires AppState's running state to supply an application
            // context; with null input AppState is never touched.
            String errorsOccured    = AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.SyncStatisticErrorsOccured);
            String haveErrorsOccurs = AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.Yes);
            String haventErrorsOccurs= AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.No);
            // The localized Yes or No, chosen by the error flag, is inserted into the
            // SyncStatisticErrorsOccured format string.
            String textErrorsOccured= String.format(errorsOccured, (downloadResult.getHaveErrorsOccured()?haveErrorsOccurs:haventErrorsOccurs)) ;
            String statisticheader  = AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.StatisticsHeader);
            // Gives an empty string for a null or unnamed contact, yet a separator still follows
            // it, which leaves a blank line.
            String webcontact       = StatisticsToTextHelper.ToDisplayText(downloadResult.getWebcontact());

            String AllSystemElements= String.format(AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.StatisticsDownloadResult), downloadResult.getElementsOnFromSystem()) ;

            builder.append(statisticheader);                         builder.append(System.getProperty("line.separator"));
            builder.append(webcontact);                              builder.append(System.getProperty("line.separator"));
            builder.append(AllSystemElements);                       builder.append(System.getProperty("line.separator"));
            builder.append(textErrorsOccured);
        }
        return builder.toString();
    }

    /**
     * Produces the header, the web contact, the statistics block and the errors line, joined by
     * separators.
     */
    public static String ToDisplayText (DirectSyncResultOneWayClient syncresult) {
        StringBuilder builder = new StringBuilder();
        if(syncresult != null) {
            String errorsOccured    = AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.SyncStatisticErrorsOccured);
            String haveErrorsOccurs = AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.Yes);
            String haventErrorsOccurs= AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.No);
            String textErrorsOccured= String.format(errorsOccured, (syncresult.getHaveErrorsOccured()?haveErrorsOccurs:haventErrorsOccurs)) ;
            String statisticheader  = AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.StatisticsHeader);


            String webcontact       = StatisticsToTextHelper.ToDisplayText(syncresult.getWebcontact());
            // The overload is chosen by the declared return type of getStatistics, and the block
            // it returns may itself span several lines.
            String textStatistics   = StatisticsToTextHelper.ToDisplayText(syncresult.getStatistics());

            builder.append(statisticheader);
            builder.append(System.getProperty("line.separator"));
            builder.append(webcontact);
            builder.append(System.getProperty("line.separator"));
            builder.append(textStatistics);
            builder.append(System.getProperty("line.separator"));
            builder.append(textErrorsOccured);
        }
        return builder.toString();
    }

    /**
     * Follows the same layout as the client result overload, using the server result's contact,
     * statistics and error flag.
     */
    public static String ToDisplayText (DirectSyncResultOneWayServer syncresult) {
        StringBuilder builder = new StringBuilder();
        if(syncresult != null) {
            String errorsOccured    = AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.SyncStatisticErrorsOccured);
            String haveErrorsOccurs = AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.Yes);
            String haventErrorsOccurs= AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.No);
            String textErrorsOccured= String.format(errorsOccured, (syncresult.getHaveErrorsOccured()?haveErrorsOccurs:haventErrorsOccurs)) ;
            String statisticheader  = AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.StatisticsHeader);


            String webcontact       = StatisticsToTextHelper.ToDisplayText(syncresult.getWebcontact());
            String textStatistics   = StatisticsToTextHelper.ToDisplayText(syncresult.getStatistics());

            builder.append(statisticheader);
            builder.append(System.getProperty("line.separator"));
            builder.append(webcontact);
            builder.append(System.getProperty("line.separator"));
            builder.append(textStatistics);
            builder.append(System.getProperty("line.separator"));
            builder.append(textErrorsOccured);
        }
        return builder.toString();
    }

    public static String ToDisplayText (DBAppWebContactEntry webcontact) {
        StringBuilder builder = new StringBuilder();
        if(webcontact != null) {
            String webContactText = "";
            // Prefers the name and falls back to the URL; if both are null or empty the text stays
            // empty. For example, a null name with a set URL yields the URL.
            if(StringUtilsNew.IsNullOrEmpty(webcontact.getName()) == false) {
                webContactText = webcontact.getName();
            }
            else if(StringUtilsNew.IsNullOrEmpty(webcontact.getURL()) == false) {
                webContactText = webcontact.getURL();
            }
            builder.append(webContactText);
        }
        return builder.toString();
    }

    /**
     * Produces five lines: the server header, then the total, new, updated and deleted counts.
     */
    public static String ToDisplayText (StatisticsDirectSyncOneWayServerToClient statistics) {
        StringBuilder builder = new StringBuilder();
        if(statistics != null) {
            String statHeaderServer    = AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.StatisticsServerHeader);
            String AllElementsServer   = String.format(AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.StatisticsAllElementsServer), statistics.getElementsOnFromSystem());
            // The new, updated and deleted format keys are shared with the client overload; only
            // the header and the all-elements keys differ.
            String newElementsServer   = String.format(AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.StatisticsNewElements), statistics.getNewElementsServer());
            String updElementsServer   = String.format(AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.StatisticsUpdatedElements), statistics.getUpdatedElementsServer());
            String DelElementsServer   = String.format(AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.StatisticsDeletedElements), statistics.getDeletedElementsServer());

            builder.append(statHeaderServer);                         builder.append(System.getProperty("line.separator"));
            builder.append(AllElementsServer);                        builder.append(System.getProperty("line.separator"));
            builder.append(newElementsServer);                        builder.append(System.getProperty("line.separator"));
            builder.append(updElementsServer);                        builder.append(System.getProperty("line.separator"));
            builder.append(DelElementsServer);
        }
        return builder.toString();
    }

    /**
     * Produces the client header, then the client total and the new, updated and deleted counts,
     * five lines in all.
     */
    public static String ToDisplayText (StatisticsDirectSyncOneWayClientToServer statistics) {
        StringBuilder builder = new StringBuilder();
        if(statistics != null) {
            String statHeaderClient    = AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.StatisticsClientHeader);
            String AllElementsClient   = String.format(AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.StatisticsAllElementsClient), statistics.getElementsOnFromSystem());
            String newElementsClient   = String.format(AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.StatisticsNewElements), statistics.getNewElementsClient());
            String updElementsClient   = String.format(AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.StatisticsUpdatedElements), statistics.getUpdatedElementsClients());
            String DelElementsClient   = String.format(AppState.getInstance().getRunningState().getApplicationContext().getString(R.string.StatisticsDeletedElements), statistics.getDeletedElementsClients());

            builder.append(statHeaderClient);                         builder.append(System.getProperty("line.separator"));
            builder.append(AllElementsClient);                        builder.append(System.getProperty("line.separator"));
            builder.append(newElementsClient);                        builder.append(System.getProperty("line.separator"));
            builder.append(updElementsClient);                        builder.append(System.getProperty("line.separator"));
            builder.append(DelElementsClient);
        }
        return builder.toString();
    }
}
