/*
 * Shows an award in a fixed-width dialog: newInstance stores the award JSON and movie id as
 * arguments, and onCreate turns the JSON into an AwardInfo through Gson. onCreateView inflates the
 * layout without a title. onViewCreated binds the views, fills the text and poster, and picks a
 * button layout from whether the award has a url or shareInfo. Every button gets the same
 * AwardClickListener. Each method first checks the static patch redirect and, when PatchProxy
 * reports support, hands the call over and skips its own body.
 */
package com.sankuai.movie.order;

import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.inject.Inject;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.order.bean.AwardInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.drarevel.android.image.service.ImageLoader;

import roboguice.RoboGuice;
import roboguice.inject.InjectView;

public class AwardDialogFragment extends DialogFragment {
    /**
     * While this stays null, every method below runs its own body instead of dispatching through
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @InjectView(R.id.img)
    ImageView posterImage;

    @InjectView(R.id.award_content)
    TextView awardContentView;

    @InjectView(R.id.award_desc)
    TextView awardDescView;

    @InjectView(R.id.btn_close)
    Button leftButton;

    @InjectView(R.id.button_container)
    LinearLayout buttonContainer;

    @InjectView(R.id.btn_confirm)
    Button confirmButton;

    @InjectView(R.id.btn_single)
    Button singleButton;

    @InjectView(R.id.btn_share)
    Button shareButton;

    @Inject
    ImageLoader imageLoader;

    long movieId;

    /**
     * Stays null until onCreate parses the arguments, and onViewCreated reads it with no null
     * check, so the fragment needs to be created through newInstance with award arguments.
     */
    AwardInfo awardInfo = null;

    /**
     * Only the raw strings go into the arguments bundle, so they survive fragment recreation, and
     * parsing is left to onCreate.
     */
    public static AwardDialogFragment newInstance(String awardString, long movieId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{awardString, new Long(movieId)}, null, changeQuickRedirect, true)) {
            return (AwardDialogFragment) PatchProxy.accessDispatch(new Object[]{awardString, new Long(movieId)}, null, changeQuickRedirect, true);
        }
        AwardDialogFragment awardDialogFragment = new AwardDialogFragment();
        Bundle args = new Bundle();
        args.putString("award", awardString);
        args.putLong("movie_id", movieId);
        awardDialogFragment.setArguments(args);
        return awardDialogFragment;
    }

    @Override
    public void onStart() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        super.onStart();
        Window window = getDialog().getWindow();
        // Width is fixed at 285dp converted to pixels, while the height is kept from the window's
        // current layout attributes.
        window.setLayout(DimensionUtils.dpToPx(285f), window.getAttributes().height);
        // From API 21 the theme-aware getDrawable overload is used; older releases fall back to
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_corner_6dp_solid_fff, getActivity().getTheme()));
        } else {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_corner_6dp_solid_fff));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(savedInstanceState);
        // Only non-view members such as imageLoader can be injected here, because the @InjectView
        // targets do not exist until onViewCreated.
        RoboGuice.getInjector(getActivity()).injectMembersWithoutViews(this);
        if (getArguments() != null) {
            movieId = getArguments().getLong("movie_id");
            String award = getArguments().getString("award");
            awardInfo = new Gson().fromJson(award, AwardInfo.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false);
        }
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before the inflated
        // content is attached to the dialog.
        getDialog().requestWindowFeature(1);
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.fragment_award_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Binds the @InjectView fields, and it must run before any of them is touched below, or
        // they would still be null.
        RoboGuice.getInjector(getActivity()).injectViewMembers(this);
        awardContentView.setText(awardInfo.awardContent);
        awardDescView.setText(awardInfo.awardDesc);
        // A null or empty img falls back to the bundled default drawable, so the poster is never
        // left blank.
        if (!TextUtils.isEmpty(awardInfo.img)) {
            imageLoader.load(posterImage, awardInfo.img);
        } else {
            posterImage.setImageResource(R.drawable.music_default);
        }
        AwardClickListener listener = new AwardClickListener(this);
        // With neither a url nor shareInfo, only the single close button shows and the two-button
        // container is hidden.
        if (TextUtils.isEmpty(awardInfo.url) && awardInfo.shareInfo == null) {
            leftButton.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.GONE);
            leftButton.setOnClickListener(listener);
        } else {
            leftButton.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.VISIBLE);
            // shareInfo wins over url: if both are set, the share button shows and the single
            // button stays hidden.
            if (awardInfo.shareInfo != null) {
                shareButton.setVisibility(View.VISIBLE);
                singleButton.setVisibility(View.GONE);
                shareButton.setOnClickListener(listener);
            } else {
                shareButton.setVisibility(View.GONE);
                singleButton.setVisibility(View.VISIBLE);
                singleButton.setOnClickListener(listener);
            }
            // The confirm button is wired in both two-button cases, next to either the share
            // button or the single button.
            confirmButton.setOnClickListener(listener);
        }
    }
}
