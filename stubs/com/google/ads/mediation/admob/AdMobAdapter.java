// Stand-in for the AdMob mediation adapter (an ad service, not rebuilt): only its class is used, as
// the key of a request's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
