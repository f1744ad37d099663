package com.meituan.phoenix.data;

import java.util.List;

/**
 * Phoenix's switches as its configuration gives them: on or off in all, and the units that it
 * serves when the whitelist is on.
 */
public class PhoenixSettings {
    public boolean enabled;

    public boolean whitelistEnabled;

    public List<String> whitelist;
}
