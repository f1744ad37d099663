/*
 * Binds a list of TagItem records into related-title cards on a movie detail page. Each card has a
 * poster, a line showing a score or a wish count, a wish toggle, and a tap that opens the item's
 * page. The constructor captures the context, the list, the page's movie id and a TvCatGetter.
 * onBindViewHolder parses each item's desc into a related movie id, which drives the wish state,
 * the toggle request and the analytics. A row tap goes through onItemClick, which builds an inner
 * intent on the path that TvCatGetter supplies. Each implemented method first asks PatchProxy
 * whether a hot patch replaces it, and if so returns the patched result instead of running its own
 * body.
 */
package com.sankuai.movie.movie.moviedetail.block;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.component.MovieItem1;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.presentation.base.CidProvider;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.movie.bean.TagItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.metrics.WishRateReporter;
import com.sankuai.movie.movie.moviedetail.ScoreTextFormatter;
import com.sankuai.movie.movie.moviedetail.RelatedMovieHolder;

import java.util.List;

public class RelatedTelevisionAdapter extends RecyclerView.Adapter<RelatedMovieHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context mContext;
    /**
     * May be null: getItemCount then reports zero rows, so no bind reads it. It holds the caller's
     * list reference, not a copy, and setData replaces it wholesale.
     */
    public List<TagItem> mData;
    public MediumRouter mediumRouter;
    public TvCatGetter pathProvider;
    /**
     * The detail page's own movie, reported as movie_id when a row is tapped. It is not the
     * related title's id, which comes from each item's desc.
     */
    public long movieId;

    public RelatedTelevisionAdapter(Context context, List<TagItem> list, long movieId, TvCatGetter itemPathProvider) {
        Object[] objArr = {context, list, new Long(movieId), itemPathProvider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33ffe3ab33f6342eb32541f43516f547", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33ffe3ab33f6342eb32541f43516f547");
            return;
        }
        this.mContext = context;
        // Resolved once here and used by onItemClick to build the intent for a tapped row.
        this.mediumRouter = ServiceLoaderFacade.load(this.mContext, MediumRouter.class);
        this.mData = list;
        this.movieId = movieId;
        this.pathProvider = itemPathProvider;
    }

    @Override
    public RelatedMovieHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9f0192b09c549777fe2b0afb308bf11a", 4611686018427387904L)) {
            return (RelatedMovieHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9f0192b09c549777fe2b0afb308bf11a");
        }
        // Inflated with attachToRoot false so the RecyclerView itself attaches the row to the
        // parent.
        return new RelatedMovieHolder(LayoutInflater.from(this.mContext).inflate(R.layout.related_movie_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RelatedMovieHolder relatedMovieHolder, final int i) {
        Object[] objArr = {relatedMovieHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "650fbad9f43fb7a4fc8d4270886c5c5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "650fbad9f43fb7a4fc8d4270886c5c5d");
            return;
        }
        // Position i indexes mData directly. The listeners below also capture i and report it as
        // index, so it stays the position the row had at bind time.
        final TagItem tagItem = this.mData.get(i);
        // the item's desc holds the related movie's id
        final long relatedMovieId = Long.parseLong(tagItem.getDesc());
        // The poster is requested resized to 96 by 134, and the text comes from getWishScoreText,
        // the same text rebuilt after a toggle. The selected flag comes from the local wish store
        // for relatedMovieId, so a title already wished binds highlighted.
        MovieItem1.DataBuilder builder = new MovieItem1.DataBuilder().withDefaultImage(R.drawable.bg_default_cat_gray).withImageUrl(ImageUrlUtils.getResizedUrl(tagItem.getImg(), 96, 134)).withTitle(getWishScoreText(tagItem)).withIcon(ContextCompat.getDrawable(this.mContext, R.drawable.ic_main_movie_wish)).withSelected(ServiceLoaderFacade.load(this.mContext.getApplicationContext(), LocalWishProvider.class).isWished(relatedMovieId));
        // Applies the builder to the card view; the listener below then targets that same card's
        // top-right image as the wish icon.
        relatedMovieHolder.movieItemView.call(builder);
        relatedMovieHolder.movieItemView.getRightTopImageView().setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "f3f1fdb0f2479a13cf60e8ddd6de2e50", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "f3f1fdb0f2479a13cf60e8ddd6de2e50");
                    return;
                }
                // Pages whose context implements CidProvider supply their own page id for both the
                // event and the wish request; any other context falls back to the fixed id.
                String cid = view.getContext() instanceof CidProvider ? ((CidProvider) view.getContext()).getCid() : "c_g42lbw3k";
                // Read before the toggle runs. A selected icon means this tap removes the wish, so
                // click_type is cancel; otherwise it is wantsee.
                boolean isSelected = relatedMovieHolder.movieItemView.getRightTopImageView().isSelected();
                AnalyseManager.report(AnalyseManager.newEvent().setCid(cid).setBid("b_movie_0ybp5t8d_mc").setEventType("click").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(relatedMovieId), "index", Integer.valueOf(i), "click_type", isSelected ? "cancel" : "wantsee")));
                // The request's outcome arrives through the callback below, which, not this
                // listener, updates the icon.
                WishUiUtils.toggleWish(RelatedTelevisionAdapter.this.mContext, relatedMovieId, cid, "b_movie_0ybp5t8d_mc", new WishUiUtils.WishResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onWishResult(boolean wishRequested, boolean wished) {
                        Object[] objArr3 = {new Byte(wishRequested ? (byte) 1 : (byte) 0), new Byte(wished ? (byte) 1 : (byte) 0)};
                        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "bccf38ada31b27f8a3249431c357d273", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "bccf38ada31b27f8a3249431c357d273");
                            return;
                        }
                        WishRateReporter.reportWish(wished, true);
                        // The icon follows the wished flag from the result rather than the state
                        // before the tap.
                        relatedMovieHolder.movieItemView.getRightTopImageView().setSelected(wished);
                        // The bottom line is rebuilt with the same rule used at bind time.
                        relatedMovieHolder.movieItemView.getButtom().setText(RelatedTelevisionAdapter.this.getWishScoreText(tagItem));
                    }

                    @Override
                    public final void onWishError(Throwable throwable, boolean selected) {
                        Object[] objArr3 = {throwable, new Byte(selected ? (byte) 1 : (byte) 0)};
                        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "dcf0857d9c50ddd9401ec2c8618784bc", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "dcf0857d9c50ddd9401ec2c8618784bc");
                            return;
                        }
                        // Error handling is handed to WishUiUtils, then the icon is set to the
                        // selected flag the callback passes back, so the card shows that state.
                        WishUiUtils.handleWishError(RelatedTelevisionAdapter.this.mContext, throwable, selected);
                        relatedMovieHolder.movieItemView.getRightTopImageView().setSelected(selected);
                    }
                });
            }
        });
        relatedMovieHolder.movieName.setText(tagItem.getTitle());
        // A tap on the row outside the wish icon, which has its own listener, opens the related
        // title.
        relatedMovieHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "184aa37bf684f8bc48ea5bd8c54801af", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "184aa37bf684f8bc48ea5bd8c54801af");
                } else {
                    RelatedTelevisionAdapter.this.onItemClick(tagItem, i);
                }
            }
        });
    }

    public void onItemClick(TagItem tagItem, int i) {
        Object[] objArr = {tagItem, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa4c9e7c3ccd4a53c053078058d4abf6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa4c9e7c3ccd4a53c053078058d4abf6");
            return;
        }
        // Sends the page's movie id, the bind position, and the related id as the raw desc string
        // rather than the parsed long.
        Analyse.sendEventWithParams("b_w339fflb", true, new Object[]{"movie_id", Long.valueOf(this.movieId), "index", Integer.valueOf(i), "releated_movie_id", tagItem.getDesc()});
        // The route path comes from the TvCatGetter given at construction. id and nm carry desc
        // and the title as string parameters, and startActivitySafely launches the result.
        ActivityLauncher.startActivitySafely(this.mContext, this.mediumRouter.createInnerIntent(this.pathProvider.getTvCategory(), "id", tagItem.getDesc(), "nm", tagItem.getTitle()));
    }

    /**
     * Example: with sc 8.5 the text is the formatted score. With sc 0 or below it is the wish span
     * built from the id parsed from desc and from wishNum, so desc must parse as a long on that
     * path. Called at bind time and again after each successful toggle.
     */
    public CharSequence getWishScoreText(TagItem tagItem) {
        Object[] objArr = {tagItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eca74601538f5be62707d3900e25f6df", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eca74601538f5be62707d3900e25f6df");
        }
        // show the score when there is one, otherwise the wish count
        return tagItem.getSc() > 0.0d ? ScoreTextFormatter.buildScoreValueText(this.mContext, tagItem.getSc()) : ScoreTextFormatter.buildWishSpanForMovie(this.mContext, Long.parseLong(tagItem.getDesc()), tagItem.wishNum);
    }

    @Override
    public int getItemCount() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "e338e401094065a7bc75d1b08c4d7160", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "e338e401094065a7bc75d1b08c4d7160")).intValue();
        }
        List<TagItem> list = this.mData;
        // A null list counts as zero rows rather than failing.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public void setData(List<TagItem> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "75fb0a74703eda93231903b9ccfc6747", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "75fb0a74703eda93231903b9ccfc6747");
            return;
        }
        this.mData = list;
        // Rebinds every visible row, since no per-item change is computed.
        notifyDataSetChanged();
    }

    public String getItemUriPath() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "da0fefa973483e190d42ed193eab094a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "da0fefa973483e190d42ed193eab094a");
        }
        // Fixed path string; row taps route through pathProvider, not through this value.
        return "movie/tv";
    }

    /**
     * Gives the route path that an item click opens, with the item's id and name.
     */
    public interface TvCatGetter {
        String getTvCategory();
    }
}
