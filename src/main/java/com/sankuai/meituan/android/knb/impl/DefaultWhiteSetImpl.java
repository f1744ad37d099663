package com.sankuai.meituan.android.knb.impl;

import com.sankuai.meituan.android.knb.KNBWebManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The web container's default white lists. Each call returns a new set, which the caller may
 * extend.
 */
public class DefaultWhiteSetImpl implements KNBWebManager.IWhiteSet {

    @Override
    public Set<String> getHostWhiteSet() {
        return new HashSet<>();
    }

    @Override
    public Set<String> getPrefixWhiteSet() {
        return new HashSet<>();
    }

    @Override
    public Set<String> getSchemeWhiteSet() {
        Set<String> schemes = new HashSet<>();
        schemes.add("http");
        schemes.add("https");
        return schemes;
    }
}
