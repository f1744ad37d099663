/*
 * Shows the real-name viewer section of the order page and turns taps on it into integer actions.
 * setData chooses a layout from the RealNameBean: hidden, a single selected-viewer line, a row of
 * chosen names, or an add-viewer prompt, and it attaches the click listeners that go with that
 * layout. Each tap handler logs a click when context is present and pushes an action code into
 * actionSubject, which fetchCount exposes as the CountSource stream. onSeatNumClick pushes 2, and
 * each of the other three handlers pushes 1.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.source.CountSource;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.view.UserNameAdapter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class PayAuthenticationView extends LinearLayout implements CountSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from the constructor and null-checked before each statistics call.
     */
    public Context context;
    public TextView addUserText;
    public RelativeLayout selectedUserLayout;
    public TextView selectedText;
    public TextView firstReviewerText;
    public TextView changeUserText;
    public RecyclerView selectedUserList;
    /**
     * Supplies the horizontal name list, filled only when enough viewers are already chosen for
     * the seats.
     */
    public UserNameAdapter reviewerAdapter;
    /**
     * Action stream returned by fetchCount; as a PublishSubject it gives a subscriber only the
     * taps made after it subscribed, and nothing here completes it.
     */
    public PublishSubject<Integer> actionSubject;

    private PayAuthenticationView(Context context, AttributeSet attributeSet) {
        // The attribute set is not used: super always receives null.
        super(context, null);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7160214)) {
            this.actionSubject = PublishSubject.create();
            this.context = context;
            inflate(context, R.layout.movie_layout_authentication, this);
            this.addUserText = (TextView) findViewById(R.id.tv_add_user);
            this.selectedUserLayout = (RelativeLayout) findViewById(R.id.rl_selected_user);
            this.selectedText = (TextView) findViewById(R.id.tv_selected);
            this.firstReviewerText = (TextView) findViewById(R.id.tv_selected_one);
            this.changeUserText = (TextView) findViewById(R.id.tv_change_user);
            this.selectedUserList = (RecyclerView) findViewById(R.id.rv_selected_user);
            this.selectedUserList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            this.reviewerAdapter = new UserNameAdapter(context);
            this.selectedUserList.setAdapter(this.reviewerAdapter);
            // Starts GONE and stays hidden until setData receives a non-null bean.
            setVisibility(View.GONE);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7160214);
    }

    /**
     * Public entry point; the private two-argument constructor does all of the view setup.
     */
    public PayAuthenticationView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4170803)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4170803);
        }
    }

    public final void setData(MoviePayOrderBean.RealNameBean realNameBean) {
        Object[] objArr = {realNameBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2851731)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2851731);
        } else if (realNameBean == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // The change link is wired on every non-null bind, including branches that keep its
            // layout hidden.
            this.changeUserText.setOnClickListener(new PayViewClickForwarder(this));
            // Branches first on whether the order already has viewers, then on bind method and
            // seat count; the order of the checks decides which layout wins.
            if (realNameBean.hasOrderViewer()) {
                // Bind method 2 with viewers shows one summary line plus the first viewer's name
                // when there is one, and never the name list.
                if (realNameBean.getBindMethod() == 2) {
                    this.selectedText.setText("已选观影人");
                    if (!TextUtils.isEmpty(realNameBean.getFirstOrderReviewer())) {
                        this.firstReviewerText.setText(realNameBean.getFirstOrderReviewer());
                        this.firstReviewerText.setVisibility(View.VISIBLE);
                    } else {
                        this.firstReviewerText.setVisibility(View.GONE);
                    }
                    this.addUserText.setVisibility(View.GONE);
                    this.selectedUserLayout.setVisibility(View.VISIBLE);
                    this.selectedUserList.setVisibility(View.GONE);
                    Context context2 = this.context;
                    if (context2 != null) {
                        // Only this branch logs the selected-viewer exposure; the other
                        // with-viewer branches log nothing.
                        MovieStatistics.logView(context2, "b_movie_lrh0oq7s_mv", context2.getString(R.string.confirmOrder));
                    }
                    return;
                } else if (realNameBean.getBindMethod() == 1 && realNameBean.getSeatNum() == 1) {
                    this.selectedText.setText("已选1位观影人");
                    if (!TextUtils.isEmpty(realNameBean.getFirstOrderReviewer())) {
                        this.firstReviewerText.setText(realNameBean.getFirstOrderReviewer());
                        this.firstReviewerText.setVisibility(View.VISIBLE);
                    } else {
                        this.firstReviewerText.setVisibility(View.GONE);
                    }
                    this.addUserText.setVisibility(View.GONE);
                    this.selectedUserLayout.setVisibility(View.VISIBLE);
                    this.selectedUserList.setVisibility(View.GONE);
                    return;
                } else if (realNameBean.getBindMethod() == 1 && realNameBean.getSeatNum() <= realNameBean.getOrderReviewerSize()) {
                    this.selectedText.setText(CopyWriterHelper.getInstance(getContext()).getFormattedString(R.string.movie_payseat_authentication_reviewer, Integer.valueOf(realNameBean.getSeatNum())));
                    this.firstReviewerText.setVisibility(View.GONE);
                    this.addUserText.setVisibility(View.GONE);
                    // With a null or empty name list, the selected layout and the list keep
                    // whatever visibility they had before.
                    if (!(realNameBean.getShowReviewer() == null || realNameBean.getShowReviewer().size() == 0)) {
                        this.reviewerAdapter.setNames(realNameBean.getShowReviewer());
                        this.selectedUserLayout.setVisibility(View.VISIBLE);
                        this.selectedUserList.setVisibility(View.VISIBLE);
                    }
                    return;
                } else if (realNameBean.getBindMethod() == 1 && realNameBean.getSeatNum() > realNameBean.getOrderReviewerSize()) {
                    this.addUserText.setText(CopyWriterHelper.getInstance(getContext()).getFormattedString(R.string.movie_payseat_authentication_seatnum, Integer.valueOf(realNameBean.getSeatNum())));
                    this.addUserText.setOnClickListener(new PayBlockClickListener(this));
                } else {
                    // Any other bind method with viewers returns here, and only the section's
                    // visibility and the change listener have been set.
                    return;
                }
            } else {
                // No viewers yet: bind method 2 uses a fixed prompt, and any other method uses the
                // prompt formatted with the seat count.
                if (realNameBean.getBindMethod() == 2) {
                    this.addUserText.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_payseat_authentication_seat));
                } else {
                    this.addUserText.setText(CopyWriterHelper.getInstance(getContext()).getFormattedString(R.string.movie_payseat_authentication_seatnum, Integer.valueOf(realNameBean.getSeatNum())));
                }
                Context context3 = this.context;
                if (context3 != null) {
                    MovieStatistics.logView(context3, "b_movie_uhxq28y8_mv", context3.getString(R.string.confirmOrder));
                }
                // The tap listener on the prompt is one of two classes, chosen by
                // isAuthentication.
                if (realNameBean.isAuthentication()) {
                    this.addUserText.setOnClickListener(new OrderActionClickListener(this));
                } else {
                    this.addUserText.setOnClickListener(new HolderClickListener(this));
                }
            }
            // Shared tail for the no-viewer branch and the too-few-viewers branch: the prompt is
            // shown and the selected layout and list are hidden.
            this.addUserText.setVisibility(View.VISIBLE);
            this.selectedUserLayout.setVisibility(View.GONE);
            this.selectedUserList.setVisibility(View.GONE);
        }
    }

    private void onSelectedClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4713213)) {
            // Emits before logging, while the other three handlers log first and then emit.
            this.actionSubject.onNext(1);
            Context context2 = this.context;
            if (context2 != null) {
                MovieStatistics.logClick(context2, "b_movie_lrh0oq7s_mc", context2.getString(R.string.confirmOrder));
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4713213);
    }

    private void onAddUserClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9307355)) {
            Context context2 = this.context;
            if (context2 != null) {
                MovieStatistics.logClick(context2, "b_movie_uhxq28y8_mc", context2.getString(R.string.confirmOrder));
            }
            this.actionSubject.onNext(1);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9307355);
    }

    private void onChangeUserClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 152730)) {
            Context context2 = this.context;
            if (context2 != null) {
                MovieStatistics.logClick(context2, "b_movie_uhxq28y8_mc", context2.getString(R.string.confirmOrder));
            }
            this.actionSubject.onNext(1);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 152730);
    }

    private void onSeatNumClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10070219)) {
            Context context2 = this.context;
            if (context2 != null) {
                MovieStatistics.logClick(context2, "b_movie_uhxq28y8_mc", context2.getString(R.string.confirmOrder));
            }
            // The only handler that emits 2; the other three emit 1.
            this.actionSubject.onNext(2);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10070219);
    }

    @Override // com.meituan.android.movie.tradebase.pay.source.CountSource
    public final Observable<Integer> fetchCount() {
        return this.actionSubject;
    }

    // Entry points for the click listener classes of this package.
    public static void dispatchSelectedClick(PayAuthenticationView authenticationView, View view) {
        authenticationView.onSelectedClick(view);
    }

    public static void dispatchAddUserClick(PayAuthenticationView authenticationView, View view) {
        authenticationView.onAddUserClick(view);
    }

    public static void dispatchChangeUserClick(PayAuthenticationView authenticationView, View view) {
        authenticationView.onChangeUserClick(view);
    }

    public static void dispatchSeatNumClick(PayAuthenticationView authenticationView, View view) {
        authenticationView.onSeatNumClick(view);
    }
}
