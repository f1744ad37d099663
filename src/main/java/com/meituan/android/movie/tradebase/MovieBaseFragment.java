/*
 * Reports page views of this fragment to the Statistics library. onCreate builds a page info key,
 * onStart resets the page name under that key, and onResume writes a page view carrying the
 * runtime class name and the fragment's arguments as strings. The key must exist before onStart,
 * and the fragment lifecycle ensures this by calling onCreate first. Each method first asks
 * PatchProxy whether a replacement is registered for it; if so, it dispatches to that replacement
 * and skips its own body.
 */
package com.meituan.android.movie.tradebase;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;

public class MovieBaseFragment extends Fragment {

	/**
	 * Static, so one redirect serves all instances; each method hands it to PatchProxy.isSupport
	 * together with its own arguments and parameter types.
	 */
	public static ChangeQuickRedirect sPatchRedirect;
	/**
	 * Null until onCreate sets it; onStart and onResume tag their statistics calls with it.
	 */
	public String pageInfoKey;

	public MovieBaseFragment() {
		if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false,
				"aec9586414321198d6ba29f215294a21", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false,
					"aec9586414321198d6ba29f215294a21", new Class[0], Void.TYPE);
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		if (PatchProxy.isSupport(new Object[]{bundle}, this, sPatchRedirect, false,
				"3a9618920dd8bd2e39d4f0f664a40528", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{bundle}, this, sPatchRedirect, false,
					"3a9618920dd8bd2e39d4f0f664a40528", new Class[]{Bundle.class}, Void.TYPE);
			// Returning here also skips super.onCreate and the key generation, so the dispatched
			// code takes over both.
			return;
		}
		super.onCreate(bundle);
		this.pageInfoKey = AppUtil.generatePageInfoKey(this);
	}

	@Override
	public void onStart() {
		if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false,
				"59ac67311e32d6ed2ba00ac330dbcf6e", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false,
					"59ac67311e32d6ed2ba00ac330dbcf6e", new Class[0], Void.TYPE);
			return;
		}
		super.onStart();
		Statistics.resetPageName(this.pageInfoKey, this.getPageName());
	}

	@Override
	public void onResume() {
		if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false,
				"0613266b9c144181954ad44d2ac00d19", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false,
					"0613266b9c144181954ad44d2ac00d19", new Class[0], Void.TYPE);
			return;
		}
		super.onResume();
		Statistics.getChannel().writePageView(this.pageInfoKey, this.getPageName(), this.getPageArguments());
	}

	/**
	 * Copies each argument as String.valueOf its value, so a null value becomes "null" and a long
	 * 42 under "movieId" becomes "42"; with no arguments the map is empty.
	 */
	private HashMap<String, Object> getPageArguments() {
		if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false,
				"dd77fea1e69bd4c97db09b7bc0271818", 4611686018427387904L, new Class[0], HashMap.class)) {
			return (HashMap)PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false,
					"dd77fea1e69bd4c97db09b7bc0271818", new Class[0], HashMap.class);
		} else {
			HashMap<String, Object> params = new HashMap<>();
			Bundle arguments = this.getArguments();
			if (arguments != null && arguments.keySet() != null) {
				Iterator<String> keys = arguments.keySet().iterator();

				while(keys.hasNext()) {
					String key = keys.next();
					params.put(key, String.valueOf(arguments.get(key)));
				}
			}

			return params;
		}
	}

	private String getPageName() {
		if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false,
				"22bdd19837431b29e620299363cde8f3", 4611686018427387904L, new Class[0], String.class)) {
			return (String)PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false,
					"22bdd19837431b29e620299363cde8f3", new Class[0], String.class);
		} else {
			// Uses the runtime class, so a subclass reports its own fully qualified name instead
			// of this base class's.
			return this.getClass().getName();
		}
	}
}
