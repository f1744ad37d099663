/*
 * Shows a horizontally scrolling row of movie posters that stays hidden until setData receives a
 * non-empty list. setData hands the list to the inner adapter, which binds each poster, name,
 * score and tag and reports every image load result to an optional PageCostUtil. Taps are pushed
 * into movieClickSubject for outside subscribers. Attaching to and detaching from the window emit
 * lifecycle events into lifecycleSubject, and the ON_DESTROY event ends streams bound through
 * lifecycleProvider.
 */
package com.drarevel.android.cinema.home.view;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.business.viewinject.ComponentProvider;
import com.drarevel.android.business.viewinject.LifeCycleProvider;
import com.drarevel.android.business.viewinject.ViewInjector;
import com.drarevel.android.cinema.R;
import com.meituan.android.movie.tradebase.common.MovieAutofitTextView;
import com.meituan.android.movie.tradebase.common.SpacingItemDecoration;
import com.drarevel.android.cinema.common.view.DataView;
import com.drarevel.android.cinema.util.ListUtils;
import com.drarevel.android.cinema.utils.PageCostUtil;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.drarevel.android.cinema.util.ViewUtils;
import com.drarevel.android.cinema.model.Movie;
import com.meituan.android.movie.tradebase.util.RangeInfo;
import com.meituan.android.movie.tradebase.util.WishScoreTextBuilder;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.ArrayList;
import java.util.List;

public class MovieHomeSlidesView extends LinearLayout implements DataView<List<Movie>> {

	public View moreView;
	public UnLeakRecyclerView recyclerView;
	public PageCostUtil pageCostUtil;
	public SlideAdapter adapter;
	/**
	 * Emits the movie of each tapped item and is created at the end of the constructor, after
	 * initView has run.
	 */
	public rx.subjects.PublishSubject<Movie> movieClickSubject;
	/**
	 * As a BehaviorSubject it replays the latest event to each new subscriber.
	 */
	public rx.subjects.BehaviorSubject<Lifecycle.Event> lifecycleSubject;

	public LifeCycleProvider lifecycleProvider;

	public MovieHomeSlidesView(Context context) {
		this(context, null);
	}

	public MovieHomeSlidesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.lifecycleSubject = rx.subjects.BehaviorSubject.create();
		lifecycleProvider = new LifeCycleProvider() {
			@Override
			public <T> rx.Observable.Transformer<T, T> bindToLifecycle() {
				// takeUntil completes the wrapped stream at the first ON_DESTROY; a stream bound
				// while the latest event is ON_DESTROY ends at once because that event is
				// replayed.
				return observable -> observable.takeUntil(lifecycleSubject.filter(event -> event == Lifecycle.Event.ON_DESTROY));
			}
		};
		// Inflation must come before initView, which looks up children of this layout.
		inflate(context, R.layout.movie_layout_home_slides_view, this);
		initView();
		movieClickSubject = rx.subjects.PublishSubject.create();
	}

	public void setPageCostUtil(PageCostUtil pageCostUtil) {
		this.pageCostUtil = pageCostUtil;
	}

	private void initView() {
		moreView = super.findViewById(R.id.movie_main_hot_more);
		recyclerView = (UnLeakRecyclerView) super.findViewById(R.id.hots_recycle_view);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(layoutManager);
		// Uses the same 10 dp gap that getMaxImgNum subtracts from the screen width.
		recyclerView.addItemDecoration(new SpacingItemDecoration(WindowInsetsUtils.dp2px(getContext(), 10)));
		adapter = new SlideAdapter(getContext());
		recyclerView.setAdapter(adapter);
		// The view starts hidden, and only a non-empty setData shows it.
		this.setVisibility(GONE);
	}

	@Override
	public void setData(List<Movie> movies) {
		if (ListUtils.isEmpty(movies)) {
			this.setVisibility(GONE);
			return;
		}
		// Only the posters that fit on screen are registered with pageCostUtil; for example, 12
		// movies on a screen that fits 3 give num 3, while the adapter still gets all 12.
		int num = Math.min(movies.size(), getMaxImgNum());
		if (pageCostUtil != null) {
			pageCostUtil.setImageCount(num);
		}
		for (int i = 0; i < num; i++) {
			if (pageCostUtil != null) {
				pageCostUtil.addImage(movies.get(i).img);
			}
		}
		adapter.setMovies(movies);
		this.setVisibility(VISIBLE);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		lifecycleSubject.onNext(Lifecycle.Event.ON_RESUME);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Passes the detach on to the RecyclerView when it still reports itself attached, before
		// the lifecycle ends.
		if (recyclerView.isAttachedToWindow()) {
			recyclerView.onDetachedFromWindow();
		}
		// Ends every stream bound through lifecycleProvider, including the red envelope
		// subscription.
		lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY);
	}

	@Override
	public boolean isAttachedToWindow() {
		return super.isAttachedToWindow();
	}

	/**
	 * Binds the movie list to poster cards and sends taps to the outer view's movieClickSubject.
	 */
	final class SlideAdapter extends RecyclerView.Adapter<ItemHolder> {

		public List<Movie> movieList;
		public Context context;
		public ViewInjector<ImageView, Long> doubleRedEnvelopeProvider;

		public SlideAdapter(Context context) {
			this(context, new ArrayList<Movie>());
		}

		private SlideAdapter(Context context, List<Movie> movies) {
			// The application context is kept for building score text, while the component lookup
			// below uses the context that was passed in.
			this.context = context.getApplicationContext();
			movieList = movies;
			ComponentProvider componentProvider = ServiceLoaderFacade.load(context, ComponentProvider.class);
			if (componentProvider != null) {
				// The field stays null when no ComponentProvider is found, and each use checks for
				// that.
				doubleRedEnvelopeProvider = componentProvider.createHomeDoubleRedEnelope(context);
			}
		}

		public void setMovies(List<Movie> movies) {
			// A null list is replaced with an empty one.
			this.movieList = movies == null ? new ArrayList<Movie>() : movies;
			if (doubleRedEnvelopeProvider != null) {
				// refresh the list once the red envelope data arrives, bound to this view's lifecycle
				doubleRedEnvelopeProvider.load(true).compose(outerView().lifecycleProvider.bindLifecycle()).subscribe(new rx.functions.Action1<Object>() {
					@Override
					public void call(Object o) {
						notifyDataSetChanged();
					}
				});
			}
			// Redraws at once with the new list; the subscription above may redraw again when its
			// load emits.
			notifyDataSetChanged();
		}

		private ItemHolder createHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_item_movie_pager, parent, false);
			return new ItemHolder(view);
		}

		private void bindItem(ItemHolder holder, int position) {
			final Movie movie = movieList.get(position);
			// Writes the 1-based position onto the movie itself, so row 0 is stored as 1.
			movie.position = position + 1;
			final ImageView poster = holder.poster;
			ImageLoader loader = ServiceLoaderFacade.load(outerView().getContext(), ImageLoader.class);
			// The callback sets the bitmap itself and reports success or failure for this image
			// URL. pageCostUtil is read at callback time because it can be set or changed after
			// binding.
			RequestOptions imageOptions = new RequestOptions.Builder().bitmapCallback(new BitmapCallback() {
				@Override
				public void onSuccess(Bitmap bitmap) {
					if (outerView().pageCostUtil != null) {
						outerView().pageCostUtil.onImageLoaded(movie.img, true);
					}
					poster.setImageBitmap(bitmap);
				}

				@Override
				public void onError(Exception e) {
					if (outerView().pageCostUtil != null) {
						outerView().pageCostUtil.onImageLoaded(movie.img, false);
					}

				}
			}).build();
			// Requests the poster resized to 174 by 244 through ImageUrlUtils.
			loader.advanceLoad(poster,
					ImageUrlUtils.getResizedUrl(movie.getImg(), 174, 244),
					imageOptions);
			holder.nameText.setText(movie.getName());
			bindScore(holder.scoreView, movie);
			// The play tag and icon show only when showst is 0 and vodPlay is set; otherwise they
			// are set back to GONE, so recycled holders are reset.
			holder.vodPlayTag.setVisibility((movie.getShowst() == 0 && movie.vodPlay) ? View.VISIBLE : View.GONE);
			holder.playIcon.setVisibility((movie.getShowst() == 0 && movie.vodPlay) ? View.VISIBLE : View.GONE);
			// The left tag shows only when showst is 4 and showNum is zero or less.
			holder.tagLeft.setVisibility(movie.getShowst() == 4 && movie.showNum <= 0 ? View.VISIBLE : View.GONE);
			ViewUtils.setVisible(holder.promotionTag, movie.haspromotionTag);
			holder.itemView.setOnClickListener(v -> onItemClick(movie, v));
			// inject is called only when the provider exists. A true result shows the envelope
			// image, and any other case hides it so a recycled row does not keep an old one.
			if (doubleRedEnvelopeProvider != null && doubleRedEnvelopeProvider.inject(holder.redEnvelopeImage, position, movie.getId())) {
				holder.redEnvelopeImage.setVisibility(View.VISIBLE);
			} else {
				holder.redEnvelopeImage.setVisibility(View.GONE);
			}
		}

		private void onItemClick(Movie movie, View v) {
			outerView().movieClickSubject.onNext(movie);
		}

		@Override
		public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(ItemHolder holder, int position) {
			bindItem(holder, position);
		}

		@Override
		public int getItemCount() {
			// A null movieList counts as zero items.
			return movieList == null ? 0 : movieList.size();
		}

		private void bindScore(MovieAutofitTextView score, Movie movie) {
			// The score text is built from the global release flag, score, wish count and movie
			// ID.
			CharSequence styledText = WishScoreTextBuilder.buildScoreText(new RangeInfo(movie.globalReleased, movie.getScore(), movie.getWish(), movie.getId(), null), context);
			ViewUtils.setText(score, styledText);
		}

		private MovieHomeSlidesView outerView() {
			return MovieHomeSlidesView.this;
		}
	}

	final class ItemHolder extends RecyclerView.ViewHolder {
		public ImageView poster;
		public TextView nameText;
		public MovieAutofitTextView scoreView;
		public View tagLeft;
		public View promotionTag;
		public View vodPlayTag;
		public View playIcon;
		public ImageView redEnvelopeImage;


		public ItemHolder(View itemView) {
			super(itemView);
			poster = (ImageView) itemView.findViewById(R.id.movie_image);
			nameText = (TextView) itemView.findViewById(R.id.movie_name);
			scoreView = (MovieAutofitTextView) itemView.findViewById(R.id.movie_score_view);
			tagLeft = itemView.findViewById(R.id.movie_tag_left);
			promotionTag = itemView.findViewById(R.id.promotion_tag);
			vodPlayTag = itemView.findViewById(R.id.vodplay_tag);
			playIcon = itemView.findViewById(R.id.movie_play_icon);
			redEnvelopeImage = (ImageView) itemView.findViewById(R.id.double_red_envelope);
		}
	}

	/**
	 * Counts how many 90 dp posters fit in the screen width after one 10 dp gap; on a 1080 px
	 * screen at density 3 this gives (1080 - 30) / 270 = 3.88, truncated to 3.
	 */
	private int getMaxImgNum() {
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		// 图片间距;
		float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
		float perImgWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, dm);
		return (int) ((dm.widthPixels - sp) / perImgWidth);
	}

}
