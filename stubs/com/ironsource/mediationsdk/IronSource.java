// Stand-in for ironSource's entry class (the ironSource SDK is not served here): only its ad-unit
// type, which the project prints.
package com.ironsource.mediationsdk;

public class IronSource {

    /**
     * No constants in this stub, unlike ironSource's AD_UNIT, which lists ad units such as BANNER
     * and INTERSTITIAL.
     */
    public enum AD_UNIT {
    }
}
