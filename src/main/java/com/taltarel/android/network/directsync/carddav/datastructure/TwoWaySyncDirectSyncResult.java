/*
 * Combines the server-to-client and client-to-server one-way results of a two-way sync into one
 * result. Errors, fingerprint and sync state are each derived from the two parts, with the
 * server-to-client part consulted first. Either part may be null and is then skipped.
 */
package com.taltarel.android.network.directsync.carddav.datastructure;

import com.taltarel.android.network.directsync.carddav.DirectSyncResultOneWayClient;
import com.taltarel.android.network.directsync.carddav.DirectSyncResultOneWayServer;
import com.taltarel.android.network.directsync.carddav.INetworkOperationStateResult;
import com.taltarel.android.networksupport.IReadFingerprintDetails;

public class TwoWaySyncDirectSyncResult implements INetworkOperationStateResult, IReadFingerprintDetails
{
	private DirectSyncResultOneWayClient resultClientToServer;
	private DirectSyncResultOneWayServer resultServerToClient;

	public TwoWaySyncDirectSyncResult(DirectSyncResultOneWayServer resultServerToClient, DirectSyncResultOneWayClient resultClientToServer)
	{
		super();

		setResultServerToClient(resultServerToClient);
		setResultClientToServer(resultClientToServer);
	}

	@Override
	public boolean getHaveErrorsOccured()
	{
		boolean result = false;

		if(resultServerToClient != null)
		{
			result = resultServerToClient.getHaveErrorsOccured();
		}
		// The client-to-server part is asked only when the server-to-client part reported no
		// error, so an error on either side yields true.
		if(resultClientToServer != null && !result)
		{
			result = resultClientToServer.getHaveErrorsOccured();
		}

		return result;
	}

	public DirectSyncResultOneWayClient getResultClientToServer()
	{
		return resultClientToServer;
	}

	public DirectSyncResultOneWayServer getResultServerToClient()
	{
		return resultServerToClient;
	}

	// region Methodes
	@Override
	public String mostRecentFingerprint()
	{
		String optionalFingerprint = null;

		if(resultServerToClient != null)
		{
			optionalFingerprint = resultServerToClient.mostRecentFingerprint();
		}
		// The client-to-server fingerprint is a fallback, used only when the server-to-client part
		// is absent or returned none; null means neither part had one.
		if(optionalFingerprint == null && resultClientToServer != null)
		{
			optionalFingerprint = resultClientToServer.mostRecentFingerprint();
		}

		return optionalFingerprint;
	}

	private void setResultClientToServer(DirectSyncResultOneWayClient resultClientToServer)
	{
		this.resultClientToServer = resultClientToServer;
	}

	private void setResultServerToClient(DirectSyncResultOneWayServer resultServerToClient)
	{
		this.resultServerToClient = resultServerToClient;
	}

	@Override
	public boolean wasAbleToIdentifyFingerprint()
	{
		// Derived from the same two-step lookup as mostRecentFingerprint, so it is true as soon as
		// either part supplies a fingerprint.
		return (this.mostRecentFingerprint() != null);
	}

    @Override
    public boolean wereServerChangesSynced() {
        boolean result = false;

        // Only the server-to-client part decides; the client-to-server part is ignored here, and a
        // missing server-to-client part gives false.
        if(getResultServerToClient() != null) {
            result = getResultServerToClient().wereServerChangesSynced();
        }

        return result;
    }
    // endregion
}
