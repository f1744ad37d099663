/*
 * Info-window view that inflates a layout holding a title and a snippet text view and lets callers
 * fill them. An empty title blanks its text, while an empty snippet hides its view.
 */
package com.sankuai.meituan.mapsdk.tencentadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.mapsdk.tencentadapter.R;

public class DefaultInfoWindowView extends FrameLayout {
    public DefaultInfoWindowView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16357689)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16357689);
            return;
        }

        // Inflating with this as the root attaches the layout as children, so the findViewById
        // calls below resolve within it. The fields are unset until this runs.
        LayoutInflater.from(context).inflate(R.layout.mapsdk_default_info_window_view, this);
        titleTxt = (TextView) findViewById(R.id.title);
        snippetTxt = (TextView) findViewById(R.id.snippet);
    }

    public void setTitle(CharSequence title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, 3907059)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, 3907059);
            return;
        }

        // Null and empty titles both pass TextUtils.isEmpty and set an empty string, so the title
        // view stays visible.
        if (TextUtils.isEmpty(title)) {
            titleTxt.setText("");
        } else {
            titleTxt.setText(title);
        }
    }

    public void setSnippet(CharSequence snippet) {
        if (PatchProxy.isSupport(new Object[]{snippet}, this, changeQuickRedirect, 4856934)) {
            PatchProxy.accessDispatch(new Object[]{snippet}, this, changeQuickRedirect, 4856934);
            return;
        }

        if (TextUtils.isEmpty(snippet)) {
            snippetTxt.setVisibility(View.GONE);
        } else {
            // Visibility is restored explicitly because an earlier empty snippet may have set the
            // view to GONE.
            snippetTxt.setVisibility(View.VISIBLE);
            snippetTxt.setText(snippet);
        }
    }

    /**
     * These fields are public, so callers can restyle the text views directly.
     */
    public TextView titleTxt;
    public TextView snippetTxt;
    public static ChangeQuickRedirect changeQuickRedirect;
}
