/*
 * Customises the Titans title bar. The four corner buttons get black text, and the bar gets a
 * fixed view id. The centre title becomes a TitleContent that renders HTML, stays on one centred
 * line with an end ellipsis, and measures its width with its own text paint. TitleBarUiSettings
 * supplies the background color, height and icon resources. Construction runs through the public
 * constructor, then the private one, then the base class, and finally applyButtonColors. Every
 * constructor and method except applyButtonColors' caller chain first lets PatchProxy take over.
 */
package com.sankuai.movie.knb2.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.meituan.passport.bindphone.BindPhoneActivity;
import com.meituan.passport.retrieve.RetrievePassportActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.titans.base.titlebar.BaseTitleBar;
import com.sankuai.titans.base.titlebar.DefaultTitleContent;
import com.sankuai.titans.base.titlebar.TitansTitleBarUISettings;
import com.sankuai.titans.protocol.webcompat.elements.ITitleContent;

public final class MovieTitleBar extends BaseTitleBar {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieTitleBar(Context context) {
        // Java requires this(...) first, so the private constructor, including applyButtonColors,
        // has already run before this PatchProxy check happens.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10006453)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10006453);
        }
    }

    private MovieTitleBar(Context context, AttributeSet attributeSet) {
        super(context, null);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11709836)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11709836);
        } else {
            // Runs only after super(...) has returned, so it works on the button fields inherited
            // from BaseTitleBar as the base constructor left them.
            applyButtonColors();
        }
    }

    private void applyButtonColors() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 5690521)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 5690521);
            return;
        }
        // All four corner buttons get black text, whatever the base class set.
        this.mButtonLL.setTextColor(Color.BLACK);
        this.mButtonLR.setTextColor(Color.BLACK);
        this.mButtonRL.setTextColor(Color.BLACK);
        this.mButtonRR.setTextColor(Color.BLACK);
        // The fixed id lets the bar be looked up with findViewById(R.id.web_default_title_bar_id).
        setId(R.id.web_default_title_bar_id);
    }

    @Override
    public final ITitleContent initTitleContent() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 13628178)) {
            return (ITitleContent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 13628178);
        }
        // The new content is stored in mOriginTitleContent as well as returned. When the bar is
        // not yet attached, getRootView() is the bar itself, so the bar's own context is used.
        this.mOriginTitleContent = new TitleContent(getRootView().getContext());
        return this.mOriginTitleContent;
    }

    /**
     * Every method here looks up the title TextView by R.id.tv_titans_title_content and skips its
     * own work when that view is not found.
     */
    static final class TitleContent extends DefaultTitleContent {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TitleContent(Context context) {
            super(context);
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10791104)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10791104);
                return;
            }
            // If the id is not found, the base content is left exactly as DefaultTitleContent
            // built it.
            TextView textView = (TextView) findViewById(R.id.tv_titans_title_content);
            if (textView != null) {
                // Passport screens keep their own title appearance
                if (!(getContext() instanceof RetrievePassportActivity) && !(getContext() instanceof BindPhoneActivity)) {
                    textView.setTextAppearance(R.style.ActionBarTitleStyle);
                }
                // Long titles stay on one centred line and are cut at the end with an ellipsis
                // instead of wrapping.
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER);
            }
        }

        @Override
        public final void setTitleText(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 140906)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 140906);
                return;
            }
            // super runs first; then the text view's content is replaced with the HTML-rendered
            // text, so "<b>Film</b>" shows as Film in bold. Flag 0 is HtmlCompat's legacy mode.
            // Null or empty input skips rendering and leaves whatever super set.
            super.setTitleText(str);
            TextView textView = (TextView) findViewById(R.id.tv_titans_title_content);
            if (textView != null && !TextUtils.isEmpty(str)) {
                textView.setText(androidx.core.text.HtmlCompat.fromHtml(str, 0));
            }
        }

        @Override
        public final int getCalculatedWidth() {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 805456)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 805456)).intValue();
            }
            TextView textView = (TextView) findViewById(R.id.tv_titans_title_content);
            if (textView != null) {
                // getDesiredWidth gives the float width of the text on a single line in this
                // paint. The cast truncates it, so 123.7 px becomes 123. Without the text view,
                // the base class's width is used.
                return (int) Layout.getDesiredWidth(getTitleText(), textView.getPaint());
            }
            return super.getCalculatedWidth();
        }
    }

    /**
     * Holds no state. Each value is a fixed resource or is built from resources on request.
     */
    public static final class TitleBarUiSettings extends TitansTitleBarUISettings {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Drawable getBackgroundDrawable() {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // A new ColorDrawable is made on each call, with the color resolved through
            // ContextCompat from the application context.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 3601406) ? (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 3601406) : new ColorDrawable(androidx.core.content.ContextCompat.getColor(MovieApplication.getAppContext(), R.color.actionbar_color));
        }

        @Override
        public final int getTitleBarHeight() {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 674428)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 674428)).intValue();
            }
            return R.dimen.actionbar_height;
        }

        @Override
        public final int getTitleBarBackIconId() {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // Shares ic_knb_back with getTitleBarCustomBackIconId, so the normal and custom back
            // buttons look the same.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 10705439) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 10705439)).intValue() : R.drawable.ic_knb_back;
        }

        @Override
        public final int getTitleBarShareIconId() {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 8290410) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 8290410)).intValue() : R.drawable.icon_share_white;
        }

        @Override
        public final int getTitleBarCloseIconId() {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 15564511) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 15564511)).intValue() : R.drawable.ic_knb_close;
        }

        @Override
        public final int getTitleBarCustomBackIconId() {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 1333044) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 1333044)).intValue() : R.drawable.ic_knb_back;
        }
    }
}
