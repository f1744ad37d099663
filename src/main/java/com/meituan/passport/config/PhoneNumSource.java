package com.meituan.passport.config;

import com.meituan.passport.utils.ApiServiceFactory;

/**
 * The second value that each sign-in request sends (its {@code uuid}): the device's id, unless the
 * host sets another.
 */
public final class PhoneNumSource extends StringSource {
    private static final PhoneNumSource INSTANCE = new PhoneNumSource();

    private PhoneNumSource() {
        super(ApiServiceFactory::getUnionId);
    }

    public static PhoneNumSource getInstance() {
        return INSTANCE;
    }
}
