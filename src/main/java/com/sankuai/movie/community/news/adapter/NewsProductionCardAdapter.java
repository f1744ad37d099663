/*
 * Turns a list of SingleProduction items into RecyclerView rows, each a MovieItem3 cell inflated
 * from one layout. Every row is set up with two shared static strategies and this adapter's
 * drawable cache, then filled through call with the item and its position. The predicate reads
 * getShowSt to decide whether a row counts as on show or presale, and the binder writes plain
 * show-info text. Tapping a row builds a movie intent for object types 0 to 2 and starts it from
 * the stored fragment; other types do nothing. Every method first asks PatchProxy.isSupport and,
 * when it agrees, returns the dispatched result instead of running its own body.
 */
package com.sankuai.movie.community.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.component.MovieItem3;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.SingleProduction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class NewsProductionCardAdapter extends HeaderFooterAdapter<SingleProduction> {
    /**
     * Read at the top of each method and passed to PatchProxy.isSupport together with that
     * method's arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and stateless, so one predicate instance serves every adapter and every row.
     */
    public static MovieItem3.ShowStatusPredicate onShowStrategy;
    /**
     * Shared like the predicate: one binder for all rows, and it holds no per-row data.
     */
    public static MovieItem3.ShowInfoBinder onShowBindShowingsStrategy;
    /**
     * Created once in the constructor and kept for the adapter's lifetime, so every row reuses the
     * same cache.
     */
    public SparseArray<Drawable> drawables;
    /**
     * The fragment that starts the movie screen, so the activity result comes back to it rather
     * than to the activity.
     */
    public Fragment fragment;

    static {
        onShowStrategy = new MovieItem3.ShowStatusPredicate() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean isOnShow(SingleProduction info) {
                Object[] args = {info};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "33e88e06439de858c13f49ca473382c3", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "33e88e06439de858c13f49ca473382c3")).booleanValue();
                }
                // Status 3 or 4 counts as on show, so a presale item (4) is also on show; any
                // other value, for example 1, gives false here and in isPresale.
                return info.getShowSt() == 3 || info.getShowSt() == 4;
            }

            @Override
            public final boolean isPresale(SingleProduction info) {
                Object[] args = {info};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "7289b0f263cd934019fc4f5b2870f9b5", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "7289b0f263cd934019fc4f5b2870f9b5")).booleanValue();
                }
                // Only status 4 is presale, which makes presale a subset of the on-show case
                // above.
                return info.getShowSt() == 4;
            }
        };
        onShowBindShowingsStrategy = new MovieItem3.ShowInfoBinder() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void bind(TextView showInfoView, SingleProduction info) {
                Object[] args = {showInfoView, info};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "94d5a30e62cb3b16d4cf4c9271fe371e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "94d5a30e62cb3b16d4cf4c9271fe371e");
                    return;
                }
                // Every property is set explicitly on each bind, so a recycled view keeps no text,
                // drawable, colour or click handler from an earlier binding.
                showInfoView.setText(info.getShowInfo());
                showInfoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                showInfoView.setTextColor(-10066330);
                showInfoView.setOnClickListener(null);
                showInfoView.setClickable(false);
            }
        };
    }

    public NewsProductionCardAdapter(Context context, Fragment fragment) {
        super(context);
        Object[] args = {context, fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e13dd6c715c8003a476c4019096a92dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e13dd6c715c8003a476c4019096a92dc");
            return;
        }
        // One drawable cache per adapter, handed to every row through setTypeIcons.
        this.drawables = new SparseArray<>();
        this.fragment = fragment;
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        Object[] args = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "676f027e61d92a13054d333e6265b44b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "676f027e61d92a13054d333e6265b44b");
        }
        // With a null parent, the layout root gets no layout params from the RecyclerView during
        // inflation.
        return this.mInflater.inflate(R.layout.production_movie_list_item_with_headline_new, null);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        Object[] args = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "47af314b9d61ff78f035bfd698d6074d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "47af314b9d61ff78f035bfd698d6074d");
            return;
        }
        ((MovieItem3) holder.getView(R.id.movie_cell)).hideDivider(true).setShowStatusPredicate(onShowStrategy).setShowInfoBinder(onShowBindShowingsStrategy).setTypeIcons(this.drawables).call(new MovieItem3.MovieItemModel(getItem(position), position));
        // Captured as a final local, so the listener opens the item bound now and not whatever the
        // position holds later.
        final SingleProduction production = getItem(position);
        // Setting a new listener on every bind replaces the one left by the previous item on this
        // recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                Intent intent;
                Object[] args = {v};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "090fca18f153804eb1f44f31abe537c4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "090fca18f153804eb1f44f31abe537c4");
                    return;
                }
                // Types 0, 1 and 2 open the movie page, using the object id as a string and the
                // name; for example, type 1 with id 42 opens movie "42". Any other type leaves
                // intent null, and the tap is ignored.
                int type = production.getObjType();
                if (type == 0 || type == 1 || type == 2) {
                    intent = MovieIntents.openMovieWithName(String.valueOf(production.getObjId()), production.getName());
                } else {
                    intent = null;
                }
                if (intent != null) {
                    // Request code 100 identifies this launch when the result reaches the
                    // fragment's onActivityResult.
                    NewsProductionCardAdapter.this.fragment.startActivityForResult(intent, 100);
                }
            }
        });
    }
}
