/*
 * The uid, channel, latitude, longitude, login type, city and located city all come back null
 * until a subclass overrides them, so anyone reading an AbsEnvironment has to allow for null in
 * each one.
 */
package com.meituan.android.common.statistics.Interface;

/**
 * 环境参数的默认实现，各项默认为空，子类覆写所提供的项
 */
public abstract class AbsEnvironment implements IEnvironment {

    @Override
    public String getUid() {
        return null;
    }

    @Override
    public String getCh() {
        return null;
    }

    @Override
    public String getLat() {
        return null;
    }

    @Override
    public String getLng() {
        return null;
    }

    @Override
    public String getLoginType() {
        return null;
    }

    @Override
    public String getCityId() {
        return null;
    }

    @Override
    public String getLocateCityId() {
        return null;
    }
}
