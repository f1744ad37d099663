/*
 * Picks the ScrollDelegate that matches a view's scrollable type, so CooperateScrollView can
 * scroll either child without knowing its type.
 */
package com.drarevel.android.commonview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScrollerFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <V extends View> ScrollDelegate createScroller(V v) {
        Object[] objArr = new Object[]{v};
        ChangeQuickRedirect changeQuickRedirect = ScrollerFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7151554)) {
            return (ScrollDelegate) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7151554);
        } else if (v instanceof WebView) {
            return new WebViewScroller();
        } else {
            if (v instanceof ListView) {
                return new ListScroller();
            }
            if (v instanceof RecyclerView) {
                return new RecyclerScroller();
            }
            if (v instanceof ScrollView) {
                return new ScrollViewScroller();
            }
            // Any other view, including null, ends here; CooperateScrollView hits this during its
            // first layout.
            throw new IllegalArgumentException("CooperateScrollView only support Webview,Listview,RecyclerView and ScrollView.");
        }
    }
}
