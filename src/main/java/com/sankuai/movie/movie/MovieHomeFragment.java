/*
 * Hosts a web page, named by the "url" argument, inside a child MovieWebFragment, under a header
 * with the current city, a search entry and a location prompt. onCreate subscribes to city-change
 * events; each event refreshes the city label and reloads the same url in the web container.
 * onCreateView builds the view tree on its first call and keeps it in rootView; later calls reuse
 * it after detaching it from its old parent. onResume decides whether the location prompt and
 * guide arrow show, notifies PopupManager and reloads the page if it is in its error state. Taps
 * on the city or search open other screens and send a click event.
 */
package com.sankuai.movie.movie;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.model.City;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.OnSelectCityChangedModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.CityListActivity;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.citylist.StartLocationView;
import com.sankuai.movie.gifpreload.PopupManager;
import com.sankuai.movie.knb2.container.MovieWebFragment;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;

public class MovieHomeFragment extends Fragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView cityText;
    /**
     * Shown and hidden together with startLocationView, both from updateLocationViews and from
     * that view's own listener.
     */
    public View guideArrow;
    /**
     * Cached across onCreateView calls; null until the first one.
     */
    public ViewGroup rootView;
    public View searchView;
    public StartLocationView startLocationView;
    /**
     * Stays null when no url argument was given.
     */
    public MovieWebFragment webContainer;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13963903)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13963903);
            return;
        }
        super.onCreate(bundle);
        // Done in onCreate rather than onCreateView, so the subscription is made once per fragment
        // instance and not again when the view is rebuilt.
        subscribeCityChanges();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15552439)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, 15552439);
        }
        FragmentActivity activity = getActivity();
        // Status bar styling needs the activity window; it is skipped when the fragment is not
        // attached or the window is null.
        if (!(activity == null || (window = activity.getWindow()) == null)) {
            MovieUtils.setStatusBarFontDarkTranslucent(window);
        }
        ViewGroup root = this.rootView;
        if (root == null) {
            // First call only. The layout is inflated without attaching, since the returned view
            // is added to the container by the caller.
            this.rootView = (ViewGroup) layoutInflater.inflate(R.layout.fragment_concert, viewGroup, false);
            String readUrlArgument = readUrlArgument();
            if (readUrlArgument != null) {
                // commitAllowingStateLoss lets the child fragment be added even after the host
                // state has been saved, but the transaction is then not kept in that saved state.
                this.webContainer = new MovieWebFragment(readUrlArgument, true, false, 2);
                getChildFragmentManager().beginTransaction().replace(R.id.content, this.webContainer).commitAllowingStateLoss();
            }
            this.guideArrow = this.rootView.findViewById(R.id.iv_guide_arrow);
            this.cityText = (TextView) this.rootView.findViewById(R.id.tv_city);
            this.searchView = this.rootView.findViewById(R.id.ll_search);
            this.cityText.setOnClickListener(this);
            this.searchView.setOnClickListener(this);
            // Fills the label now that cityText exists; before this, showCurrentCity does nothing
            // because cityText is null.
            showCurrentCity();
            this.startLocationView = (StartLocationView) this.rootView.findViewById(R.id.startLocation);
            // The location view reports its own visibility changes so the arrow follows it; for
            // example, closing the prompt hides the arrow too.
            this.startLocationView.setListener(new StartLocationView.StartLocationListener() {
                @Override
                public final void onStateChanged(boolean visible) {
                    MovieHomeFragment.this.guideArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // A reused root may still be attached to the previous container, and an Android view
            // that has a parent can't be added again, so it is removed first.
            ViewParent parent = root.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.rootView);
            }
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2449761)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2449761);
            return;
        }
        super.onViewCreated(view, bundle);
        // Runs on every view creation, including a reused root, and resets these three layers to a
        // fixed state.
        view.findViewById(R.id.error).setVisibility(View.GONE);
        view.findViewById(R.id.loading).setVisibility(View.GONE);
        view.findViewById(R.id.fl_status).setVisibility(View.VISIBLE);
    }

    private String readUrlArgument() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10344335)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 10344335);
        }
        // Returns null when there are no arguments or no "url" key; callers then skip the web
        // container.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return null;
        }
        return arguments.getString("url");
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12562759)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12562759);
            return;
        }
        super.onResume();
        // Inverts the permission check: without fine-location permission, locationDenied is true.
        updateLocationViews(!hasLocationPermission());
        PopupManager.getInstance().onPageChanged("page_show");
        PopupManager.getInstance().showTicketDialog();
        MovieWebFragment movieWebFragment = this.webContainer;
        // A page left in its error state is reloaded each time the fragment resumes; a page that
        // loaded is left as is.
        if (movieWebFragment != null && movieWebFragment.isErrorShown()) {
            this.webContainer.reload();
        }
    }

    private void subscribeCityChanges() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3409803)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3409803);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeOnSelectCityChanged().observe(this, new Observer() {
            private void onCityChanged(OnSelectCityChangedModel onSelectCityChangedModel) {
                // Null events are ignored.
                if (onSelectCityChangedModel == null) {
                    return;
                }
                MovieHomeFragment.this.showCurrentCity();
                String readUrlArgument = MovieHomeFragment.this.readUrlArgument();
                // A city change reloads the page from the same url argument; nothing loads when
                // none was given.
                if (readUrlArgument != null) {
                    MovieHomeFragment.this.webContainer.loadUrl(readUrlArgument);
                }
            }

            @Override
            public final void onChanged(Object obj) {
                onCityChanged((OnSelectCityChangedModel) obj);
            }
        });
    }

    private boolean hasLocationPermission() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14280164)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 14280164)).booleanValue();
        }
        FragmentActivity activity = getActivity();
        // Without an activity the permission counts as missing, which makes onResume show the
        // prompt unless it was dismissed.
        if (activity == null) {
            return false;
        }
        return PermissionHelper.hasPermission(activity, "android.permission.ACCESS_FINE_LOCATION");
    }

    private void updateLocationViews(boolean locationDenied) {
        Object[] objArr = {new Byte(locationDenied ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6956642)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6956642);
            return;
        }
        boolean showGuide = true;
        // The prompt stays hidden only when both the system permission and this page's
        // privacy-scene grant for location are present. Example: permission granted but scene
        // grant false leaves showGuide true.
        if (!locationDenied && PrivacySceneManager.INSTANCE.isPermissionGranted("scene_movie_home", "permission_location")) {
            showGuide = false;
        }
        // StartLocationView.dismissed is a static flag, so once it is set the prompt is hidden on
        // every resume, whatever the permissions are.
        if (!showGuide || StartLocationView.dismissed) {
            this.guideArrow.setVisibility(View.GONE);
            this.startLocationView.setVisibility(View.GONE);
            return;
        }
        this.guideArrow.setVisibility(View.VISIBLE);
        this.startLocationView.setVisibility(View.VISIBLE);
    }

    private void showCurrentCity() {
        City currentCity;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4851729)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4851729);
            return;
        }
        Context context = getContext();
        // Leaves the label unchanged when there is no context, no view yet, or no stored current
        // city.
        if (context != null && this.cityText != null && (currentCity = CityRepository.getInstance(context).getCurrentCity()) != null) {
            this.cityText.setText(currentCity.getNm());
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3137098)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3137098);
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Routes by view id; a view with any other id falls through without action.
        if (view.getId() == R.id.tv_city) {
            context.startActivity(new Intent(context, CityListActivity.class));
            trackClick("b_movie_cwyw3css_mc");
        } else if (view.getId() == R.id.ll_search) {
            // Search opens through an implicit intent on a deep link with searchType=6. This
            // branch uses the fragment's startActivity, while the city branch uses the context.
            Uri.Builder buildUpon = Uri.parse("movieapp://movieapp.example/vertical/search").buildUpon();
            buildUpon.appendQueryParameter("searchType", "6");
            Intent intent = new Intent();
            intent.setData(buildUpon.build());
            startActivity(intent);
            trackClick("b_movie_twpdo6ou_mc");
        }
    }

    private void trackClick(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4599820)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4599820);
            return;
        }
        // Each click is reported under one fixed page label, with the caller's event id and the
        // action click.
        Mge action = Analyse.obtainMge().setLabel("c_movie_aq5xt2v5").setEventId(str).setAction("click");
        action.flag = true;
        Analyse.sendMge(action);
    }
}
