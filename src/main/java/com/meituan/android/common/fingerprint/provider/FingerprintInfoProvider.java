package com.meituan.android.common.fingerprint.provider;

/**
 * The host app's ids that the device fingerprint carries. The app hands them to the fingerprint
 * manager as its common info (`com.sankuai.meituan.d.b_2`, which is this type under its shrunk
 * name).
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
