/*
 * A dismissible banner that offers to start locating. Tapping the start text asks
 * PrivacySceneManager for location permission under a scene picked from the host activity and its
 * current tab, then requests a location. Tapping the close icon just hides the banner. When a fix
 * arrives, the located city is looked up in CityRepository and selected if it differs from the
 * current city. The optional StartLocationListener hears false when the banner hides and true when
 * permission is denied.
 */
package com.sankuai.movie.citylist;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.common.model.City;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.home.MovieOverseasHomeActivity;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.privacy.scene.PermissionChangeListener;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;

public class StartLocationView extends ConstraintLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is shared by all instances; the close icon sets it to true.
     */
    public static boolean dismissed;
    public CityRepository cityManager;
    /**
     * May be null; every call site checks it before use.
     */
    public StartLocationListener listener;

    public interface StartLocationListener {
        void onStateChanged(boolean permissionDenied);
    }

    /**
     * Chains to the three-argument constructor with defStyleAttr 0. Java requires this() to come
     * first, so the patch check here runs only after full initialization has happened.
     */
    public StartLocationView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6230538)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6230538);
        }
    }

    /**
     * Also ends in the three-argument constructor, which does all the real setup.
     */
    public StartLocationView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8148448)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8148448);
        }
    }

    public StartLocationView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, new Integer(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6888205)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6888205);
            return;
        }
        // Must be assigned before any click can lead to updateCity, which dereferences it.
        this.cityManager = CityRepository.getInstance(MovieApplication.getAppContext());
        initViews(context);
    }

    private void initViews(final Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16209776)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16209776);
            return;
        }
        // attachToRoot is true, so the inflated children become children of this layout and the
        // findViewById calls below can find tv_start and iv_close.
        LayoutInflater.from(context).inflate(R.layout.actionbar_main_location_item, this, true);
        ((TextView) findViewById(R.id.tv_start)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // On the main activity, tabs 0 and 2 use scene_movie_home and tab 1 uses
                // scene_show_category_list; any other tab index skips the permission request and
                // locates directly. On the overseas home, scene_movie_home is used. Any other host
                // context makes the tap do nothing.
                if (view.getContext() instanceof MovieMainActivity) {
                    MovieMainActivity movieMainActivity = (MovieMainActivity) StartLocationView.this.getContext();
                    int currentTabIndex = movieMainActivity.getCurrentTabIndex();
                    if (currentTabIndex == 0 || currentTabIndex == 2) {
                        StartLocationView.this.checkLocationPermission(movieMainActivity, "scene_movie_home");
                    } else if (currentTabIndex != 1) {
                        StartLocationView.this.locate();
                    } else {
                        StartLocationView.this.checkLocationPermission(movieMainActivity, "scene_show_category_list");
                    }
                } else if (view.getContext() instanceof MovieOverseasHomeActivity) {
                    StartLocationView.this.checkLocationPermission((MovieOverseasHomeActivity) StartLocationView.this.getContext(), "scene_movie_home");
                }
            }
        });
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Hides the banner without locating and reports false, the same signal a
                // successful start sends.
                StartLocationView.dismissed = true;
                StartLocationView.this.setVisibility(View.GONE);
                if (StartLocationView.this.listener != null) {
                    StartLocationView.this.listener.onStateChanged(false);
                }
            }
        });
    }

    private void checkLocationPermission(Activity activity, String scene) {
        Object[] objArr = {activity, scene};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14468300)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14468300);
            return;
        }
        // Only onPermissionChanged acts on the result; the onAllChanged callback is left empty.
        PrivacySceneManager.INSTANCE.requestPermission(activity, scene, "permission_location", new PermissionChangeListener() {
            @Override
            public final void onAllChanged(boolean granted) {
            }

            @Override
            public final void onPermissionChanged(String sceneName, String permission, boolean granted) {
                // Granted leads to locate(), which hides the banner and reports false. Denied
                // reports true and leaves the banner visible, so the user can tap again.
                if (granted) {
                    StartLocationView.this.locate();
                    return;
                }
                if (StartLocationView.this.listener != null) {
                    StartLocationView.this.listener.onStateChanged(true);
                }
            }
        });
    }

    private void locate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5432662)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5432662);
            return;
        }
        // Runs later, when a location arrives, and hands only its city id on to updateCity.
        MYLocationHelper.LocationCallback callback = new MYLocationHelper.LocationCallback() {
            @Override
            public final void onLocated(MYLocationHelper.MYLocation location) {
                StartLocationView.this.updateCity(location.getCityId());
            }
        };
        Context context = getContext();
        // With an AppCompatActivity host, the request is tied to that activity's Lifecycle;
        // otherwise the view itself is passed as the first argument.
        if (context instanceof AppCompatActivity) {
            MYLocationHelper.getInstance().requestLocation(((AppCompatActivity) context).getLifecycle(), MYLocationHelper.LocationMode.REFRESH, true, callback);
        } else {
            MYLocationHelper.getInstance().requestLocation(this, MYLocationHelper.LocationMode.REFRESH, true, callback);
        }
        // Hidden right after the request is issued, before the callback fires, so the banner
        // disappears whether or not a fix ever arrives.
        setVisibility(View.GONE);
        if (this.listener != null) {
            this.listener.onStateChanged(false);
        }
    }

    public void setListener(StartLocationListener startLocationListener) {
        this.listener = startLocationListener;
    }

    /**
     * Selects a city only when both the current city and the looked-up city exist and the ids
     * differ. Example: current 10, located 20 and known gives a select of 20; located 10, or an id
     * the repository returns null for, changes nothing.
     */
    private void updateCity(long cityId) {
        Object[] objArr = {new Long(cityId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5667726)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5667726);
            return;
        }
        City cityById = this.cityManager.getCityById(cityId);
        City currentCity = this.cityManager.getCurrentCity();
        if (currentCity != null && cityById != null && currentCity.getId() != cityId) {
            this.cityManager.selectCityById(cityById.getId());
        }
    }
}
