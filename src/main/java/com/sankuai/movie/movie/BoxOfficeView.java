/*
 * Shows a one-line total box office figure in a frame that stays hidden until data arrives. The
 * constructor inflates the layout and wires a click that opens a fixed web page and then runs the
 * optional action set through setMgeClickAction. loadBoxOffice reads the figure from
 * AppDataRepository on the io scheduler and updates the views on the main thread.
 * ErrorRecoveryFunc and emptyObservable map a failure to a null result, so a failure simply hides
 * the view. The constructor, init, loadBoxOffice and emptyObservable first ask PatchProxy whether
 * a replacement is registered for their numeric id, and if so dispatch to it instead of running
 * their own body.
 */
package com.sankuai.movie.movie;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.rest.model.BoxOffice;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.data.AppDataRepository;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class BoxOfficeView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; while null, a click only opens the page.
     */
    public Action0 clickAction;
    public AppDataRepository boxOfficeRepository;
    /**
     * Checked with isAdded before a result touches the views, so a response that arrives after the
     * fragment is detached changes nothing.
     */
    public Fragment ownerFragment;
    public TextView totalBoxText;

    public BoxOfficeView(Fragment fragment) {
        super(fragment.getContext());
        Object[] objArr = {fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1837125)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1837125);
        } else {
            init(fragment);
        }
    }

    private void init(Fragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5002151)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5002151);
            return;
        }
        this.ownerFragment = fragment;
        inflate(getContext(), R.layout.layout_box_office, this);
        // Hidden at start; only a non-empty total from loadBoxOffice makes it visible.
        setVisibility(View.GONE);
        setBackgroundColor(getResources().getColor(R.color.hex_ffffffff));
        this.totalBoxText = (TextView) findViewById(R.id.box_office_data);
        this.boxOfficeRepository = new AppDataRepository(getContext());
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MovieIntents.openUri(BoxOfficeView.this.getContext(), "https://m.movieapp.example/newGuide/boxoffice");
                // The page still opens when no action was set.
                if (BoxOfficeView.this.clickAction != null) {
                    BoxOfficeView.this.clickAction.call();
                }
            }
        });
    }

    /**
     * Returns the frame itself, for callers that take a View.
     */
    public final View getView() {
        return this;
    }

    public final void loadBoxOffice() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16087649)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16087649);
        } else {
            // subscribeOn io keeps the repository call off the UI thread, and observeOn mainThread
            // brings the result back to it for view changes. onErrorResumeNext turns a failed load
            // into a single null item, which reaches onBoxOfficeLoaded and hides the view.
            this.boxOfficeRepository.getBoxOffice().onErrorResumeNext(ErrorRecoveryFunc.instance).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                private void onBoxOfficeLoaded(BoxOffice boxOffice) {
                    if (BoxOfficeView.this.ownerFragment.isAdded()) {
                        // A null result or an empty totalBox hides the view, as for a failed
                        // request or a blank figure.
                        if (boxOffice == null || TextUtils.isEmpty(boxOffice.totalBox)) {
                            BoxOfficeView.this.setVisibility(View.GONE);
                            return;
                        }
                        BoxOfficeView.this.setVisibility(View.VISIBLE);
                        BoxOfficeView.this.totalBoxText.setText(boxOffice.totalBox);
                    }
                }

                @Override
                public final void call(Object obj) {
                    onBoxOfficeLoaded((BoxOffice) obj);
                }
            }, new Action1() {
                @Override
                public final void call(Object obj) {
                }
            });
        }
    }

    // Errors while loading are turned into an empty (null) result
    public static Observable emptyObservable(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, redirect, 6913117) ? (Observable) PatchProxy.accessDispatch(objArr, null, redirect, 6913117) : Observable.just(null);
    }

    public final void setMgeClickAction(Action0 action0) {
        this.clickAction = action0;
    }

    public final void setCid(String str) {
    }
}
