/*
 * Shows one actor-related list, chosen by a tag string from the launching intent, under a custom
 * action-bar header. onCreate reads the actor id, the tag and a bundle holding the UGC switches
 * and the ordered tag list. It sorts the switches into one field per type. If the tag is in the
 * list, it sets up the header, shows the tag's title and commits a list fragment. createFragment
 * picks the fragment class by tag and passes it the matching switch's open flag and url, so
 * bindUgcSwitches must run before it, and initPagerHeader must run before tagView is used.
 */
package com.sankuai.movie.movie.actor.actorrelated;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.movie.bean.UGCSubSwitch;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.community.TopicDetailDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星相关条目页，按标签展示对应的列表
 */
public class ActorRelatedActivity extends BaseActivity {

    /**
     * Display titles, kept position-for-position with exaArrayList, so the same index selects a
     * tag and its title.
     */
    ArrayList<String> titles = new ArrayList();
    /**
     * Position of tag in exaArrayList; it is set only after the tag has been found in that list.
     */
    int index;
    TextView tagView;
    String tag;
    TopicDetailDialogFragment topicFragment;
    ArrayList<String> exaArrayList;
    private UGCSubSwitch triviaSwitch;
    private UGCSubSwitch quotesSwitch;
    private UGCSubSwitch evaluationSwitch;
    private UGCSubSwitch lifeSwitch;
    private UGCSubSwitch yearbookSwitch;
    private UGCSubSwitch effectSwitch;
    private List<UGCSubSwitch> ugcSwitches;
    /**
     * Shared click handler for tagView; what it does is defined by TagClickListener.
     */
    private View.OnClickListener clickListener = new TagClickListener(this);
    private long actorId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903099);

        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to -1 when the extra is absent.
            actorId = intent.getLongExtra("actor_id", -1);
            tag = intent.getStringExtra("tag");
            Bundle ugcInfo = intent.getBundleExtra("ugc_info");

            // Without this bundle, ugcSwitches and exaArrayList stay null, and the check below
            // returns before any header or fragment is created.
            if (ugcInfo != null) {
                this.ugcSwitches = ugcInfo.getParcelableArrayList("ugcswitchs");
                this.exaArrayList = ugcInfo.getStringArrayList("exa_array_list");
                bindUgcSwitches(this.ugcSwitches);
            }

            // An empty list, or a tag not in it, leaves only the content layout: no header and no
            // fragment. For example, tag "life" with the list ["trivia", "quotes"] returns here.
            if (CollectionUtils.isEmpty(exaArrayList) || exaArrayList.indexOf(tag) < 0) {
                return;
            }

            initPagerHeader();

            // indexOf returns the first match, so a duplicated tag always maps to its earliest
            // title.
            index = exaArrayList.indexOf(tag);
            buildTitles(exaArrayList);
            // titles is built from the same list as index, so index is within its range.
            tagView.setText(titles.get(index));

            tagView.setOnClickListener(clickListener);
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.list_container, createFragment()).commitNow();
        }
    }

    /**
     * Swaps the action-bar title for a custom view and keeps its tag_spinner TextView in tagView.
     */
    private void initPagerHeader() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.actionbar_actor_related_tag);
        View headerView = getSupportActionBar().getCustomView();
        tagView = (TextView) headerView.findViewById(R.id.tag_spinner);
    }

    final Fragment createFragment() {
        // findSwitch never returns null, so isOpen and getUrl below are called without a check.
        UGCSubSwitch thisTagUgcSwitch = findSwitch(tag);
        // Only "life" and "effect" get SingleWithSocialFragment; every other tag, including
        // unknown ones, gets CommonActorRelatedFragment.
        if (TextUtils.equals(tag, "life")
            || TextUtils.equals(tag, "effect")) {
            return SingleWithSocialFragment.newInstance(actorId, tag, thisTagUgcSwitch.isOpen(), thisTagUgcSwitch.getUrl());
        } else {
            return CommonActorRelatedFragment.newInstance(actorId, tag, thisTagUgcSwitch.isOpen(), thisTagUgcSwitch.getUrl());
        }
    }

    /**
     * Files each switch by its numeric type code. Codes outside 9 to 14 are ignored, and a later
     * switch with the same code replaces an earlier one.
     */
    private void bindUgcSwitches(List<UGCSubSwitch> ugcSubSwitches) {
        if (CollectionUtils.isEmpty(ugcSubSwitches)) {
            return;
        }
        for (UGCSubSwitch sub : ugcSubSwitches) {
            switch (sub.getType()) {
                case 9:
                    triviaSwitch = sub;
                    break;
                case 10:
                    quotesSwitch = sub;
                    break;
                case 11:
                    evaluationSwitch = sub;
                    break;
                case 12:
                    lifeSwitch = sub;
                    break;
                case 13:
                    yearbookSwitch = sub;
                    break;
                case 14:
                    effectSwitch = sub;
                    break;
                default:
                    break;
            }
        }
    }

    private UGCSubSwitch findSwitch(String tag) {
        UGCSubSwitch switchObj = null;
        switch (tag) {
            case "life":
                switchObj = lifeSwitch;
                break;
            case "effect":
                switchObj = effectSwitch;
                break;
            case "quotes":
                switchObj = quotesSwitch;
                break;
            case "trivia":
                switchObj = triviaSwitch;
                break;
            case "evaluation":
                switchObj = evaluationSwitch;
                break;
            case "yearbook":
                switchObj = yearbookSwitch;
                break;
            default:
                break;
        }
        // An unknown tag, or a type that never arrived, yields a fresh UGCSubSwitch instead of
        // null.
        return switchObj == null ? new UGCSubSwitch() : switchObj;
    }

    /**
     * Clears the list first so that repeated calls do not append. Unknown tags add "" entries,
     * which keeps positions aligned with tagList.
     */
    private void buildTitles(List<String> tagList) {
        this.titles.clear();
        for (int i = 0; i < tagList.size(); i++) {
            this.titles.add(CommonActorRelatedFragment.getTagTitle(tagList.get(i)));
        }
    }
}
