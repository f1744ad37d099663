/*
 * Turns an activity id and type into a single navigation step for the spring festival scan flow,
 * then closes its host. newInstance packs the id and type into arguments. onCreate copies them
 * into the shared param and subscribes to the view model's error and data streams. initParams
 * wraps that same param for the request, and createViewModel supplies the model that loads a
 * ScanEntrance. An error just finishes the host; data first chooses between the scan page and a
 * result URL, then finishes it. Nothing is drawn meanwhile, because the view is an empty
 * full-screen frame.
 */
package com.sankuai.movie.springfestival;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.rest.model.springfestival.ScanEntrance;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.trello.rxlifecycle.FragmentEvent;
import com.meituan.robust.PatchProxy;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;

public class EntranceFragment extends QuickFragment<Param, ScanEntrance> {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String KEY_ID = "KEY_ID";
    public static final String KEY_TYPE = "KEY_TYPE";
    /**
     * When PatchProxy reports support for a call through this field, each method below returns the
     * dispatched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor and filled in onCreate; initParams builds its request from this
     * same instance, so the request sees the id and type that onCreate stores.
     */
    public Param param;

    /**
     * Stores the id as a String and the type as an int in the fragment arguments, which Android
     * keeps when it recreates the fragment, so onCreate can read them back after a restore.
     */
    public static EntranceFragment newInstance(String activityId, int activityType) {
        Object[] args = {activityId, Integer.valueOf(activityType)};
        ChangeQuickRedirect changeQuickRedirect = EntranceFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b1637207cf75bb34fc42b0f0c8d6a6d6", 4611686018427387904L)) {
            return (EntranceFragment) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b1637207cf75bb34fc42b0f0c8d6a6d6");
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, activityId);
        bundle.putInt(KEY_TYPE, activityType);
        EntranceFragment entranceFragment = new EntranceFragment();
        entranceFragment.setArguments(bundle);
        return entranceFragment;
    }

    public EntranceFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = EntranceFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "cf6ec64d4a1aac5b38258044125cb2ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "cf6ec64d4a1aac5b38258044125cb2ee");
            return;
        }
        // Created eagerly so onCreate can assign its fields without a null check.
        this.param = new Param();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect changeQuickRedirect = EntranceFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8a4432e02a2ead8fd8a79818fa82cc3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8a4432e02a2ead8fd8a79818fa82cc3c");
            return;
        }
        super.onCreate(bundle);
        // Values come from the arguments set by newInstance when there are any, otherwise from
        // the bundle passed in.
        if (getArguments() != null) {
            bundle = getArguments();
        }
        // A missing KEY_ID reads as null and a missing KEY_TYPE as 0, following Bundle defaults.
        this.param.activityId = bundle.getString(KEY_ID);
        this.param.activityType = bundle.getInt(KEY_TYPE);
        // A failed request just closes the entrance page
        this.mBaseViewModel.observeErrors().compose(this.<Throwable>bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.wrap(new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Throwable throwable) {
                Object[] args = {throwable};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "a11341eaa4ba2ac93be11cf97190c3c6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "a11341eaa4ba2ac93be11cf97190c3c6");
                } else {
                    EntranceFragment.this.getActivity().finishAfterTransition();
                }
            }
        }));
        // Participants with a result page go there, everyone else goes to the scan page
        this.mBaseViewModel.observeData().compose(this.<ScanEntrance>bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.wrap(new Action1<ScanEntrance>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(ScanEntrance scanEntrance) {
                Object[] args = {scanEntrance};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "52c20269a9cff766108ddfb0b1c4c92d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "52c20269a9cff766108ddfb0b1c4c92d");
                    return;
                }
                // A null result skips navigation but still reaches the finish call at the end.
                if (scanEntrance != null) {
                    // A blank activityId in the response is replaced by the id this fragment was
                    // opened with, so the scan page always receives one when the arguments had it.
                    if (TextUtils.isEmpty(scanEntrance.activityId)) {
                        scanEntrance.activityId = EntranceFragment.this.param.activityId;
                    }
                    // Example: isParticipated() true with an empty resultUrl still goes to the
                    // scan page; only a participant with a non-empty resultUrl opens that URL.
                    if (!scanEntrance.isParticipated() || TextUtils.isEmpty(scanEntrance.resultUrl)) {
                        // The scan page is reached by this action string, with the whole entrance
                        // passed under KEY_ENTRANCE.
                        Intent intent = new Intent("com.sankuai.movie.springfestival.scan");
                        intent.putExtra("KEY_ENTRANCE", scanEntrance);
                        ActivityLauncher.startActivitySafely(EntranceFragment.this.getActivity(), intent);
                    } else {
                        MovieIntents.openUri(EntranceFragment.this.getActivity(), scanEntrance.resultUrl);
                    }
                }
                // Runs after either branch and for null data, so the host never stays on the back
                // stack beneath the page it just opened.
                EntranceFragment.this.getActivity().finishAfterTransition();
            }
        }));
    }

    @Override
    public ViewFactory createViewFactory() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = EntranceFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "28636f90eaa1a9bd05db96eb5843536a", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "28636f90eaa1a9bd05db96eb5843536a");
        }
        // The frame has no children and fills its parent, so this fragment shows nothing of its
        // own while the request runs.
        return new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                Object[] args = {layoutInflater, viewGroup};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "20ee9d5d65149eb78fa8231b78b5ac58", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(args, this, redirect, false, "20ee9d5d65149eb78fa8231b78b5ac58");
                }
                FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }
        };
    }

    @Override
    public BaseViewModel2 createViewModel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = EntranceFragment.changeQuickRedirect;
        // The anonymous model overrides only observeStates; loading itself is left to
        // SimpleViewModel with a PhoneVerifyApi built from this fragment's context.
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "563fda7ba12feef975a98d9bab5bb09d", 4611686018427387904L) ? (BaseViewModel2) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "563fda7ba12feef975a98d9bab5bb09d") : new SimpleViewModel<Param, ScanEntrance>(new PhoneVerifyApi(getContext())) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Observable<LoadState> observeStates() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                // Emits LOADING once and completes, so no later state such as success or failure
                // is reported through this stream; navigation relies on the data and error streams
                // instead.
                return PatchProxy.isSupport(args, this, redirect, false, "05dbf494aba43606f89396fa64f11314", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(args, this, redirect, false, "05dbf494aba43606f89396fa64f11314") : Observable.just(LoadState.LOADING);
            }
        };
    }

    @Override
    public PageRequest<Param> initParams() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = EntranceFragment.changeQuickRedirect;
        // Wraps the param instance that onCreate fills, rather than a fresh one.
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ad34edec7241bec13535091267aaa41a", 4611686018427387904L) ? (PageRequest) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ad34edec7241bec13535091267aaa41a") : new PageRequest<>(this.param);
    }
}
