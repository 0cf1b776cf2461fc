// Stand-in for the Google ads SDK's interstitial ad, which no registry serves: the code only
// declares fields of this type.
package com.google.android.gms.ads;

/**
 * Has no members, unlike the SDK class, which loads and shows ads.
 */
public class InterstitialAd {
}
