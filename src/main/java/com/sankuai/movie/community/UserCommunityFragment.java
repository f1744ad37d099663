package com.sankuai.movie.community;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.PinnedSectionHeaderHelper;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.common.view.recyclerview.adapter.SectionHeaderProvider;
import com.meituan.movie.model.dao.Community;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelRxRcFragment;
import com.sankuai.movie.eventbus.events.RefreshEvent;
import com.sankuai.movie.serviceimpl.SnsService;

import java.util.List;

public class UserCommunityFragment extends DrareVelRxRcFragment<List<Community>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MyCommunityListAdapter adapter;
    public DaoSession daoSession;
    public Boolean isMine;
    public Object object;
    public Community pinnedTitle;
    public long title_pk;
    public long userId;

    public class MyCommunityListAdapter extends HeaderFooterAdapter<Community> implements SectionHeaderProvider {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int TYPE_ITEM;
        public int TYPE_TITLE;
        public Drawable[] typeIcons;

        public MyCommunityListAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{UserCommunityFragment.this, context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{UserCommunityFragment.this, context}, this, changeQuickRedirect, false, "");
                return;
            }
            this.TYPE_TITLE = 1;
            this.TYPE_ITEM = 2;
            this.typeIcons = new Drawable[]{context.getResources().getDrawable(R.drawable.ic_hot), context.getResources().getDrawable(R.drawable.ic_com_new)};
        }

        @Override
        public int getDataViewType(int i) {
            if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, false, "")).intValue();
            }
            Community community = getItem(i);
            // the pinned title row carries pk -1
            return (community.getPk() == null || community.getPk().longValue() != -1) ? 2 : 1;
        }

        @Override
        public View createDataItemView(ViewGroup viewGroup, int i) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, i}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, i}, this, changeQuickRedirect, false, "");
            }
            return i == 2 ? this.mInflater.inflate(R.layout.community_mainpage_item, viewGroup, false) : this.mInflater.inflate(R.layout.text_view_list_total, viewGroup, false);
        }

        @Override
        public void bindDataItem(RecyclerViewHolder recyclerViewHolder, int i) {
            if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, new Integer(i)}, this, changeQuickRedirect, false, "");
            } else if (getDataViewType(i) == 2) {
                final Community community = getItem(i);
                RoundImageView roundImageView = (RoundImageView) recyclerViewHolder.getView(R.id.iv_comm_icon);
                roundImageView.setImageUrl(community.getImage() != null ? community.getImage().getUrl() : null);
                roundImageView.loadImage();
                Object[] objArr = new Object[1];
                objArr[0] = community.getNewTopicCount() < 1000 ? Long.valueOf(community.getNewTopicCount()) : "999+";
                recyclerViewHolder.setText(R.id.new_topic_count, UserCommunityFragment.this.getString(R.string.topic_new_today, objArr));
                String userRole = community.getUserRole(UserCommunityFragment.this.userId);
                TextView textView = (TextView) recyclerViewHolder.getView(R.id.brif_introduction);
                if (TextUtils.isEmpty(userRole)) {
                    textView.setText(UserCommunityFragment.this.getString(R.string.community_user));
                    textView.setTextColor(Color.parseColor(""));
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    textView.setText(userRole);
                    textView.setTextColor(Color.parseColor(""));
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_admin, 0);
                }
                TextView textView2 = (TextView) recyclerViewHolder.getView(R.id.tv_comm_title);
                textView2.setText(community.getTitle());
                textView2.setCompoundDrawablesWithIntrinsicBounds(null, null, MovieUtils.getTypeIcon(this.mContext.getResources(), this.typeIcons, new boolean[]{community.getHot(), community.getNewTag()}), null);
                recyclerViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        Analyse.sendEvent("", new Object[0]);
                        UserCommunityFragment.this.startActivity(TopicListActivity.createIntent(community.getId()));
                    }
                });
            } else {
                recyclerViewHolder.setText(R.id.list_total_size, getItem(i).getTitle());
            }
        }

        @Override
        public int getSectionHeaderViewType(int i) {
            return i;
        }

        @Override
        public boolean isSectionHeader(int i) {
            if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, false, "")).booleanValue();
            }
            if (isDataItem(i)) {
                Community community = getItemFromViewIndex(i);
                if (community.getPk() != null && community.getPk().longValue() == -1) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getSectionForPosition(int i) {
            if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, false, "")).intValue();
            }
            int i2 = i;
            while (i2 >= getHeaderCount()) {
                if (isSectionHeader(i2)) {
                    return i2;
                }
                i2--;
            }
            return -1;
        }

        @Override
        public View getSectionHeaderView(int i, View view, ViewGroup viewGroup) {
            if (PatchProxy.isSupport(new Object[]{i, view, viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{i, view, viewGroup}, this, changeQuickRedirect, false, "");
            }
            if (view == null) {
                view = this.mInflater.inflate(R.layout.text_view_list_total, viewGroup, false);
            }
            if (isDataItem(i)) {
                ((TextView) view).setText(getItemFromViewIndex(i).getTitle());
            }
            return view;
        }

        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue();
            }
            return getData() != null ? getData().size() : 0;
        }
    }

    public static UserCommunityFragment newInstance(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (UserCommunityFragment) PatchProxy.accessDispatch(new Object[]{new Long(j)}, null, changeQuickRedirect, true, "");
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", j);
            UserCommunityFragment userCommunityFragment = new UserCommunityFragment();
            userCommunityFragment.setArguments(bundle);
            return userCommunityFragment;
        }
    }

    public UserCommunityFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.title_pk = -1;
        this.pinnedTitle = new Community(Long.valueOf(-1));
        this.object = new Object();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        this.userId = getArguments().getLong("userId");
        this.daoSession = DaoSessionManager.getInstance(MovieApplication.getAppContext());
        if (this.userId == -1) {
            this.userId = this.accountService.getUserId();
        }
        this.isMine = Boolean.valueOf(this.accountService.getUserId() == this.userId);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, bundle);
        PinnedSectionHeaderHelper.enablePinnedSectionHeader(this.mRcView, this.adapter);
    }

    @Override
    public int getEmptyIconRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue();
        }
        return R.drawable.ic_no_comment_or_no_topic;
    }

    @Override
    public String getEmptyText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return getString(R.string.txt_page_mypost_follow);
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    @Override
    public HeaderFooterAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        this.adapter = new MyCommunityListAdapter(getActivity());
        return this.adapter;
    }

    public void onEvent(RefreshEvent refreshEvent) {
        if (!PatchProxy.isSupport(new Object[]{refreshEvent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            refresh();
        } else {
            PatchProxy.accessDispatch(new Object[]{refreshEvent}, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public rx.Observable<? extends List<Community>> doLoad(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
        }
        return new SnsService(getContext()).getUserCommunities(this.userId);
    }

    @Override
    public void transfer(List<Community> list, boolean z) {
        if (!PatchProxy.isSupport(new Object[]{list, z ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (this.isMine.booleanValue()) {
                synchronized (this.object) {
                    this.daoSession.getMyCommunityDao().deleteAll();
                    this.daoSession.getMyCommunityDao().insertInTx(list);
                }
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{list, z ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
    }

    @Override
    public List formatData(List<Community> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
        } else {
            if (!CollectionUtils.isEmpty(list)) {
                if (this.isMine.booleanValue()) {
                    this.pinnedTitle.setTitle(getString(R.string.mine_total_follow_community, new Object[]{"" + list.size()}));
                } else {
                    this.pinnedTitle.setTitle(getString(R.string.other_total_follow_community, new Object[]{"" + list.size()}));
                }
                list.add(0, this.pinnedTitle);
            }
            return list;
        }
    }

    @Override
    public boolean isPageEmpty() {
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L) ? CollectionUtils.isEmpty((List) super.mResource) : ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).booleanValue();
    }
}
