/*
 * Binds ranked movie board entries into list rows and routes row taps, trailer taps and wish
 * results to an optional MovieBoardListener. bindDataItem fills each recycled row from one
 * MovieBoard.Movie, using the static helpers parseWantCount, parseDesc and parseTag1 to build
 * display strings and addTag to inflate tag chips. The type given at construction chooses which
 * want-count view is used and which label getMgeMap sends with analytics events. Every bind also
 * writes the movie's wish status to LocalWishProvider.
 */
package com.sankuai.movie.movieboard;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.component.ActionMovieSellWishView1;
import com.drarevel.android.component.MovieItemView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.mmdb.MovieBoard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.provincecomment.MovieProvinceCommentsActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MovieBoardAdapter extends HeaderFooterAdapter<MovieBoard.Movie> {
    /**
     * Each method below first asks PatchProxy about this field; when it reports a replacement, the
     * call is dispatched there and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; in that case item, video and wish-result callbacks are skipped, but the
     * onAction analytics log still fires.
     */
    public MovieBoardListener listener;
    public ImageLoader imageLoader;
    /**
     * Board kind from the constructor; 22 puts the want count in tv_want_count2 and labels
     * analytics as score, while any other value uses tv_want_count and wish.
     */
    public int type;

    /**
     * Receives row taps, trailer taps and wish results; onWishChanged passes through the two flags
     * from WishResultCallback.onWishResult unchanged.
     */
    public interface MovieBoardListener {
        void onItemClick(MovieBoard.Movie movie, int i);

        void onVideoClick(MovieBoard.Movie movie, int i);

        void onWishChanged(MovieBoard.Movie movie, int i, boolean z, boolean z2);
    }

    public MovieBoardAdapter(Context context, int i) {
        super(context);
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c150596bfd7cc4b268d95d8f41e2303d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c150596bfd7cc4b268d95d8f41e2303d");
            return;
        }
        // Loaded once here and reused for every bind.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.type = i;
    }

    @Override
    public View createDataItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7f320e9d426a8c7559eb31fbbb17b2c2", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7f320e9d426a8c7559eb31fbbb17b2c2") : this.mInflater.inflate(R.layout.movieboard_item, viewGroup, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder recyclerViewHolder, final int i) {
        Object[] objArr = {recyclerViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3365c162246b16e9d97e1473ecad501e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3365c162246b16e9d97e1473ecad501e");
            return;
        }
        // The click listeners below capture this movie and position, so each bind replaces the
        // earlier row's listeners on the recycled views.
        final MovieBoard.Movie movie = getItem(i);
        ImageView imageView = (ImageView) recyclerViewHolder.getView(R.id.iv_img_left);
        // The left poster is always loaded, resized to 96x132, with a grey placeholder.
        this.imageLoader.loadWithPlaceHolder(imageView, ImageUrlUtils.getResizedUrl(movie.img, new int[]{96, 132}), R.drawable.bg_default_cat_gray);
        ImageView imageView2 = (ImageView) recyclerViewHolder.getView(R.id.iv_img_right);
        // With no photo, the three default slots all show the poster at 96x132 and the right image
        // is hidden; otherwise the photo loads at 238x132. Both branches set visibility because a
        // recycled holder may still carry the other branch's state.
        if (TextUtils.isEmpty(movie.photo)) {
            recyclerViewHolder.getView(R.id.layout_default).setVisibility(View.VISIBLE);
            this.imageLoader.loadWithPlaceHolder((ImageView) recyclerViewHolder.getView(R.id.iv_default1), ImageUrlUtils.getResizedUrl(movie.img, new int[]{96, 132}), R.drawable.bg_default_cat_gray);
            this.imageLoader.loadWithPlaceHolder((ImageView) recyclerViewHolder.getView(R.id.iv_default2), ImageUrlUtils.getResizedUrl(movie.img, new int[]{96, 132}), R.drawable.bg_default_cat_gray);
            this.imageLoader.loadWithPlaceHolder((ImageView) recyclerViewHolder.getView(R.id.iv_default3), ImageUrlUtils.getResizedUrl(movie.img, new int[]{96, 132}), R.drawable.bg_default_cat_gray);
            imageView2.setVisibility(View.GONE);
        } else {
            recyclerViewHolder.getView(R.id.layout_default).setVisibility(View.GONE);
            imageView2.setVisibility(View.VISIBLE);
            this.imageLoader.loadWithPlaceHolder(imageView2, ImageUrlUtils.getResizedUrl(movie.photo, new int[]{238, 132}), R.drawable.bg_default_cat_gray);
        }
        TextView textView = (TextView) recyclerViewHolder.getView(R.id.tv_rank);
        // Rank is position plus one; positions 0, 1 and 2 (ranks 1 to 3) get the top background.
        textView.setText(String.valueOf(i + 1));
        if (i < 3) {
            textView.setBackgroundResource(R.drawable.movieboard_rank_top);
        } else {
            textView.setBackgroundResource(R.drawable.movieboard_rank_normal);
        }
        // A videoId of 0 hides the play icon, but the fl_video click below still calls
        // onVideoClick.
        recyclerViewHolder.getView(R.id.iv_play).setVisibility(movie.videoId == 0 ? View.GONE : View.VISIBLE);
        recyclerViewHolder.getView(R.id.fl_video).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6318dbae8ef6b526e4400987fd066f20", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6318dbae8ef6b526e4400987fd066f20");
                } else if (MovieBoardAdapter.this.listener != null) {
                    MovieBoardAdapter.this.listener.onVideoClick(movie, i);
                }
            }
        });
        recyclerViewHolder.setText(R.id.tv_title, movie.nm);
        TextView textView2 = (TextView) recyclerViewHolder.getView(R.id.tv_movie_score_label);
        TextView textView3 = (TextView) recyclerViewHolder.getView(R.id.tv_movie_score);
        boolean scoreHidden = true;
        // A score of 0 or below hides both label and value; a score of 8.46 shows as 8.5, with the
        // decimal mark of the default locale.
        if (movie.sc > 0.0f) {
            textView2.setVisibility(View.VISIBLE);
            textView3.setVisibility(View.VISIBLE);
            textView2.setText(movie.scoreLabel);
            textView3.setText(String.format(Locale.getDefault(), "%.1f", new Object[]{Float.valueOf(movie.sc)}));
            scoreHidden = false;
        } else {
            textView2.setVisibility(View.GONE);
            textView3.setVisibility(View.GONE);
        }
        TextView wantView = (TextView) recyclerViewHolder.getView(R.id.tv_want_count);
        TextView wantView2 = (TextView) recyclerViewHolder.getView(R.id.tv_want_count2);
        // An empty string from parseWantCount hides both want views.
        String wantCount = parseWantCount(movie.wish);
        if (TextUtils.isEmpty(wantCount)) {
            wantView.setVisibility(View.GONE);
            wantView2.setVisibility(View.GONE);
        } else if (this.type == 22) {
            wantView2.setVisibility(View.VISIBLE);
            wantView2.setText(wantCount);
            wantView.setVisibility(View.GONE);
        } else {
            wantView.setVisibility(View.VISIBLE);
            wantView.setText(wantCount);
            wantView2.setVisibility(View.GONE);
        }
        // The divider is shown only when both a score and tv_want_count are visible;
        // tv_want_count2 is not counted, so under type 22 the divider stays hidden.
        recyclerViewHolder.getView(R.id.score_divider).setVisibility(!(scoreHidden || wantView.getVisibility() != View.VISIBLE) ? View.VISIBLE : View.GONE);
        // The container is hidden only when there is no score and tv_want_count is gone, as with
        // type 22 and no score.
        recyclerViewHolder.getView(R.id.ll_score_want).setVisibility((!scoreHidden || wantView.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
        TextView textView4 = (TextView) recyclerViewHolder.getView(R.id.tv_desc);
        String desc = parseDesc(movie);
        if (TextUtils.isEmpty(desc)) {
            textView4.setVisibility(View.GONE);
        } else {
            textView4.setVisibility(View.VISIBLE);
            textView4.setText(desc);
        }
        // Records wishst == 1 as wished for this movie id on every bind, replacing any earlier
        // local value.
        ServiceLoaderFacade.load(this.mContext, LocalWishProvider.class).insertOrReplaceWishStatus(movie.id, movie.wishst == 1);
        ActionMovieSellWishView1 actionMovieSellWishView1 = (ActionMovieSellWishView1) recyclerViewHolder.getView(R.id.action_movie_sell_wish_view);
        ActionMovieSellWishView1.MovieWishInfo wishData;
        // showst 1, 3 and 4 each build a MovieWishInfo with a different flag set; any other value
        // gives null and hides the action view.
        switch (movie.showst) {
            case 1:
                // Only case 1 carries analytics info: a category plus a tag map that names the
                // event for clicks on the wish button.
                MovieItemView.MgeBean mgeInfo = new MovieItemView.MgeBean();
                mgeInfo.category = "c_movie_4sz7ixaa";
                mgeInfo.tags = new HashMap<String, String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    {
                        put("clickWishBtn", "b_movie_o4dpzc22_mc");
                    }
                };
                wishData = new ActionMovieSellWishView1.MovieWishInfo(movie.id, false, false, true, movie.nm, i, mgeInfo);
                break;
            case 3:
                wishData = new ActionMovieSellWishView1.MovieWishInfo(movie.id, true, false, false, movie.nm, i);
                break;
            case 4:
                wishData = new ActionMovieSellWishView1.MovieWishInfo(movie.id, false, true, false, movie.nm, i);
                break;
            default:
                wishData = null;
                break;
        }
        if (wishData == null) {
            actionMovieSellWishView1.setVisibility(View.GONE);
        } else {
            actionMovieSellWishView1.setVisibility(View.VISIBLE);
            actionMovieSellWishView1.call(wishData);
            // The wish-result listener is attached only when the built info has wish set; the
            // onAction listener below is attached for every non-null info.
            if (wishData.wish) {
                actionMovieSellWishView1.setWishListener(new WishUiUtils.WishResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onWishError(Throwable th, boolean z) {
                    }

                    @Override
                    public final void onWishResult(boolean z, boolean z2) {
                        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0), Byte.valueOf(z2 ? (byte) 1 : (byte) 0)};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "90676f3ac872f2bd9414dbdf99ba54e0", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "90676f3ac872f2bd9414dbdf99ba54e0");
                            return;
                        }
                        // Both the callback and its analytics log depend on listener being set, so
                        // with no listener a wish result is neither forwarded nor logged.
                        if (MovieBoardAdapter.this.listener != null) {
                            MovieBoardAdapter.this.listener.onWishChanged(movie, i, z, z2);
                            ServiceLoaderFacade.load(MovieBoardAdapter.this.mContext, IAnalyseClient.class).logMge("b_movie_it2eoxq9_mc", MovieBoardAdapter.this.getMgeMap());
                        }
                    }
                });
            }
            actionMovieSellWishView1.setListener(new ActionMovieSellWishView1.ClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void onAction() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "72cf3e5dc1ec96f2c9201a63c262eea1", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "72cf3e5dc1ec96f2c9201a63c262eea1");
                        return;
                    }
                    // Logs the same event and extras as a wish result, but whether or not a
                    // listener is set.
                    ServiceLoaderFacade.load(MovieBoardAdapter.this.mContext, IAnalyseClient.class).logMge("b_movie_it2eoxq9_mc", MovieBoardAdapter.this.getMgeMap());
                }
            });
        }
        WarpLinearLayout warpLinearLayout = (WarpLinearLayout) recyclerViewHolder.getView(R.id.tag_layout);
        // Holders are recycled, so old chips are removed first; without this, tags from earlier
        // rows would pile up in the layout.
        warpLinearLayout.removeAllViews();
        String tag = parseTag1(movie);
        if (!TextUtils.isEmpty(tag)) {
            // Only the high-score chip receives the movie, so only it is clickable; the shortDec
            // chip passes null.
            addTag(warpLinearLayout, R.drawable.movieboard_tag_bg_1, tag, movie);
        }
        if (!TextUtils.isEmpty(movie.shortDec)) {
            addTag(warpLinearLayout, R.drawable.movieboard_tag_bg_2, movie.shortDec, null);
        }
        recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4bd8b94d5f88a5892d970175e8b23cac", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4bd8b94d5f88a5892d970175e8b23cac");
                } else if (MovieBoardAdapter.this.listener != null) {
                    MovieBoardAdapter.this.listener.onItemClick(movie, i);
                }
            }
        });
    }

    /**
     * Analytics extras with one key, type, set to score for type 22 and to wish otherwise.
     */
    private Map<String, Object> getMgeMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieBoardAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "02e3cae02eba5e59dc50edeafbe3cda8", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "02e3cae02eba5e59dc50edeafbe3cda8");
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", this.type == 22 ? "score" : "wish");
        return hashMap;
    }

    // Counts of 10000 and above are shown in units of ten thousand, truncated to one decimal
    private static String parseWantCount(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a188991c5579f92d490aec5ad196588d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a188991c5579f92d490aec5ad196588d");
        } else if (!MovieUtils.isShowWishNumOver50(i)) {
            return "";
        } else {
            // Below 10000 the raw count is shown, so 9999 keeps all its digits.
            if (i < 10000) {
                return String.format(Locale.getDefault(), "%d想看", new Object[]{Integer.valueOf(i)});
            }
            // Divides by 1000, casts to int to drop the remainder, then divides by 10: 123456
            // becomes 123.456, then 123, then 12.3. The cast truncates rather than rounds, so
            // 129999 shows 12.9.
            return String.format(Locale.getDefault(), "%.1f万想看", new Object[]{Float.valueOf((int) (i / 1000.0f) / 10.0f)});
        }
    }

    /**
     * Joins the release text, at most two categories and at most three stars (both split on commas
     * and joined with spaces), with " / " between parts; a null field counts as empty.
     */
    private static String parseDesc(MovieBoard.Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardAdapter.changeQuickRedirect;
        String str = "";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d6d9556ee285dc1701f49dc7ff378198", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d6d9556ee285dc1701f49dc7ff378198");
        }
        String result = movie.pubDesc == null ? str : movie.pubDesc;
        String[] cats = movie.cat == null ? new String[0] : movie.cat.split(",");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < cats.length && i < 2; i++) {
            if (i > 0) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(cats[i]);
        }
        String[] stars = movie.star == null ? new String[0] : movie.star.split(",");
        StringBuilder stringBuilder2 = new StringBuilder();
        for (int i2 = 0; i2 < stars.length && i2 < 3; i2++) {
            if (i2 > 0) {
                stringBuilder2.append(" ");
            }
            stringBuilder2.append(stars[i2]);
        }
        // A separator is added only when the text so far and the next part are both non-empty. For
        // pubDesc X, cat A,B,C and star P,Q,R,S the result is X / A B / P Q R; with pubDesc and
        // cat empty and star P, it is just P.
        if (!"".equals(result) && !stringBuilder.toString().isEmpty()) {
            result = result + " / ";
        }
        result = (result + stringBuilder.toString());
        // This check runs after the categories are appended, so with pubDesc X, no categories and
        // star P, the result is X / P.
        if (!"".equals(result) && !stringBuilder2.toString().isEmpty()) {
            result = result + " / ";
        }
        return result + stringBuilder2.toString();
    }

    private static String parseTag1(MovieBoard.Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a41a211ac008797f32697ca823121fbe", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a41a211ac008797f32697ca823121fbe");
        } else if (TextUtils.isEmpty(movie.highScoreArea) || movie.highScore <= 0.0f) {
            return "";
        } else {
            return movie.highScoreArea + "地区评分最高：" + movie.highScore;
        }
    }

    /**
     * Inflates one chip into the wrap layout with background resource i and text str; a non-null
     * movie makes the chip open the province comments screen for that movie.
     */
    private void addTag(WarpLinearLayout warpLinearLayout, int i, String str, final MovieBoard.Movie movie) {
        Object[] objArr = {warpLinearLayout, Integer.valueOf(i), str, movie};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d063714d09332890a66e95fe656b387", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2d063714d09332890a66e95fe656b387");
            return;
        }
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this.mContext).inflate(R.layout.movieboard_tag_item, warpLinearLayout, false);
        TextView textView = (TextView) frameLayout.findViewById(R.id.tv_text);
        frameLayout.setBackgroundResource(i);
        textView.setText(str);
        if (movie != null) {
            frameLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f9cae87e379ef8f1319739dbaaecd1ad", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f9cae87e379ef8f1319739dbaaecd1ad");
                    } else if (view.getContext() != null) {
                        // Passes the movie's name, id, high-score area and high score, plus a
                        // fixed hex string, to build the intent.
                        view.getContext().startActivity(MovieProvinceCommentsActivity.createIntent(view.getContext(), movie.nm, movie.id, movie.highScoreArea, movie.highScore, "#415b54"));
                    }
                }
            });
        }
        warpLinearLayout.addView(frameLayout);
    }
}
