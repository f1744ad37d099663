/*
 * Customizes the web container's title bar with a centered single-line title view that reports
 * taps to the bar's event listener, and a gate on the right-hand button so a native share button,
 * once placed, is not replaced by page-supplied buttons. setShareButton sets the shareShown and
 * showNativeShare flags, and both setRRButton overloads check them through shouldShowButton before
 * passing through to the base class. Most methods first ask PatchProxy whether a hot patch
 * replaces them; if so the patch runs and the original body is skipped.
 */
package com.sankuai.movie.knb;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dianping.titans.widget.BaseTitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import org.json.JSONException;
import org.json.JSONObject;

public class KNBWebTitleBar extends BaseTitleBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the boolean passed to the last setShareButton call on a bar with a right button; while
     * true, shouldShowButton rejects every right-button request.
     */
    public boolean shareShown;
    /**
     * Set by setShareButton or setShowNativeShare; while true, page-supplied right buttons are
     * dropped even when shareShown is false.
     */
    public boolean showNativeShare;

    /**
     * Both accessors return the same field, onTitleBarEventListener. onClick null-checks through one and calls through
     * the other.
     */
    public static BaseTitleBar.OnTitleBarEventListener getEventHandler(KNBWebTitleBar bar) {
        return bar.onTitleBarEventListener;
    }

    public static BaseTitleBar.OnTitleBarEventListener getEventListener(KNBWebTitleBar bar) {
        return bar.onTitleBarEventListener;
    }

    public KNBWebTitleBar(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch replaces this constructor, the flag assignments below are skipped; both
        // flags then keep Java's default of false, so the bar starts in the same state either way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5811f676d6b89f1b421d824509e0100d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5811f676d6b89f1b421d824509e0100d");
            return;
        }
        this.shareShown = false;
        this.showNativeShare = false;
    }

    public KNBWebTitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "225f36ef66835abc2b24daae35982fc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "225f36ef66835abc2b24daae35982fc1");
            return;
        }
        this.shareShown = false;
        this.showNativeShare = false;
    }

    public void setShowNativeShare(boolean z) {
        this.showNativeShare = z;
    }

    @Override // com.dianping.titans.widget.BaseTitleBar
    public final BaseTitleBar.ITitleContent createTitleContentView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b8c3b28b2acd6eb2e4b53efc87d8a6b3", 4611686018427387904L)) {
            return (BaseTitleBar.ITitleContent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b8c3b28b2acd6eb2e4b53efc87d8a6b3");
        }
        // Styled with the action bar title style, one line, ellipsized at the end and centered, so
        // a long title is cut off rather than wrapped.
        DefaultTextView defaultTextView = new DefaultTextView(getContext());
        defaultTextView.setTextAppearance(getContext(), R.style.ActionBarTitleStyle);
        defaultTextView.setSingleLine(true);
        defaultTextView.setEllipsize(TextUtils.TruncateAt.END);
        defaultTextView.setGravity(Gravity.CENTER);
        return defaultTextView;
    }

    @Override // com.dianping.titans.widget.BaseTitleBar
    public final void setRRButton(Bitmap bitmap, View.OnClickListener onClickListener) {
        Object[] objArr = {bitmap, onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf46b08b6ed138e2d1182d22c760321b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf46b08b6ed138e2d1182d22c760321b");
        } else if (shouldShowButton(onClickListener, false)) {
            super.setRRButton(bitmap, onClickListener);
        }
    }

    @Override // com.dianping.titans.widget.BaseTitleBar
    public final void setRRButton(String str, String str2, boolean z, View.OnClickListener onClickListener) {
        Object[] objArr = {str, str2, Byte.valueOf(z ? (byte) 1 : 0), onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f5d1788bc03839160594c03edd5807de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f5d1788bc03839160594c03edd5807de");
        } else if (shouldShowButton(onClickListener, z)) {
            super.setRRButton(str, str2, z, onClickListener);
        }
    }

    /**
     * Returns true only when shareShown and showNativeShare are both false, z is false and a
     * listener is given, so a request with z true is always dropped. Example: after
     * setShareButton(i, false, l), showNativeShare is true, so a later setRRButton(bmp, l2)
     * returns false here and the share button stays.
     */
    private boolean shouldShowButton(View.OnClickListener onClickListener, boolean z) {
        Object[] objArr = {onClickListener, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "841481dd5ac0dbc23641c248ce8f957e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "841481dd5ac0dbc23641c248ce8f957e")).booleanValue();
        } else if (this.shareShown) {
            return false;
        } else {
            if (!this.showNativeShare && !z && onClickListener != null) {
                return true;
            }
            return false;
        }
    }

    // Shows the native share button; the icon argument is not used, the share icon resource is always taken.
    public final void setShareButton(int i, boolean z, View.OnClickListener onClickListener) {
        Object[] objArr = {Integer.valueOf(R.drawable.icon_share_white), Byte.valueOf(z ? (byte) 1 : 0), onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "085264849efca488fb35c86c87ef36eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "085264849efca488fb35c86c87ef36eb");
        } else if (buttonRR != null) {
            this.shareShown = z;
            // From here on shouldShowButton returns false for every setRRButton call, whatever its
            // own flag is.
            this.showNativeShare = true;
            // Content is written when z is true or the button is not visible; a visible button
            // with z false keeps what it shows, though the flags above have still been updated.
            if (z || buttonRR.getVisibility() != VISIBLE) {
                // Sets a label string and an android.resource URI built from the application
                // package name and a fixed resource id, plus the listener, so taps on the button
                // go to the caller's handler.
                buttonRR.setContent("分享", "android.resource://" + getContext().getApplicationContext().getPackageName() + "/2131231648", false, onClickListener);
            }
        }
    }

    /**
     * Default title content, and also its own click listener, so taps on the title are forwarded
     * to the bar's event listener.
     */
    class DefaultTextView extends TextView implements View.OnClickListener, BaseTitleBar.ITitleContent {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.dianping.titans.widget.BaseTitleBar.ITitleContent
        public void setTitleContentParams(JSONObject jSONObject) {
        }

        public DefaultTextView(Context context) {
            super(context);
            Object[] objArr = {KNBWebTitleBar.this, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "989e279943f14b67b97abba49a5facea", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "989e279943f14b67b97abba49a5facea");
            } else {
                // Registers itself so onClick below receives title taps; a patched constructor
                // skips this registration.
                setOnClickListener(this);
            }
        }

        @Override // com.dianping.titans.widget.BaseTitleBar.ITitleContent
        public String getTitleText() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1440e841a64a9dc10454e0cf5e60075c", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1440e841a64a9dc10454e0cf5e60075c");
            }
            return getText().toString();
        }

        @Override // com.dianping.titans.widget.BaseTitleBar.ITitleContent
        public void setTitleText(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33bc892e6ce4c5ac7983101174fb529b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33bc892e6ce4c5ac7983101174fb529b");
            } else if (!TextUtils.isEmpty(str)) {
                setText(Html.fromHtml(str));
            }
        }

        public int getCalculatedWidth() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33af4d6c749a0dc89eb851145c85a272", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33af4d6c749a0dc89eb851145c85a272")).intValue();
            }
            // Pixel width of the title's plain text on one line with the current paint;
            // getTitleText already turned the text into a String, so HTML styling spans do not
            // affect the measurement, and the result can exceed the view's own width.
            return (int) Layout.getDesiredWidth(getTitleText().toString(), getPaint());
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "76376ae1b73b2770551f580ead1b8f3f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "76376ae1b73b2770551f580ead1b8f3f");
            } else if (KNBWebTitleBar.getEventHandler(KNBWebTitleBar.this) != null) {
                // The listener receives {"status":"action"}; with a literal key and a string value
                // put does not throw, so the empty catch only satisfies the checked exception.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("status", "action");
                } catch (JSONException unused) {
                }
                KNBWebTitleBar.getEventListener(KNBWebTitleBar.this).onEvent(jSONObject);
            }
        }
    }
}
