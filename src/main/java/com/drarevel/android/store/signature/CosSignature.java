/*
 * Data holder with no behaviour: bucket, domain list, Credentials, start and expiry longs, an
 * expiration string, prefix and region.
 */
package com.drarevel.android.store.signature;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CosSignature {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bucket;
    public List<String> domains;
    public Credentials credentials;
    public long startTime;
    public long expiredTime;
    public String expiration;
    public String prefix;
    public String region;
}
