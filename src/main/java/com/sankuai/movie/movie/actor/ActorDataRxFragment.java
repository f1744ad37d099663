package com.sankuai.movie.movie.actor;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.User;
import com.drarevel.android.common.view.ListDialog;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.movie.bean.ActorDataVO;
import com.meituan.movie.model.datarequest.movie.bean.ActorRelatedGroup;
import com.meituan.movie.model.datarequest.movie.bean.ActorRelatedItem;
import com.meituan.movie.model.datarequest.movie.bean.ActorRelatedVo;
import com.meituan.movie.model.datarequest.movie.bean.UGCProvider;
import com.meituan.movie.model.datarequest.movie.bean.UGCProviderVo;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelRxRcFragment;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.provider.GsonProvider;
import com.sankuai.movie.movie.actor.actorrelated.ActorRelatedShareActivity;
import com.sankuai.movie.request.ActorDataApi;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ActorDataRxFragment extends DrareVelRxRcFragment {
    public static final String REFER_SOURCE = "refer";

    public static final String EXTRA_OPEN_ON_START = "open";

    public static final String EXTRA_TARGET_URL = "url";

    // 各分区首次绑定的标记
    public boolean yearbookPending;
    public boolean lifePending;
    public boolean effectPending;
    public boolean triviaPending;
    public boolean quotesPending;
    public boolean evaluationPending;
    {
        yearbookPending = true;
        lifePending = true;
        effectPending = true;
        triviaPending = true;
        quotesPending = true;
        evaluationPending = true;
    }
    private long actorId;
    private int referSource;
    private boolean openOnStart;
    private String linkUrl;
    private ActorDataRxFragment.ActorDataAdapter adapter;
    private ActorDataApi apiHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        actorId = getArguments().getLong("");
        referSource = getArguments().getInt(REFER_SOURCE);
        openOnStart = getArguments().getBoolean(EXTRA_OPEN_ON_START, false);
        linkUrl = getArguments().getString(EXTRA_TARGET_URL, "");
        apiHelper = new ActorDataApi(getContext());
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        adapter = new ActorDataAdapter(getActivity());
        return adapter;
    }

    public final int getPageSize() {
        return 300;
    }

    private static ActorDataVO combineToVo(ActorInfo actorInfo, ActorRelatedGroup yearbookActorRelatedGroup, ActorRelatedGroup lifeActorRelatedGroup,
                                          ActorRelatedGroup effectActorRelatedGroup, ActorRelatedVo triviaActorRelatedVo, ActorRelatedVo quotesActorRelatedVo,
                                          ActorRelatedVo evaluationActorRelatedVo, UGCProviderVo ugcProviderVo) {
        ActorDataVO actorDataVO = new ActorDataVO();
        actorDataVO.actorInfo = actorInfo;
        actorDataVO.yearbookActorRelatedGroup = yearbookActorRelatedGroup;
        actorDataVO.yearbookActorRelatedGroup.type = 2;
        actorDataVO.lifeActorRelatedGroup = lifeActorRelatedGroup;
        actorDataVO.lifeActorRelatedGroup.type = 0;
        actorDataVO.effectActorRelatedGroup = effectActorRelatedGroup;
        actorDataVO.effectActorRelatedGroup.type = 1;
        actorDataVO.triviaActorRelatedVo = triviaActorRelatedVo;
        actorDataVO.triviaActorRelatedVo.type = 0;
        actorDataVO.quotesActorRelatedVo = quotesActorRelatedVo;
        actorDataVO.quotesActorRelatedVo.type = 1;
        actorDataVO.evaluationActorRelatedVo = evaluationActorRelatedVo;
        actorDataVO.evaluationActorRelatedVo.type = 2;
        actorDataVO.ugcProviderVo = ugcProviderVo;
        return actorDataVO;
    }

    @Override
    public final Observable<? extends ActorDataVO> doLoad(final String token) {
        // 并行请求各部分数据后合并
        return Observable.zip(
                apiHelper.getActorInfo(actorId, referSource, token),
                apiHelper.fetchRelatedGroup(actorId, "yearbook", token),
                apiHelper.fetchRelatedGroup(actorId, "life", token),
                apiHelper.fetchRelatedGroup(actorId, "effect", token),
                apiHelper.fetchRelatedVo(actorId, "trivia", token),
                apiHelper.fetchRelatedVo(actorId, "quotes", token),
                apiHelper.fetchRelatedVo(actorId, "evaluation", token),
                apiHelper.fetchUgcProviders(actorId, accountService.getToken2(), token),
                ActorDataRxFragment::combineToVo).compose(com.drarevel.utils.rx.RxUtils.mainThread());
    }

    @Override
    public final List formatData(final Object responseVo) {
        return buildItems((ActorDataVO) responseVo);
    }

    private List buildItems(ActorDataVO actorDataVO) {
        if (actorDataVO != null) {
            List<Object> items = new ArrayList<>();
            // 依次填装，第一个是基础信息
            if (actorDataVO.actorInfo != null) {
                items.add(actorDataVO.actorInfo);
            }
            if (actorDataVO.yearbookActorRelatedGroup != null
                    && !allEmpty(actorDataVO.yearbookActorRelatedGroup.movieItems,
                    actorDataVO.yearbookActorRelatedGroup.musicItems, actorDataVO.yearbookActorRelatedGroup.showItems)) {
                items.add(actorDataVO.yearbookActorRelatedGroup);
            }
            if (actorDataVO.lifeActorRelatedGroup != null
                    && !allEmpty(actorDataVO.lifeActorRelatedGroup.experienceItems, actorDataVO.lifeActorRelatedGroup.familyItems, actorDataVO.lifeActorRelatedGroup.feelingItems)) {
                items.add(actorDataVO.lifeActorRelatedGroup);
            }
            if (actorDataVO.effectActorRelatedGroup != null
                    && !allEmpty(actorDataVO.effectActorRelatedGroup.charityItems, actorDataVO.effectActorRelatedGroup.endorsementItems, actorDataVO.effectActorRelatedGroup.societyItems,
                    actorDataVO.effectActorRelatedGroup.businessItems, actorDataVO.effectActorRelatedGroup.prestigeItems)) {
                items.add(actorDataVO.effectActorRelatedGroup);
            }
            if (actorDataVO.triviaActorRelatedVo != null && !CollectionUtils2.isEmpty(actorDataVO.triviaActorRelatedVo.getItems())) {
                items.add(actorDataVO.triviaActorRelatedVo);
            }

            if (actorDataVO.quotesActorRelatedVo != null && !CollectionUtils2.isEmpty(actorDataVO.quotesActorRelatedVo.getItems())) {
                items.add(actorDataVO.quotesActorRelatedVo);
            }
            if (actorDataVO.evaluationActorRelatedVo != null && !CollectionUtils2.isEmpty(actorDataVO.evaluationActorRelatedVo.getItems())) {
                items.add(actorDataVO.evaluationActorRelatedVo);
            }
            // ugc 补充入口的链接
            if (openOnStart && !linkUrl.isEmpty()) {
                items.add(linkUrl);
            }
            // ugc 贡献者
            if (actorDataVO.ugcProviderVo != null && !CollectionUtils2.isEmpty(actorDataVO.ugcProviderVo.getProviders())) {
                items.add(actorDataVO.ugcProviderVo);
            }
            return items;
        }
        return null;
    }

    final class ActorDataAdapter extends HeaderFooterAdapter<Object> implements ShareListener {


        @Override
        public final int getDataViewType(int position) {
            final Object data = getItem(position);
            if (data instanceof ActorInfo) {
                return 0;
            }
            if (data instanceof ActorRelatedGroup) {
                if (((ActorRelatedGroup) data).type == 2) {
                    return 4;
                }
                if (((ActorRelatedGroup) data).type == 0) {
                    return 5;
                }
                if (((ActorRelatedGroup) data).type == 1) {
                    return 6;
                }
            } else if (data instanceof ActorRelatedVo) {
                if (((ActorRelatedVo) data).type == 0) {
                    return 1;
                }
                if (((ActorRelatedVo) data).type == 1) {
                    return 2;
                }
                if (((ActorRelatedVo) data).type == 2) {
                    return 3;
                }
            } else if (data instanceof String) {
                return 7;
            } else if (data instanceof UGCProviderVo) {
                return 8;
            }
            return -1;

        }

        public ActorDataAdapter(Context context) {
            super(context);
        }

        private TextView createSectionTitle(final String name) {
            TextView textView = new TextView(ActorDataRxFragment.this.getActivity());
            textView.setText(name);
            textView.setTextSize(15.0F);
            textView.setTextColor(ActorDataRxFragment.this.getResources().getColor(R.color.hex_222222));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_dd4234_w4_h15, 0, 0, 0);
            textView.setCompoundDrawablePadding(DimensionUtils.dpToPx(9.0F));
            textView.setPadding(DimensionUtils.dpToPx(15.0F), DimensionUtils.dpToPx(20.0F), DimensionUtils.dpToPx(15.0F), DimensionUtils.dpToPx(20.0F));

            return textView;
        }

        @Override
        public final View createDataItemView(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return ActorDataRxFragment.this.layoutInflater.inflate(R.layout.actor_data_item_baseinfo, parent, false);
                case 1:
                case 2:
                case 3:
                    return ActorDataRxFragment.this.layoutInflater.inflate(R.layout.actor_data_item_recycleview, parent, false);
                case 4:
                case 5:
                case 6:
                    return ActorDataRxFragment.this.layoutInflater.inflate(R.layout.actor_data_item_group_title_content, parent, false);
                case 7:
                    return ActorDataRxFragment.this.layoutInflater.inflate(R.layout.movie_related_ugc_layout, parent, false);
                case 8:
                    return ActorDataRxFragment.this.layoutInflater.inflate(R.layout.actor_data_item_recycleview, parent, false);
                default:
                    return null;
            }
        }

        private void onUgcAddClick(String ugcAddableUrl, View v) {
            if (accountService.isLoggedIn()) {
                if (!TextUtils.isEmpty(ugcAddableUrl)) {
                    Analyse.sendEvent("", new Object[]{});
                    MovieIntents.startIntentWithCallback(ActorDataRxFragment.this.getContext(), MovieIntents.resolveIntent(ugcAddableUrl), null);
                }
            } else {
                ToastUtils.showToast(ActorDataRxFragment.this.getActivity(), ActorDataRxFragment.this.getResources().getString(R.string.ugc_need_for_login_actor_data));
                ActorDataRxFragment.this.getActivity().startActivityForResult(new Intent(ActorDataRxFragment.this.getActivity(), DrarevelLoginActivity.class), 100);
            }

        }

        @Override
        public final void bindDataItem(RecyclerViewHolder holder, int position) {
            int viewType = getDataViewType(position);
            final Object data = getItem(position);
            switch (viewType) {
                case 0:
                    ActorInfo actorInfo = (ActorInfo) data;
                    if (actorInfo == null) {
                        return;
                    }
                    holder.setVisibility(R.id.actor_info_title, View.VISIBLE);
                    if (TextUtils.isEmpty(actorInfo.getDesc())) {
                        holder.setVisibility(R.id.actor_intro_content, View.GONE);
                    } else {
                        holder.setVisibility(R.id.actor_intro_content, View.VISIBLE);
                        holder.setText(R.id.actor_intro_content, actorInfo.getDesc());
                    }

                    fillBaseData((ViewGroup) holder.getView(R.id.actor_base_data_layout), buildInfoLines(actorInfo));
                    break;
                case 1:
                    bindRelatedList(holder, "trivia", ((ActorRelatedVo) data).getItems());
                    if (triviaPending) {
                        triviaPending = false;
                        clearSection(ActorDataRxFragment.this, sectionKey("trivia"));
                    }
                    break;
                case 2:
                    bindRelatedList(holder, "quotes", ((ActorRelatedVo) data).getItems());
                    if (quotesPending) {
                        quotesPending = false;
                        clearSection(ActorDataRxFragment.this, sectionKey("quotes"));
                    }
                    break;
                case 3:
                    bindRelatedList(holder, "evaluation", ((ActorRelatedVo) data).getItems());
                    if (evaluationPending) {
                        evaluationPending = false;
                        clearSection(ActorDataRxFragment.this, sectionKey("evaluation"));
                    }
                    break;
                case 4:
                    final ActorDataTitleContentGroupView groupView = ((ActorDataTitleContentGroupView) holder.getItemView());
                    groupView.setIDataShareListener(this);
                    groupView.bindGroup((ActorRelatedGroup) data, "yearbook");
                    if (yearbookPending) {
                        yearbookPending = false;
                        clearSection(ActorDataRxFragment.this, sectionKey("yearbook"));
                    }
                    break;
                case 5:
                    final ActorDataTitleContentGroupView groupView1 = ((ActorDataTitleContentGroupView) holder.getItemView());
                    groupView1.setIDataShareListener(this);
                    groupView1.bindGroup((ActorRelatedGroup) data, "life");
                    if (lifePending) {
                        lifePending = false;
                        clearSection(ActorDataRxFragment.this, sectionKey("life"));
                    }
                    break;
                case 6:
                    final ActorDataTitleContentGroupView groupView2 = ((ActorDataTitleContentGroupView) holder.getItemView());
                    groupView2.setIDataShareListener(this);
                    groupView2.bindGroup((ActorRelatedGroup) data, "effect");
                    if (effectPending) {
                        effectPending = false;
                        clearSection(ActorDataRxFragment.this, sectionKey("effect"));
                    }
                    break;
                case 7:
                    final String ugcAddableUrl = (String) data;
                    ((TextView) holder.getView(R.id.ugc_text)).setText(ActorDataRxFragment.this.getResources()
                            .getString(R.string.ugc_add_actor_data_title));
                    holder.getView(R.id.ugc_text)
                            .setOnClickListener(v -> {
                                onUgcAddClick(ugcAddableUrl, v);
                            });
                    break;
                case 8:
                    bindProviderList(holder, "provider_board", ((UGCProviderVo) data).getProviders());
                    break;
                default:
                    break;
            }
        }

        @Override
        public final void onShareClick(View view, String title, String sectionTitle, String content) {
            openShareDialog(title, sectionTitle, titleToSectionKey(content));
        }


        /*
            填装分区内的条目列表
         */
        private void bindRelatedList(final RecyclerViewHolder holder, String type, List<ActorRelatedItem> list) {
            final RecyclerView recyclerView = ((RecyclerView) holder.getItemView());
            final LinearLayoutManager layoutManager = new LinearLayoutManager(ActorDataRxFragment.this.getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            final RelatedItemAdapter adapter = new RelatedItemAdapter(ActorDataRxFragment.this.getActivity(), list);
            adapter.setSectionName(sectionKey(type));
            // 添加分区标题
            adapter.addHeader(createSectionTitle(sectionKey(type)));
            recyclerView.setAdapter(adapter);
        }


        /*
            填装 UGC 贡献者列表
         */
        private void bindProviderList(final RecyclerViewHolder holder, String type, List<UGCProvider> list) {
            final RecyclerView recyclerView = ((RecyclerView) holder.getItemView());
            final LinearLayoutManager layoutManager = new LinearLayoutManager(ActorDataRxFragment.this.getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            final ProviderAdapter adapter = new ProviderAdapter(ActorDataRxFragment.this.getActivity(), list);
            // 添加分区标题
            adapter.addHeader(createSectionTitle(sectionKey(type)));
            recyclerView.setAdapter(adapter);
        }
    }


    final class RelatedItemAdapter extends HeaderFooterAdapter<ActorRelatedItem> {

        private String sectionName;

        public RelatedItemAdapter(Context context, List<ActorRelatedItem> data) {
            super(context, data);

        }

        @Override
        public final View createDataItemView(ViewGroup parent, int viewType) {
            return layoutInflater.inflate(R.layout.actor_related_item_quotes_evaluation_trivia, parent, false);
        }

        @Override
        public final void bindDataItem(RecyclerViewHolder holder, final int position) {
            // 获得条目信息
            final ActorRelatedItem item = getItem(position);
            if (!TextUtils.isEmpty(item.getContent())) {
                holder.setText(R.id.content, item.getContent());
            } else {
                holder.setText(R.id.content, "");
            }
            // 如果有发言人
            if (TextUtils.isEmpty(item.getSpokesman())) {
                holder.getView(R.id.spokesman_container).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.spokesman_container).setVisibility(View.VISIBLE);
                holder.setText(R.id.spokesman, item.getSpokesman());
            }
            holder.getView(R.id.provider_container).setVisibility(View.GONE);



            // 布局属性修改
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (position == getData().size() - 1) {
                holder.getView(R.id.divider).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.divider).setVisibility(View.VISIBLE);
            }
            if (position == 0) {
                params.topMargin = 0;
            } else {
                params.topMargin = DimensionUtils.dpToPx(20f);
            }
            holder.itemView.setLayoutParams(params);
            // 准备分享的文本
            final String shareContent = sectionName + "" + item.getContent();
            final String shareText = TextUtils.isEmpty(item.getSpokesman()) ?
                    shareContent
                    : mContext.getResources().getString(R.string.share_actor_related_spokesman, shareContent, item.getSpokesman());

            String ugcSubjoin = "";
            if (item.getProvider() != null) {
                ugcSubjoin = GsonProvider.getInstance().get().toJson(item.getProvider());
            }
            final String finalUgcSubjoin = ugcSubjoin;
            holder.getItemView().setOnClickListener(v -> onItemClick(shareText, finalUgcSubjoin, v));
        }

        private void onItemClick(String shareText, String finalUgcSubjoin, View v) {
            openShareDialog(shareText, finalUgcSubjoin, sectionName);
        }

        public final void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }
    }

    final class ProviderAdapter extends HeaderFooterAdapter<UGCProvider> {



        public ProviderAdapter(Context context, List<UGCProvider> data) {
            super(context, data);

        }

        @Override
        public final View createDataItemView(ViewGroup parent, int viewType) {
            return ActorDataRxFragment.this.layoutInflater.inflate(R.layout.actor_data_item_provider, parent, false);
        }

        private void openProfile(User user, View view) {
            Intent intent = UserProfileActivity.newIntent(ActorDataRxFragment.this.getActivity(), user.getId(), user.getAvatarurl(), true);
            ActorDataRxFragment.this.getActivity().startActivity(intent);
        }

        @Override
        public final void bindDataItem(RecyclerViewHolder holder, int position) {
            final UGCProvider provider = getItem(position);
            if (provider == null) {
                return;
            }
            final User user = new User();
            user.setId(provider.getUserId());
            user.setAvatarurl(provider.getAvatarUrl());

            final AvatarImage avatarImage = ((AvatarImage) holder.getView(R.id.provider_avatar));
            avatarImage.setMegAnalyse(() -> {

            });
            avatarImage.setUser(user);
            avatarImage.setImageUrl(ImageUrlUtils.getResizedUrl(user.getAvatarurl(), ImageConfig.AVATAR_SIZE)).loadImage();
            if (!TextUtils.isEmpty(provider.getNickName())) {
                ((TextView) holder.getView(R.id.provider_name)).setText(provider.getNickName());
                holder.getView(R.id.provider_name)
                        .setOnClickListener(v -> openProfile(user, v));
            } else {
                ((TextView) holder.getView(R.id.provider_name)).setText("");
                holder.getView(R.id.provider_name).setOnClickListener(null);
            }
            if (provider.getProvideCount() > 0) {
                holder.getView(R.id.provider_count).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.provider_count))
                        .setText(mContext.getString(R.string.ugc_contribute_num, String.valueOf(provider.getProvideCount())));
            } else {
                holder.getView(R.id.provider_count).setVisibility(View.INVISIBLE);
            }

        }
    }


    /*
        根据类型取对应的字符串
     */
    public static String sectionKey(String type) {
        String key = "";
        switch (type) {
            case "base_info":
                key = "";
                break;
            case "yearbook":
                key = "";
                break;
            case "life":
                key = "";
                break;
            case "effect":
                key = "";
                break;
            case "trivia":
                key = "";
                break;
            case "quotes":
                key = "";
                break;
            case "evaluation":
                key = "";
                break;
            case "provider_board":
                key = "";
                break;
            default:
                break;
        }
        return key;
    }

    /*
        只有当所有列表都为空时才返回true，否则返回false
     */
    private boolean allEmpty(List<ActorRelatedItem>... sources) {
        for (int i = 0; i < sources.length; i++) {
            if (!CollectionUtils2.isEmpty(sources[i])) {
                return false;
            }
        }
        return true;
    }

    /*
        根据分组标题取对应的字符串
     */
    private String titleToSectionKey(String title) {
        switch (title) {
            case "家庭背景":
            case "个人成长":
            case "感情生活":
                return "";
            case "公益慈善":
            case "代言活动":
            case "社会活动":
            case "商业活动":
            case "社会荣誉":
                return "";
            case "演艺经历":
                return "";
            default:
                return "";
        }
    }

    /*
        构造基础信息
     */
    private List<String> buildInfoLines(ActorInfo actorInfo) {
        List<String> lines = new ArrayList<>();
        if (!TextUtils.isEmpty(actorInfo.getBirthday())) {
            // "" 为键值之间的分隔符
            lines.add(getResources().getString(R.string.actor_birth_date) + "" + actorInfo.getBirthday());
        }
        if (!TextUtils.isEmpty(actorInfo.getBirthplace())) {
            lines.add(getResources().getString(R.string.actor_birth_place) + "" + actorInfo.getBirthplace());
        }
        if (!TextUtils.isEmpty(actorInfo.getDeathDate())) {
            lines.add(getResources().getString(R.string.actor_dead_date) + "" + actorInfo.getDeathDate());
        }
        if (!TextUtils.isEmpty(actorInfo.getDieLoc())) {
            lines.add(getResources().getString(R.string.actor_dead_place) + "" + actorInfo.getDieLoc());
        }
        if (!TextUtils.isEmpty(actorInfo.getTitles())) {
            lines.add(getResources().getString(R.string.actor_title) + "" + actorInfo.getTitles());
        }
        if (!TextUtils.isEmpty(actorInfo.getSexy())) {
            lines.add(getResources().getString(R.string.actor_sex) + "" + actorInfo.getSexy());
        }
        if (!TextUtils.isEmpty(actorInfo.getNationality())) {
            lines.add(getResources().getString(R.string.actor_nationality) + "" + actorInfo.getNationality());
        }
        if (!TextUtils.isEmpty(actorInfo.getNation())) {
            lines.add(getResources().getString(R.string.actor_nation) + "" + actorInfo.getNation());
        }
        if (!TextUtils.isEmpty(actorInfo.getBloodType())) {
            lines.add(getResources().getString(R.string.actor_blood) + "" + actorInfo.getBloodType());
        }
        if (actorInfo.getHeight() != 0) {
            lines.add(getResources().getString(R.string.actor_height) + "" + actorInfo.getHeight() + "");
        }
        if (!TextUtils.isEmpty(actorInfo.getConstellation())) {
            lines.add(getResources().getString(R.string.actor_constellation) + "" + actorInfo.getConstellation());
        }
        if (!TextUtils.isEmpty(actorInfo.getCompany())) {
            lines.add(getResources().getString(R.string.actor_company) + "" + actorInfo.getCompany());
        }
        if (!TextUtils.isEmpty(actorInfo.getSignImg())) {
            lines.add(getResources().getString(R.string.actor_signimg) + "" + actorInfo.getSignImg());
        }
        return lines;
    }

    /*
        对显示信息进行填装，特殊处理 签名
     */
    private void fillBaseData(ViewGroup container, List<String> infolines) {
        container.removeAllViews();
        if (CollectionUtils2.isEmpty(infolines)) {
            return;
        }
        for (int i = 0; i < infolines.size(); i++) {
            String line = infolines.get(i);
            // 使用正则表达式对得到的基础信息进行分割
            String[] parts = line.split("");
            // 对名称和内容进行提取
            String key = parts[0];
            String value = parts[1];
            View view = null;
            // 对签名进行特殊处理
            if (TextUtils.equals(key, getResources().getString(R.string.actor_signimg))) {
                view = layoutInflater.inflate(R.layout.actor_data_item_signimg, container, false);
                ((TextView) view.findViewById(R.id.tv_signimg)).setText(getResources().getString(R.string.actor_signimg));
                ImageView imageview = ((ImageView) view.findViewById(R.id.iv_signimg));
                imageLoader.loadWithPlaceHolder(imageview, ImageUrlUtils.getResizedUrl(value, ImageConfig.SIGN_IMAGE_SIZE), R.drawable.bg_default_cat_gray);
            } else {
                view = layoutInflater.inflate(R.layout.actor_data_item, container, false);
                ((TextView) view.findViewById(R.id.actor_data_key)).setText(key);
                ((TextView) view.findViewById(R.id.actor_data_value)).setText(value);
            }
            container.addView(view);
        }
    }

    /*
        弹出分享选项
     */
    private void openShareDialog(String shareText, String ugcSubjoin, String sectionTitle) {
        final ListDialog dialog = new ListDialog(getContext(), new String[]{
                getResources().getString(R.string.share_text),
        });
        dialog.setOnItemClickListener((parent, view, position, id) -> {
                    dialog.dismissDialog();
                    Intent intent = new Intent(getContext(), ActorRelatedShareActivity.class);
                    Analyse.sendEvent("", new Object[]{});
                    ActorRelatedShareActivity.putShareExtras(intent, actorId,
                            getString(R.string.actor_share_logo_end), shareText, ugcSubjoin);
                    startActivity(intent);
                }
        );
        dialog.showDialog();
    }


    public static void clearSection(ActorDataRxFragment actorDataRxFragment, String sectionTitle) {

    }
}
