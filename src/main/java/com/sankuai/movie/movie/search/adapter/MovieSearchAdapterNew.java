/*
 * Fills one row of a search-result list from a SearchMovieBean. bindView runs first and caches the
 * row's binding on a SearchItemHolder, along with the shared image and wish services; bindItem
 * then writes text, images, tags, score and buttons into that binding. setKeyword and setEdgeFlags
 * set adapter-wide state (highlight words, report keyword, first/last flags), which the next
 * bindItem reads, so callers set them before binding a row. Rows with renderStyle 1 use a larger
 * poster stacked above the text lines plus an auto-playing pager built by VideoPicPagerAdapter.
 * Wish results from the sell/wish button call back into bindWishCount to refresh the count.
 */
package com.sankuai.movie.movie.search.adapter;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.adx.AutoPlayViewPager;
import com.drarevel.android.component.MovieActionSellWishView;
import com.drarevel.android.component.MovieItemDetailView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.search.SearchMovieBean;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.SearchMovieItemNewWithVideoBinding;
import com.sankuai.movie.ktx.utils.MovieFormatParser;
import com.sankuai.movie.movie.libary.MovieTagActivity;
import com.sankuai.movie.movie.search.MovieSearchActivity;
import com.sankuai.movie.movie.search.MovieEventTracker;
import com.sankuai.movie.movie.search.SearchTVActivity;

import java.util.ArrayList;
import java.util.List;

public final class MovieSearchAdapterNew implements ItemViewBinder, SearchItemCallback {
    /**
     * Static and null until assigned elsewhere; most methods pass it to PatchProxy.isSupport with
     * their own numeric id, and when that returns true the call goes through
     * PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageLoader imageLoader;
    public LocalWishProvider wishProvider;
    /**
     * Rebuilt by setKeyword from the space-separated words of the keyword with punctuation
     * removed; when empty, names are shown without highlighting.
     */
    public List<String> keywordList;
    public String keyword;// 保存用户输入的关键字，主要用途是用来上报给服务器
    /**
     * firstItem and lastItem are only written by setEdgeFlags and are never reset, so every
     * bindItem uses whatever flags were set last.
     */
    public boolean firstItem;
    public boolean lastItem;
    /**
     * Last page selected in any row's pager, shared by all rows; each video bind starts its pager
     * at this value modulo its page count.
     */
    public int pagerPosition;
    /**
     * Overwritten with the holder's binding at the start of every bindMovieItem, so after a bind
     * it points at the most recently bound row.
     */
    public SearchMovieItemNewWithVideoBinding binding;
    public MovieSearchAdapterNew() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14307440)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14307440);
            return;
        }
        // Defaults so that binding before any setKeyword call yields no highlighting and an empty
        // report keyword.
        this.keywordList = new ArrayList();
        this.keyword = "";
        this.pagerPosition = 0;
    }

    @Override
    public final int getLayoutId() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 13871762)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 13871762)).intValue();
        }
        // bindView expects views inflated from this layout, since
        // SearchMovieItemNewWithVideoBinding.bind and the findViewById calls look up its ids.
        return R.layout.search_movie_item_new_with_video;
    }

    @Override
    public final void bindItem(Object holder, Object item, int i) {
        // The casts throw ClassCastException if the caller passes a holder or item of another
        // type.
        bindMovieItem((SearchItemHolder) holder, (SearchMovieBean) item, i);
    }

    @Override
    public final void setEdgeFlags(boolean isFirst, boolean isLast) {
        // Only stored here; they take effect when bindMovieItem picks the row background and
        // divider.
        this.firstItem = isFirst;
        this.lastItem = isLast;
    }

    @Override
    public final void bindView(Object holder, View view) {
        initHolder((SearchItemHolder) holder, view);
    }

    private void initHolder(SearchItemHolder searchItemHolder, View view) {
        Object[] objArr = {searchItemHolder, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14179740)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14179740);
            return;
        }
        // binding is kept on the holder. bindMovieItem reads it from there, so each row writes
        // into its own view.
        searchItemHolder.binding = SearchMovieItemNewWithVideoBinding.bind(view);
        searchItemHolder.tagView = (TextView) view.findViewById(R.id.small);
        searchItemHolder.scoreView = (TextView) view.findViewById(R.id.stress);
        searchItemHolder.wishView = (TextView) view.findViewById(R.id.stress_goal);
        searchItemHolder.coverPager = (AutoPlayViewPager) view.findViewById(R.id.iv_video_cover);
        // Both services are loaded on every bindView and kept on the adapter for all rows;
        // bindMovieItem and bindWishCount use them, so a row must go through bindView before it is
        // bound.
        this.imageLoader = ServiceLoaderFacade.load(view.getContext(), ImageLoader.class);
        this.wishProvider = ServiceLoaderFacade.load(view.getContext(), LocalWishProvider.class);
    }

    private void bindMovieItem(SearchItemHolder searchItemHolder, SearchMovieBean searchMovieBean, int i) {
        Object[] objArr = {searchItemHolder, searchMovieBean, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6983565)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6983565);
            return;
        }
        binding = searchItemHolder.binding;
        Context context = binding.getRoot().getContext();
        // One listener per bind; the row root uses it, and picture pages of the pager reuse it, so
        // tapping a picture also opens the detail page.
        View.OnClickListener clickListener = v -> openMovieDetail(searchMovieBean, context, v);
        binding.getRoot().setOnClickListener(clickListener);
        // Background follows the row's place in its group: only row gets the single shape with no
        // divider, first row the top shape, last row the bottom shape with no divider, and middle
        // rows a plain white fill with a divider.
        if (this.firstItem && this.lastItem) {
            binding.itemContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_single));
            binding.divider.setVisibility(View.GONE);
        } else if (this.firstItem) {
            binding.itemContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_top));
            binding.divider.setVisibility(View.VISIBLE);
        } else if (this.lastItem) {
            binding.itemContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_bottom));
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.itemContainer.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
            binding.divider.setVisibility(View.VISIBLE);
        }
        // Both style branches assign every constraint the other one changes, because rows are
        // reused and a row may switch between styles; -1 clears a constraint.
        ConstraintLayout.LayoutParams linesParams = (ConstraintLayout.LayoutParams) binding.linesContainer.getLayoutParams();
        ConstraintLayout.LayoutParams imageParams = (ConstraintLayout.LayoutParams) binding.image.getLayoutParams();
        ConstraintLayout.LayoutParams sellWishParams = (ConstraintLayout.LayoutParams) binding.sellWishView.getLayoutParams();
        // Style 1: the poster takes width from the horizontal weight (width 0) at ratio 84:117,
        // heads a packed vertical chain (style 2), and the text lines move below it instead of to
        // its right.
        if (searchMovieBean.renderStyle == 1) {
            imageParams.width = 0;
            imageParams.horizontalWeight = 84.0f;
            imageParams.dimensionRatio = "84:117";
            imageParams.bottomToTop = R.id.ll_lines;
            imageParams.bottomMargin = DimensionUtils.dpToPx(0.0f);
            imageParams.verticalChainStyle = 2;
            linesParams.startToEnd = -1;
            linesParams.topToTop = -1;
            linesParams.startToStart = R.id.image;
            linesParams.topToBottom = R.id.image;
            linesParams.setMarginStart(0);
            linesParams.topMargin = DimensionUtils.dpToPx(8.0f);

            LinearLayout.LayoutParams enNameParams = (LinearLayout.LayoutParams) binding.tvEnName.getLayoutParams();
            enNameParams.topMargin = DimensionUtils.dpToPx(3.0f);
            LinearLayout.LayoutParams scoreParams = (LinearLayout.LayoutParams) binding.scoreNumContainer.getLayoutParams();
            // Score sits 3dp under the English-name/alias line when either text exists, otherwise
            // 6dp, since that line is then likely hidden.
            scoreParams.topMargin = DimensionUtils.dpToPx(!TextUtils.isEmpty(searchMovieBean.getEnm()) || !TextUtils.isEmpty(searchMovieBean.getMovieAlias()) ? 3.0f : 6.0f);
            LinearLayout.LayoutParams pubDescParams = (LinearLayout.LayoutParams) binding.tvPubDesc.getLayoutParams();
            pubDescParams.topMargin = DimensionUtils.dpToPx(3.0f);

            // The lines block ends 12dp above the horizontal divider, and the sell/wish button
            // hangs between the score row and the bottom of the lines.
            linesParams.bottomToTop = R.id.divider_hor;
            linesParams.bottomMargin = DimensionUtils.dpToPx(12.0f);
            sellWishParams.topToTop = -1;
            sellWishParams.topToBottom = R.id.ll_score_num_container;
            sellWishParams.bottomToBottom = R.id.ll_lines;

        } else {
            // Default style: fixed 72dp poster at 72:100 with no weight, bottom 12dp above the
            // divider, and the text lines placed 10dp to its right with their tops aligned.
            imageParams.width = DimensionUtils.dpToPx(72.0f);
            imageParams.horizontalWeight = -1.0f;
            imageParams.dimensionRatio = "72:100";
            imageParams.bottomToTop = R.id.divider_hor;
            imageParams.bottomMargin = DimensionUtils.dpToPx(12.0f);
            imageParams.verticalChainStyle = -1;
            linesParams.startToEnd = R.id.image;
            linesParams.topToTop = R.id.image;
            linesParams.startToStart = -1;
            linesParams.topToBottom = -1;

            linesParams.setMarginStart(DimensionUtils.dpToPx(10.0f));
            linesParams.topMargin = DimensionUtils.dpToPx(0.0f);
            LinearLayout.LayoutParams enNameParams = (LinearLayout.LayoutParams) binding.tvEnName.getLayoutParams();
            enNameParams.topMargin = DimensionUtils.dpToPx(2.0f);
            LinearLayout.LayoutParams scoreParams = (LinearLayout.LayoutParams) binding.scoreNumContainer.getLayoutParams();
            scoreParams.topMargin = DimensionUtils.dpToPx(6.0f);
            LinearLayout.LayoutParams pubDescParams = (LinearLayout.LayoutParams) binding.tvPubDesc.getLayoutParams();
            pubDescParams.topMargin = DimensionUtils.dpToPx(3.0f);
            linesParams.bottomToTop = -1;
            linesParams.bottomMargin = DimensionUtils.dpToPx(0.0f);
            // The sell/wish button is centred vertically on the poster.
            sellWishParams.topToTop = R.id.image;
            sellWishParams.topToBottom = -1;
            sellWishParams.bottomToBottom = R.id.image;
        }
        // The LayoutParams objects were changed in place rather than reassigned with
        // setLayoutParams, so a new layout pass must be requested for the changes to apply.
        binding.getRoot().requestLayout();

        if (!TextUtils.isEmpty(searchMovieBean.getImg())) {
            // The requested image size matches the poster ratio of each style (84x117 or 72x100);
            // with no image URL, the placeholder is set directly.
            if (searchMovieBean.renderStyle == 1) {
                this.imageLoader.loadWithPlaceHoderAndError(binding.image, ImageUrlUtils.getResizedUrl(searchMovieBean.getImg(), 84, 117), R.drawable.search_img_placeholder, R.drawable.search_img_placeholder);
            } else {
                this.imageLoader.loadWithPlaceHoderAndError(binding.image, ImageUrlUtils.getResizedUrl(searchMovieBean.getImg(), 72, 100), R.drawable.search_img_placeholder, R.drawable.search_img_placeholder);
            }
        } else {
            binding.image.setImageResource(R.drawable.search_img_placeholder);
        }
        // Tag area: a non-empty couponDesc hides the format tags; otherwise at most the first two
        // format labels are shown; with neither, the whole container is hidden.
        List<String> typeTags = MovieFormatParser.INSTANCE.getFormatLabels(searchMovieBean.getMovieType());
        if (!TextUtils.isEmpty(searchMovieBean.couponDesc)) {
            binding.tagContainer.setVisibility(View.VISIBLE);
            binding.tvCoupon.setVisibility(View.VISIBLE);
            binding.tvCoupon.setText(searchMovieBean.couponDesc);
            binding.tvTypeTagFirst.setVisibility(View.GONE);
            binding.tvTypeTagSecond.setVisibility(View.GONE);
        } else if (typeTags.size() > 0) {
            binding.tagContainer.setVisibility(View.VISIBLE);
            binding.tvCoupon.setVisibility(View.GONE);
            binding.tvTypeTagFirst.setVisibility(View.VISIBLE);
            binding.tvTypeTagFirst.setText(typeTags.get(0));
            if (typeTags.size() > 1) {
                binding.tvTypeTagSecond.setVisibility(View.VISIBLE);
                binding.tvTypeTagSecond.setText(typeTags.get(1));
            } else {
                binding.tvTypeTagSecond.setVisibility(View.GONE);
            }
        } else {
            binding.tagContainer.setVisibility(View.GONE);
            binding.tvCoupon.setVisibility(View.GONE);
            binding.tvTypeTagFirst.setVisibility(View.GONE);
            binding.tvTypeTagSecond.setVisibility(View.GONE);
        }

        // Only style 1 shows the pager. A new VideoPicPagerAdapter is built on every bind from the
        // video cover, video URL and cross-photo URLs.
        if (searchMovieBean.renderStyle == 1) {//视频
            binding.videoContainer.setVisibility(View.VISIBLE);
            VideoPicPagerAdapter videoPicPagerAdapter = new VideoPicPagerAdapter(context, searchMovieBean.getVideoImg(), searchMovieBean.videoUrl, searchMovieBean.crossPhotoUrls, clickListener);
            binding.videoPager.setAdapter(videoPicPagerAdapter);
            binding.videoPager.setDelay(3000L);
            // The pager view is reused between binds, so old listeners are cleared first;
            // otherwise each bind would add another one.
            binding.videoPager.clearOnPageChangeListeners();
            binding.videoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float f, int i2) {
                }

                @Override
                public void onPageSelected(int i) {
                    MovieSearchAdapterNew.this.pagerPosition = i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // Example: pagerPosition 4 with 3 pages starts at page 1; with no pages, the modulo is
            // skipped and position 0 is used.
            binding.videoPager.setCurrentItem(videoPicPagerAdapter.items.size() > 0 ? this.pagerPosition % videoPicPagerAdapter.items.size() : 0);
            binding.videoPager.setInfinitely(true);
            binding.videoPager.stopAutoPlay();
            binding.videoPager.setAutoPlay(true);
            // The indicator appears only when there are at least two pages.
            binding.pagerIndicator.setVisibility(videoPicPagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
            binding.pagerIndicator.setViewPager(binding.videoPager);
        } else {
            binding.videoContainer.setVisibility(View.GONE);
            binding.pagerIndicator.setVisibility(View.GONE);
        }
        // The Chinese name is highlighted only when both it and the keyword list are non-empty.
        if (TextUtils.isEmpty(searchMovieBean.getNm()) || CollectionUtils2.isEmpty(this.keywordList)) {
            binding.tvName.setText(searchMovieBean.getNm());
        } else {
            binding.tvName.setText(TextFormatUtils.highlightKeywords(searchMovieBean.getNm(), this.keywordList));
        }
        // Second line order: the English name if it contains a keyword (highlighted); else the
        // alias if it contains one, shown after a three-character prefix with highlighting
        // starting at index 3; else the plain English name, or nothing if it is empty.
        if (TextUtils.isEmpty(searchMovieBean.getEnm()) || CollectionUtils2.isEmpty(this.keywordList) || !TextFormatUtils.containsKeyword(searchMovieBean.getEnm(), this.keywordList)) {
            if (TextUtils.isEmpty(searchMovieBean.getMovieAlias()) || CollectionUtils2.isEmpty(this.keywordList) || !TextFormatUtils.containsKeyword(searchMovieBean.getMovieAlias(), this.keywordList)) {
                if (TextUtils.isEmpty(searchMovieBean.getEnm())) {
                    binding.tvEnName.setVisibility(View.GONE);
                } else {
                    binding.tvEnName.setVisibility(View.VISIBLE);
                    binding.tvEnName.setText(searchMovieBean.getEnm());
                }
            } else {
                binding.tvEnName.setVisibility(View.VISIBLE);
                binding.tvEnName.setText(TextFormatUtils.highlightFrom("别名:" + searchMovieBean.getMovieAlias(), 3, this.keywordList));
            }
        } else {
            binding.tvEnName.setVisibility(View.VISIBLE);
            binding.tvEnName.setText(TextFormatUtils.highlightKeywords(searchMovieBean.getEnm(), this.keywordList));
        }
        // The typeface is loaded from assets on every bind.
        binding.tvScore.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DrareVelHeiTi-Regular.otf"));
        // Score area: released movies show the score when above 0, else nothing; unreleased movies
        // with a score show the prefix and score; otherwise the local wish count is shown if
        // MovieUtils.isShowWishNumOver50 accepts it. INVISIBLE keeps tvScore's space, while the
        // unit uses GONE.
        if (searchMovieBean.getGlobalReleased()) {
            binding.tvScorePrefix.setVisibility(View.GONE);
            if (searchMovieBean.getScore() > 0.0d) {
                binding.tvScore.setVisibility(View.VISIBLE);
                binding.tvScore.setText(String.valueOf(searchMovieBean.getScore()));
                binding.tvScoreUnit.setVisibility(View.VISIBLE);
                binding.tvScoreUnit.setText(R.string.text_goal);
            } else {
                binding.tvScore.setVisibility(View.INVISIBLE);
                binding.tvScoreUnit.setVisibility(View.GONE);
            }
        } else if (searchMovieBean.getScore() > 0.0d) {
            binding.tvScorePrefix.setVisibility(View.VISIBLE);
            binding.tvScorePrefix.setText(R.string.text_dianying);
            binding.tvScore.setVisibility(View.VISIBLE);
            binding.tvScore.setText(String.valueOf(searchMovieBean.getScore()));
            binding.tvScoreUnit.setVisibility(View.VISIBLE);
            binding.tvScoreUnit.setText(R.string.text_goal);
        } else {
            binding.tvScorePrefix.setVisibility(View.GONE);
            // bindWishCount repeats this branch after a wish action, so the two must stay in step.
            int wishCount = this.wishProvider.wishCount(searchMovieBean.getId());
            if (MovieUtils.isShowWishNumOver50(wishCount)) {
                binding.tvScore.setVisibility(View.VISIBLE);
                binding.tvScore.setText(MovieUtils.getWishFormatNum(wishCount));
                binding.tvScoreUnit.setVisibility(View.VISIBLE);
                binding.tvScoreUnit.setText(R.string.text_wish_people);
            } else {
                binding.tvScore.setVisibility(View.INVISIBLE);
                binding.tvScoreUnit.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(searchMovieBean.movieTypeDesc)) {
            binding.tvMovieTypeDesc.setVisibility(View.VISIBLE);
            binding.tvMovieTypeDesc.setText(searchMovieBean.movieTypeDesc);
        } else {
            binding.tvMovieTypeDesc.setVisibility(View.GONE);
        }
        // Example: cat "IMAX,Drama,Romance" with movieTypeDesc "IMAX" becomes ",Drama,Romance",
        // then " Drama Romance", then "Drama Romance" after trim; if nothing is left, the category
        // view is hidden.
        String cat = searchMovieBean.getCat();
        if (searchMovieBean.movieTypeDesc != null && cat.contains(searchMovieBean.movieTypeDesc)) {
            cat = cat.replace(searchMovieBean.movieTypeDesc, "");
        }
        String trim = cat.replace(",", " ").trim();
        if (!TextUtils.isEmpty(trim)) {
            binding.tvCategory.setVisibility(View.VISIBLE);
            binding.tvCategory.setText(trim);
        } else {
            binding.tvCategory.setVisibility(View.GONE);
        }
        binding.tvPubDesc.setText(searchMovieBean.getPubDesc());
        // Both actor views get the highlighted text, and the render style decides which one is
        // visible.
        if (TextUtils.isEmpty(searchMovieBean.getAct())) {
            binding.tvActors.setVisibility(View.GONE);
            binding.tvVideoActors.setVisibility(View.GONE);
        } else {
            if (searchMovieBean.renderStyle == 1) {
                binding.tvActors.setVisibility(View.GONE);
                binding.tvVideoActors.setVisibility(View.VISIBLE);
            } else {
                binding.tvActors.setVisibility(View.VISIBLE);
                binding.tvVideoActors.setVisibility(View.GONE);
            }
            String act = searchMovieBean.getAct();
            binding.tvActors.setText(TextFormatUtils.highlightKeywords(act, this.keywordList));
            binding.tvVideoActors.setText(TextFormatUtils.highlightKeywords(act, this.keywordList));
        }


        // Event names and extra params passed to the sell/wish view for reporting; the keyword
        // param is the untrimmed string given to setKeyword.
        MovieItemDetailView.MgeBean reportInfo = new MovieItemDetailView.MgeBean();
        reportInfo.eventNames.put("viewWishBtn", "b_movie_bqse39zn_mv");
        reportInfo.eventNames.put("clickWishBtn", "b_movie_bqse39zn_mc");
        reportInfo.extraParams.put("type", "全部");
        reportInfo.eventNames.put("viewPreBtn", "b_movie_iwv188ko_mv");
        reportInfo.eventNames.put("clickPreBtn", "b_movie_iwv188ko_mc");
        reportInfo.eventNames.put("viewSellBtn", "b_movie_0mjehwko_mv");
        reportInfo.eventNames.put("clickSellBtn", "b_movie_0mjehwko_mc");
        reportInfo.eventNames.put("viewPointBtn", "b_movie_jpn8xdct_mv");
        reportInfo.eventNames.put("clickPointBtn", "b_movie_jpn8xdct_mc");
        reportInfo.extraParams.put("keyword", this.keyword);
        reportInfo.categoryId = "c_j12hn5s3";
        // The three booleans after the id are comparisons of showst with 3, 4 and 1, and the last
        // two record whether the host is a search activity or the tag activity.
        MovieActionSellWishView.MovieActionData buttonData = new MovieActionSellWishView.MovieActionData(searchMovieBean.getId(), searchMovieBean.getShowst() == 3, searchMovieBean.getShowst() == 4, searchMovieBean.getShowst() == 1, searchMovieBean.getNm(), i, searchMovieBean.vodPlay, "", reportInfo, searchMovieBean.getShowStateButton(), context instanceof MovieSearchActivity || (context instanceof SearchTVActivity), context instanceof MovieTagActivity);
        // Success and error both refresh the wish count, since either way the local count may
        // differ from what was bound.
        binding.sellWishView.setWishResultListener(new WishUiUtils.WishResultCallback() {
            @Override
            public final void onWishResult(boolean z, boolean z2) {
                MovieSearchAdapterNew.this.bindWishCount(searchMovieBean, searchItemHolder);
            }

            @Override
            public final void onWishError(Throwable th, boolean z) {
                MovieSearchAdapterNew.this.bindWishCount(searchMovieBean, searchItemHolder);
            }
        }).bind(buttonData);
        // After bind, a hidden button is turned from GONE into INVISIBLE so it keeps its space in
        // the row.
        if (binding.sellWishView.getVisibility() == View.GONE || binding.sellWishView.getVisibility() == View.INVISIBLE) {
            binding.sellWishView.setVisibility(View.INVISIBLE);
        } else {
            binding.sellWishView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row click handler: opens the movie detail page, then reports the click.
     * It is static, so it reads nothing from the adapter.
     */
    private static void openMovieDetail(SearchMovieBean searchMovieBean, Context context, View view) {
        Object[] objArr = {searchMovieBean, context, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12787309)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12787309);
            return;
        }
        // The detail page is started before the click is reported.
        MovieIntents.startIntent(context, MovieIntents.openMovie(searchMovieBean.getId(), searchMovieBean.getNm(), searchMovieBean.getEnm()));
        MovieEventTracker.onMovieClick(context, searchMovieBean.getId());
    }

    /**
     * One pager page: picUrl is the image to show; jumpUrl is set only for the video page, which
     * is also the only page with isVideo true.
     */
    public static class VideoPicFlipperData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String jumpUrl;
        public boolean isVideo;
        public String picUrl;

        public VideoPicFlipperData(String str, String str2, boolean z) {
            Object[] objArr = {str, str2, Byte.valueOf(z ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16670982)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16670982);
                return;
            }
            this.picUrl = str;
            this.isVideo = z;
            this.jumpUrl = str2;
        }
    }

    /**
     * Builds the pager pages: an optional video page first, then one picture page per cross-photo
     * URL, in list order.
     */
    public static final class VideoPicPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View.OnClickListener clickListener;
        public ImageLoader imageLoader;
        public List<VideoPicFlipperData> items;

        public VideoPicPagerAdapter(Context context, String str, String str2, List<String> list, View.OnClickListener onClickListener) {
            Object[] objArr = {context, str, str2, list, onClickListener};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15244580)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15244580);
                return;
            }
            this.items = new ArrayList();
            this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
            this.clickListener = onClickListener;
            // The video page is added only when a video URL exists; its image is the video cover,
            // which may be empty and then shows the placeholder.
            if (!TextUtils.isEmpty(str2)) {
                this.items.add(new VideoPicFlipperData(str, str2, true));
            }
            if (!CollectionUtils2.isEmpty(list)) {
                for (String str3 : list) {
                    this.items.add(new VideoPicFlipperData(str3, null, false));
                }
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            Object[] objArr = {view, obj};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5410430)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5410430)).booleanValue();
            }
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == obj;
        }

        @Override
        public int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9950364)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9950364)).intValue();
            }
            return this.items.size();
        }

        /**
         * Click handler for video pages; it does nothing when jumpUrl is empty.
         */
        private static void openFlipperLink(VideoPicFlipperData videoPicFlipperData, Context context, View view) {
            Object[] objArr = {videoPicFlipperData, context, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8796584)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8796584);
            } else if (!TextUtils.isEmpty(videoPicFlipperData.jumpUrl)) {
                MovieIntents.openUri(context, videoPicFlipperData.jumpUrl);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3140965)) {
                return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3140965);
            }
            VideoPicFlipperData videoPicFlipperData = this.items.get(i);
            Context context = viewGroup.getContext();
            // Inflated without attaching, so the page can be added below with MATCH_PARENT params
            // and returned as its own key.
            FrameLayout itemLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.search_movie_item_new_flipper_item, viewGroup, false);
            ImageView imageView = (ImageView) itemLayout.findViewById(R.id.iv_pic);
            if (!TextUtils.isEmpty(videoPicFlipperData.picUrl)) {
                // Every page image is requested at 251x117.
                this.imageLoader.loadWithPlaceHoderAndError(imageView, ImageUrlUtils.getResizedUrl(videoPicFlipperData.picUrl, 251, 117), R.drawable.search_img_placeholder, R.drawable.search_img_placeholder);
            } else {
                imageView.setImageResource(R.drawable.search_img_placeholder);
            }
            View playIcon = itemLayout.findViewById(R.id.iv_play_icon);
            // 8 and 0 are View.GONE and View.VISIBLE, so only video pages show the play icon.
            byte b = 8;
            if (videoPicFlipperData.isVideo) {
                b = 0;
            }
            playIcon.setVisibility(b);
            // video pages open their jump link, picture pages reuse the item click
            itemLayout.setOnClickListener(videoPicFlipperData.isVideo ? v -> openFlipperLink(videoPicFlipperData, context, v) : this.clickListener);
            viewGroup.addView(itemLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return itemLayout;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            Object[] objArr = {viewGroup, Integer.valueOf(i), obj};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14868649)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14868649);
                return;
            }
            // Removes the view returned by instantiateItem for this position.
            viewGroup.removeView((View) obj);
        }
    }

    /**
     * Filled once by initHolder; bindMovieItem and bindWishCount write only through binding.
     */
    public static final class SearchItemHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView scoreView;
        public TextView tagView;
        public TextView wishView;
        public AutoPlayViewPager coverPager;
        public SearchMovieItemNewWithVideoBinding binding;
    }

    /**
     * Runs after a wish action, on success and failure alike, because the local wish count may
     * have changed. It acts only in the case where bindMovieItem shows wish counts: not globally
     * released, with a score of 0 or less. In every other case nothing changes. It writes to the
     * score views of the holder's binding.
     */
    private void bindWishCount(SearchMovieBean searchMovieBean, SearchItemHolder searchItemHolder) {
        Object[] objArr = {searchMovieBean, searchItemHolder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1113241)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1113241);
        } else if (!searchMovieBean.getGlobalReleased() && searchMovieBean.getScore() <= 0.0d) {
            int wishCount = this.wishProvider.wishCount(searchMovieBean.getId());
            if (MovieUtils.isShowWishNumOver50(wishCount)) {
                searchItemHolder.binding.tvScore.setText(MovieUtils.getWishFormatNum(wishCount));
                searchItemHolder.binding.tvScoreUnit.setText(R.string.text_wish_people);
                searchItemHolder.binding.tvScore.setVisibility(View.VISIBLE);
                searchItemHolder.binding.tvScoreUnit.setVisibility(View.VISIBLE);
            } else {
                searchItemHolder.binding.tvScore.setVisibility(View.INVISIBLE);
                searchItemHolder.binding.tvScoreUnit.setVisibility(View.GONE);
            }
            searchItemHolder.binding.tvScorePrefix.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setKeyword(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13034982)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13034982);
            return;
        }
        // Cleared first, so a null or empty keyword leaves no highlight words from the last
        // search.
        this.keywordList.clear();
        if (!TextUtils.isEmpty(str)) {
            // Splits on single spaces after trimming. Example: "Iron Man!" gives "Iron" and "Man"
            // once punctuation is removed.
            for (String str2 : str.trim().split(" ")) {
                this.keywordList.add(TextFormatUtils.removePunctuation(str2));
            }
        }
        // Stored as given, untrimmed and possibly null, for the report params built in
        // bindMovieItem.
        this.keyword = str;
    }

}
