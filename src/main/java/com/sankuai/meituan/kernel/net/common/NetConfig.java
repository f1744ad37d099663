package com.sankuai.meituan.kernel.net.common;

/**
 * The app's values that the network kernel adds to its requests. Each one is read again on every
 * call, so a value set later (a login, a located city) is picked up.
 */
public abstract class NetConfig {

    /** The signed-in user's id, 0 when none. */
    public abstract long a();

    /** The located city's id, -1 when none. */
    public abstract long b();

    /** The union id. */
    public abstract String c();

    /** The device id. */
    public abstract String d();

    /** The user's token. */
    public abstract String e();

    /** The current location object. */
    public abstract Object f();

    /** The login type. */
    public abstract int g();

    /** The app's uuid. */
    public abstract String h();

    /** The app's user-agent name. */
    public abstract String i();

    /** The channel. */
    public abstract String j();

    /** The version name. */
    public abstract String k();

    /** The version code. */
    public abstract int l();

    /** Whether the build is a debug (unpublished) one. */
    public abstract boolean m();

    /** The login type's name. */
    public abstract String n();
}
