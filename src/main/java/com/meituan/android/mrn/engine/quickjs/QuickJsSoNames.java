/*
 * Supplies JSDynLoaderEngineBase, through getSoNames, with a fixed list of three native library
 * names.
 */
package com.meituan.android.mrn.engine.quickjs;

import com.meituan.robust.ChangeQuickRedirect;

public final class QuickJsSoNames extends JSDynLoaderEngineBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String[] SO_LIBRARY_NAMES = new String[] {
            "msc_jsi",
            "mtquickjsi",
            "quickjs-executor-release"
    };

    @Override
    public final String[] getSoNames() {
        // Hands back the same static array on every call.
        return SO_LIBRARY_NAMES;
    }
}
