/*
 * Opens an external page through AppRouter for a logged-in user once a one-time consent dialog has
 * been accepted. onCreate reads the source query parameter from the launching URI and sends users
 * whose id is below 1 to the login screen. If the stored consent flag is set it goes straight to
 * loadAdData; otherwise it shows MYYCAdDialog, whose onConfirm stores the flag and loads, and
 * whose onCancel closes the activity. loadAdData runs openAdPage inside an Observable. openAdPage
 * hands AppRouter an encoded user id, a string decrypted from the account token, the source and
 * the app name; it answers location requests with buildLocationJson and finishes the activity once
 * the jump succeeds.
 */
package com.sankuai.movie.yc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ihooyah.web.AppRouter;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.mine.AuthEncoder;
import com.sankuai.movie.spread.AdCrypto;

import rx.Observable;
import rx.Subscriber;

public class MYAdActivity extends Activity implements MYYCAdDialog.OnAdClickListener {
	/**
	 * Passed to each PatchProxy check in this class. When PatchProxy.isSupport accepts a method,
	 * the call goes through PatchProxy.accessDispatch and the method's own body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Created only on the first launch that needs consent, then reused while this instance lives.
	 */
	public MYYCAdDialog adDialog;
	public AccountService accountService;
	public SharedPreferences preferences;
	/**
	 * Stays null until onCreate reads it from the URI; it ends up in the AppRouter call.
	 */
	public String source;

	public MYAdActivity() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc4514a05351baec0921f951e8807727",
				4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
					"bc4514a05351baec0921f951e8807727");
			return;
		}
		this.source = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[] { savedInstanceState }, this, changeQuickRedirect, false,
				"93a04e228f848701c5465825aaa65050", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[] { savedInstanceState }, this, changeQuickRedirect, false,
					"93a04e228f848701c5465825aaa65050");
			return;
		}
		super.onCreate(savedInstanceState);
		if (getWindow() != null) {
			MovieUtils.setStatusBarTranslucent(getWindow());
		}
		// A bare View serves as the content, so the activity has no layout of its own.
		setContentView(new View(this));
		// Without a data URI there is no source to read, so the activity closes at once.
		if (getIntent() == null || getIntent().getData() == null) {
			finish();
			return;
		}
		this.source = getIntent().getData().getQueryParameter("source");
		// A missing or empty source falls back to "drarevel".
		if (TextUtils.isEmpty(this.source)) {
			this.source = "drarevel";
		}
		this.accountService = AccountService.getInstance();
		// An id below 1 counts as logged out. Because this activity finishes, nothing here resumes
		// after login.
		if (this.accountService == null || this.accountService.getUserId() < 1) {
			startActivity(new Intent(this, DrarevelLoginActivity.class));
			finish();
			return;
		}
		this.preferences = getSharedPreferences("dataStore", Context.MODE_PRIVATE);
		// Once the flag in the "dataStore" preferences is true, every later launch skips the
		// dialog.
		if (this.preferences.getBoolean("yc_has_confirm", false)) {
			loadAdData();
			return;
		}
		if (adDialog == null) {
			this.adDialog = new MYYCAdDialog(this, R.style.dialog_my_yc_ad);
			// Registering this activity as the listener routes the dialog's buttons to onConfirm
			// and onCancel.
			this.adDialog.setOnMYAdClickListener(this);
		}
		// The isShowing check stops a second show and a duplicate view event.
		if (!adDialog.isShowing()) {
			this.adDialog.show();
			Analyse.sendMge(Analyse.obtainMge().setAction("view").setLabel("c_movie_gl5ihnt7").setEventId("b_movie_ce5x3ca1_mv"));
		}
	}

	/**
	 * Returns an empty string when the token is empty, when either decoded array is null or when
	 * decrypt yields null. Otherwise the decrypted bytes become a String in the default charset.
	 */
	private String decryptAdInfo() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f9c9563f18b1c06fd17aef65872e8c85",
				4611686018427387904L)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
					"f9c9563f18b1c06fd17aef65872e8c85");
		}
		// Key and salt are decoded from fixed inputs through AdCrypto and then passed to decrypt
		// as Strings.
		byte[] key = AdCrypto.decodeBytes("adfwRqaPOIHYiUsq", "AePh8pijnrYjE3dg",
				"PR2hcWo+ygIF5L6TJJHhfxcaImhhNeK6Tvmfh6k6Ey5=");
		byte[] salt = AdCrypto.decodeBytes("adfwRqaPOIHYiUsq", "AePh8pijnrYjE3dg",
				"++fAUzmfLF5/Cs7cwujWcDgNPkGAfxO7K/jay9p5mrq=");
		byte[] adInfo = null;
		if (!(TextUtils.isEmpty(this.accountService.getToken2()) || key == null || salt == null)) {
			adInfo = AdCrypto.decrypt(new String(key), new String(salt), this.accountService.getToken2());
		}
		if (adInfo != null) {
			return new String(adInfo);
		}
		return "";
	}

	private void loadAdData() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e99dc8a81d86f4d554cebd90faa80fb",
				4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
					"9e99dc8a81d86f4d554cebd90faa80fb");
			return;
		}
		// The Subscriber's callbacks are empty, so the null value and completion emitted by
		// openAdPage only end the stream.
		Observable.create((Observable.OnSubscribe<Object>) subscriber -> openAdPage(subscriber))
				.compose(RxUtils.applySchedulers()).subscribe(new Subscriber<Object>() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public final void onCompleted() {
			}

			@Override
			public final void onError(Throwable th) {
			}

			@Override
			public final void onNext(Object object) {
			}
		});
	}

	/**
	 * The parameter is the subscriber from loadAdData. For user id 42, yc is
	 * AuthEncoder.encode("42").
	 */
	private void openAdPage(Subscriber adObservable) {
		if (PatchProxy.isSupport(new Object[] { adObservable }, this, changeQuickRedirect, false,
				"13df2c55e46cbfad9b0657e157c6eff1", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[] { adObservable }, this, changeQuickRedirect, false,
					"13df2c55e46cbfad9b0657e157c6eff1");
			return;
		}
		String yc = AuthEncoder.encode("" + this.accountService.getUserId());
		String userInfo = decryptAdInfo();
		String appName = DeviceInfo2.appName;
		AppRouter.get().toOpenMYD(this, "" + yc, userInfo, "myapp", this.source, appName, null,
				new AppRouter.LocationCallback() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public final void getLocation(AppRouter.LocationResult locationResult) {
						if (PatchProxy.isSupport(new Object[] { locationResult }, this, changeQuickRedirect, false,
								"e1b505cedd7bce8e0f9cc329eec1e7cb", 4611686018427387904L)) {
							PatchProxy.accessDispatch(new Object[] { locationResult }, this, changeQuickRedirect, false,
									"e1b505cedd7bce8e0f9cc329eec1e7cb");
						} else if (locationResult != null) {
							locationResult.onResult(MYAdActivity.this.buildLocationJson());
						}
					}

					@Override
					public final void jumpSuccess() {
						if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
								"4d1a6168f05cfc30791e4e910100392e", 4611686018427387904L)) {
							PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
									"4d1a6168f05cfc30791e4e910100392e");
							return;
						}
						// Closes the activity once AppRouter reports the jump, so it does not stay
						// open.
						MYAdActivity.this.finish();
					}
				});
		// The stream emits only after toOpenMYD has returned.
		adObservable.onNext(null);
		adObservable.onCompleted();
	}

	private String buildLocationJson() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ca32196c47c47f62f49a7b1d3ce9ce7",
				4611686018427387904L)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
					"4ca32196c47c47f62f49a7b1d3ce9ce7");
		}
		boolean hasValidLocation;
		// Coordinates within 1.0E-4 of zero count as no fix. For example, latitude 0.00005 with
		// longitude 116.4 gives success false.
		if (Math.abs(DeviceInfo2.latitude) <= 1.0E-4d || Math.abs(DeviceInfo2.longitude) <= 1.0E-4d) {
			hasValidLocation = false;
		} else {
			hasValidLocation = true;
		}
		return "{\n\"success\": " + hasValidLocation + ",\"LocationType\": 1 ,\"latitude\": " + DeviceInfo2.latitude
				+ ",\"longitude\": " + DeviceInfo2.longitude + " ,}";
	}

	@Override
	public final void onCancel() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1bad764995db29299486bfac8ccb3acd",
				4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
					"1bad764995db29299486bfac8ccb3acd");
			return;
		}
		Analyse.sendMge(Analyse.obtainMge().setAction("click").setLabel("c_movie_gl5ihnt7").setEventId("b_movie_kycbmt4b_mc"));
		this.adDialog.dismiss();
		finish();
	}

	@Override
	public final void onConfirm() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ccbec3adface7ff1cb80d9098d65212",
				4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
					"2ccbec3adface7ff1cb80d9098d65212");
			return;
		}
		Analyse.sendMge(Analyse.obtainMge().setAction("click").setLabel("c_movie_gl5ihnt7").setEventId("b_movie_xfedaew8_mc"));
		// preferences is assigned in onCreate before the dialog exists, so this check only matters
		// if onConfirm arrives otherwise.
		if (this.preferences != null) {
			this.preferences.edit().putBoolean("yc_has_confirm", true).apply();
		}
		// The flag is written with apply, and loading begins before the dialog is dismissed.
		loadAdData();
		this.adDialog.dismiss();
	}
}
