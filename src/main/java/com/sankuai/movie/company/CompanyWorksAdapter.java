/*
 * Binds a flat list of Movie items in which rows with id -1 act as section titles and all other
 * rows as works. A title row's description holds "title;count", and both the in-list title rows
 * and the pinned header view split it the same way. The PinnedHeaderAdapter methods find the
 * section a position belongs to by walking back to the nearest id -1 row. A work row shows a
 * resized poster, name, release text, star text and a rating or wish-count badge. Tapping it sends
 * a WorkClickListener through onMovieClick to startMovieDetail, which opens the movie.
 */
package com.sankuai.movie.company;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.company.bean.CompanyWorksType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class CompanyWorksAdapter extends RecyclerAdapter<Movie> implements PinnedHeaderAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, header_divider shows only on the work row at position 0; the constructor sets it
     * from its boolean argument.
     */
    public boolean showHeaderDivider;
    /**
     * Resolved through ServiceLoaderFacade in the constructor and used in bindItemView to load
     * posters.
     */
    public ImageLoader imageLoader;

    /**
     * Positions are not shifted: a data position is used as the real position.
     */
    public final int getRealPosition(int i) {
        return i;
    }

    public CompanyWorksAdapter(Context context, boolean z, CompanyWorksType companyWorksType) {
        super(context);
        // The boolean is boxed as a Byte (1 or 0) so it fits the patch argument array.
        Object[] objArr = {context, Byte.valueOf(z ? (byte) 1 : 0), companyWorksType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12927629)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12927629);
            return;
        }
        this.showHeaderDivider = z;
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // View type 1 (a title row) inflates the same pinned title layout that getHeaderView uses;
        // every other type inflates the works item layout.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5204437) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5204437) : i == 1 ? this.mInflater.inflate(R.layout.company_work_pinned_title, viewGroup, false) : this.mInflater.inflate(R.layout.company_works_item, viewGroup, false);
    }

    @Override
    public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
        Object[] objArr = {chainViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3489211)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3489211);
            return;
        }
        final Movie movie = getItem(i);
        if (getViewType(i) == 1) {
            // Section title rows carry "title;count" in their description
            String desc = movie.getDesc();
            if (!TextUtils.isEmpty(desc)) {
                chainViewHolder.setVisibility(R.id.tab_title, View.VISIBLE);
                // Example: "Films;12" gives title "Films" and count "12". "Films" or "Films;"
                // gives length 1, because String.split drops trailing empty strings, so the count
                // view is hidden.
                String[] split2 = desc.split(";");
                chainViewHolder.setContentText(R.id.tab_title, split2[0]);
                if (split2.length > 1) {
                    chainViewHolder.setVisibility(R.id.tab_num, View.VISIBLE);
                    chainViewHolder.setContentText(R.id.tab_num, split2[1]);
                    return;
                }
                chainViewHolder.setVisibility(R.id.tab_num, View.GONE);
                return;
            }
            // An empty description hides both title views, so the row shows as a blank title
            // layout.
            chainViewHolder.setVisibility(R.id.tab_num, View.GONE);
            chainViewHolder.setVisibility(R.id.tab_title, View.GONE);
            return;
        }
        // Both branches set visibility because holders are recycled, and a row reused from
        // position 0 would otherwise keep the divider.
        if (i != 0 || !this.showHeaderDivider) {
            chainViewHolder.setVisibility(R.id.header_divider, View.GONE);
        } else {
            chainViewHolder.setVisibility(R.id.header_divider, View.VISIBLE);
        }
        // The poster URL is resized to 57 by 80, and the gray placeholder shows until the image
        // loads.
        imageLoader.loadWithPlaceHolder((ImageView) chainViewHolder.findView(R.id.image), ImageUrlUtils.getResizedUrl(movie.getImg(), 57, 80), R.drawable.bg_default_cat_gray);
        chainViewHolder.setContentText(R.id.title, movie.getNm());
        chainViewHolder.setContentText(R.id.showings, movie.getPubDesc());
        chainViewHolder.setContentText(R.id.comment, movie.getStar());
        bindMovieStatus(chainViewHolder, movie);
        // A new listener on each bind holds this row's movie, so a recycled view opens the movie
        // it currently shows.
        chainViewHolder.getRootView().setOnClickListener(new WorkClickListener(this, movie));
    }

    private void startMovieDetail(Movie movie, View view) {
        Object[] objArr = {movie, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 942175)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 942175);
            return;
        }
        // Builds the movie-detail intent from the id, name and enm field and starts it with a null
        // callback.
        MovieIntents.startIntentWithCallback(this.mContext, MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm()), null);
    }

    /**
     * Chooses one of four badge layouts. Unreleased and unrated shows the wish count or nothing.
     * Unreleased and rated shows a label, the score and a suffix. Released and rated shows the
     * score and a suffix. Released and unrated shows the not-graded text.
     */
    private void bindMovieStatus(ChainViewHolder chainViewHolder, Movie movie) {
        Object[] objArr = {chainViewHolder, movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1094346)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1094346);
        } else if (!movie.getGlobalReleased()) {
            if (movie.getScore() <= 0.0d) {
                // Unrated and unreleased: show the wish count only once it is large enough
                int wishCount = ServiceLoaderFacade.load(this.mContext.getApplicationContext(), LocalWishProvider.class).wishCount(movie.getId());
                // 8 and 0 are View.GONE and View.VISIBLE. Example: a wish count of 49 keeps 8 and
                // hides both badge views; 50 switches both to 0 and fills them.
                int i = 8;
                chainViewHolder.setVisibility(R.id.first_small, View.GONE);
                if (wishCount >= 50) {
                    i = 0;
                }
                chainViewHolder.setVisibility(R.id.stress, i);
                chainViewHolder.setVisibility(R.id.small_stress, i);
                if (wishCount >= 50) {
                    // String.valueOf on the score renders 8.5 as "8.5" and 9 as "9.0".
                    chainViewHolder.setContentText(R.id.stress, String.valueOf(wishCount));
                    chainViewHolder.setContentText(R.id.small_stress, this.mContext.getString(R.string.text_wish_people));
                    return;
                }
                return;
            }
            chainViewHolder.setVisibility(R.id.first_small, View.VISIBLE);
            chainViewHolder.setVisibility(R.id.stress, View.VISIBLE);
            chainViewHolder.setVisibility(R.id.small_stress, View.VISIBLE);
            chainViewHolder.setContentText(R.id.first_small, this.mContext.getString(R.string.text_dianying));
            chainViewHolder.setContentText(R.id.stress, String.valueOf(movie.getScore()));
            chainViewHolder.setContentText(R.id.small_stress, this.mContext.getString(R.string.text_goal));
        } else {
            // Released movies never show the first_small label.
            chainViewHolder.setVisibility(R.id.first_small, View.GONE);
            chainViewHolder.setVisibility(R.id.stress, View.VISIBLE);
            chainViewHolder.setVisibility(R.id.small_stress, View.VISIBLE);
            if (movie.getScore() <= 0.0d) {
                // Clears the score text so a recycled view does not keep an old number.
                chainViewHolder.setContentText(R.id.stress, "");
                chainViewHolder.setContentText(R.id.small_stress, this.mContext.getString(R.string.movie_search_not_grade));
                return;
            }
            chainViewHolder.setContentText(R.id.stress, String.valueOf(movie.getScore()));
            chainViewHolder.setContentText(R.id.small_stress, this.mContext.getString(R.string.text_goal));
        }
    }

    @Override
    public final boolean isHeader(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Positions outside the data range, such as the base adapter's own headers, are never
        // section headers.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1106583) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1106583)).booleanValue() : isDataPosition(i) && getDataItem(i).getId() == -1;
    }

    @Override
    public final int getHeaderAdapterPosition(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7726016)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7726016)).intValue();
        }
        // Walks back from i to the first data position and returns the nearest id -1 row. Example:
        // with no adapter headers and rows [title, A, B, title, C], i=2 returns 0 and i=4 returns
        // 3. If no title row lies at or above i, it returns -1.
        while (i >= getHeaderCount()) {
            if (isHeader(i)) {
                return i;
            }
            i--;
        }
        return -1;
    }

    @Override
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The count is the size of the data list alone.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12637372) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12637372)).intValue() : getData().size();
    }

    @Override
    public final int getViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Type 1 marks a section title row (id -1) and type 0 a work row; createItemView and
        // bindItemView branch on this value.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10398275) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10398275)).intValue() : getItem(i).getId() == -1 ? 1 : 0;
    }

    @Override
    public final int getHeaderIndex(int i) {
        // The header index is the position as given.
        return i;
    }

    @Override
    public final View getHeaderView(int i, View view, ViewGroup viewGroup) {
        Object[] objArr = {Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1376341)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1376341);
        }
        // For a position outside the data range, the passed view is returned unchanged, possibly
        // null.
        if (isDataPosition(i)) {
            // The passed view is reused when present; otherwise a pinned title layout is inflated.
            if (view == null) {
                view = this.mInflater.inflate(R.layout.company_work_pinned_title, viewGroup, false);
            }
            String desc = getDataItem(i).getDesc();
            if (!TextUtils.isEmpty(desc)) {
                view.setVisibility(View.VISIBLE);
                String[] split = desc.split(";");
                ((TextView) view.findViewById(R.id.tab_title)).setText(split[0]);
                if (split.length > 1) {
                    view.findViewById(R.id.tab_num).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tab_num)).setText(split[1]);
                } else {
                    view.findViewById(R.id.tab_num).setVisibility(View.GONE);
                }
            } else {
                // An empty description hides the whole pinned header.
                view.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Static bridge that lets WorkClickListener reach the private startMovieDetail.
     */
    public static void onMovieClick(CompanyWorksAdapter adapter, Movie movie, View view) {
        adapter.startMovieDetail(movie, view);
    }
}
