package com.meituan.passport;

import com.meituan.passport.service.AddressListCall;
import com.meituan.passport.service.ApiCall;
import com.meituan.passport.service.DeleteAddressCall;
import com.meituan.passport.service.RequestType;
import com.meituan.passport.service.SaveAddressCall;

/** Hands the address pages a new request of each {@link RequestType}. */
public final class ActionFactory {
    private static final ActionFactory INSTANCE = new ActionFactory();

    private ActionFactory() {
    }

    public static ActionFactory getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <P, R> ApiCall<P, R> create(int type) {
        switch (type) {
            case RequestType.TYPE_ADDRESS_LIST:
                return (ApiCall<P, R>) new AddressListCall();
            case RequestType.TYPE_DELETE_ADDESS:
                return (ApiCall<P, R>) new DeleteAddressCall();
            case RequestType.TYPE_ADD_ADDRESS:
                return (ApiCall<P, R>) new SaveAddressCall();
            default:
                throw new IllegalArgumentException("No address request of type " + type);
        }
    }
}
