/*
 * Configures the variety-show form of the shared movie, TV and variety detail screen by supplying
 * the two pieces the parent fragment asks for: the header block and the provider for the
 * related-titles section. Each method first asks PatchProxy whether a replacement is registered
 * and, if so, returns that result instead of running the code below. The related provider builds a
 * RelatedTelevisionAdapter over the tag's items and hands it a supplier that yields this page's
 * path.
 */
package com.sankuai.movie.movie;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.moviedetail.block.AbstractMovieTvVarietyDetailHeaderBlock;
import com.sankuai.movie.movie.moviedetail.block.RelatedMovieProvider;
import com.sankuai.movie.movie.moviedetail.block.RelatedTelevisionAdapter;
import com.sankuai.movie.movie.moviedetail.block.VarietyDetailHeaderBlock;

public class VarietyDetailFragment extends AbstractMovieTvVarityDetailFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes all four arguments unchanged to VarietyDetailHeaderBlock, so the only choice this
     * override makes is the concrete header type.
     */
    @Override
    public AbstractMovieTvVarietyDetailHeaderBlock genDetailBlock(Context context, long movieId, BlockedDetailView blockedDetailView, String name) {
        Object[] objArr = {context, new Long(movieId), blockedDetailView, name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2773e9712acea648c1a827a4f8753a2f", 4611686018427387904L)) {
            return (AbstractMovieTvVarietyDetailHeaderBlock) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2773e9712acea648c1a827a4f8753a2f");
        }
        return new VarietyDetailHeaderBlock(context, movieId, blockedDetailView, name);
    }

    /**
     * Builds a new anonymous provider on each call; it holds no state, so repeated calls give
     * equivalent providers.
     */
    @Override
    public RelatedMovieProvider getRelatedMovieProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c39520e6c64a01b92ec6c376b759641", 4611686018427387904L)) {
            return (RelatedMovieProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c39520e6c64a01b92ec6c376b759641");
        }
        return new RelatedMovieProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.sankuai.movie.movie.moviedetail.block.RelatedMovieProvider
            public final String getTitle() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "f5c81ecfa625f63cb20f294421aa3c54", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "f5c81ecfa625f63cb20f294421aa3c54");
                }
                // Fixed heading for the related list; it does not depend on the movie being shown.
                return "喜欢这部综艺的人也喜欢";
            }

            @Override // com.sankuai.movie.movie.moviedetail.block.RelatedMovieProvider
            public final RecyclerView.Adapter createAdapter(Context context, TagView tagView, long movieId) {
                Object[] objArr2 = {context, tagView, new Long(movieId)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "1f6b4a41f2a4b52ece80c84af704e55c", 4611686018427387904L)) {
                    return (RecyclerView.Adapter) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "1f6b4a41f2a4b52ece80c84af704e55c");
                }
                // The page path is passed as a lambda, not a string, so the adapter obtains it
                // through getPagePath only when it asks for it.
                return new RelatedTelevisionAdapter(context, tagView.getItems(), movieId, () -> getPagePath());
            }

            private static String getPagePath() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "4258ea2e885d9f85c912b1e7f8d78a10", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "4258ea2e885d9f85c912b1e7f8d78a10");
                }
                // Constant path identifying this variety detail page, returned to the adapter
                // through the supplier above.
                return "movie/variety";
            }
        };
    }
}
