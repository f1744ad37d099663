/*
 * Shows the top ten community posts as a ranked list with a fixed footer. doLoad fetches them
 * through PostListRequest with the string the base fragment passes in, formatData hands the result
 * on unchanged, and the inner adapter draws each post with rank badge, title, author, VIP mark,
 * reply count and like control. The like control reads the CommentApproveHelper assigned in
 * onCreate, which the lifecycle runs before any row binds. Post objects arriving in ResultEvents
 * on the main thread are merged into the saved adapter through that helper's updatePost.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.common.view.AuthorNameView;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelRxRcFragment;
import com.sankuai.movie.data.PostListRequest;
import com.sankuai.movie.event.model.ResultEvent;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;

import java.util.List;

import rx.Observable;
public class TopTenPostFragment extends DrareVelRxRcFragment {
    /**
     * Checked by PatchProxy in each method; when it reports support, accessDispatch takes the call
     * and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Saved by createAdapter so onEventMainThread can hand the same instance to updatePost; null
     * until createAdapter runs.
     */
    private TopTenPostAdapter adapter;
    /**
     * Set from CommentApproveHelper.getInstance in onCreate; rows reach it through
     * getCommentApproveHelper.
     */
    private CommentApproveHelper movieDetailHelper;

    /**
     * Non-static inner adapter: it reads the fragment's helper and starts detail screens through
     * TopTenPostFragment.this. In bindDataItem the position i serves both as the index into the
     * post list and as the zero-based rank.
     */
    final class TopTenPostAdapter extends HeaderFooterAdapter<Post> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TopTenPostAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupportConstructor(new Object[]{TopTenPostFragment.this, context}, this, changeQuickRedirect, false, "a700154354f2f870aa2eb8ce99a13b9e", new Class[]{TopTenPostFragment.class, Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{TopTenPostFragment.this, context}, this, changeQuickRedirect, false, "a700154354f2f870aa2eb8ce99a13b9e", new Class[]{TopTenPostFragment.class, Context.class}, Void.TYPE);
            }
        }

        @Override
        public final View createDataItemView(ViewGroup viewGroup, int i) {
            // Every data row inflates the same list_item_top_ten_post layout whatever i is;
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "527e73c8c5e5decaaadd460ff9813803", new Class[]{ViewGroup.class, Integer.TYPE}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "527e73c8c5e5decaaadd460ff9813803", new Class[]{ViewGroup.class, Integer.TYPE}, View.class) : mInflater.inflate(R.layout.list_item_top_ten_post, viewGroup, false);
        }

        @Override
        public final void bindDataItem(RecyclerViewHolder viewHolder, int i) {
            int vipVisibility;
            if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, "4cd9dd580d219f1479077c56347d6730", new Class[]{RecyclerViewHolder.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, "4cd9dd580d219f1479077c56347d6730", new Class[]{RecyclerViewHolder.class, Integer.TYPE}, Void.TYPE);
                // Early return so a dispatched call does not also bind the row.
                return;
            }
            final Post post = getItem(i);
            ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_rank);
            // The first three ranks use the medal drawable, the rest a two-digit number
            if (i < 3) {
                imageView.setVisibility(View.VISIBLE);
                // The level is the zero-based position, so ranks 1 to 3 set drawable levels 0 to 2
                // and the iv_rank drawable picks its look from that level.
                imageView.getDrawable().setLevel(i);
                // INVISIBLE keeps the number view's space in the layout while the medal is shown.
                viewHolder.setVisibility(R.id.tv_rank, View.INVISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
                viewHolder.setVisibility(R.id.tv_rank, View.VISIBLE);
                int rank = i + 1;
                // Position 3 gives rank 4 and text "04"; position 9 gives rank 10 and text "10",
                // which needs no padding.
                viewHolder.setText(R.id.tv_rank, rank < 10 ? "0" + rank : rank + "");
            }
            viewHolder.setText(R.id.tv_post_title, post.getTitle());
            ((AuthorNameView) viewHolder.getView(R.id.tv_author_name)).setAuthor(post.getAuthor());
            // 0 and 8 are View.VISIBLE and View.GONE: the VIP icon shows only when the author
            // exists and has vipType 1, so a null author hides it instead of failing.
            if (post.getAuthor() != null && post.getAuthor().getVipType() == 1) {
                vipVisibility = 0;
            } else {
                vipVisibility = 8;
            }
            viewHolder.setVisibility(R.id.iv_vip, vipVisibility);
            // A post with zero comments shows the reply label string rather than "0"; any other
            // count is shown as its number.
            viewHolder.setText(R.id.tv_post_reply, post.getCommentCount() == 0 ? TopTenPostFragment.this.getString(R.string.reply) : String.valueOf(post.getCommentCount()));
            // The helper draws like state and count into layout_post_like from the post id and up
            // count; the constant 2 and the trailing null are passed as given.
            TopTenPostFragment.getCommentApproveHelper(TopTenPostFragment.this).bindApproveView(post.getId(), post.getUpCount(), 2, viewHolder.getView(R.id.layout_post_like), post, null);
            // Tapping the reply count opens the post detail with true as the second argument; both
            // listeners capture the final post of this bind, so a recycled row gets fresh
            // listeners on each bind.
            viewHolder.setOnClickListener(R.id.tv_post_reply, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "585e3b36b1c01edf412836463b7a2944", new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "585e3b36b1c01edf412836463b7a2944", new Class[]{View.class}, Void.TYPE);
                    } else {
                        TopTenPostFragment.this.startActivity(TopicDetailActivity.getPostDetailIntent(post.getId(), true));
                    }
                }
            });
            // A tap anywhere else on the row opens the same post detail with false as the second
            // argument.
            viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "bc32fdb32636b24e371324f9e271d52d", new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "bc32fdb32636b24e371324f9e271d52d", new Class[]{View.class}, Void.TYPE);
                    } else {
                        TopTenPostFragment.this.startActivity(TopicDetailActivity.getPostDetailIntent(post.getId(), false));
                    }
                }
            });
        }
    }

    public TopTenPostFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "382e40cb498bbaaf0b6c3e3654f8b9f7", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "382e40cb498bbaaf0b6c3e3654f8b9f7", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static accessor the inner adapter uses to read movieDetailHelper; it returns null if called
     * before onCreate has set the field.
     */
    public static CommentApproveHelper getCommentApproveHelper(TopTenPostFragment topTenPostFragment) {
        return topTenPostFragment.movieDetailHelper;
    }

    @Override
    public final List formatData(Object result) {
        return asPostList((List) result);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "688935b9a1fc8b589e9b662bf778013b", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "688935b9a1fc8b589e9b662bf778013b", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.movieDetailHelper = CommentApproveHelper.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "6b400335ac1cc304058a6980a6a5e772", new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "6b400335ac1cc304058a6980a6a5e772", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // Runs after the base setup so mRcView exists; the footer is inflated with mRcView as
        // parent for its layout params but is not attached there, since addFooter places it.
        mRcView.addFooter(getLayoutInflater().inflate(R.layout.top_ten_post_foot, mRcView, false));
    }

    @Override
    public final boolean isPageEmpty() {
        // The page counts as empty when nothing has loaded yet (mResource null) or the loaded list
        // holds no posts.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61045d53b52a2ce91a71a7373ffb48db", new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61045d53b52a2ce91a71a7373ffb48db", new Class[0], Boolean.TYPE)).booleanValue() : mResource == null || (mResource != null && ((List) mResource).isEmpty());
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77fb1f7de3b0235f02d06133aaed4626", new Class[0], BaseRecyclerAdapter.class)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77fb1f7de3b0235f02d06133aaed4626", new Class[0], BaseRecyclerAdapter.class);
        }
        // Built with the host activity as context and saved in adapter so later ResultEvents
        // update the instance the list shows; each call replaces the saved one.
        this.adapter = new TopTenPostAdapter(getActivity());
        return this.adapter;
    }

    /**
     * Only narrows the raw List type to List<Post>; the same list object is returned.
     */
    private static List<Post> asPostList(List<Post> list) {
        return list;
    }

    @Override
    public final Observable<? extends List<Post>> doLoad(String str) {
        // The string from the base class goes straight to getTopTenPosts, with a new
        // PostListRequest built on this fragment's context for each load.
        return PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "661bc3bc386591994eb7627017447788", new Class[]{String.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "661bc3bc386591994eb7627017447788", new Class[]{String.class}, Observable.class) : new PostListRequest(getContext()).getTopTenPosts(str);
    }

    public final String getPageId() {
        // Returns the constant "900" for every instance unless dispatch takes over.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "354e0fb459250354520e5ea1d0a1f4af", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "354e0fb459250354520e5ea1d0a1f4af", new Class[0], String.class) : "900";
    }

    /**
     * Only events whose data is a Post are applied, through updatePost with the saved adapter;
     * events with null or other data are ignored. An event that arrives before createAdapter
     * passes a null adapter.
     */
    public void onEventMainThread(ResultEvent resultEvent) {
        if (PatchProxy.isSupport(new Object[]{resultEvent}, this, changeQuickRedirect, false, "2e0fa5fafa86c647caf761827eb591ea", new Class[]{ResultEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resultEvent}, this, changeQuickRedirect, false, "2e0fa5fafa86c647caf761827eb591ea", new Class[]{ResultEvent.class}, Void.TYPE);
        } else if (resultEvent.data != null && (resultEvent.data instanceof Post)) {
            CommentApproveHelper.updatePost((Post) resultEvent.data, this.adapter);
        }
    }

    /**
     * This and configDefaultRigsterFlags both return the fixed value 1 and, unlike the other
     * methods, never consult PatchProxy.
     */
    public final int getListMode() {
        return 1;
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
