/*
 * Holds one row of the CONFIG_VALUE table as public fields with accessors: five strings, one int
 * and one boolean. ConfigValueDao fills it when reading a cursor, through the seven-argument
 * constructor or through the setters. It reads the fields back through the getters when binding a
 * statement. Each constructor first asks PatchProxy whether a replacement is registered through
 * changeQuickRedirect; if so, it hands the call over and skips its own body.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ConfigValue {
    /**
     * Static hook shared by all instances; both constructors pass it to PatchProxy.isSupport
     * before doing any other work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String walletName;// 钱包名称
    public String walletBalanceName;// 钱包余额名称
    public String dramaPortalUrl;

    public String getWalletName() {
        return this.walletName;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }

    public String getWalletBalanceName() {
        return this.walletBalanceName;
    }

    public void setWalletBalanceName(String walletBalanceName) {
        this.walletBalanceName = walletBalanceName;
    }

    public String getDramaPortalUrl() {
        return this.dramaPortalUrl;
    }

    public void setDramaPortalUrl(String dramaPortalUrl) {
        this.dramaPortalUrl = dramaPortalUrl;
    }

    public String getDerivativePortalUrl() {
        return this.derivativePortalUrl;
    }

    public void setDerivativePortalUrl(String derivativePortalUrl) {
        this.derivativePortalUrl = derivativePortalUrl;
    }

    public int getDiscoveryRedDotShow() {
        return this.discoveryRedDotShow;
    }

    public void setDiscoveryRedDotShow(int discoveryRedDotShow) {
        this.discoveryRedDotShow = discoveryRedDotShow;
    }

    /**
     * Boolean getter named with the get prefix; the DAO calls it in bindValues and stores the
     * result as 1 or 0.
     */
    public boolean getUseH5forCartoon() {
        return this.useH5forCartoon;
    }

    public void setUseH5forCartoon(boolean useH5forCartoon) {
        this.useH5forCartoon = useH5forCartoon;
    }

    public String getDevkeyhash() {
        return this.devkeyhash;
    }

    public void setDevkeyhash(String devkeyhash) {
        this.devkeyhash = devkeyhash;
    }

    /**
     * These fields are declared after the accessors that use them, which has no effect, since the
     * DAO addresses each column by a fixed index rather than by field order.
     */
    public String derivativePortalUrl;

    public int discoveryRedDotShow;

    public boolean useH5forCartoon;
    public String devkeyhash;

    /**
     * Sets every string field to an empty string, so a new instance can be bound without null
     * strings; the int and boolean keep their Java defaults of 0 and false.
     */
    public ConfigValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f1f6ce12d6cb4ef9e2ec46670d65d9bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f1f6ce12d6cb4ef9e2ec46670d65d9bf");
            return;
        }
        this.walletName = "";
        this.walletBalanceName = "";
        this.dramaPortalUrl = "";
        this.derivativePortalUrl = "";
        this.devkeyhash = "";
    }

    public ConfigValue(String walletName, String walletBalanceName, String dramaPortalUrl, String derivativePortalUrl, int discoveryRedDotShow, boolean useH5forCartoon, String devkeyhash) {
        // The primitive arguments are boxed for the dispatch call, with the boolean passed as a
        // Byte of 1 or 0.
        if (PatchProxy.isSupport(new Object[]{walletName, walletBalanceName, dramaPortalUrl, derivativePortalUrl, new Integer(discoveryRedDotShow), new Byte(useH5forCartoon ? (byte) 1 : (byte) 0), devkeyhash}, this, changeQuickRedirect, false, "de98eb6e28cf92e22625deaa3916401b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{walletName, walletBalanceName, dramaPortalUrl, derivativePortalUrl, new Integer(discoveryRedDotShow), new Byte(useH5forCartoon ? (byte) 1 : (byte) 0), devkeyhash}, this, changeQuickRedirect, false, "de98eb6e28cf92e22625deaa3916401b");
            return;
        }
        // These empty defaults are replaced by the arguments just below, so a null argument leaves
        // its field null.
        this.walletName = "";
        this.walletBalanceName = "";
        this.dramaPortalUrl = "";
        this.derivativePortalUrl = "";
        this.devkeyhash = "";
        this.walletName = walletName;
        this.walletBalanceName = walletBalanceName;
        this.dramaPortalUrl = dramaPortalUrl;
        this.derivativePortalUrl = derivativePortalUrl;
        this.discoveryRedDotShow = discoveryRedDotShow;
        this.useH5forCartoon = useH5forCartoon;
        this.devkeyhash = devkeyhash;
    }
}
