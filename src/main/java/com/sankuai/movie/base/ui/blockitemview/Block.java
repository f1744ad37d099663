/*
 * Provides an abstract FrameLayout that stacks an empty-message view, a load-error view and a
 * subclass content view, and shows one of them according to the integer loadResult. The
 * constructor only accepts a DrareVelBaseActivity passed directly. It takes the inflater and image
 * loader from that activity and the event bus and services from singletons, and only then asks the
 * subclass for its content view. Subclasses set loadResult and state, then call updateVisibility
 * and notifyListeners to show the outcome and inform OnLoadedListeners. dispatchEvent and
 * unregisterBus attach the block to the default EventBus according to getBusMode, and onDestroy
 * detaches it and drops the listeners. Most methods first ask PatchProxy.isSupport whether
 * accessDispatch should run in place of the body.
 */
package com.sankuai.movie.base.ui.blockitemview;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.events.account.login.LoginRequestEvent;
import com.sankuai.movie.provider.GsonProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Block<D> extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created with room for one element in the constructor; within this class only clearItems
     * reads it.
     */
    public ArrayList<Object> items;
    public AccountService accountService;
    public DrareVelBaseActivity activity;
    /**
     * Chooses the visible child in updateVisibility: 0 shows the content, 1 hides all three, 2
     * shows the empty message, and any other value leaves visibility as it was.
     */
    public int loadResult;
    public EventBus eventBus;
    public LayoutInflater inflater;
    public ImageLoader imageLoader;
    public boolean ready;
    public Runnable loginRunnable;
    public GsonProvider service;
    /**
     * 0 after construction or resetState, 1 once a load or refresh starts; RxBlock also sets 2
     * when data arrives.
     */
    public int state;
    /**
     * Set to null by onDestroy, which is why notifyListeners checks it before looping.
     */
    public List<OnLoadedListener> listeners;
    /**
     * Holds the dialog from the latest showProgress call until hideProgress dismisses it
     * successfully.
     */
    public ProgressDialog progressDialog;

    /**
     * Receives this block from notifyListeners once a load outcome has been applied to the views.
     */
    interface OnLoadedListener {
        void onLoaded(Block block);
    }

    /**
     * Empty hook; the login screen opened by loginRunnable uses request code 100, which an
     * override can match.
     */
    public void onActivityResult(int i, int i2, Intent intent) {
    }

    /**
     * Runs at the end of construction, after the children are added, so an override can find them
     * by id.
     */
    public void onViewReady() {
    }

    /**
     * Delegates to the three-argument constructor with null attributes and style 0, so all setup
     * finishes there before the PatchProxy check in this body runs.
     */
    public Block(Context context) {
        this(context, (AttributeSet) null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0bbb8b5f22087ab173a5c2a46aacc457", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0bbb8b5f22087ab173a5c2a46aacc457");
        }
    }

    public Block(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "43020e003d90aa10bf245f0ef05ec91e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "43020e003d90aa10bf245f0ef05ec91e");
        }
    }

    public Block(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, i}, this, changeQuickRedirect, false, "2d74be19a19efd518199dd6f90d0161a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, i}, this, changeQuickRedirect, false, "2d74be19a19efd518199dd6f90d0161a");
            return;
        }
        this.loadResult = 0;
        this.items = new ArrayList<>(1);
        this.listeners = new ArrayList();
        // Posts a login request event and opens the login screen.
        this.loginRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "85dd61df8d086ebff80c0bb3d46dc775", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "85dd61df8d086ebff80c0bb3d46dc775");
                    return;
                }
                Block.this.eventBus.post(new LoginRequestEvent());
                Block.this.activity.startActivityForResult(new Intent(Block.this.activity.getApplicationContext(), DrarevelLoginActivity.class), 100);
            }
        };
        // Only this activity type carries the imageLoader read below. Any other
        // Context is rejected, including a wrapper around such an activity, because instanceof
        // does not look through wrappers.
        if (!(context instanceof DrareVelBaseActivity)) {
            throw new IllegalStateException("Block must directly create by the Activity!");
        }
        this.activity = (DrareVelBaseActivity) context;
        // Must be set before createErrorView runs, because that method inflates its layout through
        // this field.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.imageLoader = this.activity.imageLoader;
        this.eventBus = EventBus.getDefault();
        this.service = GsonProvider.getInstance();
        this.accountService = AccountService.getInstance();
        // Children are added in the order empty, error, content, so the content view, added last,
        // draws on top inside the FrameLayout.
        View createEmptyView = createEmptyView();
        // These fixed ids are how updateVisibility finds each child with findViewById.
        createEmptyView.setId(16711684);
        addView(createEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View createErrorView = createErrorView();
        createErrorView.setId(16711685);
        addView(createErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // getContentView is called from inside the base constructor, so fields declared in a
        // subclass are not yet assigned when it runs.
        View contentView = getContentView();
        if (contentView != null) {
            contentView.setId(16711686);
            addView(contentView);
        }
        onViewReady();
        // state is set to 0 only after onViewReady, so any value an override assigns there is
        // overwritten.
        this.state = 0;
    }

    /**
     * The base version ignores its argument and only marks the block as loading; RxBlock replaces
     * it with a real data load.
     */
    public void onStateChange(int i) {
        this.state = 1;
    }

    public int getLoadResult() {
        return this.loadResult;
    }

    /**
     * 0 keeps the block off the event bus; a subclass returns 1 to 4 to choose the registration
     * kind in dispatchEvent.
     */
    public int getBusMode() {
        return 0;
    }

    public abstract View getContentView();

    public int getCurrentState() {
        return this.state;
    }

    /**
     * Reached from a tap on the error view; the base version only sets state to 1, while RxBlock
     * overrides it to reload from the network.
     */
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5cffb5f09adee40e6cd8a93f801466f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5cffb5f09adee40e6cd8a93f801466f");
            return;
        }
        this.state = 1;
        new Bundle().putBoolean("refresh", true);
    }

    /**
     * A centered TextView with the default no-info text, shown when loadResult is 2.
     */
    private View createEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f3e7e52505d98a8d10b86ac7a16ab85", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f3e7e52505d98a8d10b86ac7a16ab85");
        }
        TextView textView = new TextView(this.activity);
        textView.setText(R.string.noinfo_default);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private View createErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "628360c72fd70470b00e4baf411fa04b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "628360c72fd70470b00e4baf411fa04b");
        }
        // Passing this as parent with attach false only supplies layout params; the constructor
        // adds the view itself with match-parent params.
        View inflate = this.inflater.inflate(R.layout.block_load_error, this, false);
        // A tap on load_error calls refresh, which in RxBlock starts a forced network load.
        inflate.findViewById(R.id.load_error).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0f6c7156f64fd3c1b465ce3a8b8b6814", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0f6c7156f64fd3c1b465ce3a8b8b6814");
                } else {
                    Block.this.refresh();
                }
            }
        });
        return inflate;
    }

    /**
     * Unregisters from the bus first, then nulls listeners so no later notifyListeners call
     * reaches them.
     */
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "19faafcc26782794cffdf39d3e47643f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19faafcc26782794cffdf39d3e47643f");
            return;
        }
        unregisterBus();
        this.listeners = null;
    }

    public final void clearItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24a0cbab80229489ed9ae0f5ddf235aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24a0cbab80229489ed9ae0f5ddf235aa");
            return;
        }
        Iterator<Object> it = this.items.iterator();
        while (it.hasNext()) {
            it.next();
        }
    }

    /**
     * Example: after onError sets loadResult to 1, all three children go GONE; after a null result
     * sets 2, only the empty message is visible.
     */
    public final void updateVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a2f4b5865bee0a3cd8062ca7445ccaf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a2f4b5865bee0a3cd8062ca7445ccaf");
            return;
        }
        switch (this.loadResult) {
            case 0:
                findViewById(16711686).setVisibility(View.VISIBLE);
                findViewById(16711684).setVisibility(View.GONE);
                findViewById(16711685).setVisibility(View.GONE);
                return;
            case 1:
                findViewById(16711686).setVisibility(View.GONE);
                findViewById(16711684).setVisibility(View.GONE);
                findViewById(16711685).setVisibility(View.GONE);
                return;
            case 2:
                findViewById(16711686).setVisibility(View.GONE);
                findViewById(16711684).setVisibility(View.VISIBLE);
                findViewById(16711685).setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Builds a new indeterminate dialog on each call; the back key can cancel it, but a touch
     * outside cannot.
     */
    public final void showProgress(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "65bd29752ffdb54c9a29bee5d83c9658", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "65bd29752ffdb54c9a29bee5d83c9658");
            return;
        }
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(true);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setMessage(str);
        this.progressDialog.show();
    }

    public final void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e7ca3d9785c3d2571af7e8c3b787eeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e7ca3d9785c3d2571af7e8c3b787eeb");
        } else if (this.progressDialog != null) {
            // If dismiss throws IllegalArgumentException, it is swallowed before the null
            // assignment, so progressDialog stays set and a later call tries again.
            try {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            } catch (IllegalArgumentException unused) {
            }
        }
    }

    /**
     * Nothing is registered while eventBus.isRegistered(this) is true. busMode 0, or any value outside 1 to
     * 4, registers nothing.
     */
    public final void dispatchEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1874835a8ed795f9a7ac2e40b5042831", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1874835a8ed795f9a7ac2e40b5042831");
            return;
        }
        int busMode = getBusMode();
        // The isRegistered check means repeated calls register the block only once.
        if (!this.eventBus.isRegistered(this)) {
            if (busMode == 4) {
                // Modes 4 and 3 pass 0 as the subscriber priority, while 2 and 1 use the library
                // default; the sticky modes also receive the latest sticky event right after
                // registering.
                this.eventBus.registerSticky((Object) this, 0);
            } else if (busMode == 3) {
                this.eventBus.register((Object) this, 0);
            } else if (busMode == 2) {
                this.eventBus.registerSticky((Object) this);
            } else if (busMode == 1) {
                this.eventBus.register((Object) this);
            }
        }
    }

    public final void unregisterBus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a7cbeb133429c2a36f39cb811a1e7176", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a7cbeb133429c2a36f39cb811a1e7176");
        } else if (getBusMode() != 0 && this.eventBus.isRegistered(this)) {
            this.eventBus.unregister(this);
        }
    }

    /**
     * Returns state to its post-construction value without touching loadResult or the views.
     */
    public final void resetState() {
        this.state = 0;
    }

    /**
     * Appends without checking for duplicates, so a listener added twice is called twice per
     * notification.
     */
    public final void addListener(OnLoadedListener onLoadedListener) {
        if (PatchProxy.isSupport(new Object[]{onLoadedListener}, this, changeQuickRedirect, false, "ffc53a0e9aaa9489f8d17f2de07ef547", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onLoadedListener}, this, changeQuickRedirect, false, "ffc53a0e9aaa9489f8d17f2de07ef547");
            return;
        }
        this.listeners.add(onLoadedListener);
    }

    public final void notifyListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "200775c168a616bb9e110409b8c749db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "200775c168a616bb9e110409b8c749db");
        } else if (this.listeners != null) {
            // size is read on every pass, so a listener added during a callback is also called in
            // this same loop.
            for (int i = 0; i < this.listeners.size(); i++) {
                this.listeners.get(i).onLoaded(this);
            }
        }
    }
}
