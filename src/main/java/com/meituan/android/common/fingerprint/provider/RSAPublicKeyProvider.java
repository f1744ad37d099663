package com.meituan.android.common.fingerprint.provider;

/**
 * The host's supplier of the RSA public key for the fingerprint, kept by {@code Providers}; no
 * caller in the app reads a member of it.
 */
public interface RSAPublicKeyProvider {
}
