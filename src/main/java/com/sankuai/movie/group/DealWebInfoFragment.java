/*
 * Loads a deal's HTML description by deal id and shows it in a pull-down web view, with an
 * optional buy bar showing price and struck-through value. onCreate reads dealId, price and value
 * from the arguments, onCreateView binds the views, and onViewCreated configures the web view and
 * buy bar and shows the progress view. onActivityCreated starts loader 0 after the views exist,
 * and its result reaches renderPitchHtml, which shows either the error view or the decoded HTML
 * wrapped by buildHtml. Tapping the error view restarts the loader; tapping the detail button
 * opens the deal info.
 */
package com.sankuai.movie.group;

import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.dao.DealPitchHtml;
import com.meituan.movie.model.datarequest.group.PitchHtmlRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.LogUtils2;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.base.RequestLoader;
import com.sankuai.movie.movie.cartoon.view.PullToNextWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;

public class DealWebInfoFragment extends DrareVelBaseFragment implements LoaderManager.LoaderCallbacks<DealPitchHtml>, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both default to -1 when the argument is missing; a negative value hides the buy bar.
     */
    public double price;
    public double value;
    public long dealId;
    public View progressView;
    public View errorView;
    public View buyBar;
    public PullToNextWebView webView;

    @Override
    public final Loader<DealPitchHtml> onCreateLoader(int i, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), bundle}, this, changeQuickRedirect, false, "06e351ba82beb79948722a7cb9504bf4", 4611686018427387904L)) {
            return (Loader) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), bundle}, this, changeQuickRedirect, false, "06e351ba82beb79948722a7cb9504bf4");
        }
        // Each loader build creates a new PitchHtmlRequest for the current dealId; the loader id
        // and bundle arguments are not used.
        return new RequestLoader<>(getActivity(), new PitchHtmlRequest(this.dealId), Request.Origin.UNSPECIFIED, "");
    }

    @Override
    public final void onLoadFinished(Loader<DealPitchHtml> loader, DealPitchHtml dealPitchHtml) {
        renderPitchHtml(loader, dealPitchHtml);
    }

    @Override
    public final void onLoaderReset(Loader<DealPitchHtml> loader) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "9c3108a0a7c61ca271884a93ccbb109d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "9c3108a0a7c61ca271884a93ccbb109d");
            return;
        }
        super.onCreate(bundle);
        // Missing keys fall back to -1, so a request is still built with dealId -1.
        this.dealId = getArguments().getLong("dealId", -1L);
        this.price = getArguments().getDouble("price", -1.0d);
        this.value = getArguments().getDouble("value", -1.0d);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "42a15a8792d85c4342eec7a6c6731fbd", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "42a15a8792d85c4342eec7a6c6731fbd");
        }
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(R.layout.fragment_dealwebinfo, viewGroup, false);
        this.webView = (PullToNextWebView) inflate.findViewById(R.id.webview);
        this.progressView = inflate.findViewById(R.id.progress);
        this.errorView = inflate.findViewById(R.id.error);
        this.buyBar = inflate.findViewById(R.id.buy_bar);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "d97ac1890054fb3f8e901de0a9b6391f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "d97ac1890054fb3f8e901de0a9b6391f");
            return;
        }
        super.onViewCreated(view, bundle);
        // The web view stays hidden with the progress view showing until renderPitchHtml receives
        // content.
        this.webView.setVisibility(View.GONE);
        this.webView.setAllowPullDown(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setUseWideViewPort(true);
        // Zoom settings are skipped on devices whose brand is "meizu"; elsewhere pinch zoom is
        // enabled while the on-screen zoom buttons stay hidden.
        if (!"meizu".equalsIgnoreCase(Build.BRAND)) {
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.getSettings().setSupportZoom(true);
            this.webView.getSettings().setDisplayZoomControls(false);
        }
        this.progressView.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
        this.errorView.setOnClickListener(this);
        // Only value decides whether the bar shows; price is displayed even if it is still the -1
        // default.
        if (this.value < 0.0d) {
            this.buyBar.setVisibility(View.GONE);
        } else {
            ((TextView) this.buyBar.findViewById(R.id.price)).setText(TimeFormatUtils.stripTrailingZeros(String.valueOf(this.price)));
            SpannableString spannableString = new SpannableString(TimeFormatUtils.stripTrailingZeros(String.valueOf(this.value)));
            // The strikethrough span covers the whole value text, from index 0 to its length.
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) this.buyBar.findViewById(R.id.value)).setText(spannableString);
            this.buyBar.setVisibility(View.VISIBLE);
            this.buyBar.findViewById(R.id.viewdetail).setOnClickListener(this);
        }
        TextView textView = (TextView) this.buyBar.findViewById(R.id.value);
        // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG, OR-ed into the value view's existing flags; this
        // runs even when the buy bar is hidden.
        textView.setPaintFlags(textView.getPaintFlags() | 16);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "2263f8b8142559b7e1b4437e8c4feace", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "2263f8b8142559b7e1b4437e8c4feace");
            return;
        }
        super.onActivityCreated(bundle);
        // initLoader reuses an existing loader with id 0, for example after a configuration
        // change, instead of issuing a new request.
        getLoaderManager().initLoader(0, null, this);
    }

    // Points every <img> src at its .webp variant
    private String toWebpImages(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "f9db9123ded5d75979f25f69474f18f7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "f9db9123ded5d75979f25f69474f18f7");
        }
        // The first group is greedy, so the last src in each img tag is rewritten; for example
        // <img class="a" src="x.jpg"> becomes <img class="a"  src="x.jpg.webp" >.
        return str.replaceAll("(?s)(<img[^<>]*)(src=\"([^<>\"]*)\")([^<>]*>)", "$1 src=\"$3.webp\" $4");
    }

    private String buildHtml(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "94e1fe1204fd101a0e97334d1927e95e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "94e1fe1204fd101a0e97334d1927e95e");
        }
        StringBuilder sb = new StringBuilder();
        // The viewport starts at device width, allows zoom from 1x to 3x, and the style caps
        // images at the page width.
        sb.append(" <html><meta name=\"viewport\" content=\"width=device-width,");
        sb.append("initial-scale=1.0, minimum-scale=1.0, maximum-scale=3.0,");
        sb.append("user-scalable=yes\"/><style> img {max-width:100%;} </style>");
        sb.append("<body>");
        // The .webp rewrite only happens on SDK 17 and above; older versions get the body HTML
        // unchanged.
        if (Build.VERSION.SDK_INT < 17) {
            sb.append(str);
        } else {
            sb.append(toWebpImages(str));
        }
        sb.append("</body>");
        sb.append("</html>");
        return sb.toString();
    }

    private void renderPitchHtml(Loader<DealPitchHtml> loader, DealPitchHtml dealPitchHtml) {
        if (PatchProxy.isSupport(new Object[]{loader, dealPitchHtml}, this, changeQuickRedirect, false, "80927ddc9f304dcbca1244a8a939e948", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loader, dealPitchHtml}, this, changeQuickRedirect, false, "80927ddc9f304dcbca1244a8a939e948");
        } else if (dealPitchHtml == null) {
            this.progressView.setVisibility(View.GONE);
            this.errorView.setVisibility(View.VISIBLE);
        } else {
            this.webView.setVisibility(View.VISIBLE);
            this.progressView.setVisibility(View.GONE);
            String str = null;
            try {
                // The response bytes are decoded as UTF-8; if decoding throws, the exception is
                // logged and str stays null when passed to buildHtml.
                str = new String(dealPitchHtml.getData(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils2.logException(e);
            }
            // With "about:blank" as the base URL, relative links and image paths in the HTML have
            // no server to resolve against.
            this.webView.loadDataWithBaseURL("about:blank", buildHtml(str), "text/html", "UTF-8", "");
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "cab555777c4e9db054b2dedcd39d8bde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "cab555777c4e9db054b2dedcd39d8bde");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        // Retry swaps the error view back to progress and restarts loader 0, so a new request is
        // sent and the result again lands in renderPitchHtml.
        if (id == R.id.error) {
            this.errorView.setVisibility(View.GONE);
            this.progressView.setVisibility(View.VISIBLE);
            getLoaderManager().restartLoader(0, null, this);
        } else if (id == R.id.viewdetail) {
            // The fragment's own arguments and dealId are forwarded to open the full deal
            // information.
            DealDetailFragment.openDealInfo(getActivity(), getArguments(), this.dealId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
