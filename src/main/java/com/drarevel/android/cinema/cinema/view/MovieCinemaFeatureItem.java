package com.drarevel.android.cinema.cinema.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.cinema.MovieCinema.FeatureTagsBean;
import com.drarevel.android.cinema.cinema.MovieEllipsisTextView;
import com.drarevel.android.presentation.base.utils.ViewClicks;
import com.drarevel.android.cinema.common.view.ClickListener;
import com.drarevel.android.cinema.common.view.DataView;
import com.drarevel.android.cinema.util.ViewUtils;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class MovieCinemaFeatureItem extends RelativeLayout implements DataView<FeatureTagsBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean attached;
    public ClickListener<FeatureTagsBean> clickListener;
    public View linkArrow;
    public MovieEllipsisTextView tagContent;
    public View tagSwitch;

    public MovieCinemaFeatureItem(Context context) {
        super(context);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect2, false, "");
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.movie_cinema_detail_feature_item, this);
        int vertical = ViewUtils.dpToPx(context, 13.0f);
        int horizontal = ViewUtils.dpToPx(context, 15.0f);
        setPadding(horizontal, vertical, horizontal, vertical);
        initViews();
    }

    private void initViews() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "");
            return;
        }
        this.tagContent = (MovieEllipsisTextView) findViewById(R.id.tag_content);
        this.tagSwitch = findViewById(R.id.tag_switch);
        this.linkArrow = findViewById(R.id.link_arrow);
    }

    private void setLinkArrowVisibility(int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect2, false, "");
            return;
        }
        if (this.linkArrow != null) {
            this.linkArrow.setVisibility(i);
        }
    }

    @Override
    public void onAttachedToWindow() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "");
            return;
        }
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "");
            return;
        }
        this.attached = false;
        super.onDetachedFromWindow();
    }

    public void setClickListener(ClickListener<FeatureTagsBean> clickListener) {
        this.clickListener = clickListener;
    }

    public void setStretch(FeatureTagsBean featureTagsBean) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{featureTagsBean}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{featureTagsBean}, this, changeQuickRedirect2, false, "");
            return;
        }
        this.tagContent.setEllipsizedText(featureTagsBean.desc, this.tagSwitch, R.drawable.movie_cinema_ic_arrow_down, R.drawable.movie_cinema_ic_arrow_up);
    }

    @Override
    public void setData(final FeatureTagsBean featureTagsBean) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{featureTagsBean}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{featureTagsBean}, this, changeQuickRedirect2, false, "");
        } else if (featureTagsBean == null || TextUtils.isEmpty(featureTagsBean.desc)) {
            setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(featureTagsBean.icon)) {
                ServiceLoaderFacade.load(getContext(), ImageLoader.class).loadTarget(featureTagsBean.icon, new BitmapCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onError(Exception exc) {
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect2, false, "");
                            return;
                        }
                        ((ViewGroup) MovieCinemaFeatureItem.this.findViewById(R.id.tag_place_holder)).addView(MovieCinemaFeatureItem.this.createTagView(featureTagsBean));
                    }

                    @Override
                    public final void onSuccess(Bitmap bitmap) {
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect2, false, "");
                            return;
                        }
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        float size = (float) ViewUtils.dpToPx(MovieCinemaFeatureItem.this.getContext(), 18.0f);
                        ImageView imageView = new ImageView(MovieCinemaFeatureItem.this.getContext());
                        // Scales the icon to the fixed height, keeping its aspect ratio.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ((((float) width) * size) / ((float) height)), (int) size);
                        layoutParams.height = (int) size;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(bitmap);
                        ((ViewGroup) MovieCinemaFeatureItem.this.findViewById(R.id.tag_place_holder)).addView(imageView);
                    }
                });
            } else {
                ((ViewGroup) findViewById(R.id.tag_place_holder)).addView(createTagView(featureTagsBean));
            }
            ViewClicks.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter((Void v) -> hasClickListener(this, v)).subscribe((Void v) -> onTagClick(this, featureTagsBean, v), rx.functions.Actions.empty());
            if (TextUtils.isEmpty(featureTagsBean.url)) {
                setLinkArrowVisibility(GONE);
                this.tagContent.setText(featureTagsBean.desc);
                return;
            }
            setLinkArrowVisibility(VISIBLE);
            this.tagContent.setMaxLines(1);
            ViewUtils.setText(this.tagContent, featureTagsBean.desc);
        }
    }

    public static Boolean hasClickListener(MovieCinemaFeatureItem item, Void v) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{item, v}, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item, v}, null, changeQuickRedirect2, true, "");
        }
        return item.clickListener != null;
    }

    public static void onTagClick(MovieCinemaFeatureItem item, FeatureTagsBean featureTagsBean, Void v) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{item, featureTagsBean, v}, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, featureTagsBean, v}, null, changeQuickRedirect2, true, "");
            return;
        }
        if (!TextUtils.isEmpty(featureTagsBean.url)) {
            item.setLinkArrowVisibility(VISIBLE);
        } else {
            item.setLinkArrowVisibility(GONE);
            item.tagContent.performClick();
        }
        item.clickListener.onClick(item, featureTagsBean);
    }

    public final TextView createTagView(FeatureTagsBean featureTagsBean) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{featureTagsBean}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{featureTagsBean}, this, changeQuickRedirect2, false, "");
        }
        TextView textView = (TextView) View.inflate(getContext(), R.layout.movie_cinema_feature_tag_textview, null);
        textView.setText(featureTagsBean.tag);
        textView.setTextColor(parseTagColor(featureTagsBean.color));
        if (Build.VERSION.SDK_INT >= 16) {
            textView.setBackground(createTagBackground(featureTagsBean.color));
        } else {
            textView.setBackgroundDrawable(createTagBackground(featureTagsBean.color));
        }
        ViewUtils.setText(textView, featureTagsBean.tag);
        return textView;
    }

    private Drawable createTagBackground(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect2, false, "");
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(2, parseTagColor(str));
        gradientDrawable.setShape(0);
        float f = (float) 1;
        gradientDrawable.setCornerRadius((float) ViewUtils.dpToPx(getContext(), f));
        gradientDrawable.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        return gradientDrawable;
    }

    private int parseTagColor(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect2, false, "")).intValue();
        }
        try {
            return Color.parseColor(str);
        } catch (Exception unused) {
            return ContextCompat.getColor(getContext(), R.color.movie_color_80b2c1);
        }
    }
}
