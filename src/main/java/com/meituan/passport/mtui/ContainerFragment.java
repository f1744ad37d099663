/*
 * Hosts the passport login screens as child fragments and routes between them by a string tag.
 * showFragment() keeps the tag and an optional nested bundle in this fragment's own arguments, so
 * onViewCreated, onBackPressed and isSsoLoginMode can read them later. An OAuth result from
 * onActivityResult is sent through a lazily built ApiCall, and its User goes to userConverter and
 * then to the account-merge flow. Each method first asks PatchProxy whether patchRedirect has a
 * replacement registered under its key; if so, it dispatches there and skips its own body.
 */
package com.meituan.passport.mtui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.passport.BaseFragment;
import com.meituan.passport.LoginActivity;
import com.meituan.passport.SignupFragment;
import com.meituan.passport.accountmerge.AccountMergeHelper;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.ActionFactory;
import com.meituan.passport.LoginNavigator;
import com.meituan.passport.ClickableMovementMethod;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.IdRequest;
import com.meituan.passport.service.ApiCall;
import com.meituan.passport.service.RequestType;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ContainerFragment extends BaseFragment implements LoginNavigator {
    /**
     * Shared by every PatchProxy guard in the class; each guard's key string and class array
     * select one method signature.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays null until the first OAuth result reaches handleOAuthResult, which builds it with
     * initOAuthService.
     */
    private ApiCall<IdRequest<OAuthResult>, User> oauthService;
    /**
     * Set in the constructor and given to oauthService, so every User that the OAuth call converts
     * is passed to startAccountMerge.
     */
    public ResponseConverter<User> userConverter;
    /**
     * True only on a fresh instance. onCreate clears it when state is being restored, and
     * onViewCreated clears it after the first showFragment, so the initial child is shown at most
     * once.
     */
    private boolean needsInitialLoad;
    /**
     * Assigned in bindViews. setTermVisible reads it, so it must not be called before a view
     * exists.
     */
    private TextView termAgreeView;

    public ContainerFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f4efd3d62f58b19a7c59e5801c27382d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f4efd3d62f58b19a7c59e5801c27382d", new Class[0], Void.TYPE);
            return;
        }
        // A user returned by the OAuth login is handed to the account-merge flow
        this.userConverter = user -> startAccountMerge(user);
        // Starts true. onCreate sets it back to false when a saved state is present.
        this.needsInitialLoad = true;
    }

    /**
     * The isAdded() check keeps getActivity() from being called once the fragment is detached; a
     * User that arrives after detaching is dropped.
     */
    private void startAccountMerge(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, patchRedirect, false, "7da020d84bbc7c276c2b09b7a592ebd6", 4611686018427387904L, new Class[]{User.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, patchRedirect, false, "7da020d84bbc7c276c2b09b7a592ebd6", new Class[]{User.class}, Void.TYPE);
        } else if (isAdded()) {
            AccountMergeHelper.start(user, getActivity(), 300);
        }
    }

    /**
     * Takes no arguments. The child to show is chosen later through showFragment or the
     * "with_fragment" argument.
     */
    public static ContainerFragment newInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "fdace85820b0e9fb3c59f40eeeaf8383", 4611686018427387904L, new Class[0], ContainerFragment.class) ? (ContainerFragment) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "fdace85820b0e9fb3c59f40eeeaf8383", new Class[0], ContainerFragment.class) : new ContainerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "c10f9ef2b0db7dc7e1751748b22dc679", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "c10f9ef2b0db7dc7e1751748b22dc679", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // When restoring, the child fragment manager restores the child itself, so the initial
        // showFragment in onViewCreated is skipped.
        if (savedInstanceState != null) {
            this.needsInitialLoad = false;
        }
        setHasOptionsMenu(true);
        // A retained instance keeps fields such as oauthService and userConverter across
        // configuration changes.
        setRetainInstance(true);
    }

    private void initOAuthService() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4f67faab96d1f52a78e2f3a4e0a76c96", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4f67faab96d1f52a78e2f3a4e0a76c96", new Class[0], Void.TYPE);
            return;
        }
        // The call gets this fragment as its navigator and userConverter as its converter, and it
        // is built only once per instance.
        this.oauthService = ActionFactory.getInstance().create(RequestType.TYPE_OAUTH_LOGIN);
        this.oauthService.setNavigator(this);
        this.oauthService.setConverter(this.userConverter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "c9f2ac46afd7a926680af240c1334b57", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "c9f2ac46afd7a926680af240c1334b57", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) : inflater.inflate(R.layout.passport_fragment_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "56b1c94c9f84819e6a0c828c5386802d", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "56b1c94c9f84819e6a0c828c5386802d", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Must run before showFragment, because showFragment calls setTermVisible, which
        // dereferences termAgreeView.
        bindViews(view);
        if (this.needsInitialLoad) {
            this.needsInitialLoad = false;
            // The tag and nested bundle come from arguments. With no "with_fragment" value the tag
            // is null, and showFragment then falls through to the default fragment.
            showFragment((String) getArgument("with_fragment"), (getArguments() == null || !getArguments().containsKey("arguments")) ? null : getArguments().getBundle("arguments"));
        }
        // The cast assumes the host activity is a LoginActivity; any other host throws
        // ClassCastException here.
        ActionBar actionBar = ((LoginActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            getActivity().setTitle(PassportConfig.getTitle());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void bindViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "850d23197ad196a9bd9e59e72bb766a3", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "850d23197ad196a9bd9e59e72bb766a3", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.termAgreeView = (TextView) view.findViewById(R.id.passport_container_term_argee);
        // Lets clickable spans in the term text respond to taps.
        this.termAgreeView.setMovementMethod(ClickableMovementMethod.getInstance());
    }

    private void setTermVisible(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "f17ecf2847c4315b27bf0add2ea13003", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "f17ecf2847c4315b27bf0add2ea13003", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // GONE rather than INVISIBLE, so the hidden term text takes no layout space.
            this.termAgreeView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    // From a sub-login page, back returns to the entry login page instead of leaving
    @Override
    public final boolean onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9df0d259dad0646cf65a40da5375b757", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9df0d259dad0646cf65a40da5375b757", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A non-empty back stack means a fragment such as the signup page was added with
        // addToBackStack. Returning false leaves the press to the caller.
        FragmentManager fragmentManager = getFragmentManager();
        if (getFragmentManager() == null || fragmentManager.getBackStackEntryCount() > 0) {
            return false;
        }
        String str = (String) getArgument("with_fragment");
        // An empty tag means the default entry page is showing, so the base class handles the
        // press.
        if (TextUtils.isEmpty(str)) {
            return super.onBackPressed();
        }
        // Only these two tags are tracked; other tags go straight to navigation.
        if (TextUtils.equals("DynamicAccountLoginFragment", str)) {
            Analytics.trackClick(this, "b_6sf1063y", "c_sxzxv1xd");
        } else if (TextUtils.equals("MobileAbTestFragment", str)) {
            Analytics.trackClick(this, "b_it2h3mw6", "c_eejmjlxf");
        }
        // Example: A/B test enabled, arguments present, tag "MobileLoginFragment" gives
        // MobileAbTestFragment. With the same tag and the test disabled, the empty tag is used, so
        // showFragment builds the default fragment with ssoHide true.
        if (isSsoLoginMode(getArguments())) {
            showFragment("MobileAbTestFragment", null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("ssoHide", true);
            showFragment("", bundle);
        }
        return true;
    }

    /**
     * The args parameter is only checked for null; the tag is read from this fragment's arguments,
     * not from args.
     */
    private boolean isSsoLoginMode(Bundle args) {
        if (PatchProxy.isSupport(new Object[]{args}, this, patchRedirect, false, "2d6d3c380058315955c9b2c54fa0a78f", 4611686018427387904L, new Class[]{Bundle.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{args}, this, patchRedirect, false, "2d6d3c380058315955c9b2c54fa0a78f", new Class[]{Bundle.class}, Boolean.TYPE)).booleanValue();
        }
        // Both a non-null bundle and the mobile A/B test flag are needed before the tag is
        // examined.
        if (args == null || !PassportConfig.isMobileAbTestEnabled()) {
            return false;
        }
        String str = (String) getArgument("with_fragment");
        if (TextUtils.equals("DynamicAccountLoginFragment", str) || TextUtils.equals("MobileLoginFragment", str)) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (PatchProxy.isSupport(new Object[]{menu, inflater}, this, patchRedirect, false, "b4a4b3de258a9c7aac647e7963715c65", 4611686018427387904L, new Class[]{Menu.class, MenuInflater.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{menu, inflater}, this, patchRedirect, false, "b4a4b3de258a9c7aac647e7963715c65", new Class[]{Menu.class, MenuInflater.class}, Void.TYPE);
            return;
        }
        super.onCreateOptionsMenu(menu, inflater);
        // Whether this menu appears is switched later by showFragment through setHasOptionsMenu.
        inflater.inflate(R.menu.passport_menu_login, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "ea7fd27d2ec0dd19a76f62527e2cfa35", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "ea7fd27d2ec0dd19a76f62527e2cfa35", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (item.getItemId() != R.id.action_signup) {
            return super.onOptionsItemSelected(item);
        } else {
            // Replaces the activity-level container and adds a back stack entry named "signup";
            // that entry is what onBackPressed detects.
            getFragmentManager().beginTransaction().replace(R.id.activity_container, new SignupFragment()).addToBackStack("signup").commit();
            Analytics.trackClick(this, "b_swbkebv2", "c_0ov25mx3");
            return true;
        }
    }

    private void handleOAuthResult(OAuthResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "04cfac7f5b2bed3d62c1354f01c4eb00", 4611686018427387904L, new Class[]{OAuthResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "04cfac7f5b2bed3d62c1354f01c4eb00", new Class[]{OAuthResult.class}, Void.TYPE);
            return;
        }
        if (this.oauthService == null) {
            initOAuthService();
        }
        // Each result reuses the same call object with a new request built from the result, then
        // runs it; success reaches userConverter.
        this.oauthService.setRequest(new IdRequest(ClickActionHelper.fromValue(result)));
        this.oauthService.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, "30cbc9219aa5d9f5e1fdb4cae8e3146a", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, "30cbc9219aa5d9f5e1fdb4cae8e3146a", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            OAuthResult oAuthResult = PluginManager.getInstance().getOAuthPlugin().parseResult(data);
            if (oAuthResult != null) {
                handleOAuthResult(oAuthResult);
            }
        } else if (requestCode == 0 && resultCode == Activity.RESULT_CANCELED) {
            PluginManager.getInstance().getOAuthPlugin();
            if (!TextUtils.isEmpty(null)) {
                ToastUtils.make(getView(), null).show();
            }
        } else {
            PluginManager.getInstance().getOAuthPlugin();
        }
    }

    @Override
    public final void showFragment(String tag, Bundle arguments) {
        if (PatchProxy.isSupport(new Object[]{tag, arguments}, this, patchRedirect, false, "144021823d1b73bcdb5ddaeae12a97c1", 4611686018427387904L, new Class[]{String.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, arguments}, this, patchRedirect, false, "144021823d1b73bcdb5ddaeae12a97c1", new Class[]{String.class, Bundle.class}, Void.TYPE);
        } else if (isAdded()) {
            // The tag is written before the fragment is built, so a later onBackPressed or
            // isSsoLoginMode sees the page being shown.
            ensureArguments().putString("with_fragment", tag);
            if (arguments != null) {
                getArguments().putBundle("arguments", arguments);
                // poiid is also copied to the top level, so it survives later showFragment calls
                // that pass a null bundle. The IndexFragment branch below forwards it to the new
                // child.
                if (arguments.containsKey("poiid")) {
                    getArguments().putString("poiid", arguments.getString("poiid"));
                }
            }
            // The factories always receive a non-null bundle, but only a caller-supplied bundle is
            // stored under "arguments".
            if (arguments == null) {
                arguments = new Bundle();
            }
            Fragment fragment;
            // Any unknown, empty or null tag falls through to createDefaultFragment.
            if (TextUtils.equals(tag, "MobileAbTestFragment")) {
                fragment = PassportConfig.getFragmentFactory().createMobileAbTestFragment(arguments);
            } else if (TextUtils.equals(tag, "DynamicAccountLoginFragment")) {
                fragment = PassportConfig.getFragmentFactory().createDynamicAccountLoginFragment(arguments);
            } else if (TextUtils.equals(tag, "MobileLoginFragment")) {
                fragment = PassportConfig.getFragmentFactory().createMobileLoginFragment(arguments);
            } else if (TextUtils.equals(tag, "AccountLoginFragment")) {
                fragment = PassportConfig.getFragmentFactory().createAccountLoginFragment(arguments);
            } else {
                fragment = PassportConfig.getFragmentFactory().createDefaultFragment(arguments);
            }
            // The signup menu is shown only if signup is enabled and the new child is an
            // IndexFragment or MobileAbTestFragment; every other case hides it.
            if (!PassportConfig.isSignupEnabled() || !((fragment instanceof IndexFragment) || (fragment instanceof MobileAbTestFragment))) {
                setHasOptionsMenu(false);
            } else {
                setHasOptionsMenu(true);
            }
            ActionBar actionBar = ((LoginActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // These action bar and term updates happen only when an action bar exists; without
                // one, term visibility is left as it was.
                if (fragment instanceof IndexFragment) {
                    actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_close);
                    setTermVisible(true);
                    // Stores ssoHide true when no nested bundle has been recorded, so a later read
                    // of "arguments" for this entry page gets that flag.
                    if (!getArguments().containsKey("arguments")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("ssoHide", true);
                        getArguments().putBundle("arguments", bundle);
                    }
                    if (getArguments().containsKey("poiid")) {
                        // Assumes the factory gave the IndexFragment a non-null arguments bundle.
                        fragment.getArguments().putString("poiid", getArguments().getString("poiid"));
                    }
                } else {
                    actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
                    setTermVisible(false);
                }
            }
            // The keyboard is hidden before the swap so it does not stay open over the next page.
            KeyboardUtils.hideKeyboard(this);
            // Replacing the single child container means only one login page is attached at a
            // time; these swaps are not added to a back stack.
            getChildFragmentManager().beginTransaction().replace(R.id.passport_container_container, fragment).commit();
        }
    }

    @Override
    public final boolean isFragmentAdded() {
        // Reports isAdded() for the LoginNavigator interface; this fragment is given to
        // oauthService as its navigator.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fe467988f99185f3cf188b29a5fda2c7", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fe467988f99185f3cf188b29a5fda2c7", new Class[0], Boolean.TYPE)).booleanValue() : isAdded();
    }
}
