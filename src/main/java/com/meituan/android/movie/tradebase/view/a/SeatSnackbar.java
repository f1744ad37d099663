/*
 * Builds a snackbar from the movie_seat_snackbar layout, with an icon and a text view, on a
 * SnackbarContainer wrapped around the given view. The constructor inflates the layout and caches
 * both views. setMessage fills the text and returns this for chaining, while callers set the icon
 * themselves through getIcon.
 */
package com.meituan.android.movie.tradebase.view.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.view.snackbar.BaseSnackbarController;
import com.drarevel.android.common.view.snackbar.SnackbarContainer;
import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatSnackbar extends BaseSnackbarController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView icon;
    public TextView text;

    public SeatSnackbar(View view) {
        super(new SnackbarContainer(view, true));
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = SeatSnackbar.changeQuickRedirect;
        // If PatchProxy redirects this constructor, the layout is never inflated and icon and text
        // keep their default null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12328183)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12328183);
            return;
        }
        this.container.setContentLayout(R.layout.movie_seat_snackbar);
        View contentView = this.container.getContentView();
        this.icon = (ImageView) contentView.findViewById(R.id.snackbar_icon);
        this.text = (TextView) contentView.findViewById(R.id.snackbar_text);
        this.container.setCancelable(true);
        this.container.setGravity(17);
        this.container.setDuration(-1);
    }

    public final SeatSnackbar setMessage(CharSequence charSequence) {
        Object[] objArr = new Object[]{charSequence};
        ChangeQuickRedirect changeQuickRedirect = SeatSnackbar.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4458969)) {
            return (SeatSnackbar) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4458969);
        }
        this.text.setText(charSequence);
        return this;
    }

    /**
     * No icon setter exists in this class, so callers change the icon on the ImageView returned
     * here, the one cached from the inflated layout.
     */
    public final ImageView getIcon() {
        return this.icon;
    }
}
