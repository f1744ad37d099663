/*
 * Declares a provider of runtime environment values: channel, coordinates, network and login type,
 * city ids, device identifiers, push token, user agent and carrier. CachedNetFactory reads
 * getCityId from it each time it builds a non-custom cache key.
 */
package com.drarevel.android.service.environment;

import com.drarevel.android.serviceloader.IProvider;

public interface IEnvironment extends IProvider {

    int CHANNELID_AIMOVIE = 1;
    int CHANNELID_AIMEITUAN = 3;
    int CHANNELID_DIANPING = 6;

    int CHANNELID_GEWARA = 80001;

    long getChannelId();

    double getLat();

    double getLng();

    String getChannel();

    int getNetworkTypeId();

    int getLoginType();

    String getCityId();

    String getUuid();

    String getOaid();
    
    String getFingerprint();

    String getDeviceModel();

    boolean isDebug();

    String getLaunch();

    long getLocateCityId();

    int getUserFrom();

    String getPushToken();

    String getMovieStid();
    
    String getCityName();
    
    String getBrowserUserAgent();
    
    String getDeviceId();
    
    String getDeviceCarrier();
    
    String getLocationCitySync();
}
