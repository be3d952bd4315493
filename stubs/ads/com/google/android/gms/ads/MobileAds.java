/*
 * Stand-in for the ad service's MobileAds (the real ad SDK is not rebuilt here). It only lets the
 * app's calls run: no ad is ever fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
