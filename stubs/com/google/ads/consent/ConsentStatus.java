// Stand-in for the ads consent SDK, which no registry serves here (README): the documented names,
// only the members that the app calls.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
