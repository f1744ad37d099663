/*
 * MovieHomeSlidesView shows a horizontal strip of movie cards and reports taps on them through an
 * RxJava PublishSubject. The constructor inflates the layout, wires a RecyclerView to a
 * SlidesAdapter and hides the strip; setData later hands movies to the adapter and shows the strip
 * only when the list has items. SlidesAdapter binds each Movie into a SlideViewHolder, and a card
 * click travels through the static onItemClick back to the enclosing view's movieClickSubject.
 * Most methods first ask PatchProxy.isSupport whether to hand the call to
 * PatchProxy.accessDispatch, which then takes the place of the body.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.common.MovieAutofitTextView;
import com.meituan.android.movie.tradebase.common.SpacingItemDecoration;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.RangeInfo;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.WishScoreTextBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MovieHomeSlidesView extends LinearLayout implements DataSetter<List<Movie>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Emits the Movie of each tapped card; a PublishSubject delivers only to observers subscribed
     * at that moment, so subscribers must attach before the clicks they care about.
     */
    public rx.subjects.PublishSubject<Movie> movieClickSubject;
    private View moreView;
    /**
     * Typed as UnLeakRecyclerView so that its public onDetachedFromWindow can be called from this
     * view; the layout must declare that class for the cast in initViews to succeed.
     */
    private UnLeakRecyclerView recyclerView;
    private SlidesAdapter adapter;

    /**
     * Delegates to the two-argument constructor, which has already inflated and wired the view
     * before this check runs, so a dispatch here comes on top of that setup rather than replacing
     * it.
     */
    public MovieHomeSlidesView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e01cd7a2ada18416d72f9451ed377dc8", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e01cd7a2ada18416d72f9451ed377dc8", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieHomeSlidesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "d62020dd1c22f9d09a1ac5c2c6b8d181", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "d62020dd1c22f9d09a1ac5c2c6b8d181", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            // When dispatched, inflation and initViews are skipped, leaving recyclerView, adapter
            // and movieClickSubject null.
            return;
        }
        // Inflation must come first because initViews looks the child views up by id in the
        // inflated layout.
        inflate(context, R.layout.movie_layout_home_slides_view, this);
        initViews();
        this.movieClickSubject = rx.subjects.PublishSubject.create();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9c4fe346b6c7b657e11273a5ebb251e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9c4fe346b6c7b657e11273a5ebb251e", new Class[0], Void.TYPE);
            return;
        }
        this.moreView = super.findViewById(R.id.movie_main_hot_more);
        this.recyclerView = (UnLeakRecyclerView) super.findViewById(R.id.hots_recycle_view);
        // Cards scroll horizontally in normal, non-reversed order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Ten density-independent pixels are converted to pixels for the gap between cards.
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(TradeViewUtils.dpToPx(getContext(), 10.0f)));
        this.adapter = new SlidesAdapter(getContext());
        this.recyclerView.setAdapter(this.adapter);
        // The strip starts hidden and stays hidden until setData receives a non-empty list.
        setVisibility(View.GONE);
    }

    @Override // com.meituan.android.movie.tradebase.common.view.DataSetter
    public void setData(List<Movie> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "08fb7fc30a22a6a8f43e075ab72aa801", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "08fb7fc30a22a6a8f43e075ab72aa801", new Class[]{List.class}, Void.TYPE);
        } else if (ListUtils.isListEmpty(list)) {
            setVisibility(View.GONE);
        } else {
            // The adapter stores this list object itself, not a copy, so later changes to it show
            // up once the adapter is notified again.
            this.adapter.setMovies(list);
            setVisibility(View.VISIBLE);
        }
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "84df4be50b77d3882a2a83cf683a7f00", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "84df4be50b77d3882a2a83cf683a7f00", new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        // After the parent's own detach, if the list still reports being attached, its detach
        // callback is invoked directly; this call is reachable here because UnLeakRecyclerView
        // overrides that method as public.
        if (this.recyclerView.isAttachedToWindow()) {
            this.recyclerView.onDetachedFromWindow();
        }
    }

    @Override // android.view.View
    public boolean isAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d60f37f6f4541105faa20536748cfcb8", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d60f37f6f4541105faa20536748cfcb8", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return super.isAttachedToWindow();
    }

    /**
     * Inner adapter holding the list shown in the strip; being non-static it keeps a reference to
     * the enclosing MovieHomeSlidesView, which onItemClick reaches through getSlidesView.
     */
    class SlidesAdapter extends RecyclerView.Adapter<SlideViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private List<Movie> movies;

        /**
         * Stores the given list without copying; the public constructor passes a fresh empty
         * ArrayList, so getItemCount starts at 0.
         */
        private SlidesAdapter(Context context, List<Movie> list) {
            if (PatchProxy.isSupport(new Object[]{MovieHomeSlidesView.this, context, list}, this, changeQuickRedirect, false, "424dceb8b5ca34e82d3a6721190e6779", 4611686018427387904L, new Class[]{MovieHomeSlidesView.class, Context.class, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MovieHomeSlidesView.this, context, list}, this, changeQuickRedirect, false, "424dceb8b5ca34e82d3a6721190e6779", new Class[]{MovieHomeSlidesView.class, Context.class, List.class}, Void.TYPE);
                return;
            }
            this.context = context;
            this.movies = list;
        }

        public SlidesAdapter(Context context) {
            this(context, new ArrayList());
            if (PatchProxy.isSupport(new Object[]{MovieHomeSlidesView.this, context}, this, changeQuickRedirect, false, "4cda1873a8ed758c39dc4916921af3cc", 4611686018427387904L, new Class[]{MovieHomeSlidesView.class, Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MovieHomeSlidesView.this, context}, this, changeQuickRedirect, false, "4cda1873a8ed758c39dc4916921af3cc", new Class[]{MovieHomeSlidesView.class, Context.class}, Void.TYPE);
            }
        }

        /**
         * A null list is replaced by an empty one, so this method never stores null, and
         * notifyDataSetChanged then makes RecyclerView rebind every visible card.
         */
        public final void setMovies(List<Movie> list) {
            if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "a612668e0e27dde6c678f9be975805aa", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "a612668e0e27dde6c678f9be975805aa", new Class[]{List.class}, Void.TYPE);
                return;
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            this.movies = list;
            notifyDataSetChanged();
        }

        @Override
        public SlideViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "f00ca396376b1ed8f4b930da8e462820", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, SlideViewHolder.class)) {
                return (SlideViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "f00ca396376b1ed8f4b930da8e462820", new Class[]{ViewGroup.class, Integer.TYPE}, SlideViewHolder.class);
            }
            // Each card is inflated with the parent supplying layout parameters but not attached
            // to it, since RecyclerView attaches item views itself.
            return new SlideViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_list_item_movie_pager, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(SlideViewHolder slideViewHolder, int i) {
            if (PatchProxy.isSupport(new Object[]{slideViewHolder, new Integer(i)}, this, changeQuickRedirect, false, "0d5ef9e0614623cb3b49e3feaa847ead", 4611686018427387904L, new Class[]{SlideViewHolder.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{slideViewHolder, new Integer(i)}, this, changeQuickRedirect, false, "0d5ef9e0614623cb3b49e3feaa847ead", new Class[]{SlideViewHolder.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            Movie movie = this.movies.get(i);
            // Writes a 1-based position into the shared Movie object, so the first card gets
            // position 1 and the third gets 3; the value is overwritten each time that movie is
            // bound.
            movie.position = i + 1;
            // The image loader is fetched through ServiceLoaderFacade and given a resized variant
            // of the movie's image URL built by ImageUrlUtils.
            ServiceLoaderFacade.load(this.context, ImageLoader.class).load(slideViewHolder.image, ImageUrlUtils.getResizedUrl(movie.getImg(), 174, 244));
            slideViewHolder.nameView.setText(movie.getName());
            bindScore(slideViewHolder.scoreView, movie);
            // The left tag shows only when getShowst() is 4 and showNum is zero or less; showst 4
            // with showNum 3, or any other showst value, hides it.
            if (movie.getShowst() != 4 || movie.showNum > 0) {
                slideViewHolder.leftTagView.setVisibility(View.GONE);
            } else {
                slideViewHolder.leftTagView.setVisibility(View.VISIBLE);
            }
            // The listener is replaced on every bind and captures this position's movie, so a
            // recycled holder never reports the movie it showed before.
            slideViewHolder.itemView.setOnClickListener(view -> onItemClick(this, movie, view));
            TradeViewUtils.setViewVisible(slideViewHolder.promotionTagView, movie.haspromotionTag);
        }

        /**
         * Static, so it reaches movieClickSubject through the adapter passed in rather than
         * through an implicit outer reference.
         */
        public static void onItemClick(SlidesAdapter slidesAdapter, Movie movie, View view) {
            if (PatchProxy.isSupport(new Object[]{slidesAdapter, movie, view}, null, changeQuickRedirect, true, "5ddc32984e1064b31f60d561c17e4f12", 4611686018427387904L, new Class[]{SlidesAdapter.class, Movie.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{slidesAdapter, movie, view}, null, changeQuickRedirect, true, "5ddc32984e1064b31f60d561c17e4f12", new Class[]{SlidesAdapter.class, Movie.class, View.class}, Void.TYPE);
            } else {
                slidesAdapter.getSlidesView().movieClickSubject.onNext(movie);
            }
        }

        @Override
        public final int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4dbf3597bf5f43d67f92d07ef2a83f02", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4dbf3597bf5f43d67f92d07ef2a83f02", new Class[0], Integer.TYPE)).intValue();
            }
            // A null list gives a count of 0 and so an empty strip.
            if (this.movies == null) {
                return 0;
            }
            return this.movies.size();
        }

        /**
         * Packs globalReleased, score, wish, id and scoreLabel into a RangeInfo and has
         * WishScoreTextBuilder turn it into text using the adapter's context.
         */
        private void bindScore(MovieAutofitTextView movieAutofitTextView, Movie movie) {
            if (PatchProxy.isSupport(new Object[]{movieAutofitTextView, movie}, this, changeQuickRedirect, false, "f9a42b24284521c24c9516db869335bd", 4611686018427387904L, new Class[]{MovieAutofitTextView.class, Movie.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{movieAutofitTextView, movie}, this, changeQuickRedirect, false, "f9a42b24284521c24c9516db869335bd", new Class[]{MovieAutofitTextView.class, Movie.class}, Void.TYPE);
                return;
            }
            // The score cell shows the score or wish text built from the movie.
            movieAutofitTextView.setText(WishScoreTextBuilder.buildScoreText(new RangeInfo(movie.globalReleased, movie.getScore(), movie.getWish(), movie.getId(), movie.scoreLabel), this.context));
        }

        // Gives the static click handler access to the enclosing view.
        private MovieHomeSlidesView getSlidesView() {
            return MovieHomeSlidesView.this;
        }
    }

    /**
     * Holds the five child views of one card, looked up once when the card is inflated so that
     * each bind skips findViewById; the score view cast needs the item layout to use
     * MovieAutofitTextView.
     */
    class SlideViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView nameView;
        public MovieAutofitTextView scoreView;
        public View leftTagView;
        public View promotionTagView;

        public SlideViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.movie_image);
            this.nameView = (TextView) view.findViewById(R.id.movie_name);
            this.scoreView = (MovieAutofitTextView) view.findViewById(R.id.movie_score_view);
            this.leftTagView = view.findViewById(R.id.movie_tag_left);
            this.promotionTagView = view.findViewById(R.id.promotion_tag);
        }
    }
}
