package com.taltarel.helper;

import android.net.Uri;

import com.ntbab.rating.BaseRatingHelper;

/**
 * Rating in the Amazon appstore when the app was installed from there, else on Google Play. Both
 * are web links, which the store app opens when it is installed and a browser otherwise.
 */
public class RatingHelper extends BaseRatingHelper {

    @Override
    protected Uri getStoreUri(String packageName) {
        if (AmazonAppStoreHelper.wasInstalledUsingAmazonStore()) {
            return Uri.parse("https://www.amazon.com/gp/mas/dl/android?p=" + packageName);
        }
        return Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
    }
}
