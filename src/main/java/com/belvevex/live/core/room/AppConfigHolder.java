package com.belvevex.live.core.room;

/**
 * The live module's configuration as the pages read it: how many beans one contributed bean
 * counts as on the ranking, how much one unit of a live's income shows as, and whether a user's
 * page may be opened from the lists. It holds the configuration the module starts with: a bean and
 * an income unit count as one and user pages open.
 */
public final class AppConfigHolder {

    private static final AppConfigHolder INSTANCE = new AppConfigHolder();

    public final Config config = new Config();

    private boolean userPageEnabled = true;

    private boolean primaryConfig = true;

    private AppConfigHolder() {
    }

    public static AppConfigHolder getInstance() {
        return INSTANCE;
    }

    public boolean isUserPageEnabled() {
        return userPageEnabled;
    }

    /** Whether the primary configuration applies (its guard options, among others): it does. */
    public boolean isPrimaryConfig() {
        return primaryConfig;
    }

    /** Whether a room's recharge goes to the host app as a RechargeLoginEvent: it doesn't. */
    public boolean useRechargeEvent() {
        return false;
    }

    /** The class name of the page a room's recharge opens: none is configured. */
    public String getRechargeActivityName() {
        return "";
    }

    /** The configured rates. */
    public static class Config {
        public int beanRate = 1;
        public int incomeRate = 1;
    }
}
