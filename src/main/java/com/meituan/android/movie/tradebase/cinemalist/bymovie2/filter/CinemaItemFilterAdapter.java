/*
 * Shows a single-choice list of MovieCinemaSelectInfo sub items and reports the chosen one. Each
 * selection arrives on selectSubject as a Pair of sub item and Integer position.
 * createSubscription filters it through handleSelection, which logs the click and lets it pass
 * unless its code is "distance" and location permission is missing. Passing selections go to
 * notifySelection, which calls selectListener, marks the position and closes the panel. A blocked
 * distance selection instead closes the panel and builds a non-cancelable dialog whose positive
 * button opens this app's system settings page and whose negative button only closes the dialog.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.adapter.FilterBaseAdapter;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.adapter.GenericFilterAdapter;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectInfo;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.dialog.TitleContentDialog;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Actions;

public final class CinemaItemFilterAdapter extends SingleRecyclerFilterView {
  public static  ChangeQuickRedirect changeQuickRedirect;

  /**
   * Bridges the untyped superclass signature: casts to ItemVO and delegates to the typed overload,
   * so a non-ItemVO argument throws ClassCastException.
   */
  @Override
  public final List getSubItems(Object obj) {
    return getSubItems((MovieCinemaSelectInfo.ItemVO) obj);
  }

  public CinemaItemFilterAdapter(Context context) {
    super(context);

    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 195671)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 195671);
    }
  }

  @Override
  public final FilterBaseAdapter<MovieCinemaSelectInfo.SubItemVO, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {

    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3544254)) {
      return (FilterBaseAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3544254);
    }
    // Both lookups are null-safe: a null SubItemVO yields an empty name and id instead of
    // throwing.
    return new GenericFilterAdapter(context) {
      @Override
      public final String getItemName(Object obj) {
        return nameOf((MovieCinemaSelectInfo.SubItemVO) obj);
      }

      @Override
      public final String getItemId(Object obj) {
        return codeOf((MovieCinemaSelectInfo.SubItemVO) obj);
      }

      private String codeOf(MovieCinemaSelectInfo.SubItemVO subItemVO) {
        if (subItemVO != null) {
          return subItemVO.code;
        }
        return "";
      }

      private String nameOf(MovieCinemaSelectInfo.SubItemVO subItemVO) {
        if (subItemVO != null) {
          return subItemVO.name;
        }
        return "";
      }

      @Override
      public final int getCount(Object obj) {
        return -1;
      }
    };
  }

  /**
   * The result is null when itemVO is null or when its subItems field is null, so callers see null
   * rather than an empty list in both cases.
   */
  private List<MovieCinemaSelectInfo.SubItemVO> getSubItems(MovieCinemaSelectInfo.ItemVO itemVO) {

    Object[] objArr = {itemVO};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8330874)) {
      return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8330874);
    }
    if (itemVO != null) {
      return itemVO.subItems;
    }
    return null;
  }

  @Override
  public final Subscription createSubscription() {

    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2405843)) {
      return (Subscription) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2405843);
    }
    // Only selections for which handleSelection returns true reach notifySelection. Errors and
    // completion go to Actions.empty(), so an exception thrown in either step ends the
    // subscription without any report.
    return this.selectSubject.filter(new SelectFilterFunc(this)).subscribe(new SelectFilterAction(this), Actions.empty(), Actions.empty());
  }

  private Boolean handleSelection(Pair pair) {

    Object[] objArr = {pair};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11073654)) {
      return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11073654);
    }
    // The click is logged before the permission check, so a distance tap is counted even when it
    // is then blocked.
    trackClick(((MovieCinemaSelectInfo.SubItemVO) pair.first).code);
    // Any code other than "distance", including a null code, passes straight through; calling
    // equals on the literal keeps a null code from throwing.
    if (!"distance".equals(((MovieCinemaSelectInfo.SubItemVO) pair.first).code)) {
        return true;
    }
    // Sorting by distance needs the location permission
    boolean hasLocationPermission = hasLocationPermission(getContext().getApplicationContext());
    // Without permission the panel closes before the dialog is built. Returning false drops the
    // selection, so setSelectedPosition is never called for it.
    if (!hasLocationPermission) {
      dismiss();
      showNoLocationDialog();
    }
    return hasLocationPermission;
  }

  private void notifySelection(Pair pair) {

    Object[] objArr = {pair};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15696423)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15696423);
      return;
    }
    if (this.selectListener != null) {
      this.selectListener.call((MovieCinemaSelectInfo.SubItemVO) pair.first);
    }
    // pair.second must be an Integer position; unboxing a null value throws NullPointerException.
    this.adapter.setSelectedPosition(((Integer) pair.second).intValue());
    dismiss();
  }

  private void trackClick(String code) {

    Object[] objArr = {code};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1661243)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1661243);
      return;
    }
    // TextUtils.isEmpty covers both null and "", so neither is logged.
    if (TextUtils.isEmpty(code)) {
      return;
    }
    Map<String, Object> hashMap = new HashMap<>();
    hashMap.put("click_type", code);
    // The code is sent under click_type; a tap on the distance item, for example, sends
    // {click_type=distance}.
    MovieStatistics.logEvent(getContext(), "b_movie_3cgjwjmr_mc", hashMap, getContext().getString(R.string.movie_cinema_cid_new));
  }

  private static boolean hasLocationPermission(Context context) {

    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14473220)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14473220)).booleanValue();
    }
    // A null guard counts as no permission. Otherwise only a checkPermission result greater than
    // zero counts as granted, so zero and negative results both fail.
    IPermissionGuard permissionGuard = Privacy.createPermissionGuard();
    if (permissionGuard == null) {
      return false;
    }
    return permissionGuard.checkPermission(context, "Locate.once", "privacy-token-placeholder") > 0;
  }

  private void showNoLocationDialog() {

    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9050091)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9050091);
      return;
    }
    TitleContentDialog build = new TitleContentDialog.Builder(getContext()).setTitle(CopyWriterHelper.getInstance(getContext().getApplicationContext()).getLocalizedString(R.string.movie_keep_cinema_filter_dialog_no_location_title)).setContent(CopyWriterHelper.getInstance(getContext().getApplicationContext()).getLocalizedString(R.string.movie_keep_cinema_filter_dialog_no_location_content)).setButton2(CopyWriterHelper.getInstance(getContext().getApplicationContext()).getLocalizedString(R.string.movie_keep_cinema_filter_dialog_no_location_positive), new PermissionDialogPositiveListener(this)).setButton1(CopyWriterHelper.getInstance(getContext().getApplicationContext()).getLocalizedString(R.string.movie_keep_cinema_filter_dialog_no_location_negative), PermissionDialogNegativeListener.INSTANCE).create();
    build.setCancelable(false);
    // The dialog is shown only when the context is an Activity that is not finishing; with any
    // other context it is built but never shown.
    if (getContext() instanceof Activity) {
        if (!((Activity) getContext()).isFinishing()) {
            build.show();
        }
    }
  }

  private void openAppSettings(DialogInterface dialogInterface, int i) {

    Object[] objArr = {dialogInterface, i};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13456230)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13456230);
      return;
    }
    // Opens the system app details screen for this app's own package, then dismisses the dialog
    // after startActivity returns.
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
    intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
    getContext().startActivity(intent);
    dialogInterface.dismiss();
  }

  private static void dismissDialog(DialogInterface d, int w) {

    Object[] objArr = {d, w};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15010834)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15010834);
      return;
    }
    d.dismiss();
  }

  /**
   * These static bridges let SelectFilterFunc, SelectFilterAction and the two dialog listeners,
   * which are separate classes, reach the private methods above.
   */
  public static Boolean handleSelection(CinemaItemFilterAdapter filterView, Pair pair) {
    return filterView.handleSelection(pair);
  }

  public static void onNegativeButtonClick(DialogInterface dialogInterface, int i) {
    dismissDialog(dialogInterface, i);
  }

  public static void openAppSettings(CinemaItemFilterAdapter filterView, DialogInterface dialogInterface, int i) {
    filterView.openAppSettings(dialogInterface, i);
  }

  public static void notifySelection(CinemaItemFilterAdapter filterView, Pair pair) {
    filterView.notifySelection(pair);
  }
}
