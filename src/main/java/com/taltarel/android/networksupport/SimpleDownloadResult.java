/*
 * Sync result for a download that carries the downloaded vCard strings and an error flag, which is
 * handed to the base result. The result counts as having synced server changes whenever ListHelper
 * reports values in the vCard list.
 */
package com.taltarel.android.networksupport;

import com.listutils.ListHelper;
import com.taltarel.android.network.directsync.carddav.INetworkOperationStateResult;

import java.util.ArrayList;
import java.util.List;

public class SimpleDownloadResult extends BaseSyncResult implements INetworkOperationStateResult
{
    /**
     * The initial empty list is replaced by whatever the constructor receives, including null.
     */
    private List<String> downloadedVCards = new ArrayList<String>();

    public SimpleDownloadResult(List<String> downloadedVCards, boolean haveErrorsOccured)
    {
        super();

        setDownloadedVCards(downloadedVCards);
        super.setHaveErrorsOccured(haveErrorsOccured);
    }

    public List<String> getDownloadedVCards()
    {
        return downloadedVCards;
    }

    private void setDownloadedVCards(List<String> downloadedVCards)
    {
        this.downloadedVCards = downloadedVCards;
    }

    @Override
    public boolean wereServerChangesSynced() {
        return ListHelper.HasValues(downloadedVCards);
    }
}
