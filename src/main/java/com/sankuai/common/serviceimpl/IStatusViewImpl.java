/*
 * Produces the loading, error and empty views for the status-view service by inflating layouts
 * with the inflater cached in init. The error and empty views both come from the error_view
 * layout. The error view shows its refresh button, while the empty view rewrites the text, colour
 * and image using getEmptyString and getEmptyImage. init must run first, since each create method
 * uses the cached inflater and the empty view also reads resources through the stored context.
 * Each method except getEmptyImage consults PatchProxy first.
 */
package com.sankuai.common.serviceimpl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.service.viewstatus.IStatusViewProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class IStatusViewImpl implements IStatusViewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the refresh button of the most recently created error view; each createErrorView call
     * overwrites it.
     */
    private Button btnRefresh;
    private Context context;
    private LayoutInflater inflater;

    public IStatusViewImpl() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "0993cc600cee1aee8614b5c0c0c79e01", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0993cc600cee1aee8614b5c0c0c79e01", new Class[0], Void.TYPE);
        }
    }

    @Override // com.drarevel.android.service.viewstatus.IStatusViewProvider
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1de5de56a2b4f4ba964b2c7e40ae7c03", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1de5de56a2b4f4ba964b2c7e40ae7c03", new Class[]{Context.class}, Void.TYPE);
            // Returning here skips the caching below, so after a redirected init the context and
            // inflater stay unset in this object.
            return;
        }
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override // com.drarevel.android.service.viewstatus.IStatusViewProvider
    public View createLoadingView(ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, false, "78ae37964873e06bee605866bb76cd2f", new Class[]{ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, false, "78ae37964873e06bee605866bb76cd2f", new Class[]{ViewGroup.class}, View.class);
        }
        // attachToRoot is false: the parent only supplies layout params, and the caller adds the
        // view itself.
        return this.inflater.inflate(R.layout.movie_progress, viewGroup, false);
    }

    @Override // com.drarevel.android.service.viewstatus.IStatusViewProvider
    public View createErrorView(ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, false, "df92a04ea1c338bd22223eb112ab171e", new Class[]{ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, false, "df92a04ea1c338bd22223eb112ab171e", new Class[]{ViewGroup.class}, View.class);
        }
        View inflate = this.inflater.inflate(R.layout.error_view, viewGroup, false);
        this.btnRefresh = (Button) inflate.findViewById(R.id.btn_click_refresh);
        // The button and the root are both set visible explicitly, whatever the layout declares.
        this.btnRefresh.setVisibility(View.VISIBLE);
        inflate.setVisibility(View.VISIBLE);
        return inflate;
    }

    @Override // com.drarevel.android.service.viewstatus.IStatusViewProvider
    public View createEmptyView(ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, false, "813b97f455b8eeb4fca22127e71f2171", new Class[]{ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, false, "813b97f455b8eeb4fca22127e71f2171", new Class[]{ViewGroup.class}, View.class);
        }
        // Reuses the error layout; its refresh button is left as the layout defines it, unlike in
        // createErrorView.
        View inflate = this.inflater.inflate(R.layout.error_view, viewGroup, false);
        ((TextView) inflate.findViewById(R.id.no_info_text)).setText(getEmptyString(viewGroup));
        ((TextView) inflate.findViewById(R.id.no_info_text)).setTextColor(this.context.getResources().getColor(R.color.hex_c1c3c5));
        ((ImageView) inflate.findViewById(R.id.no_info_img)).setImageResource(getEmptyImage(viewGroup));
        inflate.setVisibility(View.VISIBLE);
        return inflate;
    }

    @Override // com.drarevel.android.service.viewstatus.IStatusViewProvider
    public String getEmptyString(ViewGroup viewGroup) {
        // The viewGroup argument is ignored; the same string resource is returned for every
        // container.
        return PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, false, "378e9299e728f9c3bbda4c32778c9abf", new Class[]{ViewGroup.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, false, "378e9299e728f9c3bbda4c32778c9abf", new Class[]{ViewGroup.class}, String.class) : this.context.getString(R.string.txt_page_empty);
    }

    @Override // com.drarevel.android.service.viewstatus.IStatusViewProvider
    public int getEmptyImage(ViewGroup viewGroup) {
        // The same drawable for every container, and not routed through PatchProxy, so a redirect
        // cannot change it.
        return R.drawable.ic_page_empty;
    }
}
