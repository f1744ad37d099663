package com.drarevel.android.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.BorderTransformation;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;

import rx.functions.Action1;

public class MovieItemRank extends RelativeLayout implements Action1 {

    private static final int  IV_POSTER_WIDTH_DP = 57;
    private static final int  IV_POSTER_HEIGHT_DP = 80;

    public static ChangeQuickRedirect changeQuickRedirect;

    public RankViewHolder viewHolder;
    public RequestOptions.Builder imageOptions;
    public ImageLoader imageLoader;

    public MovieItemRank(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7729602)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7729602);
        }
    }

    public MovieItemRank(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 2945542)) {
            initView(context);
        } else {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 2945542);
        }
    }

    private void initView(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16185029)) {
            inflate(context, R.layout.movie_rank_list_item, this);
            setPadding(DimensionUtils.dpToPx(6.0F), DimensionUtils.dpToPx(6.0F), 0, 0);
            imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
            viewHolder = new RankViewHolder();
            viewHolder.posterView = findViewById(com.horcrux.svg.R.id.image);
            viewHolder.titleView = findViewById(androidx.core.R.id.title);
            viewHolder.recommendView = findViewById(com.meituan.msi.R.id.recommend);
            viewHolder.rankIcon = findViewById(R.id.iv_rank);
            imageOptions = new RequestOptions.Builder()
                    .placeholderResId(R.drawable.bg_default_cat_gray)
                    .errorResId(R.drawable.bg_default_load_fail)
                    .transformation(new BorderTransformation()
                            .setRadius(DimensionUtils.dpToPx(4.0F))
                            .setBorderColor(ContextCompat.getColor(viewHolder.posterView.getContext(), R.color.hex_e8e8e8))
                            .setBorderWidth(DimensionUtils.dpToPx(0.5F))
                            .build());
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16185029);
        }
    }

    private void bindItem(RankItem item) {
        if (!PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 8969614)) {
            if (item == null || item.boardChild == null) {
                setVisibility(GONE);
            } else {
                final Feed.MediaBoardChild boardChild = item.boardChild;
                if (TextUtils.isEmpty(boardChild.img)) {
                    imageLoader.advanceLoad(viewHolder.posterView, R.drawable.bg_default_cat_gray, imageOptions.build());
                } else {
                    imageLoader.advanceLoad(
                            viewHolder.posterView,
                            ImageUrlUtils.getResizedUrl(
                                    boardChild.img,
                                    IV_POSTER_WIDTH_DP,
                                    IV_POSTER_HEIGHT_DP),
                            imageOptions.build());
                }
                if (boardChild.label != null) {
                    viewHolder.recommendView.setVisibility(VISIBLE);
                    viewHolder.recommendView.setText(MovieUtils.getFeedRankString(viewHolder.titleView.getContext(), boardChild.label.text, boardChild.label.number));
                } else {
                    viewHolder.recommendView.setVisibility(INVISIBLE);
                }
                viewHolder.titleView.setText(boardChild.nm);
                viewHolder.rankIcon.setVisibility(VISIBLE);
                switch (item.pos) {
                    case 1:
                        viewHolder.rankIcon.setImageResource(R.drawable.main_feed_rank_first);
                        break;
                    case 2:
                        viewHolder.rankIcon.setImageResource(R.drawable.main_feed_rank_second);
                        break;
                    case 3:
                        viewHolder.rankIcon.setImageResource(R.drawable.main_feed_rank_third);
                        break;
                    default:
                        viewHolder.rankIcon.setVisibility(GONE);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 8969614);
        }
    }

    @Override
    public void call(Object rankItem) {
        bindItem((RankItem) rankItem);
    }

    static final class RankViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ImageView posterView;
        public TextView titleView;
        public TextView recommendView;
        public ImageView rankIcon;

        public RankViewHolder() {}
    }

    public static final class RankItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Feed.MediaBoardChild boardChild;
        public int pos;

        public RankItem(Feed.MediaBoardChild boardChild, int pos) {
            if (!PatchProxy.isSupport(new Object[]{boardChild, pos}, this, changeQuickRedirect, 5977116)) {
                this.boardChild = boardChild;
                this.pos = pos;
            } else {
                PatchProxy.accessDispatch(new Object[]{boardChild, pos}, this, changeQuickRedirect, 5977116);
            }
        }
    }
}
