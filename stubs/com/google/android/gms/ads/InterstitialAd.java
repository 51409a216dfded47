package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' interstitial, which no registry here serves; ad services are
 * not rebuilt. The app only declares a field of this type.
 */
public class InterstitialAd {
}
