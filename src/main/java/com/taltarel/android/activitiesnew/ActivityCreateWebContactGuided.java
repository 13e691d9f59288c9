package com.taltarel.android.activitiesnew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ntbab.activities.base.BaseActivity;
import com.ntbab.activities.base.IActivityStrategy;
import com.ntbab.activities.support.EAdditionalConfigParts;
import com.taltarel.android.R;
import com.taltarel.android.activities.support.CardDAVConfigSupport;
import com.taltarel.android.activities.support.KnownServerOrServiceVendor_CardDAV;
import com.taltarel.android.activitiesnew.support.ConSyncActivityStrategy;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.ApplicationUserInformationEvent;
import com.taltarel.android.network.CardDAVProviderApp;
import com.taltarel.android.network.guidedconfiguration.GuidedWebContactData;

import java.util.ArrayList;
import java.util.List;

/**
 * The first step of the guided CardDAV setup: a known service (its URL template and hint) or
 * another server, the server URL, user and password. Continue lists the server's address books.
 */
public class ActivityCreateWebContactGuided extends BaseActivity {

    private final List<KnownServerOrServiceVendor_CardDAV> knownServers = new CardDAVConfigSupport().GetKnownCalDAVServers();

    private Spinner services = null;

    @Override
    public IActivityStrategy getActivityStrategy() {
        return new ConSyncActivityStrategy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.createwebcontactguided);

        // The first entry is another server, whose URL the user types.
        List<String> names = new ArrayList<String>();
        names.add(getString(R.string.CardDAVGauidedConfigKnownVendorUnknown));
        for (KnownServerOrServiceVendor_CardDAV server : knownServers) {
            names.add(server.getName());
        }
        services = (Spinner) findViewById(R.id.SCardDAVProviderType);
        services.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names));
        services.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                KnownServerOrServiceVendor_CardDAV server = getPickedServer();
                TextView hint = (TextView) findViewById(R.id.SimpleConfigHintText);
                hint.setVisibility(server != null && server.hasHint() ? View.VISIBLE : View.GONE);
                if (server != null) {
                    ((EditText) findViewById(R.id.etServerURL)).setText(server.getUrl());
                    hint.setText(server.hasHint() ? getString(server.getHintResourceId()) : "");
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Goes on to the address books with what the user entered; without URL or user, or with a
     * placeholder of the URL template left in the URL, the user is told what is missing.
     */
    public void OnContinueClickHandler(View v) {
        String url = getEnteredText(R.id.etServerURL);
        String username = getEnteredText(R.id.etUsername);
        if (url.isEmpty() || username.isEmpty() || holdsPlaceholder(url)) {
            AppState.getInstance().getAppEvents().fireUserInformation(
                    new ApplicationUserInformationEvent(this, getString(R.string.QueriedDetailsMissingDialog)));
            return;
        }
        KnownServerOrServiceVendor_CardDAV server = getPickedServer();
        CardDAVProviderApp provider = server == null ? CardDAVProviderApp.GenericCardDAV : server.getProvider();
        Intent intent = new Intent(this, ActivityGuidedCardDAVAddressbookList.class);
        intent.putExtra(ActivityGuidedCardDAVAddressbookList.DATA_SOURCE_EXTRA,
                new GuidedWebContactData(url, username, getEnteredText(R.id.etPassword), null, provider));
        startActivity(intent);
    }

    /**
     * The picked known service, null for another server.
     */
    private KnownServerOrServiceVendor_CardDAV getPickedServer() {
        int position = services.getSelectedItemPosition();
        return position > 0 ? knownServers.get(position - 1) : null;
    }

    private String getEnteredText(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /**
     * The templates hold a placeholder by its name or by its URL part, which contains the name.
     */
    private static boolean holdsPlaceholder(String url) {
        for (EAdditionalConfigParts part : EAdditionalConfigParts.values()) {
            if (url.contains(part.toString())) {
                return true;
            }
        }
        return false;
    }
}
