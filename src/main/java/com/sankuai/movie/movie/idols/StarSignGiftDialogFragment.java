package com.sankuai.movie.movie.idols;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class StarSignGiftDialogFragment extends NormalDialogFragment {
    // Hot-patch redirect; when a patch supports a method, the call is dispatched to it instead
    public static ChangeQuickRedirect changeQuickRedirect;
    public long celebrityId;
    public ImageView closeButton;
    public StarSignGiftDialogFragment.DismissCallback dismissCallback;
    public long giftPackageId;
    public TextView openGiftButton;

    @Override
    public final int getLayoutId() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        return R.layout.movie_star_open_gift_dialog_fragment;
    }

    public interface DismissCallback {
        void onDismissed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        this.celebrityId = getArguments().getLong("celebrityId", -1L);
        this.giftPackageId = getArguments().getLong("giftPackageId", -1L);
    }

    public static StarSignGiftDialogFragment newInstance(long celebrityId2, long giftPackageId2) {
        Object[] args = {new Long(celebrityId2), new Long(giftPackageId2)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (StarSignGiftDialogFragment) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        StarSignGiftDialogFragment fragment = new StarSignGiftDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("celebrityId", celebrityId2);
        arguments.putLong("giftPackageId", giftPackageId2);
        fragment.setArguments(arguments);
        return fragment;
    }

    public final void setDismissCallback(StarSignGiftDialogFragment.DismissCallback dismissCallback2) {
        this.dismissCallback = dismissCallback2;
    }

    @Override
    public final void initViews(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        this.closeButton = (ImageView) view.findViewById(R.id.iv_close);
        this.openGiftButton = (TextView) view.findViewById(R.id.tv_open_gift);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                Object[] args = {v};
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                StarSignGiftDialogFragment.this.dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.openGiftButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                Object[] args = {v};
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (StarSignGiftDialogFragment.this.getActivity() != null && StarSignGiftDialogFragment.this.celebrityId != 0 && StarSignGiftDialogFragment.this.giftPackageId != 0) {
                    StarSignGiftDialogFragment.this.dismissAllowingStateLoss();
                    Intent intent = MovieIntents.resolveIntent(String.format("http://m.tickets.example/assist/gift/%s/%s", String.valueOf(StarSignGiftDialogFragment.this.celebrityId), String.valueOf(StarSignGiftDialogFragment.this.giftPackageId)));
                    StarSignGiftDialogFragment.this.getActivity().startActivityForResult(intent, 200);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onDestroy() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        StarSignGiftDialogFragment.DismissCallback callback = this.dismissCallback;
        if (callback != null) {
            callback.onDismissed();
        }
    }
}
