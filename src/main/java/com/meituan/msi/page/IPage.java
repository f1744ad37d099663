/*
 * Contract for a page that binds and unbinds a View per int mode and PageConfig, obtains a View
 * for a mode, and exposes a PageViewProvider.
 */
package com.meituan.msi.page;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IPage {
    void bindView(@VIEW_TYPE int mode, View view, PageConfig config);

    void unbindView(@VIEW_TYPE int mode, View view, PageConfig config);

    PageViewProvider getViewProvider();

    View obtainView(@VIEW_TYPE int mode, PageConfig config);


    final class PageConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean enabled;
    }


    /**
     * Source-only retention: it tags mode parameters and leaves nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface VIEW_TYPE {
    }

}
