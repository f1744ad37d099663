/*
 * Shows a bottom dialog listing OAuth sign-in choices and reports the tapped one to a listener.
 * newInstance packs the items into the fragment arguments under "data"; onCreate unpacks them and
 * fetches a LayoutInflater, and onViewCreated then builds one text row per item inside
 * passport_more_other, giving the lone, first and last rows their own backgrounds and putting
 * 1-pixel dividers between rows. Row taps go to the ItemClickListener set through setListener,
 * while the backdrop and the cancel button close the dialog. Most methods first ask PatchProxy
 * whether a patch redirect handles the call and, if so, run that instead of their own body.
 */
package com.meituan.passport.mtui.oauth;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.fragment.app.DialogFragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.dialogs.BottomDialogFragment;
import com.meituan.passport.mtui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class OAuthDialogFragment extends BottomDialogFragment {

    /**
     * Static, so it is shared by all instances; every PatchProxy check in the outer class passes
     * it as the redirect to test.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Not stored in the arguments, so it is null after the fragment is recreated until setListener
     * is called again; onItemClicked tolerates that.
     */
    private OAuthDialogFragment.ItemClickListener listener;
    /**
     * Filled in onCreate and read only in onViewCreated, so onCreate must run first.
     */
    private ArrayList<OAuthDialogFragment.OAuthItem> items;
    /**
     * Taken from the context's system service in onCreate and used by createItemView in place of
     * the inflater passed to onCreateContentView.
     */
    private LayoutInflater inflater;

    public OAuthDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1bf5a4a1a5c39323c83377c7b7cedd66", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1bf5a4a1a5c39323c83377c7b7cedd66", new Class[0], Void.TYPE);
        }
    }

    /**
     * 初始化 {@link OAuthDialogFragment}
     *
     * @param items OAuth 列表
     */
    public static OAuthDialogFragment newInstance(List<OAuthDialogFragment.OAuthItem> items) {

        // When a patch handles the call, its returned fragment is used and no arguments are set
        // here.
        if (PatchProxy.isSupport(new Object[]{items}, null, patchRedirect, true, "168571d281680bb97045a3719eeeab41", 4611686018427387904L, new Class[]{List.class}, OAuthDialogFragment.class)) {
            return (OAuthDialogFragment) PatchProxy.accessDispatch(new Object[]{items}, null, patchRedirect, true, "168571d281680bb97045a3719eeeab41", new Class[]{List.class}, OAuthDialogFragment.class);
        }

        OAuthDialogFragment fragment = new OAuthDialogFragment();
        Bundle bundle = new Bundle();
        // Copied into an ArrayList because putParcelableArrayList needs one; a null list throws
        // from the ArrayList constructor. Keeping the items in the arguments lets them survive
        // fragment recreation.
        bundle.putParcelableArrayList("data", new ArrayList<>(items));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Call this after newInstance, and again after the fragment is recreated, since the listener
     * is kept only in memory.
     */
    public final void setListener(OAuthDialogFragment.ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "25d3b260e976717d4478c8a7b58461b1", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "25d3b260e976717d4478c8a7b58461b1", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        // A fragment made with the public constructor has no arguments, so it falls back to an
        // empty list and onViewCreated builds no rows.
        if (getArguments() != null) {
            items = getArguments().getParcelableArrayList("data");
        } else {
            items = new ArrayList<>();
        }

        // getContext() is only available while attached, which holds during onCreate.
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {

        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, patchRedirect, false, "ad90ae36de8bd687cadb71c7d27339ae", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, patchRedirect, false, "ad90ae36de8bd687cadb71c7d27339ae", new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }

        // attachToRoot is false because the caller is expected to add the returned view itself.
        return inflater.inflate(R.layout.passport_fragment_dialog_other_more, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "f69ed07731ca1495decbc085131c2d55", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "f69ed07731ca1495decbc085131c2d55", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }

        super.onViewCreated(view, savedInstanceState);

        LinearLayout itemLayout = view.findViewById(R.id.passport_more_other);
        int index = 0;
        // The row count picks each row's background, for example with 3 items: index 0 gets start,
        // index 1 gets a divider and no background, index 2 gets end plus a divider.
        int count = items.size();
        for (OAuthDialogFragment.OAuthItem info : items) {
            View itemView = createItemView(info.getLabel(), itemLayout);
            // A lone row gets the single background and no divider, since there is no neighbour to
            // separate.
            if (1 == count) {
                itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.passport_more_other_login_single_bg_selector));
            } else if (index == 0) {
                itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.passport_more_other_login_start_bg_selector));
            } else if (index == count - 1) {
                itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.passport_more_other_login_end_bg_selector));
                itemLayout.addView(createDividerView(), createDividerParams());
            } else {
                itemLayout.addView(createDividerView(), createDividerParams());
            }

            // Each lambda captures its own loop item, so a tap reports the item of that row.
            itemView.setOnClickListener(v -> onItemClicked(info, v));
            // Adding the row after any divider puts the divider above it, giving row0, divider,
            // row1, divider, row2 for three items.
            itemLayout.addView(itemView);
            ++index;
        }

        // Tapping the backdrop or the cancel button both end up in dismissDialog(), so the two paths behave
        // the same unless a patch changes one of them.
        view.findViewById(R.id.passport_more_other_bg).setOnClickListener(v -> onDismissClicked(v));
        view.findViewById(R.id.passport_more_other_cancel).setOnClickListener(v -> onCancelClicked(v));

    }

    /**
     * Does not close the dialog itself; the listener gets the fragment and decides whether to
     * dismiss it.
     */
    public final void onItemClicked(OAuthDialogFragment.OAuthItem info, View v) {

        if (PatchProxy.isSupport(new Object[]{info, v}, this, patchRedirect, false, "b48e4fd0f37e119444d80e4af3aaeecc", 4611686018427387904L, new Class[]{OAuthDialogFragment.OAuthItem.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info, v}, this, patchRedirect, false, "b48e4fd0f37e119444d80e4af3aaeecc", new Class[]{OAuthDialogFragment.OAuthItem.class, View.class}, Void.TYPE);
        } else if (listener != null) {
            listener.onItemClick(this, info);
        }
    }

    /**
     * Bound to the backdrop view; it calls the inherited dismissDialog().
     */
    public final void onDismissClicked(View v) {

        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "17c686926df2c5ca34b6ba110069a02c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "17c686926df2c5ca34b6ba110069a02c", new Class[]{View.class}, Void.TYPE);
        } else {
            dismissDialog();
        }
    }

    /**
     * Bound to the cancel button; without a patch it does the same as onDismissClicked.
     */
    public final void onCancelClicked(View v) {

        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "ae69c127f917ed1f1cda4c9856f1528d", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "ae69c127f917ed1f1cda4c9856f1528d", new Class[]{View.class}, Void.TYPE);
        } else {
            dismissDialog();
        }
    }

    /**
     * Passing parent lets the inflater build layout params for it without attaching; the cast
     * requires the root of passport_oauth_more_item to be a TextView.
     */
    private View createItemView(String label, ViewGroup parent) {

        if (PatchProxy.isSupport(new Object[]{label, parent}, this, patchRedirect, false, "a671a4dd72426a1b3f1dd0716dd065e9", 4611686018427387904L, new Class[]{String.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{label, parent}, this, patchRedirect, false, "a671a4dd72426a1b3f1dd0716dd065e9", new Class[]{String.class, ViewGroup.class}, View.class);
        }

        TextView itemView = (TextView) inflater.inflate(R.layout.passport_oauth_more_item, parent, false);
        itemView.setText(label);
        return itemView;
    }

    private LinearLayout.LayoutParams createDividerParams() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bbf56fd659f931fcca3dabaa8eb2cb05", 4611686018427387904L, new Class[0], LinearLayout.LayoutParams.class)) {
            return (LinearLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bbf56fd659f931fcca3dabaa8eb2cb05", new Class[0], LinearLayout.LayoutParams.class);
        }

        // Full width and 1 pixel high, so each divider is a thin horizontal line.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
    }

    private View createDividerView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c802921241efbc505cbf69293e72462e", 4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c802921241efbc505cbf69293e72462e", new Class[0], View.class);
        }

        // A new view is made for each gap, because a view can have only one parent.
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#C74D4D4D"));
        return divider;
    }

    public static class OAuthItem implements Parcelable {

        public static ChangeQuickRedirect patchRedirect;
        /**
         * Parcelable lookup needs this field to rebuild the "data" list from the arguments; it is
         * assigned in the static block only when no patch handles that block.
         */
        public static Creator<OAuthDialogFragment.OAuthItem> CREATOR;
        /**
         * Carried with the item but never displayed; only label becomes row text.
         */
        public String key;
        public String label;

        static {
            if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "35b50a9511651973d157a9bdc8a9c197", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "35b50a9511651973d157a9bdc8a9c197", new Class[0], Void.TYPE);
            } else {
                CREATOR = new Creator<OAuthDialogFragment.OAuthItem>() {

                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public OAuthDialogFragment.OAuthItem createFromParcel(Parcel in) {

                        if (PatchProxy.isSupport(new Object[]{in}, this, patchRedirect, false, "bec933bb07472a949c321c3821fb501e", 4611686018427387904L, new Class[]{Parcel.class}, OAuthDialogFragment.OAuthItem.class)) {
                            return (OAuthDialogFragment.OAuthItem) PatchProxy.accessDispatch(new Object[]{in}, this, patchRedirect, false, "bec933bb07472a949c321c3821fb501e", new Class[]{Parcel.class}, OAuthDialogFragment.OAuthItem.class);
                        }

                        return new OAuthDialogFragment.OAuthItem(in);
                    }

                    @Override
                    public OAuthDialogFragment.OAuthItem[] newArray(int size) {
                        return new OAuthDialogFragment.OAuthItem[size];
                    }
                };
            }
        }

        public OAuthItem() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fbc2299a85c11e0447926f711308d532", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fbc2299a85c11e0447926f711308d532", new Class[0], Void.TYPE);
            }
        }

        public final String getKey() {
            return key;
        }

        public final String getLabel() {
            return label;
        }

        /**
         * Builds an item from plain values, for callers that don't have a Parcel.
         */
        public static OAuthDialogFragment.OAuthItem create(String key, String label) {

            if (PatchProxy.isSupport(new Object[]{key, label}, null, patchRedirect, true, "248a54b19bc5e3ed984614b6911039d9", 4611686018427387904L, new Class[]{String.class, String.class}, OAuthDialogFragment.OAuthItem.class)) {
                return (OAuthDialogFragment.OAuthItem) PatchProxy.accessDispatch(new Object[]{key, label}, null, patchRedirect, true, "248a54b19bc5e3ed984614b6911039d9", new Class[]{String.class, String.class}, OAuthDialogFragment.OAuthItem.class);
            }

            OAuthDialogFragment.OAuthItem info = new OAuthDialogFragment.OAuthItem();
            info.key = key;
            info.label = label;
            return info;
        }

        public OAuthItem(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, patchRedirect, false, "711bc166b31dc779ba66cc2e8e647189", 4611686018427387904L, new Class[]{Parcel.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, patchRedirect, false, "711bc166b31dc779ba66cc2e8e647189", new Class[]{Parcel.class}, Void.TYPE);
                return;
            }

            // Reads in the same order writeToParcel writes, key then label; changing either side
            // alone would swap the two strings.
            key = in.readString();
            label = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, flags}, this, patchRedirect, false, "e8cf24469b598d23f3457342fc67d480", 4611686018427387904L, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dest, flags}, this, patchRedirect, false, "e8cf24469b598d23f3457342fc67d480", new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                return;
            }

            dest.writeString(key);
            dest.writeString(label);
        }

        @Override
        public int describeContents() {
            // Zero means the item contains no file descriptors.
            return 0;
        }
    }

    /**
     * The first argument is the dialog itself, so the receiver can dismiss it after handling the
     * tap.
     */
    public interface ItemClickListener {
        void onItemClick(DialogFragment dialog, OAuthDialogFragment.OAuthItem item);
    }
}
