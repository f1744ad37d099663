/*
 * Television variant of the shared detail fragment. It builds the header block from the context,
 * movie id, detail view and data URL, and it supplies a provider for the related-titles row. The
 * provider wraps the TagView items in a RelatedTelevisionAdapter whose category getter always
 * returns "movie/tv", and it titles the row "People who like this series also like".
 */
package com.sankuai.movie.movie;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.sankuai.movie.movie.moviedetail.block.AbstractMovieTvVarietyDetailHeaderBlock;
import com.sankuai.movie.movie.moviedetail.block.RelatedMovieProvider;
import com.sankuai.movie.movie.moviedetail.block.RelatedTelevisionAdapter;
import com.sankuai.movie.movie.moviedetail.block.TelevisionDetailHeaderBlock;

public class TelevisionDetailFragment extends AbstractMovieTvVarityDetailFragment {

    @Override
    public AbstractMovieTvVarietyDetailHeaderBlock genDetailBlock(Context context, long movieId, BlockedDetailView detailView, String dataUrl) {
        return new TelevisionDetailHeaderBlock(context, movieId, detailView, dataUrl);
    }

    @Override
    public RelatedMovieProvider getRelatedMovieProvider() {
        return new RelatedMovieProvider() {

            @Override
            public RecyclerView.Adapter createAdapter(Context context, TagView data, long movieId) {
                // getItems is called on data directly, so data must be non-null here.
                return new RelatedTelevisionAdapter(context, data.getItems(), movieId, new RelatedTelevisionAdapter.TvCatGetter() {

                    @Override
                    public String getTvCategory() {
                        // Returns the same category on every call.
                        return "movie/tv";
                    }
                });
            }

            @Override
            public String getTitle() {
                return "喜欢这部剧集的人也喜欢";
            }
        };
    }
}
