/*
 * Inflates the permission manager layout and wraps its root scroll view, container and settings
 * text in one object. Both public inflate overloads end in the private bind, which finds each
 * child by id and then builds the instance through the private constructor, so callers never
 * construct it directly. The constructor, both inflate overloads and bind first ask PatchProxy
 * whether to hand the call off, and return the dispatched result instead when it agrees.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * View binding for the permission manager layout. It holds the root scroll view, the llContainer and
 * the app settings text view.
 */
public final class PermissionManagerBinding implements ViewBinding {
    /**
     * Static and shared by every instance; each guarded method passes it to PatchProxy.isSupport
     * together with its arguments and its own id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public TextView tvAppSettings;
    @NonNull
    public LinearLayout llContainer;
    @NonNull
    public ScrollView rootView;

    @Override
    public final View getRoot() {
        return getRootView();
    }

    private PermissionManagerBinding(@NonNull ScrollView scrollView, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        Object[] objArr = {scrollView, linearLayout, textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy takes the call, the field assignments below are skipped and the
        // dispatched code runs in their place.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14271208)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14271208);
            return;
        }
        this.rootView = scrollView;
        this.llContainer = linearLayout;
        this.tvAppSettings = textView;
    }

    @NonNull
    public static PermissionManagerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Without dispatch, this inflates with no parent and no attaching, so the caller must add
        // the root to a hierarchy itself.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15835968) ? (PermissionManagerBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15835968) : inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PermissionManagerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3714896)) {
            return (PermissionManagerBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3714896);
        }
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is done separately in the next step. With z true, viewGroup must be non-null
        // or addView throws.
        View inflate = layoutInflater.inflate(R.layout.activity_permission_manager, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    private ScrollView getRootView() {
        return this.rootView;
    }

    @NonNull
    private static PermissionManagerBinding bind(@NonNull View view) {
        String str;
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11286565)) {
            return (PermissionManagerBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11286565);
        }
        // A missing id aborts the whole bind with a NullPointerException naming the field, such as
        // "Missing required view with ID: llContainer". The container is checked before the text
        // view, so it is the one named when both are absent.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_container);
        if (linearLayout != null) {
            TextView textView = (TextView) view.findViewById(R.id.tv_app_settings);
            if (textView != null) {
                // The root is cast straight to ScrollView, so a layout whose root has another type
                // fails here with a ClassCastException.
                return new PermissionManagerBinding((ScrollView) view, linearLayout, textView);
            }
            str = "tvAppSettings";
        } else {
            str = "llContainer";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(String.valueOf(str)));
    }
}
