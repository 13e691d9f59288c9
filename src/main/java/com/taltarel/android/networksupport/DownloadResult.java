/*
 * Extends the simple download result with the web contact entry that the vCards were downloaded
 * for. The entry is set once through a private setter in the constructor and is only read
 * afterwards.
 */
package com.taltarel.android.networksupport;

import com.taltarel.android.appdatabase.DBAppWebContactEntry;

import java.util.List;

public class DownloadResult extends SimpleDownloadResult
{
	private DBAppWebContactEntry webcontact;
	
	public DownloadResult(List<String> downloadedVCards, boolean haveErrorsOccured, DBAppWebContactEntry webcontact)
	{
		super(downloadedVCards, haveErrorsOccured);
		
		setWebcontact(webcontact);
	}

	public DBAppWebContactEntry getWebcontact()
	{
		return webcontact;
	}

	private void setWebcontact(DBAppWebContactEntry webcontact)
	{
		this.webcontact = webcontact;
	}
}
