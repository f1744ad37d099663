/*
 * Instantiates views by reflection from a tag name and attribute set, for tags that AppCompat's
 * delegate does not build. Unqualified names are tried against three framework package prefixes in
 * order; qualified names are loaded as given. Constructors are found by the public `(Context,
 * AttributeSet)` signature and cached by tag name in a static map. Argument passing goes through a
 * shared static array that is cleared after every call, and any failure yields null rather than an
 * exception.
 */
package com.drarevel.android.base.copywriter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CustomViewCreator {
    public static final Class<?>[] constructorSignature = new Class[]{Context.class, AttributeSet.class};
    public static final Object[] tempArgs = new Object[2];
    public static final String[] widgetPackagePrefixes = new String[]{
            "android.widget.",
            "android.view.",
            "android.webkit."};
    /**
     * Keyed by the tag name without prefix, so "Button" found under "android.widget." is reused
     * directly next time; failed lookups are not cached and are retried on each call.
     */
    public static final Map<String, Constructor<? extends View>> constructorCache = new HashMap<>();

    public static View createView(Context context, String name, AttributeSet attrs) {
        if ("view".equals(name)) {
            // For a `<view class="...">` tag, the real class name comes from its `class`
            // attribute.
            name = attrs.getAttributeValue(null, "class");
        }
        try {
            tempArgs[0] = context;
            tempArgs[1] = attrs;

            if (-1 == name.indexOf('.')) {
                for (int i = 0; i < widgetPackagePrefixes.length; i++) {
                    View view = createViewByName(context, name, widgetPackagePrefixes[i]);
                    if (view != null) {
                        return view;
                    }
                }
                // All three prefixes failed to produce a view.
                return null;
            }
            return createViewByName(context, name, null);
        } catch (Exception e) {
            return null;
        } finally {
            // Don't retain references on context.
            tempArgs[0] = null;
            tempArgs[1] = null;
        }
    }

    private static View createViewByName(Context context, String name, String prefix) throws ClassNotFoundException, InflateException {
        Constructor<? extends View> constructor = constructorCache.get(name);
        try {
            if (constructor == null) {
                // Class not found in the cache, see if it's real, and try to add it
                Class<? extends View> clazz = context.getClassLoader().loadClass(
                        prefix != null ? (prefix + name) : name).asSubclass(View.class);

                constructor = clazz.getConstructor(constructorSignature);
                constructorCache.put(name, constructor);
            }
            // Reflective access is enabled on each call, including for cached constructors.
            constructor.setAccessible(true);
            return constructor.newInstance(tempArgs);
        } catch (Exception e) {
            return null;
        }
    }
}
