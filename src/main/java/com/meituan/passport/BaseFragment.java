/*
 * Base for the passport pages, linking each page to its parent and to a per-page argument store.
 * The constructor gives the page three things: an empty arguments bundle, a result handler from
 * PassportFactory, and an ArgumentStore keyed by the class name that reads the arguments on
 * demand. In onViewCreated the page makes its own PassportDelegate, registers its handler with the
 * nearest FragmentListener (the parent fragment, else the activity), and attaches its store to the
 * nearest ArgumentHost in the same way. onResume unregisters the page again, and onDestroy
 * releases the store. As a FragmentListener itself it sends child registrations to its delegate,
 * which isReadyToUse also consults.
 */
package com.meituan.passport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.passport.base.argument.ArgumentHost;
import com.meituan.passport.base.argument.ArgumentStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseFragment extends Fragment implements FragmentListener, ArgumentHost {
    /**
     * Static handle given to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onViewCreated and holds the handlers that child pages register here; until the
     * view is made, register, unregister and checkReady have no delegate to call.
     */
    private PassportDelegate callbackDelegate;
    /**
     * Chosen in onViewCreated and cleared in onDestroy; it stays null when neither the parent
     * fragment nor the activity is a FragmentListener.
     */
    private FragmentListener parentListener;
    /**
     * Made once per page in the constructor and handed to the parent listener on each
     * onViewCreated.
     */
    private PassportDelegate.ResultHandler passportFactoryResult;
    /**
     * Built in the constructor, then given a parent in onViewCreated, saved in onSaveInstanceState
     * and released in onDestroy.
     */
    private ArgumentStore argumentStore;

    public BaseFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "57f263eb3f3892e15827deccde866d38", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "57f263eb3f3892e15827deccde866d38", new Class[0], Void.TYPE);
            return;
        }
        this.passportFactoryResult = PassportFactory.createResultHandler(this);
        // Every page starts with its own empty arguments bundle, so getArguments is non-null for
        // the store and for ensureArguments unless something later sets null.
        setArguments(new Bundle());
        // The store gets a method reference rather than the bundle, so each read returns whatever
        // bundle getArguments holds at that moment, including one set after construction.
        this.argumentStore = new ArgumentStore(getClass().getName(), this::getArguments);
    }

    public final boolean isReadyToUse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0bb2b76fc1db336cc49fd2f721419d1a", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0bb2b76fc1db336cc49fd2f721419d1a", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Always false before the page is added; after that, checkReady reads callbackDelegate,
        // which exists only once onViewCreated has run, so an added page should not be asked
        // before its view is made.
        return isAdded() && checkReady();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "4f31c08de7d172a2608ea5093e23a603", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "4f31c08de7d172a2608ea5093e23a603", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Each lifecycle callback prints the class name and the event to standard output, most
        // with the current isAdded value, to show whether the page was attached at that step.
        System.out.println(getClass().getName() + " create " + isAdded());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "e56edd73c260737cc06492a4c5e0e874", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "e56edd73c260737cc06492a4c5e0e874", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        System.out.println(getClass().getName() + " createView " + isAdded());
        // No layout of its own here: the framework's default result is returned unchanged, so
        // subclasses supply the view.
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "8dd8ba3d13a11b03145712de4df891a2", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "8dd8ba3d13a11b03145712de4df891a2", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        System.out.println(getClass().getName() + " createActivity " + isAdded());
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "b0a28734ce3d5d2b6685a8b319dae538", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "b0a28734ce3d5d2b6685a8b319dae538", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        System.out.println(getClass().getName() + " saveInstance");
        // The store saves its state after super has written the framework state.
        this.argumentStore.saveState();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "b0f7dd9053379808eb89e03d18db8377", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "b0f7dd9053379808eb89e03d18db8377", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        // A new delegate each time the view is made, so children that registered with the previous
        // view's delegate are no longer held once the view is recreated.
        this.callbackDelegate = new PassportDelegate();
        Fragment parentFragment = getParentFragment();
        // The parent fragment wins when it is a FragmentListener; otherwise the activity is used,
        // but only while the page is added and the activity implements the interface. Example: a
        // page inside a plain Fragment within a listening activity registers with the activity.
        if (parentFragment == null || !(parentFragment instanceof FragmentListener)) {
            if (isAdded() && (getActivity() instanceof FragmentListener)) {
                this.parentListener = (FragmentListener) getActivity();
            }
        } else {
            this.parentListener = (FragmentListener) parentFragment;
        }
        if (this.parentListener != null) {
            // Registers this page as the key with the handler made in the constructor.
            this.parentListener.register(this, this.passportFactoryResult);
        }
        ArgumentHost argumentHost = null;
        // The argument host is chosen the same way but independently of the listener, so a page
        // can register with one object and attach its store to another.
        if (parentFragment != null && (parentFragment instanceof ArgumentHost)) {
            argumentHost = (ArgumentHost) parentFragment;
        } else if (isAdded() && (getActivity() instanceof ArgumentHost)) {
            argumentHost = (ArgumentHost) getActivity();
        }
        if (argumentHost != null) {
            // Without a host the store keeps working with no parent attached.
            this.argumentStore.attachParent(argumentHost);
        }
        // super runs after the wiring, so a subclass that calls super.onViewCreated first finds
        // the delegate, listener and store parent already set when it returns.
        super.onViewCreated(view, bundle);
        System.out.println(getClass().getName() + " viewCreated " + isAdded());
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "638e2a156c05de35b53dbb5914975e18", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "638e2a156c05de35b53dbb5914975e18", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(context);
        System.out.println(getClass().getName() + " attach " + isAdded());
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cf0e9deb96f84a1a3ee512ee6a8338fd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cf0e9deb96f84a1a3ee512ee6a8338fd", new Class[0], Void.TYPE);
            return;
        }
        super.onDetach();
        System.out.println(getClass().getName() + " detach");
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8fdbf19e42592eeb0bd63e16a5cafcd7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8fdbf19e42592eeb0bd63e16a5cafcd7", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        System.out.println(getClass().getName() + " pause");
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93ae60b19b7e678e95b9d47cfc8cf017", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93ae60b19b7e678e95b9d47cfc8cf017", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        System.out.println(getClass().getName() + " start " + isAdded());
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "16a91657106bb5ef5b294290c9bb8f02", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "16a91657106bb5ef5b294290c9bb8f02", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        System.out.println(getClass().getName() + " resume" + isAdded());
        if (this.parentListener != null) {
            // Ends the registration made in onViewCreated, so the parent holds this page's handler
            // only from view creation until the following resume.
            this.parentListener.unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e07e79547daac5793b75451b343513d6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e07e79547daac5793b75451b343513d6", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        System.out.println(getClass().getName() + " destory");
        // The store is released and the listener dropped; callbackDelegate stays until a later
        // onViewCreated replaces it.
        this.argumentStore.release();
        this.parentListener = null;
    }

    private boolean checkReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62bc1a808286c87d726a322ecce20d98", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62bc1a808286c87d726a322ecce20d98", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The delegate is asked first; needsLogin is consulted only when the delegate is not
        // ready, and with its default of false the delegate alone decides.
        return this.callbackDelegate.isReady() || needsLogin();
    }

    /**
     * Override point: returning true makes isReadyToUse true whenever the page is added and its
     * view exists, whatever the delegate reports.
     */
    public boolean needsLogin() {
        return false;
    }

    @Override
    public final void register(Object obj, PassportDelegate.ResultHandler handler) {
        if (PatchProxy.isSupport(new Object[]{obj, handler}, this, changeQuickRedirect, false, "b90f19bbc9b10ac52aa01393f6c5e638", 4611686018427387904L, new Class[]{Object.class, PassportDelegate.ResultHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj, handler}, this, changeQuickRedirect, false, "b90f19bbc9b10ac52aa01393f6c5e638", new Class[]{Object.class, PassportDelegate.ResultHandler.class}, Void.TYPE);
            return;
        }
        // Child pages register into this page's delegate, which exists only after this page's
        // onViewCreated.
        this.callbackDelegate.register(obj, handler);
    }

    @Override
    public final void unregister(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "55b5ddccfe29806211616515e753ba6b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "55b5ddccfe29806211616515e753ba6b", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Removes a child registered through register; the same delegate must still be in place,
        // so this is meant to run between view creation and destruction.
        this.callbackDelegate.unregister(obj);
    }

    @Override
    public final <T> T getArgument(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "bacc41d7e46aa0f5822279f9b1a9663a", 4611686018427387904L, new Class[]{String.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "bacc41d7e46aa0f5822279f9b1a9663a", new Class[]{String.class}, Object.class);
        }
        // The argument accessors from here on pass their key, and any value or default, straight
        // to argumentStore and return its answer unchanged.
        return this.argumentStore.getArgument(str);
    }

    public final <T> T getArgumentOrDefault(String str, T t) {
        if (PatchProxy.isSupport(new Object[]{str, t}, this, changeQuickRedirect, false, "4bf19feac0f3e764c1b12cbd3588f01b", 4611686018427387904L, new Class[]{String.class, Object.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{str, t}, this, changeQuickRedirect, false, "4bf19feac0f3e764c1b12cbd3588f01b", new Class[]{String.class, Object.class}, Object.class);
        }
        return this.argumentStore.getArgumentOrDefault(str, t);
    }

    @Override
    public final void setArgument(String str, Object obj) {
        if (PatchProxy.isSupport(new Object[]{str, obj}, this, changeQuickRedirect, false, "5d48bac75f3925cac7ed646167bc5f6c", 4611686018427387904L, new Class[]{String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, obj}, this, changeQuickRedirect, false, "5d48bac75f3925cac7ed646167bc5f6c", new Class[]{String.class, Object.class}, Void.TYPE);
            return;
        }
        this.argumentStore.setArgument(str, obj);
    }

    @Override
    public final void removeArgument(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "272db1fcf005c4c549dfc2a3591e1543", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "272db1fcf005c4c549dfc2a3591e1543", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.argumentStore.removeArgument(str);
    }

    @Override
    public final boolean hasArgument(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "b810cdbee9ff8c88538142042967cf71", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "b810cdbee9ff8c88538142042967cf71", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        return this.argumentStore.hasArgument(str);
    }

    /** An extra the page was opened with (its arguments), else of the screen's shared data, or null. */
    public final Object getExtra(String str) {
        // Reads the raw arguments bundle, not argumentStore. Example: a key k missing from the
        // arguments but present in the shared data returns the shared value; missing from both it
        // returns null. A null stored under k in the arguments also falls through to the shared
        // data.
        Bundle arguments = getArguments();
        Object value = arguments == null ? null : arguments.get(str);
        return value != null ? value : getSharedData().get(str);
    }

    /** Whether the page took the back press itself; the screen handles it otherwise. */
    public boolean onBackPressed() {
        // The default never consumes the key.
        return false;
    }

    /** The page's arguments bundle, made when it has none. */
    public final Bundle ensureArguments() {
        Bundle arguments = getArguments();
        // Only a missing bundle is replaced; an existing one is returned as it is, so values
        // already put into it are kept.
        if (arguments == null) {
            arguments = new Bundle();
            setArguments(arguments);
        }
        return arguments;
    }

    /** What the sign-in screen's pages hand each other (the mobile typed in): kept with the screen. */
    public final Bundle getSharedData() {
        if (getActivity() == null) {
            // Without an activity a new bundle is returned that is stored nowhere, so values
            // written to it are lost and reads find nothing.
            return new Bundle();
        }
        Intent intent = getActivity().getIntent();
        // Kept in the activity's intent under "passport_shared_data", so each page of that
        // activity reads the same key.
        Bundle shared = intent.getBundleExtra("passport_shared_data");
        if (shared == null) {
            shared = new Bundle();
            // On first use an empty bundle is put into the intent so later calls find it there
            // instead of making a new one.
            intent.putExtra("passport_shared_data", shared);
        }
        return shared;
    }
}
