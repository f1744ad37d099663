/*
 * Holds the title, intent, request code and enabled flag for a shortcut made by intent, and
 * exposes them through getters. The package-private Builder fills one instance field by field and
 * hands it out. Values that are never set stay at their defaults: a null title and intent, request
 * code 0, and not enabled.
 */
package com.sankuai.common.utils.shortcut;

import android.content.Intent;

/**
 * Data for a launcher shortcut made by intent (before pinned shortcuts): a title, the intent to
 * start, a request code and whether it is enabled.
 */
public final class IntentShortcutData {
    public String title;
    public Intent intent;
    public int requestCode;
    public boolean enabled;

    public final String getTitle() {
        return this.title;
    }

    public final Intent getIntent() {
        return this.intent;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * The builder writes into a single instance, so build returns the same object every time.
     * Setters called after build still change that object.
     */
    static final class Builder {
        private final IntentShortcutData data = new IntentShortcutData();

        public final Builder setTitle(String title) {
            data.title = title;
            return this;
        }

        public final Builder setIntent(Intent intent) {
            data.intent = intent;
            return this;
        }

        public final Builder setRequestCode(int requestCode) {
            data.requestCode = requestCode;
            return this;
        }

        public final Builder setEnabled(boolean enabled) {
            data.enabled = enabled;
            return this;
        }

        /**
         * No fields are checked here; an intent or title that was never set comes back as null.
         */
        public final IntentShortcutData build() {
            return data;
        }
    }
}
