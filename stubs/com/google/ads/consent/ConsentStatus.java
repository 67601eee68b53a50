// Stand-in for the Consent SDK's ConsentStatus (an ad service, not rebuilt).
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
