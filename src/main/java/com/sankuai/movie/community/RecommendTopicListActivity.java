package com.sankuai.movie.community;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.AppEnv;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.serviceimpl.SnsService;

import java.util.List;

public class RecommendTopicListActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        getSupportActionBar().setTitle("");

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_layout, new RecommendTopicListFragment()).commit();
    }

    public static class RecommendTopicListFragment extends DrareVelPageRcFragment<Post> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RecommendTopicAdapter adapter;

        @Override
        public final rx.Observable<? extends PageBase<Post>> doLoadPage(int offset, int limit, long token, String authToken) {
            if (PatchProxy.isSupport(new Object[]{offset, limit, new Long(token), authToken}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (rx.Observable) PatchProxy.accessDispatch(new Object[]{offset, limit, new Long(token), authToken}, this, changeQuickRedirect, false, "");
            }
            return new SnsService(getContext()).getRecommendTopics(offset, limit, authToken);
        }

        @Override
        public final BaseRecyclerAdapter createAdapter() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            }
            adapter = new RecommendTopicAdapter(getActivity());
            return adapter;
        }

        @Override
        public final List formatData(List<Post> data) {
            return data;
        }

        @Override
        public final int getPagingLimit() {
            return 15;
        }

        public final int getCacheDuration() {
            return 30 * 60;
        }
    }

    public static final class RecommendTopicAdapter extends HeaderFooterAdapter<Post> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RecommendTopicAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            }
        }

        @Override
        public final View createDataItemView(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "");
            }
            return mInflater.inflate(R.layout.recommend_topic_item, parent, false);
        }

        @Override
        public final void bindDataItem(RecyclerViewHolder holder, final int position) {

            if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "");
                return;
            }

            final Post post = getItem(position);
            String topicTitle = post.getTitle().trim();
            String content_1 = "";
            if (topicTitle.startsWith(content_1)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.getView(R.id.tv_topic_title).getLayoutParams();
                lp.setMargins(-(int) (8 * AppEnv.density), 0, 0, (int) (8 * AppEnv.density));
                holder.getView(R.id.tv_topic_title).setLayoutParams(lp);
            } else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.getView(R.id.tv_topic_title).getLayoutParams();
                lp.setMargins(0, 0, 0, (int) (8 * AppEnv.density));
                holder.getView(R.id.tv_topic_title).setLayoutParams(lp);
            }

            holder.setText(R.id.tv_topic_title, topicTitle);
            holder.setText(R.id.tv_topic_des, post.getGroupTitle());
            holder.setText(R.id.tv_topic_time, RelativeTimeFormatter.getRelativeTime(post.getLatestCommentTime()));
            holder.setText(R.id.tv_topic_reply, String.valueOf(post.getCommentCount()));
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    mContext.startActivity(TopicDetailActivity.getPostDetailIntent(post.getId(), false));
                }
            });
        }
    }
}
