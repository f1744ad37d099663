/*
 * Gives the passport screens their request objects by numeric service type, plus a country's
 * number format. Each of six ServiceType codes maps to a new service of its class, and getService
 * passes straight to createService, so nothing is cached.
 */
package com.meituan.passport;

import com.meituan.passport.input.format.NumberFormatter;
import com.meituan.passport.service.BindOauthService;
import com.meituan.passport.service.CheckNewMobileService;
import com.meituan.passport.service.ModifyPasswordService;
import com.meituan.passport.service.ModifyUserNameService;
import com.meituan.passport.service.RequestService;
import com.meituan.passport.service.RiskCheckService;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.service.UnbindOauthService;
import com.meituan.passport.utils.YodaThemeUtils;

/** Hands the passport screens a new request of each {@link ServiceType}, and a country's number format. */
public final class PassportServices {
    private static final PassportServices INSTANCE = new PassportServices();

    private PassportServices() {
    }

    public static PassportServices getInstance() {
        return INSTANCE;
    }

    /**
     * Unchecked: P and R come from the caller's declaration, so wrong types show up as a
     * ClassCastException only when a parameter or result is used.
     */
    @SuppressWarnings("unchecked")
    public <P, R> RequestService<P, R> createService(int type) {
        switch (type) {
            case ServiceType.TYPE_MODIFY_USER_NAME:
                return (RequestService<P, R>) new ModifyUserNameService();
            case ServiceType.TYPE_MODIFY_PASSWORD:
                return (RequestService<P, R>) new ModifyPasswordService();
            case ServiceType.TYPE_BIND_OAUTH:
                return (RequestService<P, R>) new BindOauthService();
            case ServiceType.TYPE_UNBIND_OAUTH:
                return (RequestService<P, R>) new UnbindOauthService();
            case ServiceType.TYPE_RP_RISK_CHECK:
                return (RequestService<P, R>) new RiskCheckService();
            case ServiceType.TYPE_RP_CHECK_NEW_MOBILE:
                return (RequestService<P, R>) new CheckNewMobileService();
            // Any other code throws rather than returning null.
            default:
                throw new IllegalArgumentException("No passport service of type " + type);
        }
    }

    /**
     * A fresh service on each call.
     */
    public <P, R> RequestService<P, R> getService(int type) {
        return createService(type);
    }

    /** How numbers of the country with this calling code are written. */
    public NumberFormatter getCountry(int countryCode) {
        return YodaThemeUtils.getCountryHandler(countryCode);
    }
}
