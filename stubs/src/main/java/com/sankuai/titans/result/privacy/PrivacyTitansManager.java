// Stand-in for the maker's web-container SDK (com.sankuai.titans.result.privacy): the privacy query of page links; its remote switch is off here, so no link needs a privacy check.
package com.sankuai.titans.result.privacy;

public final class PrivacyTitansManager {
    private static final PrivacyTitansManager INSTANCE = new PrivacyTitansManager();

    private PrivacyTitansManager() {
    }

    public static PrivacyTitansManager getInstance() {
        return INSTANCE;
    }

    public boolean isQueryPrivacySwitch() {
        return false;
    }

    public boolean privacyRegisteredLocation(String url) {
        return false;
    }
}
