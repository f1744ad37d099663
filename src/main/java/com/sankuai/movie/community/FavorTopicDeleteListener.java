/*
 * Run starts an async task: loadData sends the cancel-favorite request for the post's id over the
 * network, onSuccess removes the captured row from the fragment's list, and onFailure shows a
 * delete-failed toast. Both callbacks first check that the fragment is still added, since the task
 * may finish after it has left.
 */
package com.sankuai.movie.community;

import com.meituan.movie.model.datarequest.community.TopicFavorCancelRequest;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.MovieAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirmed delete of one favorited topic: cancels the favorite on the server, then drops the row
 * at position from the list.
 */
public final class FavorTopicDeleteListener implements Runnable {
    public final FavorTopicActivity.FavorTopicFragment fragment;
    public final Post post;
    /**
     * The row index is taken when the delete is asked for and used unchanged when the request
     * returns.
     */
    public final int position;

    public FavorTopicDeleteListener(FavorTopicActivity.FavorTopicFragment fragment, Post post, int position) {
        this.fragment = fragment;
        this.post = post;
        this.position = position;
    }

    @Override
    public final void run() {
        new MovieAsyncTask<Post>() {
            @Override
            public Post loadData() throws Exception {
                return new TopicFavorCancelRequest(post.getId()).execute(Request.Origin.NET);
            }

            @Override
            public void onSuccess(Post result) {
                // A detached fragment gets no list update.
                if (!fragment.isAdded()) {
                    return;
                }
                ItemListAdapter<Post> adapter = (ItemListAdapter<Post>) fragment.getListAdapter();
                // The bounds check keeps remove from throwing when the list has shrunk below the
                // captured position.
                if (adapter != null && adapter.getData() != null && position < adapter.getData().size()) {
                    // A copy is edited and passed to setData, so the adapter gets a new list
                    // rather than the one it holds; remove(int) drops by index, not by object.
                    List<Post> data = new ArrayList<>(adapter.getData());
                    data.remove(position);
                    adapter.setData(data);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                if (fragment.isAdded()) {
                    // getActivity is non-null while the fragment is added, so the toast has a
                    // context.
                    ToastUtils.show(fragment.getActivity(), R.string.delete_fail);
                }
            }
        }.execute();
    }
}
