package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.MovieHomeSeminar;

import java.util.List;

public final class MovieSeminarBlock extends FrameLayout {

    public LinearLayout container;

    public ImageLoader imageLoader;

    public OnItemClickListener onItemClickListener;

    public MovieSeminarBlock(Context context) {
        this(context, null);
    }

    public MovieSeminarBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieSeminarBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 设置内容数据
     *
     * @param seminars {@code MovieHomeSeminar} 列表
     */
    public final void setData(List<MovieHomeSeminar> seminars) {
        if (seminars == null || seminars.size() == 0) {
            removeAllViews();
            container = null;
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        renderItems(seminars);
    }

    private void renderItems(List<MovieHomeSeminar> data) {
        if (container == null) {
            container = createContainer();
            addView(container);
        } else {
            container.removeAllViews();
        }
        for (int i = 0; i < data.size(); i++) {
            final MovieHomeSeminar seminar = data.get(i);
            final SeminarItemHolder holder = createItemHolder(container);
            holder.titleView.setText(seminar.mainText);
            if(!TextUtils.isEmpty(seminar.mainColor) && !TextUtils.isEmpty(seminar.shadeColor)) {
                try {
                    holder.titleView.setBackground(createGradientBackground(seminar.mainColor, seminar.shadeColor));
                } catch (IllegalArgumentException e) {
                    // Such a card keeps its default title background.
                }
            }
            holder.subtitleView.setText(seminar.subtitle);
            if(!TextUtils.isEmpty(seminar.backgroundImgUrl)) {
                imageLoader.load(holder.watermark, seminar.backgroundImgUrl);
            }

            MarginLayoutParams layoutParams = (MarginLayoutParams) holder.itemView.getLayoutParams();
            int size5 = (int) dpToPx(5f);
            int size10 = (int) dpToPx(10f);
            if(i == 0) {
                if(data.size() == 1) {
                    layoutParams.setMargins(size10, size10, size10, size10);
                }else{
                    layoutParams.setMargins(size10, size10, 0, size10);
                }
            }else if(i == data.size() - 1) {
                layoutParams.setMargins(size5, size10, size10, size10);
            }else {
                layoutParams.setMargins(size5, size10, 0, size10);
            }

            container.addView(holder.itemView);
            final int index = i;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(MovieSeminarBlock.this, holder, index, seminar, v);
                }
            });
        }
    }

    /**
     * 生成渐变背景
     * @param startColorStr 渐变起始点颜色值
     * @param endColorStr 渐变终点颜色值
     */
    private Drawable createGradientBackground(String startColorStr, String endColorStr) {
        int startColor = Color.parseColor(startColorStr);
        int endColor = Color.parseColor(endColorStr);
        int colors[] = { startColor, endColor};
        GradientDrawable gradientDrawable = new GradientDrawable(GRADIENT_ORIENTATION, colors);
        float corner = dpToPx(11f);
        gradientDrawable.setCornerRadii(new float[]{0, 0, corner, corner, corner, corner, 0, 0});
        return gradientDrawable;
    }

    private static final GradientDrawable.Orientation GRADIENT_ORIENTATION = GradientDrawable.Orientation.LEFT_RIGHT;

    private SeminarItemHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.movie_home_seminar_item, parent, false);
        final SeminarItemHolder holder = new SeminarItemHolder(view,
                (ImageView) view.findViewById(R.id.watermark),
                (TextView) view.findViewById(R.id.title),
                (TextView) view.findViewById(R.id.subtitle));


        // 配置每个Item平分整个View的宽度
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutParams);
        params.weight = 1;
        params.width = 0;
        holder.itemView.setLayoutParams(params);

        holder.itemView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                if (width <= 0 || width != oldRight - oldLeft) {
                    int contentPadding = (int) (width * 0.1);
                    int contentMinWidth = (int) (width * 0.7);
                    applyItemSpacing(holder, contentPadding, contentMinWidth);
                }
            }
        });
        return holder;
    }

    private void applyItemSpacing(SeminarItemHolder holder, int contentPadding, int contentMinWidth) {
        holder.titleView.setPadding(contentPadding, 0, contentPadding, 0);
        holder.titleView.setMinWidth(contentMinWidth);
        ViewGroup.LayoutParams layoutParams = holder.subtitleView.getLayoutParams();
        ((MarginLayoutParams) layoutParams).leftMargin = contentPadding;
    }

    static final class SeminarItemHolder {
        public View itemView;
        public ImageView watermark;
        public TextView titleView;
        public TextView subtitleView;

        public SeminarItemHolder(View itemView, ImageView watermark, TextView titleView, TextView subtitleView) {
            this.itemView = itemView;
            this.watermark = watermark;
            this.titleView = titleView;
            this.subtitleView = subtitleView;
        }
    }

    private LinearLayout createContainer() {
        LinearLayout ret = new LinearLayout(getContext());
        ret.setOrientation(LinearLayout.HORIZONTAL);
        ret.setMinimumHeight((int) dpToPx(85f));
        ret.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return ret;
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public final OnItemClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private static void onItemClicked(MovieSeminarBlock block, SeminarItemHolder holder, int index, MovieHomeSeminar item,
                                      View view) {
    }

    public interface OnItemClickListener {
    }
}
