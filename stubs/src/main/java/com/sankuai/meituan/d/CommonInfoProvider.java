// Stand-in for the maker's fingerprint SDK common-info hook (com.sankuai.meituan.d): the app's ids that a device fingerprint carries.
package com.sankuai.meituan.d;

public interface CommonInfoProvider extends com.meituan.android.common.fingerprint.provider.FingerprintInfoProvider {
}
