/*
 * BundleBuilder fills one Bundle through chained setters and returns that same Bundle from build.
 * ArgsParser reads the phone number, country code and ticket back under the same shared keys. The
 * keys are the only link between writer and reader, so renaming one breaks every page that reads
 * it.
 */
package com.meituan.passport.utils;

import android.os.Bundle;

/** Builds and reads the arguments that sign-in screens hand each other: phone number, country code, ticket. */
public final class ArgsUtils {
    private static final String KEY_PHONE_NUMBER = "phoneNumber";
    private static final String KEY_COUNTRY_CODE = "countryCode";
    private static final String KEY_TICKET = "ticket";

    private ArgsUtils() {
    }

    public static final class BundleBuilder {
        private final Bundle bundle = new Bundle();

        public BundleBuilder setPhoneNumber(String phoneNumber) {
            bundle.putString(KEY_PHONE_NUMBER, phoneNumber);
            return this;
        }

        public BundleBuilder setCountryCode(String countryCode) {
            bundle.putString(KEY_COUNTRY_CODE, countryCode);
            return this;
        }

        public BundleBuilder setTicket(String ticket) {
            bundle.putString(KEY_TICKET, ticket);
            return this;
        }

        /** The SMS code request's action, value and whether it needs confirming, for the code page. */
        public BundleBuilder setAction(int action) {
            bundle.putInt("action", action);
            return this;
        }

        public BundleBuilder setValue(String value) {
            bundle.putString("value", value);
            return this;
        }

        public BundleBuilder setFlag(boolean flag) {
            bundle.putBoolean("flag", flag);
            return this;
        }

        /**
         * Returns the builder's own Bundle rather than a copy, so setters called after build still
         * change it.
         */
        public Bundle build() {
            return bundle;
        }
    }

    public static final class ArgsParser {
        private final Bundle bundle;

        public ArgsParser(Bundle bundle) {
            // A null Bundle becomes an empty one, so each getter then returns null instead of
            // throwing.
            this.bundle = bundle == null ? new Bundle() : bundle;
        }

        public String getPhoneNumber() {
            return bundle.getString(KEY_PHONE_NUMBER);
        }

        /**
         * Reads the value that setCountryCode stored, despite the different name.
         */
        public String getAreaCode() {
            return bundle.getString(KEY_COUNTRY_CODE);
        }

        public String getTicket() {
            return bundle.getString(KEY_TICKET);
        }
    }
}
