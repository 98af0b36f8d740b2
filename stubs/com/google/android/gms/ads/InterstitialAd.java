/*
 * Stand-in for the ad SDK's interstitial: ad services are not rebuilt here. MainActivity only
 * declares a field of this type, so it has no members.
 */
package com.google.android.gms.ads;

public class InterstitialAd {
}
