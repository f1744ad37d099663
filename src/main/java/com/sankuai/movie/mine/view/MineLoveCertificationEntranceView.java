package com.sankuai.movie.mine.view;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.rest.model.mine.MineCertificationEntrance;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;

public class MineLoveCertificationEntranceView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public ImageLoader imageLoader;
    public TextView titleText;
    public TextView totalText;
    public FrameLayout userImagesContainer;

    public MineLoveCertificationEntranceView(Context context2) {
        this(context2, null);
        if (PatchProxy.isSupport(new Object[]{context2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context2}, this, changeQuickRedirect, false, "");
        }
    }

    public MineLoveCertificationEntranceView(Context context2, AttributeSet attrs) {
        this(context2, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context2, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context2, attrs}, this, changeQuickRedirect, false, "");
        }
    }

    public MineLoveCertificationEntranceView(final Context context2, AttributeSet attrs, int defStyle) {
        super(context2, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context2, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context2, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.context = context2;
        this.imageLoader = ServiceLoaderFacade.load(context2, ImageLoader.class);
        View view = LayoutInflater.from(context2).inflate(R.layout.layout_mine_true_love_certification_entrance, this, true);
        this.totalText = (TextView) view.findViewById(R.id.tv_get_total);
        this.userImagesContainer = (FrameLayout) view.findViewById(R.id.fl_user_imgs);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
    }

    public void setData(Object data) {
        setData((MineCertificationEntrance) data);
    }

    public void setData(final MineCertificationEntrance entrance) {
        if (PatchProxy.isSupport(new Object[]{entrance}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{entrance}, this, changeQuickRedirect, false, "");
            return;
        }
        if (entrance.finishedNum > 0) {
            if (!entrance.isHost || entrance.finishingNum <= 0) {
                this.totalText.setText(String.format(getResources().getString(R.string.true_love_get_total), new Object[]{Integer.valueOf(entrance.finishedNum)}));
            } else {
                this.totalText.setText(String.format(getResources().getString(R.string.true_love_get_total_host), new Object[]{Integer.valueOf(entrance.finishedNum), Integer.valueOf(entrance.finishingNum)}));
            }
        } else if (entrance.isHost) {
            if (entrance.finishingNum > 0) {
                this.totalText.setText(getResources().getString(R.string.true_love_not_had_having, new Object[]{Integer.valueOf(entrance.finishingNum)}));
            } else {
                this.totalText.setText(getResources().getString(R.string.true_love_not_had));
            }
        } else {
            this.totalText.setText(getResources().getString(R.string.true_love_not_had_other));
        }
        if (entrance.isHost) {
            this.titleText.setText(getResources().getString(R.string.true_love_certification_mine));
        } else {
            this.titleText.setText(getResources().getString(R.string.true_love_certification));
        }
        if (!CollectionUtils2.isEmpty(entrance.recentList)) {
            this.userImagesContainer.setVisibility(View.VISIBLE);
            this.userImagesContainer.removeAllViews();
            // Show at most three overlapping avatars
            for (int i = 0; i < (entrance.recentList.size() > 3 ? 3 : entrance.recentList.size()); i++) {
                ImageView image = new ImageView(this.context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.userImagesContainer.addView(image);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) image.getLayoutParams();
                layoutParams.width = DimensionUtils.dpToPx(40.0f);
                if (i > 0) {
                    layoutParams.leftMargin = DimensionUtils.dpToPx(i * 29);
                }
                this.imageLoader.loadWithPlaceHoderAndError(image, ImageUrlUtils.getResizedUrl(entrance.recentList.get(i), new int[]{40, 40}), R.drawable.true_love_tag_default, R.drawable.true_love_tag_error);
                image.setLayoutParams(layoutParams);
            }
        } else {
            this.userImagesContainer.setVisibility(View.GONE);
        }
        setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (AccountService.getInstance().isLoggedIn()) {
                    Analyse.sendEvent("", new Object[0]);
                    MovieIntents.openUri(MineLoveCertificationEntranceView.this.context, entrance.url);
                } else {
                    MineLoveCertificationEntranceView.this.context.startActivity(new Intent(MineLoveCertificationEntranceView.this.context, DrarevelLoginActivity.class));
                }
            }
        });
    }
}
