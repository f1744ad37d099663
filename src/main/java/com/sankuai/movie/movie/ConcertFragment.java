/*
 * Hosts the concert web page inside a layout with a city picker, a search entry and a
 * loading/error overlay, and keeps that overlay in step with the web view's load events. A load
 * shows the loading view. Progress past 30 hides the overlay unless an error is flagged, and
 * onReceivedError records the failing address and shows the error view. The retry button, or a
 * city change received through EventBus, reloads through refresh, which clears the error flag
 * first. The needLoad and isError flags are shared by these callbacks and decide what autoLoad
 * reports and whether progress may clear the overlay. Each method first asks PatchProxy whether to
 * dispatch elsewhere, and returns early when it does.
 */
package com.sankuai.movie.movie;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.meituan.android.knb.listener.OnProgressChangeListener;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.citylist.CityListActivity;
import com.sankuai.movie.eventbus.events.CityChangeEvent;
import com.sankuai.movie.gold.GoldManager;
import com.sankuai.movie.knb.KNBFragment;
import com.sankuai.movie.movie.search.SearchShowActivity;

import de.greenrobot.event.EventBus;

public class ConcertFragment extends KNBFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewGroup root;
    public View search;
    public TextView city;
    public CityController cityController;
    public View statusCotainer;
    public View errorView;
    public View loadingView;
    public Button btnRefresh;
    public String url;
    /**
     * The constructor sets these to 1, 2 and 4, but the calls to updatePageStatus pass those
     * literals directly.
     */
    public int STATUS_LOADING;
    public int STATUS_ERROR;
    public int STATUS_NORMAL;
    /**
     * Starts true and turns false once progress passes 30 without an error, or once a page
     * finishes outside the error case in onPageFinished; autoLoad returns it.
     */
    public boolean needLoad;
    /**
     * Holds the last address reported by onReceivedError and is never cleared here, so after any
     * error the retry button reloads that address instead of url.
     */
    public String failingUrl;
    /**
     * While true, progress updates cannot hide the overlay, so the error view stays up until
     * refresh or a matching onPageFinished clears it.
     */
    public boolean isError;

    public ConcertFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df8a440360698606ae7151c730f43550", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df8a440360698606ae7151c730f43550");
            return;
        }
        STATUS_LOADING = 1;
        STATUS_ERROR = 2;
        STATUS_NORMAL = 4;
        needLoad = true;
        isError = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "aa164ae2d5f124fe85a3c6cd5b44e035", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "aa164ae2d5f124fe85a3c6cd5b44e035");
            return;
        }
        super.onCreate(savedInstanceState);
        cityController = CityController.getInstance(getContext());
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The fragment must be created with an arguments bundle, since getArguments() is
        // dereferenced without a check.
        url = getArguments().getString("url");
        needLoad = true;
        // knbWebCompat comes from KNBFragment and is used after super.onCreate so the base class
        // has set it up.
        knbWebCompat.setOnProgressChangeListener(new OnProgressChangeListener(){
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public final void onProgressChanged(final int n) {
                if(PatchProxy.isSupport(new Object[]{n},this,changeQuickRedirect,false,"d7cf280f29b797e18b1465c85bea84eb",4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{n},this,changeQuickRedirect, false,"d7cf280f29b797e18b1465c85bea84eb");
                    return;
                }
                // past 30 percent the page is shown and no longer needs loading
                if (n > 30 && !ConcertFragment.this.isError) {
                    ConcertFragment.this.updatePageStatus(4);
                    ConcertFragment.this.needLoad = false;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "30fc430cb21a0c45cc289a4a95c6b9dc", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "30fc430cb21a0c45cc289a4a95c6b9dc");
        }
        if (getActivity() != null && getActivity().getWindow() != null) {
            MovieUtils.setStatusBarTranslucent(getActivity().getWindow());
        }
        // The view tree is built once and cached in root. A cached root still attached to a
        // previous container is detached, because Android refuses to add a view that already has a
        // parent.
        if (root == null) {
            // The web view is inserted at index 0 of the content group, so any children the layout
            // already declares there are drawn after it.
            View knbView = super.onCreateView(inflater, container, savedInstanceState);
            root = (ViewGroup) inflater.inflate(R.layout.fragment_concert, container, false);
            ((ViewGroup)root.findViewById(R.id.content)).addView(knbView, 0);
            // initAction must run before any updatePageStatus call, since that method dereferences
            // the views it looks up.
            initAction();
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        // A view rebuilt after the page already loaded skips the loading state, because needLoad
        // is then false.
        if (needLoad) {
            updatePageStatus(1);
        }
        return root;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a7ad4ddd6ef1d755d453d79c50fb4e0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a7ad4ddd6ef1d755d453d79c50fb4e0a");
            return;
        }
        super.onResume();
        // The city label is rewritten on each resume, so a choice made in CityListActivity shows
        // on return.
        city.setText(cityController.getCity().getNm());
        // A page_show event is logged and flushed each time the fragment resumes.
        GoldManager.getInstance().onPageShow("page_show");
        GoldManager.getInstance().flush();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d635e6746a233b4c0026ade5087115d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d635e6746a233b4c0026ade5087115d9");
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3eadaa52d48cf2876da9946784240ec3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3eadaa52d48cf2876da9946784240ec3");
            return;
        }
        search = this.root.findViewById(R.id.iv_search);
        city = (TextView) this.root.findViewById(R.id.tv_city);
        search.setOnClickListener(this);
        city.setOnClickListener(this);
        statusCotainer = root.findViewById(R.id.fl_status);
        errorView = root.findViewById(R.id.error);
        btnRefresh = (Button) root.findViewById(R.id.btn_click_refresh);
        btnRefresh.setVisibility(View.VISIBLE);
        btnRefresh.setOnClickListener(this);
        loadingView = root.findViewById(R.id.loading);
    }

    @Override
    public boolean autoLoad() {
        // Lets KNBFragment read needLoad.
        return needLoad;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "4a5df35a60734eeb826c0b76e5b9ccda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "4a5df35a60734eeb826c0b76e5b9ccda");
            return;
        }
        switch (v.getId()) {
            case R.id.iv_search: {
                startActivity(new Intent(getActivity(), SearchShowActivity.class));
                AnalyseManager.report(AnalyseManager.newEvent().setCategory("c_movie_1qvz6h1q").setBid("b_movie_uc1ku86d_mc").setEventType("click").setImmediate(true));
                break;
            }
            case R.id.tv_city: {
                startActivity(new Intent(getActivity(), CityListActivity.class));
                break;
            }
            case R.id.btn_click_refresh: {
                // Example: with no recorded error, failingUrl is empty and the original url
                // reloads; after an error on some address, that address reloads instead.
                refresh(TextUtils.isEmpty(this.failingUrl) ? this.url : this.failingUrl);
                break;
            }
        }
    }

    public void onEventMainThread(final CityChangeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "327aa359c8ddad859e2154e594a6bfcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "327aa359c8ddad859e2154e594a6bfcc");
            return;
        }
        // EventBus calls onEventMainThread handlers on the main thread, so the label can be set
        // directly. The reload always uses the original url, not failingUrl.
        city.setText(cityController.getCity().getNm());
        refresh(this.url);
    }

    @Override
    public void onPageFinished(final String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "8889c0a3e5defc5420d9f8766bd41977", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "8889c0a3e5defc5420d9f8766bd41977");
            return;
        }
        super.onPageFinished(url);
        // When the finished page is the one that failed, isError is cleared but needLoad becomes
        // true, so autoLoad then reports that a load is still needed; any other finish counts as a
        // successful load.
        if (isError && url.equals(failingUrl)) {
            needLoad = true;
            isError = false;
        } else {
            needLoad = false;
        }
    }

    @Override
    public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
        if (PatchProxy.isSupport(new Object[]{errorCode, description, failingUrl}, this, changeQuickRedirect, false, "6dd9564727954a2280106c15e785f5a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, description, failingUrl}, this, changeQuickRedirect, false, "6dd9564727954a2280106c15e785f5a2");
            return;
        }
        super.onReceivedError(errorCode, description, failingUrl);
        // Storing the address before showing the error lets the retry button target it, and
        // setting isError stops later progress callbacks from hiding the error view.
        this.failingUrl = failingUrl;
        this.isError = true;
        updatePageStatus(2);
    }

    private void refresh(final String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "5936e47300ff206f8002ec4361d111b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "5936e47300ff206f8002ec4361d111b3");
            return;
        }
        // Without a web handler the call does nothing, so the overlay is left as it was.
        if (knbWebCompat != null && knbWebCompat.getWebHandler() != null) {
            // A new load starts without the last error, so its progress can show the page again.
            isError = false;
            updatePageStatus(1);
            knbWebCompat.getWebHandler().loadUrl(url);
        }
    }

    // status is a bit mask: 1 loading, 2 error, 4 normal
    private void updatePageStatus(final int status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "02ab68a0a32494be3802f65dd7ea2618", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "02ab68a0a32494be3802f65dd7ea2618");
            return;
        }
        // Worked example: status 2 gives 2&1=0 (loading gone), 2&2=2 (error visible) and 2&4=0
        // (overlay container visible); status 4 leaves only the container bit set, which hides the
        // whole overlay.
        loadingView.setVisibility((status & 1) != 0x0 ? View.VISIBLE : View.GONE);
        errorView.setVisibility((status & 2) != 0x0 ? View.VISIBLE : View.GONE);
        // The container bit is inverted relative to the other two, so status 4 hides the overlay
        // and shows the web page beneath it.
        statusCotainer.setVisibility((status & 4) != 0x0 ? View.GONE : View.VISIBLE);
    }
}
