/*
 * Lists the communities of one category in pages of 30, shows for each whether the user follows
 * it, and lets the user follow or unfollow from the row. The category id and name come from
 * fragment arguments read in onCreate. onCreate also opens the DAO session and the SnsService that
 * doLoadPage and the adapter use afterwards. The followed state does not come from the server
 * rows: every bind looks the community up in the local MyCommunity table. A successful follow or
 * unfollow writes that table, redraws the list and posts a RefreshEvent on the default EventBus.
 */
package com.sankuai.movie.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.rest.model.community.CommunityAttentionResultVO;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.dao.Community;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.meituan.movie.model.dao.MyCommunityDaoHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.eventbus.events.RefreshEvent;
import com.sankuai.movie.serviceimpl.SnsService;

import rx.functions.Action1;

public class ClassifyCommunityListFragment extends DrareVelPageRcFragment<Community> {

    /**
     * Argument keys filled by ClassifyCommunityListActivity. The id drives page loading, and the
     * name is stored in tagName.
     */
    public static final String TAG_CLASSIFY_ID = "_id_classify";
    public static final String TAG_CLASSIFY_NAME = "_name_classify";

    /**
     * Category id sent with every page request. Bundle.getLong returns 0 when the argument is
     * absent.
     */
    public long typeId;
    public String tagName;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Local database session. Its MyCommunity table decides the followed state drawn in each row
     * and is written after each successful follow or unfollow.
     */
    public DaoSession daoSession;
    /**
     * Created in onCreate and shared by page loading and both follow requests, so none of those
     * may run before onCreate.
     */
    public SnsService snsService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "450e893ca0588c21cbe2c3e2c8a89004", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "450e893ca0588c21cbe2c3e2c8a89004");
            return;
        }
        super.onCreate(savedInstanceState);
        daoSession = DaoSessionManager.getInstance(MovieApplication.getAppContext());
        typeId = getArguments().getLong(TAG_CLASSIFY_ID);
        tagName = getArguments().getString(TAG_CLASSIFY_NAME);
        snsService = new SnsService(getContext());
    }

    @Override
    public HeaderFooterAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9144a168d8bca2fd9e67e783702eb70", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9144a168d8bca2fd9e67e783702eb70");
        }
        return new ClassifyCommunityListAdapter();
    }

    @Override
    public rx.Observable<? extends PageBase<Community>> doLoadPage(int offset, int limit, long token, String referer) {
        if (PatchProxy.isSupport(new Object[]{offset, limit, new Long(token), referer}, this, changeQuickRedirect, false, "0d09549e047b7108f351304abd332885", 4611686018427387904L)) {
            return (rx.Observable<? extends PageBase<Community>>) PatchProxy.accessDispatch(new Object[]{offset, limit, new Long(token), referer}, this, changeQuickRedirect, false, "0d09549e047b7108f351304abd332885");
        }
        // Depends on onCreate having already set snsService and typeId.
        return snsService.getCommunities(typeId, offset, limit, referer);
    }

    @Override
    public int getPagingLimit() {
        return 30;
    }

    @Override
    public int getRequestCacheTime() {
        return 30 * 60;
    }

    /**
     * One adapter instance is the click listener for every attention button. The clicked row's
     * Community travels in the button's tag, so onClick needs no position.
     */
    class ClassifyCommunityListAdapter extends HeaderFooterAdapter<Community> implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ClassifyCommunityListAdapter() {
            super(ClassifyCommunityListFragment.this.getContext());
            if (PatchProxy.isSupport(new Object[]{ClassifyCommunityListFragment.this}, this, changeQuickRedirect, false, "d970be723b3276f017bcdf517c40e46a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{ClassifyCommunityListFragment.this}, this, changeQuickRedirect, false, "d970be723b3276f017bcdf517c40e46a");
            }
        }

        @Override
        public View createDataItemView(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "bbc0d5f89d0bc853b9af03fe33964519", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "bbc0d5f89d0bc853b9af03fe33964519");
            }
            return mInflater.inflate(R.layout.classify_community_item, parent, false);
        }

        @Override
        public void bindDataItem(RecyclerViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "c3e5782aeb41250f7388b56dbf5cb84a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "c3e5782aeb41250f7388b56dbf5cb84a");
                return;
            }
            Community community = getItem(position);
            holder.setText(R.id.tv_comm_title, community.getTitle());

            final RoundImageView iconIv = (RoundImageView) holder.getView(R.id.iv_comm_icon);
            // Without an image, the URL is cleared here, and loadImage still runs.
            if (community.getImage() != null) {
                iconIv.setImageUrl(community.getImage().getUrl());
            } else {
                iconIv.setImageUrl(null);
            }
            iconIv.loadImage();

            TextView attentionTv = (TextView) holder.getView(R.id.attention);
            // queryPKByCommunityId maps the server id to the local primary key. load returns null
            // when no stored row exists, which this code treats as "not followed". This is one
            // database lookup per bind.
            Community result = daoSession.getMyCommunityDao().load(MyCommunityDaoHelper.queryPKByCommunityId(community.getId(), daoSession));
            if (result != null) {
                // Each branch sets text, left icon, text colour and background, because the view
                // may be recycled from a row drawn in the other state.
                attentionTv.setText("已关注");
                attentionTv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                attentionTv.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                attentionTv.setBackgroundResource(R.drawable.action_btn_green);
                // When the community is followed locally, the shown count is followCount plus one.
                // For example, followCount 12 with 5 new topics reads "关注13  今日新帖5", while the
                // unfollowed branch would show 12.
                holder.setText(R.id.tv_comm_des, String.format("关注%d  今日新帖%d", community.getFollowCount() + 1, community.getNewTopicCount()));
            } else {
                attentionTv.setText("关注");
                attentionTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attention_selector,0,0,0);
                attentionTv.setTextColor(mContext.getResources().getColorStateList(R.color.color_green_pressed_white));
                attentionTv.setBackgroundResource(R.drawable.action_btn_stroke_green);
                holder.setText(R.id.tv_comm_des, String.format("关注%d  今日新帖%d", community.getFollowCount(), community.getNewTopicCount()));
            }

            // The listener and the tag are reset on every bind, so a recycled button acts on the
            // community it now shows.
            attentionTv.setOnClickListener(this);
            attentionTv.setTag(community);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "cf2995509d164fe1ad9ca4fafce704d0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "cf2995509d164fe1ad9ca4fafce704d0");
                        return;
                    }
                    // Tapping the row body, as opposed to the attention button, opens the topic
                    // list for this community's id.
                    Intent intent = TopicListActivity.createIntent(community.getId());
                    MovieIntents.startIntentWithCallback(ClassifyCommunityListFragment.this.getContext(), intent, null);
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "f906c5792f98e96e1251a01445d7819b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "f906c5792f98e96e1251a01445d7819b");
                return;
            }
            // When the user is not logged in, the click opens the login screen, shows a hint and
            // stops. Nothing is followed, and the click is not repeated after login.
            if (!accountService.isLoggedIn()) {
                mContext.startActivity(new Intent(mContext, DrarevelLoginActivity.class));
                ToastUtils.show(mContext, R.string.login_tip_favorcommunity);
                return;
            }
            // The followed state is read again from the database at click time instead of trusting
            // the button, so the action matches what is stored now.
            final Community community = (Community) v.getTag();
            Community result = daoSession.getMyCommunityDao().load(MyCommunityDaoHelper.queryPKByCommunityId(community.getId(), daoSession));
            if (result != null) {
                // Unfollowing asks for confirmation first. The dialog asks whether the user is
                // sure they no longer want to follow this community. The unfollow request starts
                // only inside the Runnable passed after the button labels.
                MovieUtils.showDrarevelDialog(mContext, mContext.getString(R.string.text_dialog_title),
                        "确定不再关注本社区了吗？",
                        0,
                        mContext.getString(R.string.button_accept),
                        mContext.getString(R.string.button_cancel), new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d02a9a380ebf769b9c4626902b7fbee2", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d02a9a380ebf769b9c4626902b7fbee2");
                                    return;
                                }
                                RxUtils.subscribe(snsService.unfollowCommunity(community.getId()),
                                        new Action1<CommunityAttentionResultVO>() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void call(CommunityAttentionResultVO vo) {
                                                if (PatchProxy.isSupport(new Object[]{vo}, this, changeQuickRedirect, false, "23ed5493466ded135304b561f2fdeb6f", 4611686018427387904L)) {
                                                    PatchProxy.accessDispatch(new Object[]{vo}, this, changeQuickRedirect, false, "23ed5493466ded135304b561f2fdeb6f");
                                                    return;
                                                }
                                                // A false result changes nothing. The stored row is
                                                // deleted before notifyDataSetChanged, so the rebind
                                                // finds no row and draws the unfollowed button and
                                                // the plain count. Unfollow posts
                                                // RefreshEvent(false), and follow below posts
                                                // RefreshEvent(true).
                                                if (vo.result) {
                                                    ToastUtils.show(getActivity(), "取消关注成功");
                                                    daoSession.getMyCommunityDao().deleteByKey(MyCommunityDaoHelper.queryPKByCommunityId(community.getId(), daoSession));
                                                    notifyDataSetChanged();
                                                    de.greenrobot.event.EventBus.getDefault().post(new RefreshEvent(false));
                                                }
                                            }
                                        },
                                        new Action1<Throwable>() {
                                            // On a failed request this handler runs and does
                                            // nothing, so the list and the database stay as they
                                            // were.
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void call(Throwable throwable) {
                                            }
                                        },
                                        null, ClassifyCommunityListFragment.this);
                            }
                        }, null).show();
                // Returning here keeps the follow request below from running for a community that
                // is already followed.
                return;
            }
            // Following starts at once, without a dialog, because only unfollowing is confirmed.
            RxUtils.subscribe(snsService.followCommunity(community.getId().longValue()),
                    new Action1<CommunityAttentionResultVO>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void call(CommunityAttentionResultVO vo) {
                            if (PatchProxy.isSupport(new Object[]{vo}, this, changeQuickRedirect, false, "364aa4b9fa20f1618e28a65e20e3272f", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{vo}, this, changeQuickRedirect, false, "364aa4b9fa20f1618e28a65e20e3272f");
                                return;
                            }
                            if (vo.result) {
                                ToastUtils.show(getActivity(), "社区关注成功");
                                // Uses the same order as unfollow: store locally, then redraw,
                                // then post the event. insertOrReplace means a repeated follow
                                // overwrites the stored row instead of adding a second one.
                                MyCommunityDaoHelper.insertOrReplace(community, daoSession);
                                notifyDataSetChanged();
                                de.greenrobot.event.EventBus.getDefault().post(new RefreshEvent(true));
                            }
                        }
                    },
                    new Action1<Throwable>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void call(Throwable throwable) {
                        }
                    },
                    null, ClassifyCommunityListFragment.this);
        }
    }
}
