/*
 * Fills a celebrity introduction card and links it to a detail page or to an add-info entry.
 * setData stores the id and the UGC switch, then bindInfo picks one of three layouts. When desc is
 * present, the card shows the birthday followed by desc, the whole card opens the actor data page,
 * and a view event is logged. When desc is empty, labeled profile fields are listed instead, and
 * the expand arrow appears only for text spanning two or more lines. If there are no fields at
 * all, a placeholder title is shown. In the placeholder case and the short-text case, bindAddInfo
 * may offer a login-gated link built from the switch URL.
 */
package com.drarevel.android.presentation.actor.widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.data.actor.model.UGCSubSwitch;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class IntroductionView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read when a click fires rather than captured at bind time, so the page and the labels use
     * the id from the latest setData.
     */
    public long actorId;
    /**
     * May be null. bindAddInfo and openActorDataPage both treat null as a closed switch with no
     * URL.
     */
    public UGCSubSwitch ugcSwitch;
    public MediumRouter router;
    public ILoginSession loginSession;
    public TextView titleView;
    public TextView expandView;
    public ImageView arrowView;
    public TextView introductionView;
    public TextView addActorInfoView;

    public IntroductionView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6140194)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6140194);
        }
    }

    public IntroductionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9691691)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9691691);
        }
    }

    /**
     * Only this constructor inflates and loads services, and the other two chain into it. A
     * dispatched replacement returns before initView, so the view fields and both services stay
     * unset.
     */
    public IntroductionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 14342324)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 14342324);
            return;
        }
        initView(context);
        router = ServiceLoaderFacade.load(context, MediumRouter.class);
        loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7340407)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7340407);
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.drarevel_actor_detail_introduction_view, this, true);
        // Converts 15dp to pixels and uses it as equal padding on all four sides.
        int padding = DimensionUtils.dpToPx(15.0F);
        setPadding(padding, padding, padding, padding);
        titleView = findViewById(R.id.tv_title);
        expandView = findViewById(R.id.tv_expand);
        arrowView = findViewById(R.id.iv_arrow);
        addActorInfoView = findViewById(R.id.tv_add_actor_info);
        introductionView = findViewById(R.id.tv_introduction);
    }

    public final void setData(final long actorId, UGCSubSwitch ugcSwitch, ActorInfo info) {
        if (PatchProxy.isSupport(new Object[]{actorId, ugcSwitch, info}, this, changeQuickRedirect, 7270155)) {
            PatchProxy.accessDispatch(new Object[]{actorId, ugcSwitch, info}, this, changeQuickRedirect, 7270155);
            return;
        }
        this.actorId = actorId;
        this.ugcSwitch = ugcSwitch;
        updateView(info);
    }

    private void updateView(ActorInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 908497)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 908497);
            return;
        }
        // A null info hides the card and leaves every child view as the previous bind left it.
        if (info == null) {
            setVisibility(GONE);
            return;
        }
        bindInfo(info);
        setVisibility(VISIBLE);
    }

    private void bindInfo(final ActorInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 8553888)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 8553888);
            return;
        }

        // The branch depends only on desc. Profile fields are listed through buildInfoText only
        // when desc is empty.
        if (TextUtils.isEmpty(info.desc)) {
            String text = buildInfoText(info);
            if (TextUtils.isEmpty(text)) {
                // The placeholder case: no field produced any text, so every text-related child is
                // hidden.
                titleView.setText("暂无简介");
                expandView.setVisibility(GONE);
                arrowView.setVisibility(GONE);
                introductionView.setVisibility(GONE);
                //没有简介展示添加资料入口
                bindAddInfo();
            } else {
                titleView.setText("简介");
                // buildInfoText ends every field with a newline, so this drops the final one:
                // "生日:1980\n性别:男\n" becomes "生日:1980\n性别:男".
                String shown = text.substring(0, text.length() - 1);
                introductionView.setText(shown);
                introductionView.setVisibility(VISIBLE);
                // A newline inside shown means at least two fields, which always gets the expand
                // arrow. A single field gets the arrow only if the TextView reports two or more
                // lines.
                if (shown.indexOf('\n') >= 0 || introductionView.getLineCount() >= 2) {
                    expandView.setVisibility(VISIBLE);
                    arrowView.setVisibility(VISIBLE);
                    addActorInfoView.setVisibility(GONE);
                } else {
                    expandView.setVisibility(GONE);
                    arrowView.setVisibility(GONE);
                    bindAddInfo();
                }
            }

        } else {
            // The desc case always shows the expand controls and hides the add-info entry,
            // whatever the length of the text.
            introductionView.setVisibility(VISIBLE);
            expandView.setVisibility(VISIBLE);
            arrowView.setVisibility(VISIBLE);
            addActorInfoView.setVisibility(GONE);
            // Puts the optional birthday line in front of desc: birthday "1980-01-01" with desc
            // "X" gives "生日:1980-01-01\nX", and an empty birthday gives just "X".
            String text = MessageFormat.format("{0}{1}", formatBirthday(info.birthday), info.desc);
            introductionView.setText(text);
            // The whole card is clickable only in this branch. The other branches set no card
            // listener here, so any listener from an earlier desc bind stays in place.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page is launched first and then a click event is logged with the
                    // immediate flag, under both id keys.
                    openActorDataPage();
                    Map<String, Object> params = new HashMap<>();
                    params.put("actorId", actorId);
                    params.put("celebrity_id", actorId);
                    IAnalyseClient.AnalyseEvent event =
                            new IAnalyseClient.AnalyseEventBuilder().setPageName("c_8ta0krrs").setPageId("b_3wps0sq1")
                                    .setParams(params)
                                    .setLegacyEventName("click")
                                    .setImmediate(true)
                                    .build();
                    IAnalyseClient analyseClient = ServiceLoaderFacade.load(v.getContext(), IAnalyseClient.class);
                    analyseClient.advancedLogMge(event);
                }
            });

            // A view event is logged only in the desc branch, once per bind.
            Map<String, Object> params = new HashMap<>();
            params.put("celebrity_id", actorId);
            IAnalyseClient.AnalyseEvent event =
                    new IAnalyseClient.AnalyseEventBuilder().setPageName("c_8ta0krrs").setPageId("b_movie_b_3wps0sq1_mv")
                            .setParams(params)
                            .setLegacyEventName("view")
                            .build();
            IAnalyseClient analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
            analyseClient.advancedLogMge(event);
        }
    }

    private String buildInfoText(ActorInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 13559341)) {
            return (String) PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 13559341);
        }
        // Builds one labeled line per non-empty field, in a fixed order, each ending with a
        // newline. Height is left out when it is 0, and otherwise has "cm" appended, so 180 gives
        // "身高:180cm\n". Returns "" when every field is empty.
        return
            (TextUtils.isEmpty(info.birthday) ? "" : "生日:" + info.birthday + "\n")
                + (TextUtils.isEmpty(info.birthplace) ? "" : "出生地:" + info.birthplace + "\n")
                + (TextUtils.isEmpty(info.deathDate) ? "" : "逝世日期:" + info.deathDate + "\n")
                + (TextUtils.isEmpty(info.dieLoc) ? "" : "逝世地:" + info.dieLoc + "\n")
                + (TextUtils.isEmpty(info.sexy) ? "" : "性别:" + info.sexy + "\n")
                + (TextUtils.isEmpty(info.nationality) ? "" : "国籍:" + info.nationality + "\n")
                + (TextUtils.isEmpty(info.nation) ? "" : "民族:" + info.nation + "\n")
                + (info.height == 0 ? "" : "身高:" + info.height + "cm\n")
                + (TextUtils.isEmpty(info.constellation) ? "" : "星座:" + info.constellation + "\n")
                + (TextUtils.isEmpty(info.bloodType) ? "" : "血型:" + info.bloodType + "\n");
    }

    private static String formatBirthday(String birthday) {
        // Static, so the dispatch check passes null as the target object.
        if (PatchProxy.isSupport(new Object[]{birthday}, null, changeQuickRedirect, 6472396)) {
            return (String) PatchProxy.accessDispatch(new Object[]{birthday}, null, changeQuickRedirect, 6472396);
        }
        return TextUtils.isEmpty(birthday) ? "" : "生日:" + birthday + "\n";
    }

    //没有简介展示添加资料入口
    private void bindAddInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10103465)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10103465);
            return;
        }
        //用户资料页的主开关
        if (ugcSwitch != null && ugcSwitch.isOpen() && !TextUtils.isEmpty(ugcSwitch.getUrl())) {
            // Reached only when the switch is non-null, open and has a non-empty URL. Otherwise
            // the entry's visibility is left as it was, hidden or not.
            addActorInfoView.setVisibility(VISIBLE);
            // The URL is copied when binding, so later changes to the switch do not affect this
            // listener.
            final String url = ugcSwitch.getUrl();
            addActorInfoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-in user gets an ACTION_VIEW intent for the app URI with host "web"
                    // and the URL as its query parameter.
                    if (loginSession.isLogin()) {
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(buildAppUri("web", "url", url));
                            ActivityLauncher.startActivitySafely(getContext(), intent);
                        }
                    } else {
                        // A logged-out user sees a prompt and is sent to login, and nothing is
                        // opened afterwards.
                        SnackbarUtils
                                .showResource(getContext(), R.string.drarevel_actor_ugc_need_for_login_actor_data);
                        loginSession.login(getContext(), null);
                    }
                }
            });
        }
    }

    /**
     * @param params
     *         key-value pairs, size is even number
     */
    private Uri buildAppUri(String host, String... params) {
        if (PatchProxy.isSupport(new Object[]{host, params}, this, changeQuickRedirect, 4944857)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{host, params}, this, changeQuickRedirect, 4944857);
        }
        // The scheme and authority are fixed, and host becomes the first path segment.
        // appendQueryParameter encodes each value, so a full URL passed as a value stays one
        // parameter.
        Uri.Builder builder = new Uri.Builder()
                .scheme("groupmovie")
                .authority("www.groupsite.example")
                .appendEncodedPath(host);
        if (params != null) {
            int size = params.length;
            // params must be alternating key/value pairs. An odd count such as ("url") throws
            // before any parameter is added.
            if (size % 2 != 0) {
                throw new IllegalArgumentException("params size must be even number");
            }
            for (int i = 0; i < size; i += 2) {
                builder.appendQueryParameter(params[i], params[i + 1]);
            }
        }
        return builder.build();
    }

    private void openActorDataPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6710238)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6710238);
            return;
        }
        // With no switch, the page gets open "false" and url "".
        boolean open = ugcSwitch != null && ugcSwitch.isOpen();
        String url = ugcSwitch != null ? ugcSwitch.getUrl() : "";
        // Passes alternating keys and values: id as a decimal string, open as "true" or "false",
        // and url.
        Intent intent = router.createInnerIntent("movie/actordata", "id", String.valueOf(actorId), "open",
            String.valueOf(open), "url", url);
        ActivityLauncher.startActivitySafely(getContext(), intent);
    }
}
