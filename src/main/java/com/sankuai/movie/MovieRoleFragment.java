package com.sankuai.movie;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Actor;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.SnackbarUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.MovieRoleListService;
import com.meituan.movie.model.datarequest.movie.bean.RoleGroup;
import com.meituan.movie.model.datarequest.movie.bean.RoleTitle;
import com.sankuai.common.views.StickyHeaderExpandableListView;
import com.sankuai.common.views.b.BaseExpandableAdapter;
import com.sankuai.movie.base.ExpandableDataFragment;
import com.sankuai.movie.base.ExpandableItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieRoleFragment extends ExpandableDataFragment<List<RoleGroup>, RoleGroup> {
    public boolean showAvatarDetail;
    public long movieId;
    public StickyHeaderExpandableListView listView2;
    public RoleListAdapter adapter12;

    /********
     * 返回 Adapter
     * *******/
    private ExpandableItemAdapter<RoleGroup> createAdapter() {
        adapter12 = new RoleListAdapter(getActivity(), listView2);
        return adapter12;
    }

    public MovieRoleFragment() {
        showAvatarDetail = false;
    }

    public static boolean isShowAvatarDetail(MovieRoleFragment fragment) {
        return fragment.showAvatarDetail;
    }

    public static long getMovieId(MovieRoleFragment fragment) {
        return fragment.movieId;
    }

    //绑定相关的对象到指定的接口（MovieRoleListService），然后在成功回调里对adapter设置数据
    private void loadRoleGroups() {
        Context context = getContext();
        Context requestContext = context == null ? MovieApplication.getInstance() : context;
        RxUtils.subscribe(new MovieRoleListService(requestContext).queryMovieRoleGroup(false, movieId),
                /*Action1接口的直接实现类*/
                new RoleGroupSuccessAction(this),
                new RoleGroupErrorAction(this), null, this);
    }

    @Override
    public final void refresh() {
        super.refresh();
        loadRoleGroups();
    }

    /*******
     * 获取数据成功反馈
     * **/
    private void bindRoleGroup(MovieRoleListService.MovieRoleGroup roleGroup) {
        boolean shown = true;
        if (this.getExpandableAdapter() == null) {
            this.setExpandableAdapter(this.createAdapter());
        }

        if (roleGroup != null && !CollectionUtils2.isEmpty(roleGroup.relations)) {
            this.adapter12.setItems(asRoleGroupList(roleGroup.relations));
            this.showAvatarDetail = roleGroup.showAvatarDetail;
        }

        this.setForceRefresh(shown);
    }

    private static List<RoleGroup> asRoleGroupList(List<RoleGroup> list) {
        return list;
    }

    /*******
     * 获取数据失败反馈
     * **/
    private void onLoadError(Throwable error) {
        byte hasError;
        if (error != null) {
            hasError = 1;
        } else {
            hasError = 0;
        }
        setForceRefresh(true);
        setErrorShown(hasError != 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.movieId = arguments.getLong("movieId");
        }

    }

    /*****
     * 创建列表视图
     * **/
    @Override
    public final View createViewModel() {
        this.listView2 = new StickyHeaderExpandableListView(getActivity());
        StickyHeaderExpandableListView listView = this.listView2;
        listView.setDividerHeight(0);
        listView.setHeaderView(this.inflater.inflate(R.layout.list_head_view, this.listView2, false));
        listView.setId(this.getListViewId());
        listView.setOnChildClickListener(new RoleChildClickListener(this));

        return this.listView2;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.loadRoleGroups();
    }

    private boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        boolean handled = false;
        if (this.adapter12 != null) {
            Actor actor = (Actor) this.adapter12.getChild(groupPosition, childPosition);
            String name;
            if (TextUtils.isEmpty(actor.getEnm())) {
                name = actor.getCnm();
            } else {
                name = new StringBuilder().append(actor.getCnm()).append("").append(actor.getEnm()).toString();
            }

            MovieIntents.startIntentWithCallback(this.getContext(), MovieIntents.openCelebrityMrn(actor.getId(), name), null);
            Map<String, Object> params = new HashMap<>();
            params.put("type", actor.getRoles());
            params.put("index", Integer.valueOf(groupPosition));
            params.put("celebrity_id", Long.valueOf(actor.getId()));
            params.put("name", actor.getCnm());
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName("").setPageId("")
                    .setParams(params).setLegacyEventName("click").setImmediate(true).build();
            ServiceLoaderFacade.load(this.getContext(), IAnalyseClient.class).advancedLogMge(event);
            handled = true;
        }
        return handled;
    }

    //埋点
    public final void trackEvent(String pageId, Map<String, Object> params, String eventName) {
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName("").setPageId(pageId)
                .setParams(params).setEventName(eventName).build();
        ServiceLoaderFacade.load(this.getContext(), IAnalyseClient.class).advancedLogMge(event);
    }


    public static void onRoleGroupLoaded(MovieRoleFragment fragment, MovieRoleListService.MovieRoleGroup roleGroup) {
        fragment.bindRoleGroup(roleGroup);
    }

    public static void onRoleGroupError(MovieRoleFragment fragment, Throwable error) {
        fragment.onLoadError(error);
    }

    public static boolean handleChildClick(MovieRoleFragment fragment, ExpandableListView parent, View view,
            int groupPosition, int childPosition, long id) {
        return fragment.onChildClick(parent, view, groupPosition, childPosition, id);
    }


    final class RoleListAdapter extends BaseExpandableAdapter<RoleGroup> {
        public List<RoleTitle> groupTitles;
        public List<List<Actor>> groupChildren;
        public LayoutInflater inflater2;


        final class ActorViewHolder {
            public RoundImageView avatarImage;
            public TextView nameText;
            public TextView enameText;
            public TextView roleText;
            public RoundImageView stillImage;

            public ActorViewHolder(View view) {
                this.avatarImage = (RoundImageView) view.findViewById(R.id.actor_image);
                this.nameText = (TextView) view.findViewById(R.id.actorName);
                this.enameText = (TextView) view.findViewById(R.id.actor_ename);
                this.roleText = (TextView) view.findViewById(R.id.actor_role);
                this.stillImage = (RoundImageView) view.findViewById(R.id.role_image);
            }
        }


        public RoleListAdapter(Context context, StickyHeaderExpandableListView listView) {
            super(context, listView);
            this.groupTitles = new ArrayList<>();
            this.groupChildren = new ArrayList<>();
            this.inflater2 = LayoutInflater.from(context);
        }

        @Override
        public final void bindChildView(View headerView, int groupPosition, int childPosition, int alpha) {
            RoleTitle title = this.groupTitles.get(groupPosition);
            ((TextView) headerView.findViewById(R.id.name)).setText(MovieRoleFragment.this.getString(R.string.text_style, new Object[]{title.getTitle(), Integer.valueOf(title.getCount())}));
            headerView.setAlpha((float) alpha);
        }

        @Override
        public final void onItemsChanged(List<RoleGroup> list) {
            int index = 0;
            for (RoleGroup group : list) {
                RoleTitle title = group.getTitleCount();
                this.groupTitles.add(title);
                this.groupChildren.add(group.getCelebrities());
                Map<String, Object> params = new HashMap<>();
                params.put("type", title.getTitle());
                params.put("index", Integer.valueOf(index));
                MovieRoleFragment.this.trackEvent("", params, "view");
                index++;
            }

            if (this.getGroupCount() > 0) {
                for (int i = 0; i < Math.min(this.getGroupCount(), 2); i++) {
                    groupState.expandGroup(i);
                    this.setGroupType(i, 1);
                }
            }

        }

        @Override
        public final void setGroupType(int groupPosition, int type) {
            super.setGroupType(groupPosition, type);
            RoleTitle title = this.groupTitles.get(groupPosition);
            Map<String, Object> params = new HashMap<>();
            params.put("type", title.getTitle());
            params.put("index", Integer.valueOf(groupPosition));
            MovieRoleFragment.this.trackEvent("", params, "click");
        }

        @Override
        public final boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public final boolean hasStableIds() {
            return true;
        }

        @Override
        public final long getChildId(int groupPosition, int childPosition) {
            return (long) childPosition;
        }

        @Override
        public final Object getChild(int groupPosition, int childPosition) {
            return this.groupChildren.get(groupPosition).get(childPosition);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return this.groupChildren.get(groupPosition).size();
        }

        @Override
        public final Object getGroup(int groupPosition) {
            return this.groupTitles.get(groupPosition);
        }

        @Override
        public final long getGroupId(int groupPosition) {
            return (long) groupPosition;
        }

        @Override
        public final int getGroupCount() {
            return this.groupTitles.size();
        }

        @Override
        public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View groupView;
            if (convertView == null) {
                groupView = this.inflater2.inflate(R.layout.list_group_view, parent, false);
            } else {
                groupView = convertView;
            }

            MovieRoleFragment.RoleListAdapter.GroupViewHolder holder = this.getGroupHolder(groupView);
            RoleTitle title = this.groupTitles.get(groupPosition);
            holder.nameText.setText(MovieRoleFragment.this.getString(R.string.text_style, new Object[]{title.getTitle(), Integer.valueOf(title.getCount())}));
            if (isExpanded) {
                holder.indicatorImage.setImageResource(R.drawable.ic_role_arrow_up);
            } else {
                holder.indicatorImage.setImageResource(R.drawable.ic_role_arrow_down);
            }

            return groupView;
        }

        private MovieRoleFragment.RoleListAdapter.GroupViewHolder getGroupHolder(View view) {
            Object holder = (MovieRoleFragment.RoleListAdapter.GroupViewHolder) view.getTag();
            if (holder == null) {
                holder = new MovieRoleFragment.RoleListAdapter.GroupViewHolder(view);
                view.setTag(holder);
            }
            return (MovieRoleFragment.RoleListAdapter.GroupViewHolder) holder;
        }

        final class GroupViewHolder {
            public TextView nameText;
            public ImageView indicatorImage;

            public GroupViewHolder(View view) {
                this.nameText = (TextView) view.findViewById(R.id.group_name);
                this.indicatorImage = (ImageView) view.findViewById(R.id.group_indicator);
            }
        }


        private ActorViewHolder getActorHolder(View view) {
            ActorViewHolder holder = (ActorViewHolder) view.getTag();
            if (holder == null) {
                holder = new ActorViewHolder(view);
                view.setTag(holder);
            }
            return holder;
        }

        @Override
        public final View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ActorViewHolder holder;
            if (convertView == null) {
                convertView = this.inflater2.inflate(R.layout.actor_cr_item, parent, false);
            }

            holder = this.getActorHolder(convertView);
            final Actor actor = (Actor) this.getChild(groupPosition, childPosition);
            holder.avatarImage.setImageBitmap(null);

            if (!TextUtils.isEmpty(actor.getAvatar())) {
                String avatarUrl = ImageUrlUtils.getResizedUrl(actor.getAvatar(), 72, 100);
                MovieRoleFragment.this.imageLoader.loadWithPlaceHoderAndError(holder.avatarImage, avatarUrl, R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            } else {
                MovieRoleFragment.this.imageLoader.load(holder.avatarImage, R.drawable.bg_default_cat_gray);
            }

            holder.nameText.setText(actor.getCnm());
            holder.enameText.setText(actor.getEnm());
            if (TextUtils.isEmpty(actor.getDesc())) {
                holder.roleText.setVisibility(View.GONE);
            } else {
                holder.roleText.setVisibility(View.VISIBLE);
                holder.roleText.setText(actor.getDesc());
            }

            if (MovieRoleFragment.this.showAvatarDetail) {
                holder.stillImage.setClickable(true);
                holder.stillImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clickedView) {
                        Context context = clickedView.getContext();
                        if (!DeviceUtils.isNetworkAvailable(context)) {
                            SnackbarUtils.showResource(context, R.string.drarevel_actor_network_not_available);
                        } else {
                            //点击之后的具体事件是 MovieIntents.openRoleImageWithDefault
                            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageId("")
                                    .setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(MovieRoleFragment.getMovieId(MovieRoleFragment.this))))
                                    .setEventName("click").build();
                            ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(event);
                            MovieIntents.startIntentWithCallback(context, MovieIntents.openRoleImageWithDefault(MovieRoleFragment.getMovieId(MovieRoleFragment.this), actor.getId(), actor.getStill()), null);

                        }
                    }
                });
            } else {
                holder.stillImage.setClickable(false);
            }

            if (TextUtils.isEmpty(actor.getStill())) {
                holder.stillImage.setVisibility(View.GONE);
            } else {
                IAnalyseClient.AnalyseEvent viewEvent = new IAnalyseClient.AnalyseEventBuilder().setPageId("")
                        .setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(MovieRoleFragment.getMovieId(MovieRoleFragment.this)), "image_url", actor.getStill(), "celebrity_id", Long.valueOf(actor.getId())))
                        .setEventName("view_list").build();
                ServiceLoaderFacade.load(MovieRoleFragment.this.getContext(), IAnalyseClient.class).advancedLogMge(viewEvent);
                String stillUrl = ImageUrlUtils.getResizedUrl(actor.getStill(), 54, 54);
                //载入图片，此为回调方式
                MovieRoleFragment.this.imageLoader.loadTarget(stillUrl, new BitmapCallback() {
                    @Override
                    public final void onSuccess(Bitmap bitmap) {
                        holder.stillImage.setImageBitmap(bitmap);
                        holder.stillImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public final void onError(Exception e) {
                        holder.stillImage.setVisibility(View.GONE);
                    }
                });
            }

            if (childPosition == this.getChildrenCount(groupPosition) - 1) {
                convertView.findViewById(R.id.margin_line).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.margin_line).setVisibility(View.VISIBLE);
            }


            return convertView;
        }
    }


}
