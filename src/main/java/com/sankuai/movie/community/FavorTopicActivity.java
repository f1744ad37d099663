/*
 * Hosts a paged list of Post items loaded through FavorTopicListRequest inside a fragment placed
 * in R.id.content. Tapping a row opens that post's detail screen, and a long press asks for
 * confirmation before a delete listener acts on that row. The static shouldRefresh flag lets other
 * code request one reload, which happens the next time the fragment starts. Each method first
 * offers the call to the Robust patch redirect and runs its own body only when no patch takes it.
 */
package com.sankuai.movie.community;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.meituan.movie.model.datarequest.community.FavorTopicListRequest;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.model.Request.Origin;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PagedItemListFragment;

import java.util.List;

public class FavorTopicActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so it is shared by every instance; refreshIfNeeded clears it before reloading, so
     * setting it once causes exactly one reload.
     */
    public static boolean shouldRefresh = false;

    public static class FavorTopicFragment extends PagedItemListFragment {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final PageCursor<List<Post>> createPager(boolean forceRefresh) {
            return new PageCursor<>(new FavorTopicListRequest(),
                    forceRefresh ? Origin.NET : Origin.UNSPECIFIED, 15);
        }

        @Override
        public final ItemListAdapter<Post> createAdapter() {
            return new FavorTopicAdapter(getActivity());
        }

        @Override
        public final List<Post> convertData(Object data) {
            // Unchecked cast: data that is not a list throws ClassCastException here. asPostList
            // hands back the same reference.
            return asPostList((List<Post>) data);
        }

        private static List<Post> asPostList(List<Post> data) {
            return data;
        }

        @Override
        public void onStart() {
            // When a Robust patch is installed and supports this method, PatchProxy runs it
            // instead; otherwise the original body runs. The same guard fronts every method below.
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this,
                    changeQuickRedirect, false)) {
                super.onStart();
                // Runs after super.onStart, so the fragment is already started when a pending
                // reload fires.
                refreshIfNeeded();
            } else {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            }
        }

        private void refreshIfNeeded() {
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this,
                    changeQuickRedirect, false)) {
                if (shouldRefresh) {
                    shouldRefresh = false;
                    refresh();
                }
            } else {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            }
        }

        @Override
        public final void onListItemClick(AbsListView parent, View view, int position, long id) {
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[] {parent,
                    view, Integer.valueOf(position), Long.valueOf(id)}, this,
                            changeQuickRedirect, false)) {
                if (getListAdapter() != null) {
                   // position indexes the adapter directly. The item is cast to Post, and its id
                   // opens the detail screen, with false as the second argument.
                   startActivity(TopicDetailActivity.getPostDetailIntent(((Post) getListAdapter()
                            .getItem(position)).getId(), false));
                }
            } else {
                PatchProxy.accessDispatchVoid(new Object[] {parent, view, Integer.valueOf(position),
                        Long.valueOf(id)}, this, changeQuickRedirect, false);
            }
        }

        @Override
        public final boolean onListItemLongClick(AbsListView parent, View view, int position, long id) {
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[] {parent, view,
                    Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect,
                            false)) {
                if (getListAdapter() != null) {
                    Post post = (Post) getListAdapter().getItem(position);
                    // Only the yes button gets a listener; no passes null. The listener gets this
                    // fragment, the post and its position, so it can act on that exact row.
                    MovieUtils.showDrarevelDialog(getActivity(), R.string.tip_title,
                            R.string.fmt_ask_delete_entry, 0, R.string.yes, R.string.no,
                                    new FavorTopicDeleteListener(this, post, position), null).show();
                }
                // Reports the long press as handled even when there is no adapter yet.
                return true;
            } else {
                return ((Boolean) PatchProxy.accessDispatch(new Object[] {parent, view,
                        Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect,
                                false)).booleanValue();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[] {savedInstanceState},
                this, changeQuickRedirect, false)) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.fragment_container);
            getSupportActionBar().setTitle("\u6211\u7684\u6536\u85cf");
            // commitAllowingStateLoss lets the replace go through even if state was already saved,
            // at the cost of that transaction not being restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new FavorTopicFragment()).commitAllowingStateLoss();
        } else {
            PatchProxy.accessDispatchVoid(new Object[] {savedInstanceState}, this,
                    changeQuickRedirect, false);
        }
    }
}
