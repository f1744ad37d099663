/*
 * Builds a snackbar that shows an icon beside a line of text, on a SnackbarContainer wrapped
 * around the given view. The constructor inflates movie_icon_snackbar into the container and keeps
 * the icon and text views found in it. The three setters fill those views and return the same
 * instance, so a caller can chain them before showing the snackbar.
 */
package com.meituan.android.movie.tradebase.view.a;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.view.snackbar.BaseSnackbarController;
import com.drarevel.android.common.view.snackbar.SnackbarContainer;
import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IconSnackbar extends BaseSnackbarController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the constructor's normal path, after the layout is inflated; text below is
     * set the same way.
     */
    public ImageView icon;
    public TextView text;

    public IconSnackbar(View view) {
        super(new SnackbarContainer(view, true));
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = IconSnackbar.changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this constructor, accessDispatch runs
        // instead and none of the setup below happens, so icon and text stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15909598)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15909598);
            return;
        }
        // The content layout must be set before getContentView, because the two lookups below
        // search the view that this call inflates.
        this.container.setContentLayout(R.layout.movie_icon_snackbar);
        View contentView = this.container.getContentView();
        this.icon = (ImageView) contentView.findViewById(R.id.snackbar_icon);
        this.text = (TextView) contentView.findViewById(R.id.snackbar_text);
        this.container.setCancelable(true);
        this.container.setGravity(17);
        this.container.setDuration(-1);
    }

    public final IconSnackbar setIconResource(int resourceId) {
        Object[] objArr = new Object[]{Integer.valueOf(resourceId)};
        ChangeQuickRedirect changeQuickRedirect = IconSnackbar.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7205937)) {
            return (IconSnackbar) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7205937);
        }
        // Replaces whatever image or bitmap was shown and returns this, so calls chain as
        // setIconResource(r).setMessage(m).
        this.icon.setImageResource(resourceId);
        return this;
    }

    public final IconSnackbar setIconBitmap(Bitmap bitmap) {
        Object[] objArr = new Object[]{bitmap};
        ChangeQuickRedirect changeQuickRedirect = IconSnackbar.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7958533)) {
            return (IconSnackbar) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7958533);
        }
        // Shows the bitmap as given instead of a resource; a later setIconResource call replaces
        // it.
        this.icon.setImageBitmap(bitmap);
        return this;
    }

    public final IconSnackbar setMessage(CharSequence charSequence) {
        Object[] objArr = new Object[]{charSequence};
        ChangeQuickRedirect changeQuickRedirect = IconSnackbar.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1641426)) {
            return (IconSnackbar) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1641426);
        }
        this.text.setText(charSequence);
        return this;
    }
}
