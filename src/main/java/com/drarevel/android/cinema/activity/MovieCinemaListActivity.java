/*
 * Shows the cinemas for a movie once location access is settled. onCreate builds the
 * CinemaListPresenter, then either asks for permissions or goes straight to setupContent, which
 * registers and initialises the presenter only when the environment's city id is above zero.
 * Permission results, an activity result with request code 1 and the cinema source from
 * createCinemaSource all lead back into that presenter, which also receives resume, pause and
 * share events. Each method first asks PatchProxy whether a replacement is registered in
 * changeQuickRedirect, and if one is, dispatches to it and skips its own body. A denied permission
 * brings up a dialog that either retries the request or opens the app's system settings.
 */
package com.drarevel.android.cinema.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.android.cinema.cinemalist.bymovie.CinemaListPresenter;
import com.drarevel.android.cinema.cinemalist.bymovie.CinemaListView;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.meituan.android.mtnb.system.PermissionUtils;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class MovieCinemaListActivity extends MovieTradeBaseActivity implements CinemaListView {

    /**
     * PatchProxy reads this hook on every call to decide whether a method runs its own body or the
     * dispatched one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in onCreate before any permission check, so lifecycle callbacks, the menu and the
     * cinema source can reach it even when setupContent has not registered or initialised it.
     */
    public CinemaListPresenter presenter;

    /**
     * Static bridge so the anonymous dialog listener in onRequestPermissionsResult can reach the
     * private requestLocationPermission.
     */
    public static void retryPermissionRequest(MovieCinemaListActivity movieCinemaListActivity) {
        movieCinemaListActivity.requestLocationPermission();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "a031eafb71ad97134f65252a0e325094", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "a031eafb71ad97134f65252a0e325094");
            return;
        }
        super.onCreate(bundle);
        this.presenter = new CinemaListPresenter(this, this);
        // Zero is PackageManager.PERMISSION_GRANTED; any other value sends the request and leaves
        // setupContent to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            requestLocationPermission();
        } else {
            setupContent(bundle);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4613720ee7dc62005cce203e0836e046", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4613720ee7dc62005cce203e0836e046");
            return;
        }
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1efffa060d551d795a040e45e6c78ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b1efffa060d551d795a040e45e6c78ff");
            return;
        }
        super.onPause();
        this.presenter.onPause();
    }

    private void requestLocationPermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "67b646ce7fdf251e6e14a7f6d0134a85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "67b646ce7fdf251e6e14a7f6d0134a85");
        } else {
            // Phone-state access is asked for in the same request as fine location, so both
            // results come back together under one request code.
            requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"});
        }
    }

    private void requestPermissions(Activity activity, String[] strArr) {
        if (PatchProxy.isSupport(new Object[]{activity, strArr}, this, changeQuickRedirect, false, "6acb18529715f303e53601610d5e4568", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, strArr}, this, changeQuickRedirect, false, "6acb18529715f303e53601610d5e4568");
        } else {
            // Code 100 is the value onRequestPermissionsResult matches on; the two must stay equal
            // or results fall through to the base class.
            ActivityCompat.requestPermissions(activity, strArr, 100);
        }
    }

    private void setupContent(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "e833dc5b3fe7083edef051185da66a92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "e833dc5b3fe7083edef051185da66a92");
        } else if (Long.parseLong(ServiceLoaderFacade.load(getApplicationContext(), IEnvironment.class).getCityId()) <= 0) {
        } else {
            // Reached only when the city id is above zero; a city id of 0 or below leaves the
            // activity without a registered presenter, and a non-numeric id makes Long.parseLong
            // throw NumberFormatException.
            View.inflate((Context) this, R.layout.movie_info_place_holder, null).setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The presenter is added as a component before init receives the bundle, which is the
            // saved state from onCreate or null when called from a result callback.
            addComponent(this.presenter);
            this.presenter.init(bundle);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "9d2c3551bf0d836e291e30cf8e726a55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "9d2c3551bf0d836e291e30cf8e726a55");
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Request code 1 with RESULT_OK reruns setupContent without saved state; any other result
        // only reaches the base class.
        if (i == 1 && i2 == Activity.RESULT_OK) {
            setupContent(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(i), strArr, iArr}, this, changeQuickRedirect, false, "8c03753ae7ddb61a48c3be5f4678da3e", 4611686018427387904L)) {
            // Only code 100 is handled here; any other code goes to the base implementation.
            if (i == 100) {
                if (!PermissionUtils.verifyPermissions(iArr)) {
                    // True when the user has refused before without choosing not to be asked
                    // again, so the dialog offers a retry; otherwise a repeat request would not
                    // bring up the system prompt, and the dialog points to app settings instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                        showDialog(this, null, CopywriterProvider.getInstance((Context) this).getString(R.string.movie_permission_prompt), 0, CopywriterProvider.getInstance((Context) this).getString(R.string.movie_confirm), CopywriterProvider.getInstance((Context) this).getString(R.string.movie_cancel), new DialogInterface.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(DialogInterface dialogInterface, int which) {
                                if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "40336185be0d61fba9818f7db01b2065", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "40336185be0d61fba9818f7db01b2065");
                                    return;
                                }
                                // Starts a fresh request, whose result comes back into this same
                                // method.
                                MovieCinemaListActivity.retryPermissionRequest(MovieCinemaListActivity.this);
                            }
                        }, new DialogInterface.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(DialogInterface dialogInterface, int which) {
                                if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "973065457d2a4444628be2825e671843", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "973065457d2a4444628be2825e671843");
                                    return;
                                }
                                dialogInterface.dismiss();
                            }
                        });
                    } else {
                        showDialog(this, null, CopywriterProvider.getInstance((Context) this).getString(R.string.movie_permission_setting_prompt), 0, CopywriterProvider.getInstance((Context) this).getString(R.string.movie_settings), CopywriterProvider.getInstance((Context) this).getString(R.string.movie_cancel), new DialogInterface.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(DialogInterface dialogInterface, int which) {
                                if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "308b535959cc1e7ae62ba32496bc5891", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "308b535959cc1e7ae62ba32496bc5891");
                                    return;
                                }
                                // startActivity passes no request code, so returning from settings
                                // triggers neither onActivityResult nor onRequestPermissionsResult
                                // here.
                                Intent intent = MovieCinemaListActivity.buildAppSettingsIntent(MovieCinemaListActivity.this.getPackageName());
                                MovieCinemaListActivity.this.startActivity(intent);
                            }
                        }, new DialogInterface.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(DialogInterface dialogInterface, int which) {
                                if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "f544605697f31c1da5c982bdde2bb348", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "f544605697f31c1da5c982bdde2bb348");
                                    return;
                                }
                                dialogInterface.dismiss();
                            }
                        });
                    }
                }
                // Runs whether or not the permissions were granted, and right after a dialog is
                // shown rather than after the user answers it.
                setupContent(null);
                return;
            }
            super.onRequestPermissionsResult(i, strArr, iArr);
        } else {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), strArr, iArr}, this, changeQuickRedirect, false, "8c03753ae7ddb61a48c3be5f4678da3e");
        }
    }

    public static Intent buildAppSettingsIntent(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "b8d733cb47aa0b02f051402511582229", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "b8d733cb47aa0b02f051402511582229");
        }
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts yields a URI such as package:app.sample, which picks the app whose details
        // screen opens.
        intent.setData(Uri.fromParts("package", str, null));
        return intent;
    }

    public static Boolean isDisabled(Long l) {
        if (PatchProxy.isSupport(new Object[]{l}, null, changeQuickRedirect, true, "68101fc127feb59f2fc1e3e7324e8d0f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{l}, null, changeQuickRedirect, true, "68101fc127feb59f2fc1e3e7324e8d0f");
        }
        // Always false, so the takeUntil in bindCinemaList never ends the stream itself; it
        // completes only when its source does.
        return Boolean.FALSE;
    }

    public static Observable<Long> bindCinemaList(MovieCinemaListActivity movieCinemaListActivity, Observable<Long> observable) {
        if (PatchProxy.isSupport(new Object[]{movieCinemaListActivity, observable}, null, changeQuickRedirect, true, "26709d4c28abb284eeed29f047a72042", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{movieCinemaListActivity, observable}, null, changeQuickRedirect, true, "26709d4c28abb284eeed29f047a72042");
        }
        CinemaListPresenter presenter = movieCinemaListActivity.presenter;
        // Each emitted value is first handed to presenter.requestCinemas and then passed on
        // unchanged; emissions 5 then 7 trigger two requests in that order.
        return observable.doOnNext(presenter::requestCinemas).takeUntil(MovieCinemaListActivity::isDisabled);
    }

    @Override
    public final Observable.Transformer<Long, Long> createCinemaSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c0c7a9f2e4b88212a9af14db09c6f687", 4611686018427387904L)) {
            return (Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0c7a9f2e4b88212a9af14db09c6f687");
        }
        // The transformer captures this activity, so any stream composed with it drives requests
        // through this activity's presenter.
        return observable -> bindCinemaList(this, observable);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "3ff55f89e3749be3741f47b019dc2d84", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "3ff55f89e3749be3741f47b019dc2d84")).booleanValue();
        }
        // Returning true makes the inflated share item appear.
        getMenuInflater().inflate(R.menu.movie_cinema_share_action, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "881bb0bf72896e43ee0d0338cb5ccfdc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "881bb0bf72896e43ee0d0338cb5ccfdc")).booleanValue();
        }
        // Any item other than share is left to the base class.
        if (menuItem.getItemId() != R.id.share) {
            return super.onOptionsItemSelected(menuItem);
        }
        this.presenter.share();
        return true;
    }

    @Override
    public final Intent buildCinemaIntent(MovieCinema movieCinema, long j, String str) {
        if (PatchProxy.isSupport(new Object[]{movieCinema, new Long(j), str}, this, changeQuickRedirect, false, "32e948a242d2ba4f9a1af03983d85206", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{movieCinema, new Long(j), str}, this, changeQuickRedirect, false, "32e948a242d2ba4f9a1af03983d85206");
        }
        // The router intent is built from the cinema id, two zero arguments, then j and str as
        // given.
        Intent a = MovieRouter.cinemaMovieDateIntent(getApplicationContext(), movieCinema.cinemaId, 0, 0, j, str);
        // The router intent must carry data, or getData() is null here; with poiId 42 the URI
        // gains id=42 beside whatever parameters the router already set.
        a.setData(a.getData().buildUpon().appendQueryParameter("id", String.valueOf(movieCinema.poiId)).build());
        return a;
    }

    /**
     * The title and icon arguments are not forwarded: null and 0 are always passed on, so dialogs
     * from here have no title or icon and are cancelable.
     */
    private static void showDialog(Activity activity, String str, String str2, int i, String str3, String str4, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        if (PatchProxy.isSupport(new Object[]{activity, null, str2, 0, str3, str4, onClickListener, onClickListener2}, null, changeQuickRedirect, true, "d0a01b23ef4c64e1101559077d3c3d32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, null, str2, 0, str3, str4, onClickListener, onClickListener2}, null, changeQuickRedirect, true, "d0a01b23ef4c64e1101559077d3c3d32");
        } else {
            showDialogWithCancel(activity, null, str2, 0, true, str3, str4, onClickListener, onClickListener2);
        }
    }

    /**
     * A null or empty label omits its button, so a dialog can end up with one button or none.
     */
    private static void showDialogWithCancel(Activity activity, String str, String str2, int i, boolean z, String str3, String str4, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        if (!PatchProxy.isSupport(new Object[]{activity, str, str2, Integer.valueOf(i), Byte.valueOf((byte) 1), str3, str4, onClickListener, onClickListener2}, null, changeQuickRedirect, true, "effae33a8db6a87ad88c7a1ae9544782", 4611686018427387904L)) {
            AlertDialog create = new AlertDialog.Builder(activity).create();
            // Icon resource ids of 0 or less count as no icon.
            if (i > 0) {
                create.setIcon(i);
            }
            create.setCancelable(true);
            create.setTitle(str);
            create.setMessage(str2);
            if (!TextUtils.isEmpty(str3)) {
                // Without a listener, the positive button just closes the dialog.
                create.setButton(str3, onClickListener == null ? new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "fb2b958f5911f1a8f32fb638b18c5dcb", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "fb2b958f5911f1a8f32fb638b18c5dcb");
                            return;
                        }
                        create.dismiss();
                    }
                } : onClickListener);
            }
            if (!TextUtils.isEmpty(str4)) {
                // The negative button gets onClickListener2 as given, with no fallback listener
                // like the positive one.
                create.setButton2(str4, onClickListener2);
            }
            // Showing a dialog on a finishing activity can throw WindowManager.BadTokenException,
            // so the dialog is dropped instead.
            if (activity.isFinishing()) {
                return;
            }
            create.show();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{activity, str, str2, Integer.valueOf(i), (byte) 1, str3, str4, onClickListener, onClickListener2}, null, changeQuickRedirect, true, "effae33a8db6a87ad88c7a1ae9544782");
    }
}
