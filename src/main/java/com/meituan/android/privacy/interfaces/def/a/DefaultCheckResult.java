package com.meituan.android.privacy.interfaces.def.a;

import com.meituan.android.privacy.interfaces.ConfigProvider;

/**
 * A config entry of the default provider: its key, title, mode and value; the code is the mode
 * and the label the title.
 */
public final class DefaultCheckResult implements ConfigProvider.ConfigValue2 {
    public String key;
    public String title;
    public int mode;
    public long value;

    @Override
    public int getCode() {
        return this.mode;
    }

    @Override
    public String getLabel() {
        return this.title;
    }
}
