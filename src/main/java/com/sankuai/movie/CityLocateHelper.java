/*
 * Offers to switch the selected city to the one where the device is located. refreshLocation
 * checks location permission, the privacy scene grant and a six-hour gap since the last reminder,
 * then asks MYLocationHelper for a location. Its callback goes through dispatchLocation to
 * checkCityChange, which shows a switch dialog when the located city is known and differs from the
 * current one. The reminder time stored in AppPreferences both throttles locating and records when
 * the dialog was last shown.
 */
package com.sankuai.movie;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.drarevel.android.common.model.City;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.AppPreferences;
import com.sankuai.common.views.CommonDialogBuilder;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;

import java.lang.ref.WeakReference;

public final class CityLocateHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppPreferences locateTimeStore;
    /**
     * Set once a known city has been handled and reset by each refreshLocation. Later location
     * callbacks from the same refresh are ignored.
     */
    public boolean locating;
    /**
     * Weak so that a pending location callback does not keep the activity alive. checkCityChange
     * does nothing once the reference is cleared.
     */
    public WeakReference<Activity> activityRef;
    public CityRepository cityManager;

    /**
     * Static bridge that lets the anonymous location callback reach the private checkCityChange.
     */
    public static void dispatchLocation(CityLocateHelper helper, long cityId) {
        helper.checkCityChange(cityId);
    }

    public CityLocateHelper(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14579905)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14579905);
            return;
        }
        this.locating = false;
        this.locateTimeStore = AppPreferences.getInstance();
        this.cityManager = CityRepository.getInstance(MovieApplication.getAppContext());
    }

    public final void refreshLocation(AppCompatActivity appCompatActivity) {
        Object[] objArr = {appCompatActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15175918)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15175918);
            return;
        }
        this.activityRef = new WeakReference<>(appCompatActivity);
        // locate again at most every six hours (21600 s)
        if (!PermissionHelper.hasPermission(appCompatActivity, "android.permission.ACCESS_FINE_LOCATION") || (System.currentTimeMillis() - this.locateTimeStore.getLocationReminderTime()) / 1000 < 21600 || !PrivacySceneManager.INSTANCE.isPermissionGranted("scene_movie_home", "permission_location")) {
            // A stored time later than the clock makes the elapsed time negative and would keep
            // locating blocked until the clock passes it. Resetting it to now caps the wait at six
            // hours.
            if (this.locateTimeStore.getLocationReminderTime() > System.currentTimeMillis()) {
                this.locateTimeStore.setLocationReminderTime(System.currentTimeMillis());
                return;
            }
            return;
        }
        // Reached only with permission, privacy grant and at least 21600 s elapsed. A reminder set
        // 5 h ago gives 18000 and is skipped above; one set 7 h ago gives 25200 and locates.
        this.locating = false;
        MYLocationHelper.getInstance().locate(appCompatActivity.getLifecycle(), MYLocationHelper.LocationMode.REFRESH, true, new MYLocationHelper.LocationCallback() {
            @Override
            public final void onLocated(MYLocationHelper.MYLocation location) {
                CityLocateHelper.dispatchLocation(CityLocateHelper.this, location.getCityId());
            }
        });
    }

    private void checkCityChange(long cityId) {
        Object[] objArr = {new Long(cityId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9164205)) {
            // Only the first known city located per refresh is acted on.
            if (this.locating) {
                return;
            }
            Activity activity = this.activityRef.get();
            // An unknown city id returns without setting locating, so a later callback in the same
            // refresh can still be handled.
            if (activity != null && this.cityManager.getCityById(cityId) != null) {
                this.locating = true;
                // offer switching only if the located city differs and no reminder was shown in the last six hours
                if (this.cityManager.getCurrentCity().getId() != cityId && (System.currentTimeMillis() - this.locateTimeStore.getLocationReminderTime()) / 1000 > 21600) {
                    // The check above uses a strict >. At exactly 21600 elapsed seconds, with
                    // milliseconds truncated by the integer division, refreshLocation locates but
                    // no dialog is offered.
                    final City cityById = this.cityManager.getCityById(cityId);
                    if (cityById != null && !activity.isDestroyed()) {
                        // Stored before the dialog shows, so any refresh within the next six hours
                        // skips locating entirely.
                        this.locateTimeStore.setLocationReminderTime(System.currentTimeMillis());
                        new CommonDialogBuilder(activity).setTitle(R.string.text_dialog_title).setMessage(activity.getString(R.string.city_change_dialog, new Object[]{cityById.getNm()})).setPositiveButton(R.string.button_cancel, null).setPositiveButton(R.string.button_accept, new Runnable() {
                            @Override
                            public final void run() {
                                // Accepting makes the located city the selected one, by id.
                                CityLocateHelper.this.cityManager.selectCityById(cityById.getId());
                            }
                        }).show();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9164205);
    }
}
