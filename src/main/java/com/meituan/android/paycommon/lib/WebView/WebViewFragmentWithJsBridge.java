package com.meituan.android.paycommon.lib.WebView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.WebView.WebActionBarData.WebButtonData;
import com.meituan.android.paycommon.lib.userinfo.UserInfoProvider;
import com.meituan.android.paycommon.lib.userinfo.UserInfoProviders;
import com.meituan.android.paycommon.lib.utils.ActionBarUtils;
import com.meituan.android.paycommon.lib.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.webview.BaseWebFragment;
import com.sankuai.android.webview.JsBridge;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for the payment web fragments that wires page JavaScript to native actions and
 * builds the action bar. registerJsHandlers binds two bridge names: one returns the user's
 * fingerprint, and the other dispatches JSON commands that restyle the navigation bar, show a
 * toast or open an in-app URL. setupActionBar must run before setupNavigationBar, because it
 * creates the close button and the custom action bar view that the later methods fill. Title taps
 * and button taps call back into page JavaScript through jsBridge, using the handler names and
 * payloads the page supplied. Each method first offers its call to PatchProxy through the static
 * changeQuickRedirect hook.
 */
public abstract class WebViewFragmentWithJsBridge extends BaseWebFragment {
	public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from UserInfoProviders when the fragment instance is created; subclasses read token,
     * user id, location and fingerprint from it.
     */
    protected UserInfoProvider userInfo = UserInfoProviders.getProvider();
    /**
     * Set only in onActivityCreated; addActionButton depends on it to load button images, so image
     * buttons need that callback to have run.
     */
    protected Picasso picasso;
    /**
     * Created by setupActionBar and starts hidden; WebViewFragment.onPageFinished shows it only
     * when the WebView can go back.
     */
    protected Button closeButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21860)) {
    		PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21860);
    		return;
    	}
    	super.onActivityCreated(savedInstanceState);
    	picasso = Picasso.with( this.getActivity());
    }

	@Override
	protected final void registerJsHandlers(JsBridge adapter) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, 21861)) {
    		PatchProxy.accessDispatchVoid(new Object[]{adapter}, this, changeQuickRedirect, false, 21861);
    		return;
    	}
		// Handlers are registered on the inherited jsBridge field, not on the adapter argument.
		jsBridge.registerHandler("conveyFingerPrintInfoHandler", (data, callback) -> provideFingerprint(data, callback));
		jsBridge.registerHandler("callNativeMethod", (data, callback) -> dispatchJsMethod(data, callback));

	}
	
	/**
	 * Sends the fingerprint back to the page. With no callback nothing is built, and if JSON
	 * building throws, the exception is swallowed and the page never gets a reply.
	 */
	private void provideFingerprint(String data, JsBridge.ResponseCallback callback) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 21872)) {
    		PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 21872);
    		return;
    	}
		if (callback == null) {
			return;
		}
		try {
			/*
			{"fingerprint": xxxx}
			*/
			JSONObject json = new JSONObject();
			// org.json drops a key whose value is null, so a missing fingerprint yields "{}"
			// instead of a null field.
			json.put("fingerprint", userInfo.getFingerprint());
			callback.respond(json.toString());
		} catch (JSONException e) {
		}
	}
	
	/**
	 * Expects data such as {"methodName":"showToast","data":{"content":"..."}}. Empty input is
	 * ignored, and an unknown methodName falls through without any effect.
	 */
	private void dispatchJsMethod(String data, JsBridge.ResponseCallback callback) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 21871)) {
    		PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 21871);
    		return;
    	}
		if (TextUtils.isEmpty(data)) {
			return;
		}
		
		try {
			JSONObject jsonData = new JSONObject(data);
			// A missing methodName or data key throws JSONException, which is only printed in the
			// catch below, so the page gets no error back.
			String methodName = jsonData.getString("methodName");
			if (TextUtils.equals(methodName, "setupNavigationBar")) {
				String webData = jsonData.getString("data");
				// The data value is read as a string and parsed again by Gson into the bar
				// description.
				WebActionBarData actionBarData = new Gson().fromJson(webData, WebActionBarData.class);
				setupNavigationBar(actionBarData);
			} else if (TextUtils.equals(methodName, "closeAndNavigate")) {
				JSONObject data1 = jsonData.getJSONObject("data");
                String uri = data1.getString("url");
                final Uri parse = Uri.parse(uri);
                // This lifecycle check comes after parsing and before any getActivity use, so a
                // detached fragment or finishing activity skips the navigation without a null
                // activity being dereferenced.
                if (!isAdded() || getActivity().isFinishing()) {
                	return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                // Binding the intent to this app's own package means only its own activities can
                // resolve the page-supplied URL.
                intent.setPackage(getActivity().getPackageName());
                getActivity().startActivity(intent);
                // Unlike navigate, this command also closes the current screen once the new one is
                // started.
                getActivity().finish();
                return;
			} else if (TextUtils.equals(methodName, "showToast")) {
				JSONObject data1 = jsonData.getJSONObject("data");
				String content = data1.getString("content");
				if (!isAdded() || getActivity().isFinishing()) {
                	return;
                }
				// showToast needs data.content; the toast is shown on the host activity.
				ToastUtils.show((Context) getActivity(), (Object) content);
				return;
			} else if (TextUtils.equals(methodName, "navigate")) {
				JSONObject data1 = jsonData.getJSONObject("data");
				String uri = data1.getString("url");
				final Uri parse = Uri.parse(uri);
				if (!isAdded() || getActivity().isFinishing()) {
                	return;
                }
				// Same resolution as closeAndNavigate, but the current activity keeps running.
				Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                intent.setPackage(getActivity().getPackageName());
                getActivity().startActivity(intent);
                return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public final void setupActionBar() {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21862)) {
    		PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 21862);
    		return;
    	}
		// Skipped when detached or finishing, in which case closeButton stays null and
		// onPageFinished leaves it alone.
		if (!isAdded() || getActivity().isFinishing()) {
        	return;
        }
		// The host activity must be of the support type b_2; any other host throws
		// ClassCastException here.
		android.support.v7.a.b_2 activity = (android.support.v7.a.b_2) getActivity();
        ActionBarUtils.setup(activity);
        activity.getSupportActionBar().d();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The close button is inflated from its own layout without a parent and is added to the
        // action bar only below.
        View closeContent = inflater.inflate(R.layout.paycommon__web_actionbar_button, null);
        closeButton = (Button) closeContent.findViewById(R.id.text);
        closeButton.setText(R.string.paycommon__close);
        closeButton.setVisibility(View.GONE);
        // The custom view is placed with Gravity.RIGHT.
        android.support.v7.a.a_2.a_3 layoutParams = new android.support.v7.a.a_2.a_3(Gravity.RIGHT, (byte) 0);
        // A tap finishes the host activity through onCloseClicked, whatever the WebView history
        // holds.
        closeButton.setOnClickListener(v -> onCloseClicked(v));
        android.support.v7.a.a_2 supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.a(closeContent, layoutParams);
        }
    }
	
	private void onCloseClicked(View closeButton) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{closeButton}, this, changeQuickRedirect, false, 21870)) {
    		PatchProxy.accessDispatchVoid(new Object[]{closeButton}, this, changeQuickRedirect, false, 21870);
    		return;
    	}
		getActivity().finish();
	}

	@Override
	public final void setTitle(String title) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 21863)) {
    		PatchProxy.accessDispatchVoid(new Object[]{title}, this, changeQuickRedirect, false, 21863);
    		return;
    	}

		// The page title is used only when the custom view has no visible R.id.title. Once
		// applyTitle has shown that view, later page titles no longer replace it.
		if (getActivity() instanceof android.support.v7.a.b_2) {
			android.support.v7.a.a_2 actionBar = ((android.support.v7.a.b_2) getActivity()).getSupportActionBar();
			if (actionBar != null) {
				View customerView = actionBar.e();
				if (customerView == null || customerView.findViewById(R.id.title) == null
						|| customerView.findViewById(R.id.title).getVisibility() == View.GONE) {
					actionBar.a(title);
				}
			}
		}
	}

	private void setupNavigationBar(WebActionBarData data) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect,
				false, 21864)) {
			PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 21864);
			return;
		}
		// Both the lifecycle check and the null check must pass before the action bar is touched.
		if (!isAdded() || getActivity().isFinishing()) {
			return;
		}
		final android.support.v7.a.b_2 activity = (android.support.v7.a.b_2) getActivity();
		if (activity == null) {
			return;
		}
		final android.support.v7.a.a_2 actionBar = activity.getSupportActionBar();
		// The custom view must be a LinearLayout, since children are removed and added by index.
		LinearLayout customerView = (LinearLayout) actionBar.e();
		// Removes every child after the first three, going downward so the indexes still to remove
		// stay valid. For example, with 6 children, indexes 5, 4 and 3 are removed and 0 to 2 are
		// kept.
		for (int i = customerView.getChildCount() - 1; i > 2; i--) {
			customerView.removeViewAt(i);
		}
		// Old buttons are cleared even when data is null, so a null request resets the bar to its
		// first three children.
		if (data == null) {
			return;
		}
		applyTitle(actionBar, data);
		if (data.buttonList == null) {
			return;
		}
		// New buttons are appended in list order after the kept children.
		for (int i = 0; i < data.buttonList.size(); i++) {
			addActionButton(actionBar, data.buttonList.get(i));
		}
	}

	private void applyTitle(android.support.v7.a.a_2 actionBar, WebActionBarData data) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{actionBar, data}, this, changeQuickRedirect,
				false, 21865)) {
			PatchProxy.accessDispatchVoid(new Object[]{actionBar, data}, this, changeQuickRedirect, false, 21865);
			return;
		}
		// Does nothing unless the custom view contains both the title view and block_view.
		if (actionBar.e() == null || actionBar.e().findViewById(R.id.title) == null
				|| actionBar.e().findViewById(R.id.block_view) == null) {
			return;
		}
		if (!TextUtils.isEmpty(data.title)) {
			// Clears the built-in title so only the custom title text shows.
			actionBar.a("");
			final TextView textView = (TextView) actionBar.e().findViewById(R.id.title);
			actionBar.e().findViewById(R.id.block_view).setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			textView.setText(data.title);
			// A tap calls the page handler named titleClickedCallback with titleClickedData.
			textView.setOnClickListener(v -> onTitleClicked(data, v));
		} else {
			// An empty title hides only block_view; the title TextView keeps whatever text and
			// visibility an earlier call gave it.
			actionBar.e().findViewById(R.id.block_view).setVisibility(View.GONE);
		}
	}
	
	private void onTitleClicked(WebActionBarData data, View view) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data, view}, this, changeQuickRedirect, false, 21869)) {
    		PatchProxy.accessDispatchVoid(new Object[]{data, view}, this, changeQuickRedirect, false, 21869);
    		return;
    	}
		jsBridge.callHandler(data.titleClickedCallback, data.titleClickedData);
	}

	private void addActionButton(android.support.v7.a.a_2 actionBar, WebButtonData data) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{actionBar, data}, this, changeQuickRedirect,
				false, 21866)) {
			PatchProxy.accessDispatchVoid(new Object[]{actionBar, data}, this, changeQuickRedirect, false, 21866);
			return;
		}
		// A button is added only when it has a callback. An image URL takes priority over text,
		// and a button with neither is skipped.
		if (!TextUtils.isEmpty(data.buttonNormalURL) && !TextUtils.isEmpty(data.buttonCallback)) {
			final LinearLayout container = (LinearLayout) actionBar.e();
			LinearLayout buttonContent = (LinearLayout) getActivity().getLayoutInflater().inflate(
					R.layout.paycommon__web_action_bar_item, null);
			ImageView image = (ImageView) buttonContent.findViewById(R.id.web_image);
			// Picasso loads the image asynchronously into the view after the button is added.
			picasso.load(data.buttonNormalURL).into(image);
			buttonContent.setOnClickListener(v -> onButtonClicked(data, v));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.CENTER;
			container.addView(buttonContent, layoutParams);
		} else if (!TextUtils.isEmpty(data.buttonText) && !TextUtils.isEmpty(data.buttonCallback)) {
			final LinearLayout container = (LinearLayout) actionBar.e();
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			LinearLayout textButtonContent = (LinearLayout) inflater.inflate(
					R.layout.paycommon__web_action_bar_text_item, null);
			TextView buttonText = (TextView) textButtonContent.findViewById(R.id.text);
			buttonText.setText(data.buttonText);
			if (!TextUtils.isEmpty(data.buttonTextColor)) {
				try {
					// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; a bad value
					// throws IllegalArgumentException, which is printed and leaves the layout's
					// color.
					buttonText.setTextColor(Color.parseColor(data.buttonTextColor));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			// The size is in sp. A value of 0, which Gson leaves when the key is absent, keeps the
			// layout's own size.
			if (data.buttonTextSize > 0) {
				buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, data.buttonTextSize);
			}
			textButtonContent.setOnClickListener(v -> onButtonTapped(data, v));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.CENTER;
			container.addView(textButtonContent, layoutParams);
		}
	}
	
	private void onButtonClicked(WebButtonData data, View view) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data, view}, this, changeQuickRedirect, false, 21868)) {
    		PatchProxy.accessDispatchVoid(new Object[]{data, view}, this, changeQuickRedirect, false, 21868);
    		return;
    	}
		// Calls the page handler named buttonCallback with buttonData, just as onButtonTapped does
		// for text buttons.
		jsBridge.callHandler(data.buttonCallback, data.buttonData);
	}
	
	private void onButtonTapped(WebButtonData data, View view) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data, view}, this, changeQuickRedirect, false, 21867)) {
    		PatchProxy.accessDispatchVoid(new Object[]{data, view}, this, changeQuickRedirect, false, 21867);
    		return;
    	}
		jsBridge.callHandler(data.buttonCallback, data.buttonData);
	}
}
