package com.sankuai.network.debug.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * One service domain on the debug screen: shows the domain in use and lets it be edited.
 */
public class DebugDomainItem extends EditText {

    public DebugDomainItem(Context context) {
        super(context);
    }

    public DebugDomainItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDomain(String domain) {
        setText(domain);
    }

    public String getCurrentDomain() {
        return getText().toString().trim();
    }
}
