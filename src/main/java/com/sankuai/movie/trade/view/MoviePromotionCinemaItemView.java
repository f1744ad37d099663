/*
 * Cinema row variant that adds promotion tags to the base row. Each shown tag is inflated from a
 * layout and gets its content text, plus either an icon loaded through the service-loaded image
 * loader or a text badge whose background color comes from the tag. The base setData calls
 * renderPromotions after binding labels.
 */
package com.sankuai.movie.trade.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.GifTarget;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.sankuai.movie.R;

public final class MoviePromotionCinemaItemView extends BaseCinemaListItemView {

    public ImageLoader imageLoader;

    public LinearLayout promotionContainer;

    public MoviePromotionCinemaItemView(final Context context,
            final AttributeSet attrs) {

        // Passes null rather than attrs, so XML attributes are not applied to this view.
        super(context, null);
        // Assigned after the base constructor returns, so it is not yet set while initChildViews
        // runs.
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
    }

    @Override
    public final void initChildViews() {

        // Runs from the base constructor, after the layout below is inflated.
        promotionContainer = super.findViewById(R.id.promotion_cell_container);
    }

    @Override
    public final void renderPromotions(final MovieCinema data) {

        // Cleared first so that a rebind does not stack tags from the previous cinema.
        promotionContainer.removeAllViews();
        if (ListUtils.isListEmpty(data.promotionTag)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        for (MovieCinema.MoviePromotionTag promotionTag : data.promotionTag) {
            // Tags flagged as hidden are skipped, so the container can end up empty.
            if (!promotionTag.isShowPromotionTag()) {
                continue;
            }
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.movie_preferential_tag_of_cinema_list, promotionContainer, false);
            TextView tagTxt = view.findViewById(R.id.cinema_label_icon_text);
            ImageView tagImg = view.findViewById(R.id.cinema_label_icon_image);
            TextView contentTxt = view.findViewById(R.id.cinema_label_content_text);
            // Type 1 shows an image icon, and every other type shows a text badge.
            if (promotionTag.type == 1) {
                //image icon
                tagTxt.setVisibility(GONE);
                tagImg.setVisibility(VISIBLE);
                // The default tag image shows while loading and on error, and GIF icons are
                // allowed.
                RequestOptions options = new RequestOptions.Builder()
                        .errorResId(R.drawable.movie_cinema_tag_image_default)
                        .placeholderResId(R.drawable.movie_cinema_tag_image_default)
                        .gifTarget(GifTarget.ALL)
                        .build();
                imageLoader.advanceLoad(
                        tagImg,
                        ImageUrlUtils.getResizedUrl(promotionTag.icon, 23, 15),
                        options);
            } else {
                //text tag on a colored background
                tagTxt.setVisibility(VISIBLE);
                tagImg.setVisibility(GONE);
                // The color is applied only when the background is a GradientDrawable.
                if (tagTxt.getBackground() instanceof GradientDrawable) {
                    ((GradientDrawable) tagTxt.getBackground()).setColor(Color.parseColor(promotionTag.tagColor));
                }
                tagTxt.setText(promotionTag.tag);
            }
            contentTxt.setText(promotionTag.content);
            promotionContainer.addView(view);
        }
    }

    @Override
    public final int getLayoutResId(final Context context) {

        // The layout must contain the ids that the base initViews looks up, plus
        // promotion_cell_container.
        return R.layout.movie_my_layout_cinema_list_item;
    }
}
