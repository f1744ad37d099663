package com.sankuai.movie.mine.wishmovie;

import android.text.Spanned;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.component.ActionMovieSellWishView1;
import com.drarevel.android.data.sync.DataSyncManager;
import com.drarevel.android.data.sync.data.ShortCommentSyncData;
import com.drarevel.android.data.sync.data.ViewedSyncData;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.metrics.speedmeter.PageSpeedMeter;
import com.meituan.movie.model.datarequest.community.bean.MediaBean;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.views.PullToRefreshHeaderFooterRcView;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.events.model.MovieActionEvent;
import com.sankuai.movie.main.WishScoreTypefaceSpan;
import com.sankuai.movie.mine.mine.UserActionCallback;
import com.sankuai.movie.mine.mine.ScrollOffsetProvider;
import com.sankuai.movie.movie.bookdetail.helper.BookIntentFactory;
import com.sankuai.movie.movie.bookdetail.router.BookRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MovieItemDetailListFragment extends DrareVelPageRcFragment<MediaBean> {
    public static ChangeQuickRedirect changeRedirect;
    public ScrollOffsetProvider presenter;
    public int actionType;
    public MovieAdapter adapter;
    public UserActionCallback countListener;
    public long userId;
    public boolean isSelf;
    public String movieTag;
    public int movieType;
    public PageSpeedMeter navation;
    public PullToRefreshBase pullToRefresh;
    public MediumRouter router;
    public Subscription subscription;

    public final class MovieAdapter extends HeaderFooterAdapter<MediaBean> {
        public static ChangeQuickRedirect changeRedirect;
        public Context context;
        public boolean selectMode;
        public List<Long> selectedCommentIds;
        public List<Long> selectedObjIds;
        public List<Integer> selectedPositions;

        public MovieAdapter(Context context) {
            super(context);
            if (!PatchProxy.isSupport(new Object[]{MovieItemDetailListFragment.this, context}, this, changeRedirect, false, "", 4611686018427387904L)) {
                this.context = context;
                this.selectedObjIds = new ArrayList<>();
                this.selectedPositions = new ArrayList<>();
                this.selectedCommentIds = new ArrayList<>();
                return;
            }
            PatchProxy.accessDispatch(new Object[]{MovieItemDetailListFragment.this, context}, this, changeRedirect, false, "");
        }

        @Override
        public final void bindDataItem(RecyclerViewHolder viewHolder, final int position) {
            if (!PatchProxy.isSupport(new Object[]{viewHolder, Integer.valueOf(position)}, this, changeRedirect, false, "", 4611686018427387904L)) {
                final MediaBean mediaBean = getItem(position);
                if (mediaBean != null) {
                    if (MovieItemDetailListFragment.this.actionType == 2) {
                        bindRatingItem(viewHolder, mediaBean, position);
                    } else {
                        bindMovieItem(viewHolder, mediaBean, this.selectMode, position);
                    }
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{viewHolder, Integer.valueOf(position)}, this, changeRedirect, false, "");
            }
        }

        @Override
        public final View createDataItemView(ViewGroup viewGroup, int viewType) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeRedirect, false, "");
            } else if (MovieItemDetailListFragment.this.actionType == 2) {
                return this.mInflater.inflate(R.layout.user_rate_movie_item_new, viewGroup, false);
            } else {
                return this.mInflater.inflate(R.layout.user_action_list_new, viewGroup, false);
            }
        }

        public final void setSelectMode(boolean mode) {
            if (!PatchProxy.isSupport(new Object[]{Byte.valueOf(mode ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "", 4611686018427387904L)) {
                this.selectMode = mode;
                MovieItemDetailListFragment.this.pullToRefresh.setMode(mode ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.PULL_FROM_START);
                resetSelection();
                notifyDataSetChanged();
                return;
            }
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(mode ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "");
        }

        public final void removeSelected() {
            if (!PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
                List<MediaBean> list = getData();
                List arrayList = new ArrayList();
                for (Integer intValue : this.selectedPositions) {
                    arrayList.add(list.get(intValue.intValue()));
                }
                list.removeAll(arrayList);
                setData(list);
                notifyCountChanged();
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        }

        private void notifyCountChanged() {
            if (!PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
                if (MovieItemDetailListFragment.this.countListener != null) {
                    MovieItemDetailListFragment.this.countListener.onTabSelected(((PageBase) MovieItemDetailListFragment.this.mResource).getPagingTotal() - this.selectedObjIds.size());
                }
                resetSelection();
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        }

        private void resetSelection() {
            if (!PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
                this.selectedObjIds.clear();
                this.selectedPositions.clear();
                this.selectedCommentIds.clear();
                MovieItemDetailListFragment.this.notifySelection(MovieItemDetailListFragment.this.movieType, MovieItemDetailListFragment.this.actionType, this.selectedObjIds, this.selectedCommentIds);
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        }

        private void bindMovieItem(RecyclerViewHolder viewHolder, final MediaBean item, final boolean selectMode, final int position) {
            if (!PatchProxy.isSupport(new Object[]{viewHolder, item, Byte.valueOf(selectMode ? (byte) 1 : (byte) 0), Integer.valueOf(position)}, this, changeRedirect, false, "", 4611686018427387904L)) {
                ImageView image = (ImageView) viewHolder.getView(R.id.image);
                final TextView selected = (TextView) viewHolder.getView(R.id.tv_select);
                TextView title = (TextView) viewHolder.getView(R.id.title);
                TextView commentNum = (TextView) viewHolder.getView(R.id.comment);
                TextView userCount = (TextView) viewHolder.getView(R.id.showings);
                viewHolder.getView(R.id.iv_trailer_play);
                viewHolder.getView(R.id.fl_trailer_play);
                TextView recommend = (TextView) viewHolder.getView(R.id.recommend);
                ActionMovieSellWishView1 sell = (ActionMovieSellWishView1) viewHolder.getView(R.id.action);
                View divider = viewHolder.getView(R.id.divider);
                if (TextUtils.isEmpty(item.imgUrl)) {
                    switch (item.objType) {
                        case 0:
                        case 1:
                        case 2:
                            MovieItemDetailListFragment.this.imageLoader.load(image, R.drawable.bg_temp_no_movie);
                            break;
                        case 3:
                            MovieItemDetailListFragment.this.imageLoader.load(image, R.drawable.book_search_no_book);
                            break;
                        default:
                            MovieItemDetailListFragment.this.imageLoader.load(image, R.drawable.bg_default_cat_gray);
                            break;
                    }
                } else {
                    MovieItemDetailListFragment.this.imageLoader.loadWithPlaceHoderAndError(image, ImageUrlUtils.getResizedUrl(item.imgUrl, ImageConfig.POSTER_SIZE), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
                }
                title.setText(item.name);
                Drawable typeIcon = MovieUtils.getTypeIconWithLimit(this.mContext, 1, true, item.ver, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, MovieItemDetailListFragment.this.getResources().getDisplayMetrics()), Integer.MAX_VALUE);
                if (typeIcon != null) {
                    viewHolder.setVisibility(R.id.type_icon, View.VISIBLE);
                    ImageView imageView2 = (ImageView) viewHolder.getView(R.id.type_icon);
                    imageView2.setImageDrawable(typeIcon);
                } else {
                    viewHolder.setVisibility(R.id.type_icon, View.GONE);
                }
                DimensionUtils.setMargins(userCount, -3, -3, -3, DimensionUtils.dpToPx(3.0f));
                bindTrailer(viewHolder, item, position);
                MovieUtils.setMediaRecommendTxt(recommend, item, true, false);
                commentNum.setText(TextUtils.isEmpty(item.desc2) ? "" : item.desc2);
                DimensionUtils.setMargins(userCount, -3, -3, -3, DimensionUtils.dpToPx(3.0f));
                userCount.setText(item.desc3);
                userCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                userCount.setTextColor(-10066330);
                divider.setVisibility(View.VISIBLE);
                if (selectMode) {
                    selected.setVisibility(View.VISIBLE);
                    sell.setVisibility(View.GONE);
                    selected.setSelected(this.selectedPositions.contains(Integer.valueOf(position)));
                } else {
                    int visibility = sell.getVisibility();
                    sell.setVisibility(visibility);
                    selected.setVisibility(View.GONE);
                }
                viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, "", 4611686018427387904L)) {
                            if (selectMode) {
                                if (selected.isSelected()) {
                                    selected.setSelected(false);
                                    MovieAdapter.this.selectedPositions.remove(Integer.valueOf(position));
                                    MovieAdapter.this.selectedObjIds.remove(Long.valueOf(item.objId));
                                } else {
                                    selected.setSelected(true);
                                    MovieAdapter.this.selectedPositions.add(Integer.valueOf(position));
                                    MovieAdapter.this.selectedObjIds.add(Long.valueOf(item.objId));
                                }
                                MovieItemDetailListFragment.this.notifySelection(MovieItemDetailListFragment.this.movieType, MovieItemDetailListFragment.this.actionType, MovieAdapter.this.selectedObjIds, null);
                            } else {
                                BookIntentFactory.openMediaDetail(MovieAdapter.this.context, item);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                PatchProxy.accessDispatch(new Object[]{viewHolder, item, Byte.valueOf(selectMode ? (byte) 1 : (byte) 0), Integer.valueOf(position)}, this, changeRedirect, false, "");
            }
        }

        private void bindRatingItem(RecyclerViewHolder viewHolder, final MediaBean item, final int position) {
            if (!PatchProxy.isSupport(new Object[]{viewHolder, item, Integer.valueOf(position)}, this, changeRedirect, false, "", 4611686018427387904L)) {
                String imgUrl = item.imgUrl;
                if (!TextUtils.isEmpty(imgUrl)) {
                    MovieItemDetailListFragment.this.imageLoader.loadWithPlaceHoderAndError((ImageView) viewHolder.getView(R.id.image), ImageUrlUtils.getResizedUrl(imgUrl, ImageConfig.POSTER_SIZE), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
                } else {
                    MovieItemDetailListFragment.this.imageLoader.load((ImageView) viewHolder.getView(R.id.image), R.drawable.bg_default_cat_gray);
                }
                viewHolder.setText(R.id.title, item.name);
                Drawable typeIcon = MovieUtils.getTypeIconWithLimit(this.mContext, 1, true, item.ver, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, MovieItemDetailListFragment.this.getResources().getDisplayMetrics()), Integer.MAX_VALUE);
                if (typeIcon != null) {
                    viewHolder.setVisibility(R.id.type_icon, View.VISIBLE);
                    ImageView imageView = (ImageView) viewHolder.getView(R.id.type_icon);
                    imageView.setImageDrawable(typeIcon);
                } else {
                    viewHolder.setVisibility(R.id.type_icon, View.GONE);
                }
                viewHolder.setVisibility(R.id.iv_trailer_play, View.GONE).setOnClickListener(R.id.iv_trailer_play, (View.OnClickListener) null);
                viewHolder.setVisibility(R.id.showings, View.VISIBLE);
                final TextView selected = (TextView) viewHolder.getView(R.id.tv_select);
                TextView action = (TextView) viewHolder.getView(R.id.action);
                viewHolder.getView(R.id.divider).setVisibility(View.VISIBLE);
                if (item.comment == null || (item.comment.score <= 0.0f && TextUtils.isEmpty(item.comment.content))) {
                    TextView textView = (TextView) viewHolder.getView(R.id.showings);
                    textView.setTextColor(this.context.getResources().getColorStateList(R.color.hex_cccccc));
                    viewHolder.setVisibility(R.id.score, View.VISIBLE);
                    ((RatingBar) viewHolder.getView(R.id.score)).setRating(0.0f);
                    viewHolder.setVisibility(R.id.score_num, View.GONE);
                    viewHolder.setText(R.id.comment, "").setVisibility(R.id.comment, View.INVISIBLE);
                    if (MovieItemDetailListFragment.this.isSelf) {
                        viewHolder.setText(R.id.showings, this.context.getResources().getString(R.string.come_white_comment));
                    } else {
                        viewHolder.setText(R.id.showings, this.context.getResources().getString(R.string.no_white_comment));
                    }
                    bindActionButton(viewHolder, item, position);
                } else {
                    viewHolder.setVisibility(R.id.action, View.GONE);
                    viewHolder.setVisibility(R.id.comment, View.VISIBLE);
                    TextView comment2 = (TextView) viewHolder.getView(R.id.showings);
                    comment2.setTextColor(this.context.getResources().getColorStateList(R.color.hex_666666));
                    float score = item.comment.score;
                    if (score > 0.0f) {
                        ((RatingBar) viewHolder.getView(R.id.score)).setRating(score);
                        // The rating bar works in halves, the shown number is on a scale of ten
                        float doubleScore = score * 2.0f;
                        int intScore = (int) doubleScore;
                        if (doubleScore == intScore) {
                            String scoreText = this.context.getResources().getString(R.string.user_score, "" + intScore);
                            ((TextView) viewHolder.getView(R.id.score_num)).setText(scoreText);
                        } else {
                            String scoreText = this.context.getResources().getString(R.string.user_score, "" + doubleScore);
                            SpannableStringBuilder ssb = new SpannableStringBuilder(scoreText);
                            ssb.setSpan(new TextAppearanceSpan(this.context, R.style.main_wish_score_txt_yellow_12), 0, scoreText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.setSpan(WishScoreTypefaceSpan.getInstance(this.context), 0, scoreText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.setSpan(new TextAppearanceSpan(this.context, R.style.main_wish_score_txt_yellow_11), scoreText.length() - 1, scoreText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((TextView) viewHolder.getView(R.id.score_num)).setText(ssb);
                        }
                        viewHolder.setVisibility(R.id.score, View.VISIBLE);
                        viewHolder.setVisibility(R.id.score_num, View.VISIBLE);
                        String who = MovieItemDetailListFragment.this.isSelf ? this.mContext.getString(R.string.me) : this.mContext.getString(R.string.he);
                        viewHolder.setText(R.id.comment, this.mContext.getString(R.string.user_comment_text, who) + " ");
                        if (TextUtils.isEmpty(item.comment.content)) {
                            viewHolder.setVisibility(R.id.showings, View.GONE);
                        } else {
                            viewHolder.setText(R.id.showings, item.comment.content);
                        }
                    } else {
                        viewHolder.setVisibility(R.id.score, View.VISIBLE);
                        ((RatingBar) viewHolder.getView(R.id.score)).setRating(0.0f);
                        viewHolder.setVisibility(R.id.score_num, View.GONE);
                        viewHolder.setVisibility(R.id.comment, View.INVISIBLE);
                        viewHolder.setText(R.id.comment, "");
                        if (TextUtils.isEmpty(item.comment.content)) {
                            if (MovieItemDetailListFragment.this.isSelf) {
                                viewHolder.setText(R.id.showings, this.context.getResources().getString(R.string.come_white_comment));
                            } else {
                                viewHolder.setText(R.id.showings, this.context.getResources().getString(R.string.no_white_comment));
                            }
                        } else {
                            viewHolder.setText(R.id.showings, item.comment.content);
                        }
                    }
                }
                if (this.selectMode) {
                    selected.setVisibility(View.VISIBLE);
                    action.setVisibility(View.GONE);
                    selected.setSelected(this.selectedPositions.contains(Integer.valueOf(position)));
                } else {
                    selected.setVisibility(View.GONE);
                    int visibility = MovieItemDetailListFragment.this.isSelf ? action.getVisibility() : 8;
                    action.setVisibility(visibility);
                }
                viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, "", 4611686018427387904L)) {
                            if (MovieAdapter.this.selectMode) {
                                if (selected.isSelected()) {
                                    selected.setSelected(false);
                                    MovieAdapter.this.selectedPositions.remove(Integer.valueOf(position));
                                    MovieAdapter.this.selectedObjIds.remove(Long.valueOf(item.objId));
                                    if (item.comment != null) {
                                        MovieAdapter.this.selectedCommentIds.remove(Long.valueOf(item.comment.id));
                                    }
                                } else {
                                    selected.setSelected(true);
                                    MovieAdapter.this.selectedPositions.add(Integer.valueOf(position));
                                    MovieAdapter.this.selectedObjIds.add(Long.valueOf(item.objId));
                                    if (item.comment != null) {
                                        MovieAdapter.this.selectedCommentIds.add(Long.valueOf(item.comment.id));
                                    }
                                }
                                MovieItemDetailListFragment.this.notifySelection(MovieItemDetailListFragment.this.movieType, MovieItemDetailListFragment.this.actionType, MovieAdapter.this.selectedObjIds, MovieAdapter.this.selectedCommentIds);
                            } else {
                                BookIntentFactory.openMediaDetail(MovieAdapter.this.context, item);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                PatchProxy.accessDispatch(new Object[]{viewHolder, item, Integer.valueOf(position)}, this, changeRedirect, false, "");
            }
        }

        private void bindActionButton(RecyclerViewHolder viewHolder, final MediaBean item, final int position) {
            if (!PatchProxy.isSupport(new Object[]{viewHolder, item, Integer.valueOf(position)}, this, changeRedirect, false, "", 4611686018427387904L)) {
                if (MovieItemDetailListFragment.this.isSelf) {
                    viewHolder.setVisibility(R.id.action, this.selectMode ? View.GONE : View.VISIBLE);
                    viewHolder.setText(R.id.action, this.context.getResources().getString(R.string.white_comment)).setBackgroundResource(R.id.action, R.drawable.action_movie_list_btn_sell_new);
                    viewHolder.setOnClickListener(R.id.action, view -> onSellClick(item, view));
                } else {
                    viewHolder.setVisibility(R.id.action, View.GONE);
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{viewHolder, item, Integer.valueOf(position)}, this, changeRedirect, false, "");
            }
        }

        private void onSellClick(MediaBean item, View view) {
            if (!PatchProxy.isSupport(new Object[]{item, view}, this, changeRedirect, false, "", 4611686018427387904L)) {
                Intent wishIntent = null;
                switch (MovieItemDetailListFragment.this.movieType) {
                    case 0:
                    case 1:
                    case 2:
                        wishIntent = buildEditIntent(MovieItemDetailListFragment.this.movieType, item);
                        break;
                    case 3:
                        wishIntent = BookRouter.createScoreIntent(item.objId);
                        wishIntent.putExtra("type", 0);
                        wishIntent.putExtra("allow_no_score", true);
                        wishIntent.putExtra("allow_no_comment", true);
                        ((Activity) MovieItemDetailListFragment.this.getContext()).startActivityForResult(wishIntent, 1);
                        break;
                }
                if (wishIntent != null) {
                    ActivityLauncher.startActivitySafely(this.mContext, wishIntent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            PatchProxy.accessDispatch(new Object[]{item, view}, this, changeRedirect, false, "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private Intent buildEditIntent(int movieType, MediaBean mediaBean) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(movieType), mediaBean}, this, changeRedirect, false, "", 4611686018427387904L)) {
                return (Intent) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(movieType), mediaBean}, this, changeRedirect, false, "");
            }
            MediumRouter.EditMovieShortCommentParams record = new MediumRouter.EditMovieShortCommentParams();
            record.movieId = mediaBean.objId;
            record.score = 1;
            Intent intent = MovieItemDetailListFragment.this.router.editMovieShortComment(record);
            if (movieType == 0) {
                intent.putExtra("production_type", 1);
                return intent;
            } else if (movieType == 1 || movieType == 2) {
                intent.putExtra("production_type", 6);
                return intent;
            } else {
                return intent;
            }
        }

        private void bindTrailer(RecyclerViewHolder viewHolder, final MediaBean item, final int position) {
            if (!PatchProxy.isSupport(new Object[]{viewHolder, item, Integer.valueOf(position)}, this, changeRedirect, false, "", 4611686018427387904L)) {
                ActionMovieSellWishView1 bindView = (ActionMovieSellWishView1) viewHolder.getView(R.id.action);
                ImageView trailerPlay = (ImageView) viewHolder.getView(R.id.iv_trailer_play);
                FrameLayout trailerFl = (FrameLayout) viewHolder.getView(R.id.fl_trailer_play);
                bindView.setVisibility(View.VISIBLE);
                bindView.bind(new ActionMovieSellWishView1.MovieWishInfo(item.objId, item.showSt == 3, item.showSt == 4, false, item.name, position));
                if (TextUtils.isEmpty(item.videoUrl)) {
                    trailerPlay.setVisibility(View.GONE);
                    if (this.selectMode) {
                        trailerFl.setClickable(false);
                        return;
                    }
                    trailerFl.setClickable(true);
                    trailerFl.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, "", 4611686018427387904L)) {
                                BookIntentFactory.openMediaDetail(MovieAdapter.this.context, item);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    return;
                }
                trailerPlay.setVisibility(View.VISIBLE);
                if (this.selectMode) {
                    trailerFl.setClickable(false);
                    return;
                }
                trailerFl.setClickable(true);
                trailerFl.setTag(item);
                trailerFl.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, "", 4611686018427387904L)) {
                            MediaBean item = (MediaBean) v.getTag();
                            Intent intent = MovieIntents.openMovieVideo(item.name, item.objId, 0L);
                            Bundle extras = new Bundle();
                            extras.putDouble("score", item.score);
                            intent.putExtras(extras);
                            Analyse.sendViewEvent(v, "", new Object[]{});
                            MovieIntents.startIntentWithCallback(MovieItemDetailListFragment.this.getContext(), intent, null);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                PatchProxy.accessDispatch(new Object[]{viewHolder, item, Integer.valueOf(position)}, this, changeRedirect, false, "");
            }
        }
    }

    public static MovieItemDetailListFragment newInstance(int movieType, int actionType, long id, String movieTag) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(movieType), Integer.valueOf(actionType), Long.valueOf(id), movieTag}, null, changeRedirect, true, "", 4611686018427387904L)) {
            return (MovieItemDetailListFragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(movieType), Integer.valueOf(actionType), Long.valueOf(id), movieTag}, null, changeRedirect, true, "");
        }
        Bundle bundle = new Bundle();
        MovieItemDetailListFragment fragment = new MovieItemDetailListFragment();
        bundle.putInt("movie_type", movieType);
        bundle.putInt("movie_action_type", actionType);
        bundle.putString("movie_tag", movieTag);
        bundle.putLong("userId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MovieItemDetailListFragment() {
        if (!PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            this.movieTag = "all";
            this.userId = -1;
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
    }

    public final BaseRecyclerAdapter getPageAdapter() {
        return getAdapter();
    }

    public final MovieAdapter getAdapter() {
        return this.adapter;
    }

    public final void resetFilter(int movieType, int actionType, String movieTag, long id) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(0), Integer.valueOf(actionType), movieTag, Long.valueOf(id)}, this, changeRedirect, false, "", 4611686018427387904L)) {
            this.movieType = 0;
            this.actionType = actionType;
            this.movieTag = movieTag;
            this.userId = id;
            if (getRcView() != null) {
                getRcView().scrollToPosition(0);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(0), Integer.valueOf(actionType), movieTag, Long.valueOf(id)}, this, changeRedirect, false, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean z = true;
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeRedirect, false, "", 4611686018427387904L)) {
            super.onCreate(savedInstanceState);
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.movieType = arguments.getInt("movie_type", 0);
                this.actionType = arguments.getInt("movie_action_type", 0);
                this.userId = arguments.getLong("userId");
                this.movieTag = arguments.getString("movie_tag", "all");
                if (this.userId != this.accountService.getUserId()) {
                    z = false;
                }
                this.isSelf = z;
            }
            this.router = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
            DataSyncManager syncManager = DataSyncManager.getInstance(getContext());
            // Reload on the next show when comments or viewed marks change on the own page, or when the login changes
            this.subscription = syncManager.observe(ShortCommentSyncData.class).map(new Func1() {
                @Override
                public final Object call(Object x) {
                    return null;
                }
            }).mergeWith(syncManager.observe(ViewedSyncData.class).map(new Func1() {
                @Override
                public final Object call(Object x) {
                    return null;
                }
            })).filter(new Func1<Void, Boolean>() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public Boolean call(Void aVoid) {
                    if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeRedirect, false, "", 4611686018427387904L)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeRedirect, false, "");
                    } else if (MovieItemDetailListFragment.this.accountService.getUserId() == MovieItemDetailListFragment.this.userId) {
                        return Boolean.valueOf(true);
                    } else {
                        return Boolean.valueOf(false);
                    }
                }
            }).mergeWith(UserCenter.getInstance(getContext()).loginEventObservable().map(new Func1() {
                @Override
                public final Object call(Object x) {
                    return null;
                }
            })).subscribe(SubscriberUtils.create(new Action1<Void>() {
                @Override
                public final void call(Void o) {
                    MovieItemDetailListFragment.this.needRefresh = true;
                }
            }));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeRedirect, false, "");
    }

    @Override
    public final PullToRefreshBase createPullToRefreshView() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            return (PullToRefreshBase) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        }
        this.pullToRefresh = new PullToRefreshHeaderFooterRcView(getActivity()) {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final HeaderFooterRcview createRefreshableView(Context context, AttributeSet attrs) {
                if (!PatchProxy.isSupport(new Object[]{context, attrs}, this, changeRedirect, false, "", 4611686018427387904L)) {
                    return (HeaderFooterRcview) MovieItemDetailListFragment.this.createRefreshableView();
                }
                return (HeaderFooterRcview) PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeRedirect, false, "");
            }

            @Override
            public final boolean isReadyForPullStart() {
                if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "")).booleanValue();
                } else if (MovieItemDetailListFragment.this.presenter == null || MovieItemDetailListFragment.this.presenter.getOffset() >= 0) {
                    return super.isReadyForPullStart();
                } else {
                    return false;
                }
            }
        };
        return this.pullToRefresh;
    }

    public final void setCountListener(UserActionCallback countListener) {
        this.countListener = countListener;
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        }
        this.adapter = new MovieAdapter(getActivity());
        return this.adapter;
    }

    @Override
    public final Observable<? extends PageBase<MediaBean>> doLoadPage(int movieType, int actionType, long id, String movieTag) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(movieType), Integer.valueOf(actionType), Long.valueOf(id), movieTag}, this, changeRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(movieType), Integer.valueOf(actionType), Long.valueOf(id), movieTag}, this, changeRedirect, false, "");
        }
        if (this.movieType == 0) {
            this.navation = PageSpeedMeter.create("我的电影页面");
        }
        return new MovieDataRepository(getActivity()).loadUserActions(this.userId, this.movieType, this.actionType, this.movieTag, movieType, actionType, movieTag);
    }

    @Override
    public final List formatData(List<MediaBean> data) {
        if (!PatchProxy.isSupport(new Object[]{data}, this, changeRedirect, false, "", 4611686018427387904L)) {
            if (this.navation != null) {
                this.navation.recordStep("首屏列表加载完成").report();
            }
            if (this.countListener != null) {
                this.countListener.onTabSelected(((PageBase) this.mResource).getPagingTotal());
            }
            return super.formatData(data);
        }
        return (List) PatchProxy.accessDispatch(new Object[]{data}, this, changeRedirect, false, "");
    }

    public final int getEmptyLayoutRes() {
        if (!PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            return R.layout.user_type_empty;
        }
        return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "")).intValue();
    }

    @Override
    public final String getEmptyText() {
        if (!PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            return "";
        }
        return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
    }

    private void notifySelection(int movieType, int actionType, List<Long> selectedObjIds, List<Long> selectedCommentIds) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(movieType), Integer.valueOf(actionType), selectedObjIds, selectedCommentIds}, this, changeRedirect, false, "", 4611686018427387904L)) {
            if (this.countListener != null) {
                this.countListener.onActionsLoaded(movieType, actionType, selectedObjIds, selectedCommentIds);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(movieType), Integer.valueOf(actionType), selectedObjIds, selectedCommentIds}, this, changeRedirect, false, "");
    }

    public void onEvent(MovieActionEvent event) {
        if (!PatchProxy.isSupport(new Object[]{event}, this, changeRedirect, false, "", 4611686018427387904L)) {
            if (this.actionType == event.actionType || (event.actionType == 2 && this.actionType == 0)) {
                reload();
            }
            if (!event.sticky) {
                return;
            }
            if (event.consumed) {
                EventBus.getDefault().removeStickyEvent(event);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{event}, this, changeRedirect, false, "");
    }

    private void reload() {
        if (!PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            refresh();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            if (this.subscription != null && !this.subscription.isUnsubscribed()) {
                this.subscription.unsubscribe();
                this.subscription = null;
            }
            super.onDestroy();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
    }

    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final int getPagingLimit() {
        return 10;
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 2;
    }
}
