package com.sankuai.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.CelebrityFocusModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.community.news.SNSRelativeCelebrity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.image.ImageHelper;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.drarevel.android.data.actor.ActorRepositoryImpl;
import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.base.paging.PageParams;

public class RelatedActorCellLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewHolder holder;
    public ImageLoader imageLoader;
    public ActorListener listener;
    public AccountService accountService;
    public SNSRelativeCelebrity celebrity;
    public SharedPreferences preferences;

    public RelatedActorCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5649701)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5649701);
        }
    }

    public RelatedActorCellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, 5334057)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, 5334057);
            return;
        }
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15392064)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15392064);
            return;
        }
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.news_relative_actor, this);
        this.holder = new ViewHolder(this);
        this.imageLoader = ServiceLoaderFacade.load(getContext()
                .getApplicationContext(), ImageLoader.class);
        this.accountService = AccountService.getInstance();
        this.preferences = getContext().getSharedPreferences("actor_follow", Context.MODE_PRIVATE);
        if (getContext() instanceof LifecycleOwner) {
            registerFocusBus((LifecycleOwner) getContext());
        } else {
            DrarevelCodeLog.e(getContext(), "", "",
                    "RelatedActorCellLayout 没有用在 LifecycleOwner 的 Fragment/Activity");
        }
    }

    public final void bind(SNSRelativeCelebrity cell, String title, String digest) {
        if (PatchProxy.isSupport(new java.lang.Object[]{cell, title, digest}, this, changeQuickRedirect, 16202770)) {
            PatchProxy.accessDispatch(new java.lang.Object[]{cell, title, digest}, this, changeQuickRedirect, 16202770);
            return;
        }

        if (cell == null) {
            return;
        }

        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view"));

        this.celebrity = cell;

        if (!TextUtils.isEmpty(cell.getAvatar())) {
            ImageHelper.loadWithDefault(this.imageLoader,
                    this.holder.avatar,
                    cell.getAvatar(),
                    R.drawable.bg_default_cat_gray);
        } else {
            this.imageLoader.load(this.holder.avatar, R.drawable.default_avatar);
        }
        if (!TextUtils.isEmpty(cell.getCnm())) {
            this.holder.title.setText(cell.getCnm());
        } else {
            this.holder.title.setText(cell.getEnm());
        }
        // cached follow state, stored as "<followSt>_<followCount>"
        String follow = this.preferences.getString(String.valueOf(cell.getId()), "");
        if (!TextUtils.isEmpty(follow)) {
            String[] followInfo = follow.split("_");
            cell.followSt = Integer.parseInt(followInfo[0]);
            cell.setFollowCount(Integer.parseInt(followInfo[1]));
        }
        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view"));

        if (cell.getFollowCount() > 0) {
            this.holder.scoreContainer.setVisibility(VISIBLE);
            this.holder.actor.setVisibility(VISIBLE);
            this.holder.stress.setText(String.valueOf(cell.getFollowCount()));
            this.holder.smallStress.setText(R.string.celebrity_follow_count);
            this.holder.actor.setText(TextUtils.isEmpty(cell.getRepresentative()) ? "" :
                    String.format(getContext().getString(com.sankuai.movie.R.string.celebrity_representive),
                            cell.getRepresentative()));
        } else {
            this.holder.scoreContainer.setVisibility(GONE);
            this.holder.actor.setText(TextUtils.isEmpty(cell.getRepresentative()) ? "" :
                    String.format(getContext().getString(com.sankuai.movie.R.string.celebrity_representive),
                            cell.getRepresentative()));
        }

        setOnClickListener(v -> openCelebrity(cell, v));
        setState(cell.followSt > 0);
        this.holder.action.setOnClickListener(this::onViewClick);
    }

    private void setState(boolean followed) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) (followed ? 1 : 0))},
                this, changeQuickRedirect, 2863646)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (followed ? 1 : 0))},
                    this, changeQuickRedirect, 2863646);
            return;
        }
        if (followed) {
            this.holder.action.setBackgroundResource(R.drawable.action_movie_list_btn_wished);
            this.holder.action.setText("");
            this.holder.action.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.hex_999999));
        } else {
            this.holder.action.setBackgroundResource(R.drawable.action_movie_list_btn_sell);
            this.holder.action.setText("");
            this.holder.action.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.hex_ffffff));
        }
    }

    private void requestFollow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3763971)) {
            PatchProxy.accessDispatch(new Object[0],
                    this, changeQuickRedirect, 3763971);
            return;
        }
        if (!accountService.isLoggedIn()) {
            if (getContext() != null && getContext() instanceof Activity) {
                ((Activity) getContext()).startActivityForResult(new Intent(getContext(),
                        DrarevelLoginActivity.class), 100);
            }
        } else if (getContext() != null && (getContext() instanceof Activity)) {
            RxUtils.subscribe(ActorRepositoryImpl.getInstance(getContext())
                            .getActorCount(new PageParams<>(new ActorRepository.ActorKey(this.celebrity.getId(), accountService.getToken2()))),
                    this::postFocusEvent, this::showError,
                    (Activity) getContext());
        }
    }

    private void updateFollowState(boolean focused) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) (focused ? 1 : 0))}, this,
                changeQuickRedirect, 9150773)  ) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (focused ? 1 : 0))}, this,
                    changeQuickRedirect, 9150773);
            return;
        }
        setState(focused);

        int count = this.celebrity.getFollowCount();
        count = focused ? ++count : --count;
        if (count < 0) {
            count = 0;
        }

        if (count > 0) {
            this.holder.scoreContainer.setVisibility(VISIBLE);
            this.holder.stress.setText(String.valueOf(count));
            this.holder.smallStress.setText(R.string.celebrity_follow_count);
        } else {
            this.holder.scoreContainer.setVisibility(GONE);
        }

        this.celebrity.followSt = focused ? 1 : 0;
        this.celebrity.setFollowCount(count);
        this.preferences.edit().putString(
                String.valueOf(this.celebrity.getId()),
                String.format("", celebrity.followSt, this.celebrity.getFollowCount()))
                .apply();
    }

    void showError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 10448706)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 10448706);
            return;
        }
        SnackbarUtils.showResource(getContext().getApplicationContext(), R.string.default_error_info);
    }


    void postFocusEvent(Integer followCount) {
        if(PatchProxy.isSupport(new Object[]{followCount},this,changeQuickRedirect,10986549)){
            PatchProxy.accessDispatch(new Object[]{followCount},this,changeQuickRedirect,10986549);
            return;
        }

        if(holder == null)
        {
            return;
        }

        CelebrityFocusModel model = new CelebrityFocusModel(this.celebrity.getId(),followCount > 0);
        BusApiFactory.createProxy(EventStreams.class).observeCelebrityFocus().post(model);
    }

    private void registerFocusBus(LifecycleOwner lifecycleOwner) {
        if(PatchProxy.isSupport(new Object[]{lifecycleOwner},this,changeQuickRedirect,3763501)){
            PatchProxy.accessDispatch(new Object[]{lifecycleOwner},this,changeQuickRedirect,3763501);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeCelebrityFocus().observe(lifecycleOwner, this::onFocusEvent);
    }

    void onFocusEvent(CelebrityFocusModel focusEvent) {
        if(PatchProxy.isSupport(new Object[]{focusEvent},this,changeQuickRedirect,846137)){
            PatchProxy.accessDispatch(new Object[]{focusEvent},this,changeQuickRedirect,846137);
            return;
        }
        if(focusEvent.celebrityUserId == this.celebrity.getId()) {
            updateFollowState(focusEvent.isFollow);
        }
    }

    void openCelebrity(SNSRelativeCelebrity cell, View v) {
        if(PatchProxy.isSupport(new Object[]{cell,v},this,changeQuickRedirect,3746658)){
            PatchProxy.accessDispatch(new Object[]{cell,v},this,changeQuickRedirect,3746658);
            return;
        }
        Intent intent = MovieIntents.openCelebrityMrn(cell.getId(),
                TextUtils.isEmpty(cell.getCnm()) ? cell.getEnm() : cell.getCnm());
        MovieIntents.startIntentWithCallback(v.getContext(), intent, null);
        Analyse.sendEvent("");

        if (this.listener != null) {
            this.listener.onAction();
        }
    }

    void onViewClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 7177335)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 7177335);
            return;
        }
        Analyse.sendEvent("");
        requestFollow();
    }

    public void setListener(ActorListener listener) {
        this.listener = listener;
    }

    public interface ActorListener {
        void onAction();
    }

    public static final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView avatar;
        public TextView title;
        public TextView actor;
        public LinearLayout scoreContainer;
        public TextView stress;
        public TextView smallStress;
        public TextView firstSmall;
        public TextView action;
        public View itemView;

        public ViewHolder(View itemView) {
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 13130115)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 13130115);
                return;
            }
            this.itemView = itemView;
            this.avatar = (ImageView) this.itemView.findViewById(com.horcrux.svg.R.id.image);
            this.title = (TextView) this.itemView.findViewById(androidx.core.R.id.title);
            this.actor = (TextView) this.itemView.findViewById(R.id.actor);
            this.firstSmall = (TextView) this.itemView.findViewById(R.id.first_small);
            this.stress = (TextView) this.itemView.findViewById(R.id.stress);
            this.smallStress = (TextView) this.itemView.findViewById(R.id.small_stress);
            this.scoreContainer = (LinearLayout) this.itemView.findViewById(com.meituan.msi.R.id.score_container);
            this.action = (TextView) this.itemView.findViewById(com.meituan.msi.R.id.action);
        }
    }
}
