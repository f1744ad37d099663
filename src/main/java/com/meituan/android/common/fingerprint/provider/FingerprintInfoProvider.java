package com.meituan.android.common.fingerprint.provider;

/**
 * The host app's ids that the device fingerprint carries. The app hands them to the fingerprint
 * manager as its common info (`com.sankuai.meituan.d.CommonInfoProvider`, which is this type under
 * another name).
 */
public interface FingerprintInfoProvider {
    String getPushToken();

    String getChannel();

    String getUUID();

    String source();

    String getMagicNumber();

    String dpid();

    String business();

    String optional();
}
