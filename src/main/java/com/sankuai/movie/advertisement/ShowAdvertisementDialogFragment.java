package com.sankuai.movie.advertisement;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.Advertisement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.AnalyticsUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.provider.GsonProvider;

import roboguice.RoboGuice;
import roboguice.inject.InjectView;

public class ShowAdvertisementDialogFragment extends DialogFragment {
    @InjectView(R.id.iv_advertisement)
    private ImageView advertisementImage;
    @InjectView(R.id.rl_advertisement)
    private RelativeLayout advertisementLayout;
    private Advertisement advertisement;
    private ImageLoader imageLoader;
    public static ChangeQuickRedirect patchRedirect;

    private void bindClickListeners() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 1471)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 1471);
            return;
        }
        this.advertisementLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (patchRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 1480)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, patchRedirect, false, 1480);
                    return;
                }
                if (ShowAdvertisementDialogFragment.this.advertisement != null) {
                    AnalyticsUtils.logClick(Long.valueOf(ShowAdvertisementDialogFragment.this.advertisement.getId()), "", "");
                }
                ShowAdvertisementDialogFragment.this.dismiss();
            }
        });
        this.advertisementImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (patchRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 1474)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, patchRedirect, false, 1474);
                    return;
                }
                if (ShowAdvertisementDialogFragment.this.advertisement != null) {
                    AnalyticsUtils.logClick(Long.valueOf(ShowAdvertisementDialogFragment.this.advertisement.getId()), "", "");
                }
                if (ShowAdvertisementDialogFragment.this.advertisement != null && !TextUtils.isEmpty(ShowAdvertisementDialogFragment.this.advertisement.getUrl())) {
                    MovieIntents.startIntent(ShowAdvertisementDialogFragment.this.getContext(), new Intent("android.intent.action.VIEW", Uri.parse(ShowAdvertisementDialogFragment.this.advertisement.getUrl())));
                    ShowAdvertisementDialogFragment.this.dismiss();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 1466)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, patchRedirect, false, 1466);
            return;
        }
        super.onCreate(bundle);
        RoboGuice.getInjector(getActivity()).injectMembersWithoutViews(this);
        this.imageLoader = ServiceLoaderFacade.load(getActivity().getApplicationContext(), ImageLoader.class);
        if (getArguments() != null) {
            String string = getArguments().getString("");
            if (!TextUtils.isEmpty(string)) {
                this.advertisement = GsonProvider.getGson().fromJson(string, Advertisement.class);
            }
        }
    }

    private void loadAdvertisementImage() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 1472)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 1472);
            return;
        }
        if (this.advertisement != null && !TextUtils.isEmpty(this.advertisement.getImage())) {
            this.imageLoader.load(this.advertisementImage, this.advertisement.getImage());
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 1470)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, patchRedirect, false, 1470);
            return;
        }
        super.onActivityCreated(bundle);
        bindClickListeners();
        loadAdvertisementImage();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, 1468)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, 1468);
        }
        getDialog().requestWindowFeature(1);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return layoutInflater.inflate(R.layout.fragment_show_advertisement_dialog, viewGroup, false);
    }

    @Override
    public void onStart() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 1467)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 1467);
            return;
        }
        super.onStart();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        getDialog().getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, 1469)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, bundle}, this, patchRedirect, false, 1469);
            return;
        }
        super.onViewCreated(view, bundle);
        RoboGuice.getInjector(getActivity()).injectViewMembers(this);
    }
}
