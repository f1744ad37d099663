// Stand-in for the deep-link dispatch library (com.airbnb.deeplinkdispatch): opens the screen that a deep link's registry entry names, with the link's placeholder values as extras.
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class BaseDeepLinkDelegate {
    private final List<? extends BaseRegistry> registries;

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries) {
        this.registries = registries;
    }

    /** Opens the link that started the activity; false when no entry matches or it cannot be opened. */
    public boolean dispatchFrom(Activity activity) {
        Intent source = activity.getIntent();
        Uri uri = source == null ? null : source.getData();
        if (uri == null) {
            return false;
        }
        for (BaseRegistry registry : registries) {
            DeepLinkEntry entry = registry.find(uri);
            if (entry == null) {
                continue;
            }
            Bundle extras = source.getExtras() != null ? new Bundle(source.getExtras()) : new Bundle();
            for (Map.Entry<String, String> param : entry.match(uri).entrySet()) {
                extras.putString(param.getKey(), param.getValue());
            }
            try {
                Intent intent;
                if (entry.type == DeepLinkEntry.Type.METHOD) {
                    Method method = entry.activityClass.getMethod(entry.method, Context.class, Bundle.class);
                    intent = (Intent) method.invoke(null, activity, extras);
                } else {
                    intent = new Intent(activity, entry.activityClass);
                }
                if (intent == null) {
                    return false;
                }
                intent.putExtras(extras);
                intent.setData(uri);
                activity.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
