/*
 * A dialog that shows, one per row, the WebView cookies stored for the URL held in url. onCreate
 * reads that field once, asks CookieManager for the cookie string, splits it into a list and hands
 * the list to CookieAdapter, whose rows are CookieViewHolder instances holding one TextView each.
 * setUrl must therefore be called before onCreate runs, and a later call does not refresh the rows
 * already built.
 */
package com.sankuai.meituan.android.knb.debug;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Debug模式下，显示Web容器保存的Cookie，以便于调试
 */

public final class DebugCookieDialog extends KnbBaseDialog {

    /**
     * Static patch hook passed to the PatchProxy checks in the outer class; each nested class has
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read only in onCreate, as the address given to CookieManager.getCookie.
     */
    public String url;

    public DebugCookieDialog(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "461e47755b8dcfbfcd10988480edc07c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "461e47755b8dcfbfcd10988480edc07c");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3e126e0195b934c9add564cecaef6501", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3e126e0195b934c9add564cecaef6501");
            // When a patch handles onCreate, the whole body below is skipped, including
            // super.onCreate and setContentView.
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knb_view_debug_cookie_dialog);

        // The result is every cookie for the URL joined in one string, or null when there are
        // none.
        String cookieString = CookieManager.getInstance().getCookie(url);
        List<String> cookies = new ArrayList<String>();
        // A null or empty string leaves the list empty. Otherwise the string is split on ";" and
        // each entry is trimmed: "x=1; y=2" splits into "x=1" and "y=2".
        if (cookieString != null && cookieString.length() > 0) {
            for (String cookie : Arrays.asList(cookieString.split(";"))) {
                cookies.add(cookie.trim());
            }
        }

        // The lookup works only after setContentView, and list_cookie must be a RecyclerView in
        // that layout or the cast throws.
        RecyclerView cookieList = (RecyclerView) findViewById(R.id.list_cookie);
        cookieList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets this list as it stands now; nothing refreshes it while the dialog is
        // open.
        cookieList.setAdapter(new CookieAdapter(cookies));
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public final DebugCookieDialog setUrl(String cUrl) {
        url = cUrl;
        return this;
    }

    /**
     * Shows each cookie string as one row, in list order; a null list gives zero rows.
     */
    static class CookieAdapter extends RecyclerView.Adapter<CookieViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<String> mCookieList;

        public CookieAdapter(List<String> cookieList) {
            if (PatchProxy.isSupport(new Object[]{cookieList}, this, changeQuickRedirect, false, "550bf4c30520f92dd9bd7181d3f9a51c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cookieList}, this, changeQuickRedirect, false, "550bf4c30520f92dd9bd7181d3f9a51c");
                return;
            }
            mCookieList = cookieList;
        }

        @Override
        public CookieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "cdf82373227f62358af4d33ebc022443", 4611686018427387904L)) {
                return (CookieViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "cdf82373227f62358af4d33ebc022443");
            }
            // attachToRoot is false because RecyclerView attaches the row itself; parent still
            // supplies the layout params.
            View cookieItem =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.knb_item_cookie, parent, false);
            return new CookieViewHolder(cookieItem);
        }

        @Override
        public void onBindViewHolder(CookieViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "991168426a317d3e0f511891e686c5f2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "991168426a317d3e0f511891e686c5f2");
                return;
            }
            // position is in 0..getItemCount()-1, so get stays in range while the list is
            // unchanged.
            holder.mCookieTxt.setText(mCookieList.get(position));
        }

        @Override
        public int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83a5b19e47c6a317dae4a9ab582e2687", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83a5b19e47c6a317dae4a9ab582e2687");
            }
            return mCookieList == null ? 0 : mCookieList.size();
        }
    }

    /**
     * Keeps the row's TextView, found once when the row is created, so binding skips findViewById.
     */
    static class CookieViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView mCookieTxt;

        public CookieViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "866dac5586f763f6431a6a72121b1edd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "866dac5586f763f6431a6a72121b1edd");
                return;
            }
            // knb_item_cookie must contain txt_cookie as a TextView, or the cast throws.
            mCookieTxt = (TextView) itemView.findViewById(R.id.txt_cookie);
        }
    }
}
