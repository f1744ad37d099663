/*
 * Loads one CommonDetail through CommonDetailRequest and shows it as rows of key and value, moving
 * the base request fragment between loading, success and error states. newInstance stores the
 * three ids in arguments, onCreate copies them into fields, and onViewCreated calls refresh, which
 * sets the loading state and starts request id 0 with this fragment as callback. onRequestSuccess
 * fills the upper and lower layouts found in createContentView. A failure shows the error view,
 * and a click on that view calls refresh again.
 */
package com.meituan.android.wallet.detail.commonDetail;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.fragment.PayDetailRequestFragment;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Fragment for creditdetail
 */

public class CommonDetailFragment extends PayDetailRequestFragment implements RequestCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Codes handed to setState to choose which view the base class shows: loading, content, empty
     * or error.
     */
    protected final int stateLoading = 0;
    protected final int stateSuccess = 1;
    protected final int stateEmpty = 2;
    protected final int stateError = 3;

    /**
     * The first upItemLimit (2) rows go to upLayout and the rest to downLayout; with 5 factors,
     * indices 0 and 1 land up and indices 2 to 4 land down.
     */
    private final int upItemLimit = 2;
    /**
     * Rank that getRankColor maps to green; rank 2 maps to orange and any other rank to the plain
     * value color.
     */
    private final int defaultRank = 1;

    /**
     * Request parameters copied from the arguments in onCreate; they stay 0 if no arguments were
     * set.
     */
    private long objId;
    private int objType;
    private int businessType;

    private LinearLayout upLayout;
    private LinearLayout downLayout;

    private View rootView;

    /**
     * Packs the ids into the argument bundle under the same keys onCreate reads, so they are still
     * there when the system recreates the fragment.
     */
    public static CommonDetailFragment newInstance(long objId, int objType, int businessType) {
        if (PatchProxy.isSupport(new Object[]{new Long(objId), new Integer(objType), new Integer(businessType)}, null, changeQuickRedirect, true, 3221, new Class[]{long.class, int.class, int.class}, CommonDetailFragment.class)) {
            return (CommonDetailFragment) PatchProxy.accessDispatch(new Object[]{new Long(objId), new Integer(objType), new Integer(businessType)}, null, changeQuickRedirect, true, 3221, new Class[]{long.class, int.class, int.class}, CommonDetailFragment.class);
        } else {
            CommonDetailFragment fragment = new CommonDetailFragment();
            Bundle args = new Bundle();
            args.putLong("objId", objId);
            args.putInt("objType", objType);
            args.putInt("businessType", businessType);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3222, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3222, new Class[]{Bundle.class}, void.class);
        } else {
            super.onCreate(savedInstanceState);
            // Without arguments the fields keep their default 0, and refresh then requests with
            // zeros.
            if (getArguments() != null) {
                objId = getArguments().getLong("objId");
                objType = getArguments().getInt("objType");
                businessType = getArguments().getInt("businessType");
            }
        }
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 3223, new Class[]{View.class, Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 3223, new Class[]{View.class, Bundle.class}, void.class);
        } else {
            // The request starts each time the view is created, so a recreated view loads the
            // detail again rather than reusing an earlier response.
            super.onViewCreated(view, savedInstanceState);
            refresh();
        }
    }

    @Override
    public final View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3224, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3224, new Class[0], View.class);
        } else {
            // rootView is kept because renderDetail looks up the footer tip view through it.
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.wallet__common_detail, null, false);
            upLayout = (LinearLayout) rootView.findViewById(R.id.layout_up);
            downLayout = (LinearLayout) rootView.findViewById(R.id.layout_down);
            return rootView;
        }
    }

    @Override
    public final void onRequestSuccess(int id, Object data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id), data}, this, changeQuickRedirect, false, 3225, new Class[]{int.class, Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(id), data}, this, changeQuickRedirect, false, 3225, new Class[]{int.class, Object.class}, void.class);
        } else if (id == 0 && data != null) {
            // Rows are built before the state switches to success, so the content is complete when
            // it is shown.
            renderDetail((CommonDetail) data);
            setState(stateSuccess);
        }
    }

    @Override
    public final void onRequestException(int loaderId, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{new Integer(loaderId), exception}, this, changeQuickRedirect, false, 3226, new Class[]{int.class, Exception.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(loaderId), exception}, this, changeQuickRedirect, false, 3226, new Class[]{int.class, Exception.class}, void.class);
        } else {
            // ErrorUtils gets the exception with WalletActivity as its class argument, then the
            // error state is shown; that view's click listener calls refresh.
            ErrorUtils.handleException(getActivity(), exception, WalletActivity.class);
            setState(stateError);
        }
    }

    @Override
    public final void onRequestStart(int id) {
    }

    @Override
    public final void onRequestFinal(int id) {
        // Do nothing
    }

    private void renderDetail(CommonDetail detail) {
        if (PatchProxy.isSupport(new Object[]{detail}, this, changeQuickRedirect, false, 3227, new Class[]{CommonDetail.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{detail}, this, changeQuickRedirect, false, 3227, new Class[]{CommonDetail.class}, void.class);
        } else {
            // Both sections are cleared first, so a retry or a repeated response replaces the old
            // rows instead of appending to them.
            upLayout.removeAllViews();
            downLayout.removeAllViews();
            // getCreditDetail has already removed null entries, so each list.get(i) below is
            // non-null. An empty list adds no rows, but the title and tip still update.
            List<CreditFactor> list = detail.getCreditDetail();
            if (!CollectionUtils.isEmpty(list))
                for (int i = 0; i < list.size(); i++) {
                    // Each factor gets its own inflated row: the key text, and the value text
                    // colored by the factor's rank.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.wallet__common_detail_item, null, false);
                    ((TextView) view.findViewById(R.id.key_text)).setText(list.get(i).getKey());
                    ((TextView) view.findViewById(R.id.value_text)).setTextColor(getRankColor(list.get(i).getRank()));
                    ((TextView) view.findViewById(R.id.value_text)).setText(list.get(i).getValue());
                    // The row index alone picks the section: rows 0 and 1 go up, rows from 2 on go
                    // down.
                    if (i < upItemLimit)
                        upLayout.addView(view);
                    else
                        downLayout.addView(view);
                }
            // A blank title keeps the existing action bar title. The cast requires the host to be
            // an AppCompatActivity with a support action bar.
            if (!TextUtils.isEmpty(detail.getTitle()))
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(detail.getTitle());
            // A non-empty footer tip fills balance_tip_text; otherwise that view is set to GONE so
            // it takes no space.
            if (!TextUtils.isEmpty(detail.getFootTip()))
                ((TextView) rootView.findViewById(R.id.balance_tip_text)).setText(detail.getFootTip());
            else
                rootView.findViewById(R.id.balance_tip_text).setVisibility(View.GONE);
        }
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3228, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3228, new Class[0], void.class);
        } else {
            // The loading state is set first, then request id 0 starts with this fragment as
            // RequestCallback, matching the id check in onRequestSuccess.
            setState(stateLoading);
            new CommonDetailRequest(objId, objType, businessType).execute(this, 0);
        }
    }

    private int getRankColor(int rank) {
        if (PatchProxy.isSupport(new Object[]{new Integer(rank)}, this, changeQuickRedirect, false, 3229, new Class[]{int.class}, int.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(rank)}, this, changeQuickRedirect, false, 3229, new Class[]{int.class}, int.class);
        } else {
            // For example, rank 1 gives green, rank 2 orange, and rank 0 or 3 the default value
            // color. defaultRank is a final int constant, which the case label needs.
            switch (rank) {
                case defaultRank:
                    return getActivity().getResources().getColor(R.color.wallet__common_detail_item_highlight_green);
                case 2:
                    return getActivity().getResources().getColor(R.color.wallet__common_detail_item_highlight_orange);
                default:
                    return getActivity().getResources().getColor(R.color.wallet__common_detail_item_value);
            }
        }
    }

    @Override
    public final View createErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3230, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3230, new Class[0], View.class);
        }
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.wallet__error, null);
        // A tap anywhere on the error view reruns refresh through onRetryClick.
        errorView.setOnClickListener(this::onRetryClick);
        return errorView;
    }

    private void onRetryClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3233, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3233, new Class[]{View.class}, void.class);
        } else {
            refresh();
        }
    }

    @Override
    public final View createEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3231, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3231, new Class[0], View.class);
        } else {
            return LayoutInflater.from(getActivity()).inflate(R.layout.wallet__empty_view, null);
        }
    }

    @Override
    public final View createProgressView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 3232, new Class[]{Context.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 3232, new Class[]{Context.class}, View.class);
        } else {
            // The passed context is ignored; the view is inflated from getActivity() instead.
            return LayoutInflater.from(getActivity()).inflate(R.layout.paycommon__list_progress, null);
        }
    }

}
