/*
 * Shows an actor's profile details: basic facts as label and value rows, an optional signature
 * image, a free-text introduction and, when enabled, an entry for adding basic information.
 * Arguments read in onCreate configure both the request and that entry. onViewCreated finds the
 * views and inserts the entry header, then onActivityCreated starts a loader whose ActorInfo
 * result passes through bindActor into bindInfo. bindInfo turns the actor into tagged strings with
 * buildInfoList, and addInfoRows splits each one back into a title and content to inflate a row.
 */
package com.sankuai.movie.movie.actor;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.movie.ActorInfoRequest;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.common.utils.ImageUrlUtils;
import com.sankuai.common.utils.ToastUtils;
import com.drarevel.utils.MovieIntents;
import com.sankuai.common.views.IcsLinearLayout;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.AppConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.account.Login;
import com.sankuai.movie.base.RequestLoader;
import com.sankuai.movie.base.DrareVelBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ActorDataFragment extends DrareVelBaseFragment implements
        LoaderManager.LoaderCallbacks<ActorInfo> {

    private TextView infoTitleView;
    private IcsLinearLayout infoContainer;
    private TextView introTitleView;
    private TextView introView;

    /**
     * Set from fragment arguments in onCreate; actorId and referSource are both sent with the
     * actor request.
     */
    private long actorId;
    private String actorUrl;/*添加影人基础信息的url*/
    private boolean showAddEntry;/*是否显示添加基础信息*/
    private int referSource;
    private LinearLayout headerView;
    private LinearLayout contentLayout;

    /**
     * Forwards each delivered result to bindActor.
     */
    @Override
    public final void onLoadFinished(Loader<ActorInfo> loader,
            ActorInfo actorInfo) {
        bindActor(actorInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all four fields keep their defaults: id 0, refer 0, no add entry and
        // a null url. With arguments that lack these keys, the id and refer also fall back to 0,
        // while the url becomes an empty string.
        if (getArguments() != null) {
            actorId = getArguments().getLong("actor_id");
            referSource = getArguments().getInt("refer");
            showAddEntry = getArguments().getBoolean("isOpen", false);
            actorUrl = getArguments().getString("url", "");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.actor_data_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        infoTitleView = (TextView) view.findViewById(R.id.date_title);
        infoContainer = (IcsLinearLayout) view.findViewById(R.id.data_info);
        introTitleView = (TextView) view.findViewById(R.id.intro_title);
        introView = (TextView) view.findViewById(R.id.intro);
        contentLayout = (LinearLayout) view.findViewById(R.id.mContentLayout);
        // addHeaderView inflates against contentLayout, so it must run after contentLayout is
        // found, and index 0 puts the entry above the layout's existing children.
        addHeaderView();
        if(headerView != null) {
            contentLayout.addView(headerView, 0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Loader id 1 is the only loader here. initLoader reuses an existing loader with that id,
        // so a recreated fragment receives the earlier result instead of issuing a new request.
        getLoaderManager().initLoader(1, null, this);
    }

    @Override
    public final Loader<ActorInfo> onCreateLoader(int id, Bundle args) {

        FragmentActivity activity = getActivity();
        // The request is built from the id and refer source captured in onCreate, and the origin
        // is left unspecified.
        ActorInfoRequest request = new ActorInfoRequest(this.actorId, referSource);
        Request.Origin origin = Request.Origin.UNSPECIFIED;
        return new RequestLoader<>(activity, request, origin);
    }

    private void bindActor(ActorInfo actorInfo) {

        // A null result (a failed load) is dropped; bindInfo needs an actor.
        if (actorInfo == null) {
            return;
        }

        bindInfo(actorInfo);
    }

    @Override
    public final void onLoaderReset(
            Loader<ActorInfo> loader) {}
    //添加head(添加入口)
    private void addHeaderView() {
        if(showAddEntry) {
            // contentLayout is passed only so the inflater can derive layout params without
            // attaching the view; the explicit match-parent width and wrap-content height set next
            // replace those params.
            headerView = (LinearLayout) layoutInflater.inflate(R.layout.actor_watcher_entry, contentLayout, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            ((TextView)headerView.findViewById(R.id.add_entry)).setText(getResources().getString(R.string.add_actor_basics));
            headerView.findViewById(R.id.bottom_margin).setVisibility(View.VISIBLE);
            // The click goes through onAddClicked, which checks login at click time rather than
            // when the header is built.
            headerView.findViewById(R.id.add_entry).setOnClickListener(v -> onAddClicked());
        }
    }

    // 点击添加基础信息入口
    /* package */final void onAddClicked() {
        // When the user is logged in, the click is logged and the url is opened only if one was
        // passed, so an empty url makes the click do nothing.
        if(accountService.isLoggedIn()) {
            if(!TextUtils.isEmpty(actorUrl)) {
                StatUtils.logEvent(Long.valueOf(actorId), "影人资料页", "点击添加影人基础信息");
                getActivity().startActivity(MovieIntents.resolveIntent(actorUrl));
            }
        } else {
            // A logged-out user sees a login-required toast, and the Login screen is started for
            // result with request code 100.
            ToastUtils.makeToast(getActivity(), getResources().getString(R.string.change_score_login_required_toast)).show();
            getActivity().startActivityForResult(new Intent(getActivity(), Login.class), 100);
        }
    }

    private void bindInfo(ActorInfo info) {

        List<String> infoList = buildInfoList(info);
        String desc = info.getDesc();
        // The info title's visibility doubles as the flag for adding rows, so rows are added only
        // when at least one fact is present.
        infoTitleView.setVisibility((CollectionUtils.isEmpty(infoList)) ? View.GONE : View.VISIBLE);

        if (infoTitleView.getVisibility() == View.VISIBLE) {
            addInfoRows(infoList);
        }

        // The introduction follows the same pattern: its title's visibility decides whether the
        // description is bound.
        introTitleView.setVisibility((!TextUtils.isEmpty(desc)) ? View.VISIBLE : View.GONE);
        if (introTitleView.getVisibility() == View.VISIBLE) {
            bindDescription(desc);
        }
    }

    private void addInfoRows(List<String> infoList) {
        if (infoList.size() != 0) {
            for (int i = 0; i < infoList.size(); i++) {
                final View view;
                // Each entry is a label, the literal separator and a value, as built by
                // buildInfoList. Example: a height of 180 becomes the height label plus the
                // separator plus 180cm, which splits into that label as the title and 180cm as the
                // content.
                String[] string = infoList.get(i).split("cut-off");
                String titleString = string[0];
                String contentString = string[1];
                // The signature entry is recognised by its title matching the sign resource
                // string. It gets the larger row, with an image loaded from the value as a url,
                // sized by SIGN_IMAGE_SIZE and shown over a default poster background as
                // placeholder. Every other entry gets a plain two-text row.
                if (TextUtils.equals(titleString, getResources().getString(R.string.sign))) {
                    view = layoutInflater.inflate(R.layout.actor_info_item_big, infoContainer, false);
                    ((TextView)view.findViewById(R.id.info_title_big)).setText(getResources().getString(R.string.sign));
                    ImageView infoContent = (ImageView)view.findViewById(R.id.info_content_big);
                    imageLoader.load(infoContent, ImageUrlUtils.formatUrl(contentString, AppConfig.SIGN_IMAGE_SIZE), R.drawable.poster_default_background);
                } else {
                    view = layoutInflater.inflate(R.layout.actor_info_item, infoContainer, false);
                    ((TextView)view.findViewById(R.id.info_title)).setText(titleString);
                    ((TextView)view.findViewById(R.id.info_content)).setText(contentString);
                }
                // Rows are appended in list order after whatever the container already holds.
                infoContainer.addView(view);
            }
        }
    }


    private void bindDescription(String desc) {
        // The text view itself is made visible here, separately from its title, which bindInfo
        // sets.
        introView.setVisibility(View.VISIBLE);
        introView.setText(desc);
    }

    /**
     * Builds the fact list in a fixed display order, skipping null or empty text fields and a
     * height of 0. Height gets a cm suffix, and the signature image url, when present, is always
     * the last entry.
     */
    private List<String> buildInfoList(ActorInfo info) {
        List<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(info.getBirthday())) {
            list.add(getResources().getString(R.string.birthday) + "cut-off" + info.getBirthday());
        }
        if (!TextUtils.isEmpty(info.getBirthplace())) {
            list.add(getResources().getString(R.string.birthplace) + "cut-off" + info.getBirthplace());
        }
        if (!TextUtils.isEmpty(info.getDeathDate())) {
            list.add(getResources().getString(R.string.die_date) + "cut-off" + info.getDeathDate());
        }
        if (!TextUtils.isEmpty(info.getDieLoc())) {
            list.add(getResources().getString(R.string.die_loc) + "cut-off" + info.getDieLoc());
        }
        if (!TextUtils.isEmpty(info.getTitles())) {
            list.add(getResources().getString(R.string.titles) + "cut-off" + info.getTitles());
        }
        if (!TextUtils.isEmpty(info.getSexy())) {
            list.add(getResources().getString(R.string.sexy) + "cut-off" + info.getSexy());
        }
        if (!TextUtils.isEmpty(info.getNationality())) {
            list.add(getResources().getString(R.string.nationality) + "cut-off" + info.getNationality());
        }
        if (!TextUtils.isEmpty(info.getNation())) {
            list.add(getResources().getString(R.string.nation) + "cut-off" + info.getNation());
        }
        if (!TextUtils.isEmpty(info.getBloodType())) {
            list.add(getResources().getString(R.string.blood_type) + "cut-off" + info.getBloodType());
        }
        if (info.getHeight() != 0) {
            list.add(getResources().getString(R.string.height) + "cut-off" + info.getHeight() + "cm");
        }
        if (!TextUtils.isEmpty(info.getConstellation())) {
            list.add(getResources().getString(R.string.constellation) + "cut-off" + info.getConstellation());
        }
        if (!TextUtils.isEmpty(info.getZodiac())) {
            list.add(getResources().getString(R.string.zodiac) + "cut-off" + info.getZodiac());
        }
        if (!TextUtils.isEmpty(info.getGraduateSchool())) {
            list.add(getResources().getString(R.string.graduate_school) + "cut-off" + info.getGraduateSchool());
        }
        if (!TextUtils.isEmpty(info.getFansName())) {
            list.add(getResources().getString(R.string.fans_name) + "cut-off" + info.getFansName());
        }
        if (!TextUtils.isEmpty(info.getCompany())) {
            list.add(getResources().getString(R.string.company) + "cut-off" + info.getCompany());
        }
        if (!TextUtils.isEmpty(info.getGovSite())) {
            list.add(getResources().getString(R.string.gov_site) + "cut-off" + info.getGovSite());
        }
        if (!TextUtils.isEmpty(info.getSignImg())) {
            list.add(getResources().getString(R.string.sign) + "cut-off" + info.getSignImg());
        }
        return list;
    }
}
