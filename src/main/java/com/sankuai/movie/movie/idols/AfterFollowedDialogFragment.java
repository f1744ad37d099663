/*
 * Shows a full-screen dialog that confirms a follow, with the followed name highlighted and an
 * avatar. newInstance puts the name and avatar URL into the arguments, and onCreate reads them
 * back into fields. initViews, run from NormalDialogFragment.onViewCreated, finds the four views,
 * and onActivityCreated, which comes later, fills them and sets two click handlers. The close
 * button only dismisses the dialog. The sign view dismisses the dialog and then calls the
 * OnFollowedListener given to setListener, if one was set. Every click is reported to
 * SensorsDataAutoTrackHelper.
 */
package com.sankuai.movie.movie.idols;

import android.os.Bundle;
import android.text.Spanned;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.view.author.AvatarView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AfterFollowedDialogFragment extends NormalDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView closeButton;
    /**
     * May stay null; only a tap on tvSign calls it, and only after dismissing.
     */
    public OnFollowedListener listener;
    public AvatarView mAvatarView;
    public String mAvatarUrl;
    /**
     * Filled from the arguments in onCreate; a null name is written as the text "null" by
     * String.format in onActivityCreated.
     */
    public String mName;
    public TextView starText;
    public TextView tvSign;

    /**
     * Callback for a tap on tvSign, called after the dialog has been told to dismiss.
     */
    public interface OnFollowedListener {
        void onFollowed();
    }

    /**
     * The keys "name" and "avatar" must match the ones read back in onCreate.
     */
    public static AfterFollowedDialogFragment newInstance(String name, String url) {
        if (PatchProxy.isSupport(new Object[]{name, url}, null, changeQuickRedirect, true, "fceb48f9d4b71585435ff8a13f4fc185", 4611686018427387904L)) {
            return (AfterFollowedDialogFragment) PatchProxy.accessDispatch(new Object[]{name, url}, null, changeQuickRedirect, true, "fceb48f9d4b71585435ff8a13f4fc185");
        }
        AfterFollowedDialogFragment dialogFragment = new AfterFollowedDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("avatar", url);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override // com.sankuai.movie.movie.idols.NormalDialogFragment
    public final int getLayoutId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a3073d6b9cb4b9647ccdde897b1d162", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a3073d6b9cb4b9647ccdde897b1d162")).intValue();
        }
        return R.layout.movie_star_followed_dialog_fragment;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "55ee8bde2def87c52eec02cc633ad96c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "55ee8bde2def87c52eec02cc633ad96c");
            return;
        }
        super.onCreate(savedInstanceState);
        // The arguments are used without a null check, so the fragment must be created through
        // newInstance or otherwise be given a bundle.
        Bundle args = getArguments();
        this.mName = args.getString("name");
        this.mAvatarUrl = args.getString("avatar");
    }

    @Override // com.sankuai.movie.movie.idols.NormalDialogFragment
    public final void initViews(View parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, "674be9098941b510a8c7b1d5a54f7567", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, "674be9098941b510a8c7b1d5a54f7567");
            return;
        }
        this.closeButton = (ImageView) parent.findViewById(R.id.iv_close);
        this.mAvatarView = (AvatarView) parent.findViewById(R.id.avatar);
        this.starText = (TextView) parent.findViewById(R.id.tv_star);
        this.tvSign = (TextView) parent.findViewById(R.id.tv_sign);
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ae5c10e1b85cbf1e44025d361f97f143", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ae5c10e1b85cbf1e44025d361f97f143");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The fixed prefix and its trailing space are 5 characters, so for a name "Ann" the text
        // is 12 characters long and indices 5 to 12 cover "Annidol".
        String start = String.format("您已关注 %sidol", this.mName);
        SpannableString string = new SpannableString(start);
        // Colors everything from index 5 to the end, meaning the name plus the "idol" suffix, and
        // leaves the prefix in the default color.
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.hex_ff2c50)), 5, start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.starText.setText(string);
        this.mAvatarView.setAvatarUrl(this.mAvatarUrl);
        this.closeButton.setOnClickListener(new View.OnClickListener() { // from class: com.sankuai.movie.movie.idols.AfterFollowedDialogFragment.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                // Whether the redirect or the normal path handles the click, the click is reported
                // to SensorsDataAutoTrackHelper before the method returns.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "0e780b0cf6637e81cae4d21243d27ac5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "0e780b0cf6637e81cae4d21243d27ac5");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // dismissAllowingStateLoss lets the dismissal be committed even after the host has
                // saved its state, where a plain dismiss would throw.
                AfterFollowedDialogFragment.this.dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.tvSign.setOnClickListener(new View.OnClickListener() { // from class: com.sankuai.movie.movie.idols.AfterFollowedDialogFragment.2
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "bfdb875417db4868b8c18fb4d89f97f0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "bfdb875417db4868b8c18fb4d89f97f0");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Dismissal comes first and the listener runs afterwards; with no listener set,
                // the tap only closes the dialog.
                AfterFollowedDialogFragment.this.dismissAllowingStateLoss();
                if (AfterFollowedDialogFragment.this.listener != null) {
                    AfterFollowedDialogFragment.this.listener.onFollowed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Can be set at any time before the tap; passing null stops the callback.
     */
    public final void setListener(OnFollowedListener listener) {
        this.listener = listener;
    }
}
