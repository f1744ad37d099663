/*
 * Feeds a horizontal RecyclerView of movie posters: setMovies swaps in a read-only list and
 * dispatches a DiffUtil result, and onBindViewHolder fills each cached GalleryViewHolder. Binding
 * resets the poster to a placeholder and shows the title, then loads the resized poster;
 * PosterLoadCallback hides the title once a bitmap arrives. Each bound movie's guide picks an
 * envelope block (type 0) or a superscript (type 1) and logs a view event. selectedPosition, set
 * from outside, marks at most one item as selected on its next bind. Most methods first offer the
 * call to PatchProxy and skip their own body when it takes it.
 */
package com.meituan.android.movie.tradebase.show;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MovieImageGalleryAdapter extends RecyclerView.Adapter {
    /**
     * Shared redirect hook read by every PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public List<Movie> movies;
    public ImageLoader imageLoader;
    public RequestOptions requestOptions;
    /**
     * -1 means nothing is selected, since no adapter position equals -1.
     */
    public int selectedPosition;

    public MovieImageGalleryAdapter(Context context) {
        // When PatchProxy reports support, the call goes to accessDispatch and the body is
        // skipped, leaving every field unset.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8516212)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8516212);
            return;
        }
        this.selectedPosition = -1;
        this.context = context;
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        // Memory cache is turned off only for these options, which are used only when loading the
        // label image.
        this.requestOptions = new RequestOptions.Builder().disableMemoryCache().build();
    }

    /**
     * Returns the list index of the movie via indexOf, so it relies on Movie.equals; gives -1 when
     * the list is not set yet or the movie is absent.
     */
    public int getMovieIndex(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 7039204)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 7039204)).intValue();
        }
        if (this.movies != null) {
            return this.movies.indexOf(movie);
        }
        return -1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 11162833)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 11162833);
        }
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new GalleryViewHolder(((LayoutInflater) parent.getContext().getSystemService("layout_inflater")).inflate(R.layout.movie_image_gallery_item, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 10031023)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 10031023);
            return;
        }
        // Requires setMovies to have run first; a null entry returns early without touching the
        // holder's views.
        Movie movie = this.movies.get(position);
        if (movie == null) {
            return;
        }
        GalleryViewHolder viewHolder = (GalleryViewHolder) holder;
        // Resetting to the placeholder stops a recycled holder from briefly showing the previous
        // movie's poster.
        viewHolder.posterImage.setImageResource(R.drawable.movie_cinema_image_bg);
        viewHolder.titleText.setText(movie.name);
        // The title is shown on every bind and only hidden by PosterLoadCallback after the poster
        // loads, so it stays as text when loading fails.
        viewHolder.titleText.setVisibility(View.VISIBLE);
        if (movie.guide != null) {
            // Type 0 shows the envelope block and hides the
            // superscript.
            if (movie.guide.type == 0) {
                viewHolder.envelopeBackground.setVisibility(View.VISIBLE);
                viewHolder.envelopeText.setVisibility(View.VISIBLE);
                viewHolder.envelopeAvatar.setVisibility(View.VISIBLE);
                viewHolder.envelopeAvatarBackground.setVisibility(View.VISIBLE);
                viewHolder.superscriptLayout.setVisibility(View.GONE);
                viewHolder.envelopeText.setText(movie.guide.desc);
                AvatarView.AvatarUser avatarUser = new AvatarView.AvatarUser();
                avatarUser.avatarUrl = movie.guide.url;
                viewHolder.envelopeAvatar.setData(avatarUser);
            } else if (movie.guide.type == 1) {
                viewHolder.envelopeBackground.setVisibility(View.GONE);
                viewHolder.envelopeText.setVisibility(View.GONE);
                viewHolder.envelopeAvatar.setVisibility(View.GONE);
                viewHolder.envelopeAvatarBackground.setVisibility(View.GONE);
                if (TextUtils.isEmpty(movie.guide.name) && TextUtils.isEmpty(movie.guide.desc)) {
                    viewHolder.superscriptLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.superscriptLayout.setVisibility(View.VISIBLE);
                    viewHolder.superscriptDesc.setText(movie.guide.name);
                    viewHolder.superscriptContent.setText(movie.guide.desc);
                    if (!TextUtils.isEmpty(movie.guide.name) && !TextUtils.isEmpty(movie.guide.desc)) {
                        viewHolder.superscriptDivider.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.superscriptDivider.setVisibility(View.GONE);
                    }
                }
            }
            // The view event is logged each time the item is bound, so scrolling it back into view
            // logs it again; type 1 is sent as "1".
            Map<String, Object> params = new HashMap<>();
            params.put("movie_id", movie.getId());
            params.put("activity_name", String.valueOf(movie.guide.type));
            MovieStatistics.logEvent(this.context, this.context.getString(R.string.red_envelopes_view), params, this.context.getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        } else {
            viewHolder.envelopeBackground.setVisibility(View.GONE);
            viewHolder.envelopeText.setVisibility(View.GONE);
            viewHolder.envelopeAvatar.setVisibility(View.GONE);
            viewHolder.envelopeAvatarBackground.setVisibility(View.GONE);
            viewHolder.superscriptLayout.setVisibility(View.GONE);
        }
        // The poster URL is resized to 174 by 244 before loading, and the callback holds the
        // holder only weakly.
        this.imageLoader.load(viewHolder.posterImage, ImageUrlUtils.getResizedUrl(movie.getImg(), 174, 244), new PosterLoadCallback(viewHolder));
        // This tag view is looked up on every bind instead of being cached in the holder.
        ImageView xufeiTagImage = (ImageView) holder.itemView.findViewById(R.id.preferential);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.posterContainer.getLayoutParams();
        // A label image takes priority over the preferential tag and pushes the poster down by
        // 7.5dp; without it the margin is reset to 0 so a recycled holder drops the earlier
        // offset.
        if (!TextUtils.isEmpty(movie.getLabelPicImgUrl())) {
            viewHolder.labelImage.setVisibility(View.VISIBLE);
            xufeiTagImage.setVisibility(View.GONE);
            layoutParams.topMargin = DimensionUtils.dpToPx(7.5f);
            this.imageLoader.advanceLoad(viewHolder.labelImage, movie.getLabelPicImgUrl(), this.requestOptions);
        } else {
            viewHolder.labelImage.setVisibility(View.GONE);
            xufeiTagImage.setVisibility(TextUtils.isEmpty(movie.getPreferentialTagUrl()) ? View.GONE : View.VISIBLE);
            this.imageLoader.load(xufeiTagImage, ImageUrlUtils.getResizedUrl(movie.getPreferentialTagUrl(), 25, 27));
            layoutParams.topMargin = 0;
        }
        // The edited params are set back so the new top margin is applied.
        viewHolder.posterContainer.setLayoutParams(layoutParams);
        // Only the item whose position equals selectedPosition is marked selected; the rest are
        // cleared, which matters for recycled views.
        holder.itemView.setSelected(this.selectedPosition == position);
    }

    /**
     * Only stores the value; items change their selected state on their next bind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        // The id is just the position, so it follows the slot rather than the movie.
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8174450)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8174450)).intValue();
        }
        // Precondition: setMovies must have been called, since movies is null until then.
        return this.movies.size();
    }

    public void setMovies(List<Movie> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 12740289)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 12740289);
            return;
        }
        // The new list is assigned before the diff is dispatched, so the update callbacks bind
        // from the new data.
        final List<Movie> oldMovies = this.movies;
        // Wrapping keeps this adapter from changing the caller's list through its field.
        final List<Movie> newMovies = Collections.unmodifiableList(data);
        this.movies = newMovies;
        // With move detection on, old ids [1, 2] and new ids [2, 3] give: id 1 removed, id 2 moved
        // from 0 to 1... rather index 1 to 0, and id 3 inserted.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override // androidx.recyclerview.widget.DiffUtil.Callback
            public int getOldListSize() {
                return oldMovies != null ? oldMovies.size() : 0;
            }

            @Override // androidx.recyclerview.widget.DiffUtil.Callback
            public int getNewListSize() {
                return newMovies != null ? newMovies.size() : 0;
            }

            @Override // androidx.recyclerview.widget.DiffUtil.Callback
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Items count as the same movie only when their id fields match; an empty old or
                // new list makes every pair different.
                return (ListUtils.isListEmpty(newMovies) || ListUtils.isListEmpty(oldMovies) || newMovies.get(newItemPosition).id != oldMovies.get(oldItemPosition).id) ? false : true;
            }

            @Override // androidx.recyclerview.widget.DiffUtil.Callback
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Only the img value is compared, so a movie whose name or guide changed but whose
                // img did not is not rebound.
                return !ListUtils.isListEmpty(newMovies) && !ListUtils.isListEmpty(oldMovies) && newMovies.get(newItemPosition).img.equals(oldMovies.get(oldItemPosition).img);
            }
        }, true).dispatchUpdatesTo(this);
    }

    /**
     * Looks up each child view once per inflated item so binding does no repeated findViewById for
     * these fields.
     */
    static final class GalleryViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View envelopeBackground;
        public AvatarView envelopeAvatar;
        public ImageView envelopeAvatarBackground;
        public TextView envelopeText;
        public ImageView posterImage;
        public RelativeLayout posterContainer;
        public TextView titleText;
        public ImageView labelImage;
        public LinearLayout superscriptLayout;
        public TextView superscriptDesc;
        public TextView superscriptContent;
        public View superscriptDivider;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 3079811)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 3079811);
                return;
            }
            this.posterImage = (ImageView) itemView.findViewById(R.id.image);
            this.titleText = (TextView) itemView.findViewById(R.id.text);
            this.envelopeText = (TextView) itemView.findViewById(R.id.envelope_text);
            this.envelopeBackground = itemView.findViewById(R.id.envelope_bac);
            this.envelopeAvatar = (AvatarView) itemView.findViewById(R.id.envelope_img);
            this.envelopeAvatarBackground = (ImageView) itemView.findViewById(R.id.envelope_img_bac);
            this.labelImage = (ImageView) itemView.findViewById(R.id.xuanfa_label);
            this.posterContainer = (RelativeLayout) itemView.findViewById(R.id.movie_poster_container);
            this.superscriptLayout = (LinearLayout) itemView.findViewById(R.id.movie_superscript_layout);
            this.superscriptDesc = (TextView) itemView.findViewById(R.id.movie_superscript_desc_tv);
            this.superscriptContent = (TextView) itemView.findViewById(R.id.movie_superscript_content_tv);
            this.superscriptDivider = itemView.findViewById(R.id.movie_superscript_label_divider);
        }
    }

    static final class PosterLoadCallback extends BitmapCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Held weakly so a pending image load does not keep a recycled or detached holder alive.
         */
        public WeakReference<GalleryViewHolder> viewHolderRef;

        public PosterLoadCallback(GalleryViewHolder holder) {
            if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 12204963)) {
                PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 12204963);
            } else {
                this.viewHolderRef = new WeakReference<>(holder);
            }
        }

        @Override // com.drarevel.android.image.service.BitmapCallback
        public void onSuccess(Bitmap bitmap) {
            if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, 8875229)) {
                PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, 8875229);
                return;
            }
            // The holder may already be collected when the load finishes; then nothing is changed.
            GalleryViewHolder holder = this.viewHolderRef.get();
            if (holder == null) {
                return;
            }
            holder.titleText.setVisibility(View.GONE);
            // The poster is tagged true to mark that a real bitmap loaded into it.
            holder.posterImage.setTag(true);
        }

        @Override // com.drarevel.android.image.service.BitmapCallback
        public void onError(Exception e) {
        }
    }
}
