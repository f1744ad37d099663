/*
 * Maps a request type number to a new request object, one per call, so callers never share a
 * request's state. Two types (request code and the ad test) get the same kind of request. Sign-up,
 * sign-up apply, third-party sign-in and face open apply get an UnavailableCall labelled with that
 * flow's name. Any number outside the listed RequestType constants throws.
 */
package com.meituan.passport;

import com.meituan.passport.input.format.NumberFormatter;
import com.meituan.passport.service.AccountLoginCall;
import com.meituan.passport.service.AddressListCall;
import com.meituan.passport.service.ApiCall;
import com.meituan.passport.service.DeleteAddressCall;
import com.meituan.passport.service.DynamicLoginCall;
import com.meituan.passport.service.RequestCodeCall;
import com.meituan.passport.service.RequestType;
import com.meituan.passport.service.SaveAddressCall;
import com.meituan.passport.service.SmsCodeCall;
import com.meituan.passport.service.UnavailableCall;

/** Hands the address and sign-in pages a new request of each {@link RequestType}. */
public final class ActionFactory {
    private static final ActionFactory INSTANCE = new ActionFactory();

    private ActionFactory() {
    }

    public static ActionFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The caller picks P and R, and the cast is unchecked. A mismatch with the real request class
     * therefore shows up only where its parameters or result are used, not here.
     */
    @SuppressWarnings("unchecked")
    public <P, R> ApiCall<P, R> create(int type) {
        switch (type) {
            case RequestType.TYPE_ADDRESS_LIST:
                return (ApiCall<P, R>) new AddressListCall();
            case RequestType.TYPE_DELETE_ADDESS:
                return (ApiCall<P, R>) new DeleteAddressCall();
            case RequestType.TYPE_ADD_ADDRESS:
                return (ApiCall<P, R>) new SaveAddressCall();
            case RequestType.TYPE_ACCOUNT_LOGIN:
                return (ApiCall<P, R>) new AccountLoginCall();
            case RequestType.TYPE_REQUESTCODE:
            // TYPE_AD_TEST falls through on purpose, so it gets the same RequestCodeCall as
            // TYPE_REQUESTCODE.
            case RequestType.TYPE_AD_TEST:
                return (ApiCall<P, R>) new RequestCodeCall();
            case RequestType.TYPE_SIGNUP_APPLY:
                // Each UnavailableCall carries the name of the flow it stands for, such as
                // "sign-up apply" here.
                return new UnavailableCall<>("sign-up apply");
            case RequestType.TYPE_SIGNUP:
                return new UnavailableCall<>("sign-up");
            case RequestType.TYPE_SEND_SMS_CODE:
                return (ApiCall<P, R>) new SmsCodeCall();
            case RequestType.TYPE_DYNAMIC_LOGIN:
                return (ApiCall<P, R>) new DynamicLoginCall();
            case RequestType.TYPE_OAUTH_LOGIN:
                return new UnavailableCall<>("third-party sign-in");
            case RequestType.TYPE_FACE_OPEN_APPLY:
                return new UnavailableCall<>("face open apply");
            // Only the constants listed above are accepted; for example, create(999) throws "No
            // request of type 999".
            default:
                throw new IllegalArgumentException("No request of type " + type);
        }
    }

    /**
     * Another name for create, with the same type rules and the same exception.
     */
    public <P, R> ApiCall<P, R> createApiCall(int type) {
        return create(type);
    }

    /** How numbers of the country with this calling code are written. */
    public NumberFormatter getNumberFormat(int countryCode) {
        // The formatter comes from PassportServices' country entry for that calling code; nothing
        // is looked up or cached here.
        return PassportServices.getInstance().getCountry(countryCode);
    }
}
