package com.meituan.android.common.badge;

import java.util.List;

/**
 * The app's answers for the ids that make up the device badge.
 */
public interface BadgeProducer {
    List<CustomizedProvider> customizedInfo();

    String dpId();

    String dxId();

    String posSN();

    String uuId();

    String oneId();

    String unionId();

    String userId();

    String cityId();

    String accountPhone();

    String pushToken();

    String channel();

    String appHash();
}
