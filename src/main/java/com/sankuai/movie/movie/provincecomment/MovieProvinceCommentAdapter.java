/*
 * Feeds a list of Comment items into a header/footer RecyclerView adapter, showing each as a
 * short-comment row or, for a comment whose typeId is -1, as an empty-state view. getDataViewType
 * passes the comment's typeId through as the view type. createDataItemView builds a
 * ShortCommentHolder and stores it as the view's tag, and bindDataItem reads that tag back to push
 * data into it. Row data is a CommentInfo built lazily by getShortCommentModel and cached in
 * models, so repeated binds of the same comment reuse one object. One CommentActionPresenter
 * serves as the listener for every row.
 */
package com.sankuai.movie.movie.provincecomment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.presentation.mc.impl.CommentActionPresenter;
import com.drarevel.android.presentation.mc.impl.CommentItemBuilder;
import com.drarevel.android.presentation.mc.impl.ShortCommentHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieProvinceCommentAdapter extends HeaderFooterAdapter<Comment> {
    /**
     * Checked by PatchProxy at the start of every method in this class; when isSupport reports a
     * replacement, the call goes to accessDispatch and the method body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public CommentActionPresenter commentListener;
    public ApproveTransformerProvider lifecycleProvider;
    /**
     * Row models keyed by Comment. Entries are added in getShortCommentModel and no code here
     * removes them, so models for comments from earlier setData calls stay in the map.
     */
    public Map<Comment, CommentItemBuilder.CommentInfo> models;
    /**
     * Marks the placeholder comment the fragment inserts for an empty first page; the methods
     * below compare against the literal -1 with the same meaning.
     */
    public static final int TYPE_EMPTY = -1;

    public MovieProvinceCommentAdapter(Context context, ApproveTransformerProvider lifeCycleProvider) {
        super(context);
        Object[] objArr = {context, lifeCycleProvider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "87e08ee28951db1a718d1f803e838763", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "87e08ee28951db1a718d1f803e838763");
            return;
        }
        models = new HashMap();
        this.context = context;
        // Both overrides only forward to CommentActionPresenter after the patch check, so rows get
        // the base presenter's handling of count changes and URL clicks.
        this.commentListener = new CommentActionPresenter(context) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.drarevel.android.presentation.mc.impl.CommentActionPresenter
            public final void onCountChanged(long j) {
                Object[] objArr2 = {new Long(j)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b564cfa61f7f4fc093929a9cea50c859", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b564cfa61f7f4fc093929a9cea50c859");
                } else {
                    super.onCountChanged(j);
                }
            }

            @Override // com.drarevel.android.presentation.mc.impl.CommentActionPresenter
            public final void onUrlClick(View view, String str, long j){
                Object[] objArr2 = {view, str, new Long(j)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "eef4c41d79ed7144e92b27ecdacd4625", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "eef4c41d79ed7144e92b27ecdacd4625");
                } else {
                    super.onUrlClick(view, str, j);
                }
            }
        };
        this.lifecycleProvider = lifeCycleProvider;
    }

    @Override
    public int getDataViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24304cb73730fef9e885b57cba155ffd", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "24304cb73730fef9e885b57cba155ffd")).intValue();
        }
        // The comment's own typeId becomes the view type, so the placeholder with typeId -1 gets
        // its own view type and ordinary comments use whatever typeId they carry.
        return getItem(i).typeId;
    }

    @Override
    public View createDataItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "15b29d35e267f287effa63dee11d0952", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "15b29d35e267f287effa63dee11d0952");
        } else if (i != -1) {
            ShortCommentHolder shortCommentHolder = new ShortCommentHolder(this.context, this.lifecycleProvider);
            shortCommentHolder.setListener(this.commentListener);
            View createView = shortCommentHolder.inflate2(this.mContext, viewGroup, false);
            // bindDataItem finds the holder only through this tag; a view without it would be
            // skipped during binding.
            createView.setTag(shortCommentHolder);
            return createView;
        } else {
            // Placeholder case: the empty layout is inflated without a holder tag and forced
            // visible whatever its layout sets.
            View inflate = this.mInflater.inflate(R.layout.movie_empty_view, viewGroup, false);
            inflate.setVisibility(View.VISIBLE);
            return inflate;
        }
    }

    @Override
    public void bindDataItem(RecyclerViewHolder recyclerViewHolder, int i) {
        Object[] objArr = {recyclerViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "efe622245e2d129e6ed1a3a3f8fe7deb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "efe622245e2d129e6ed1a3a3f8fe7deb");
            return;
        }
        // The placeholder row has no holder and nothing to bind.
        if (getDataViewType(i) != -1) {
            Object tag = recyclerViewHolder.getItemView().getTag();
            Comment comment = getItem(i);
            if (tag instanceof ShortCommentHolder) {
                // The cached model is reused, but index and showLine are rewritten on every bind
                // so index follows the row's current position; a comment bound at position 3 and
                // later at position 5 ends up with index 5.
                CommentItemBuilder.CommentInfo shortCommentModel = getShortCommentModel(comment);
                shortCommentModel.index = i;
                shortCommentModel.showLine = true;
                ((ShortCommentHolder) tag).setData(shortCommentModel);
            }
        }
    }

    private CommentItemBuilder.CommentInfo getShortCommentModel(Comment comment) {
        Object[] objArr = {comment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c7c863dc4a1c9e97ddf21f0e307c96ef", 4611686018427387904L)) {
            return (CommentItemBuilder.CommentInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c7c863dc4a1c9e97ddf21f0e307c96ef");
        }
        // Lookup relies on Comment's equals and hashCode. On a miss a new CommentInfo is built
        // with a fresh Movie of style 0 and the comment, then cached so later binds return the
        // same object.
        CommentItemBuilder.CommentInfo shortCommentModel = this.models.get(comment);
        if (shortCommentModel == null) {
            shortCommentModel = new CommentItemBuilder.CommentInfo();
            Movie movie = new Movie();
            movie.setMovieStyle(0);
            shortCommentModel.movie = movie;
            shortCommentModel.comment = comment;
            this.models.put(comment, shortCommentModel);
        }
        return shortCommentModel;
    }

    @Override
    public void setData(List<Comment> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c55ea34365251188558820a14177d643", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c55ea34365251188558820a14177d643");
            return;
        }
        for (int i = 0; i < list.size(); i++) {
        }
        super.setData(list);
    }
}
