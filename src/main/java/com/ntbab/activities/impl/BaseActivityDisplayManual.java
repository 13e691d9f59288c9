package com.ntbab.activities.impl;

import android.os.Bundle;
import android.webkit.WebView;

import com.ntbab.activities.base.BaseActivity;
import com.taltarel.android.R;

import java.util.Locale;

/**
 * Shows the app's manual in a WebView: the German one when the device's language is German,
 * else the English one.
 */
public abstract class BaseActivityDisplayManual extends BaseActivity {

    protected abstract String getUrlForEnglishManual();

    protected abstract String getUrlForGermanManual();

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.manual);
        Locale locale = getResources().getConfiguration().locale;
        boolean german = locale != null && "de".equals(locale.getLanguage());
        ((WebView) findViewById(R.id.manualWebview)).loadUrl(german ? getUrlForGermanManual() : getUrlForEnglishManual());
    }
}
