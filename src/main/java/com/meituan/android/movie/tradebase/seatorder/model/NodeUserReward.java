/*
 * Describes a reward attached to a seat order as a tree of serializable objects. The outer object
 * holds receiveReward, a UserRewardDetail with the title, subtitle, image, link and button text
 * shown to the user, and a RewardRuleDetail. The RewardRuleDetail has a top list of TopRuleItem
 * entries and a bottom BottomRule, which carries a prefix, detail text and a list of
 * label-and-link BottomRuleItem entries. The nested constructors set strings to "" and lists to
 * empty ArrayLists unless PatchProxy redirects them.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The class has no constructor of its own. On a new instance both detail fields are null and
 * receiveReward is 0, so callers must check the details before walking into the nested types.
 */
public class NodeUserReward implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int receiveReward;
    public RewardRuleDetail rewardRuleDetail;
    public UserRewardDetail userRewardDetail;

    public static class UserRewardDetail implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String buttonDesc;
        public String imgUrl;
        public String subTitle;
        public String title;
        public String url;

        public UserRewardDetail() {
            Object[] args = new Object[0];
            // When PatchProxy.isSupport answers true, accessDispatch runs in place of the
            // empty-string defaults below, and the fields are left to whatever the dispatched code
            // does.
            if (!(PatchProxy.isSupport(args, this, changeQuickRedirect, 7466991))) {
                this.imgUrl = "";
                this.title = "";
                this.url = "";
                this.subTitle = "";
                this.buttonDesc = "";
            } else {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7466991);
            }
        }
    }

    public static class TopRuleItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String desc;
        public String imgUrl;
        public String title;

        public TopRuleItem() {
            Object[] args = new Object[0];
            // Same redirect rule as UserRewardDetail: the three "" defaults are set only when no
            // redirect is reported.
            if (!(PatchProxy.isSupport(args, this, changeQuickRedirect, 15567784))) {
                this.imgUrl = "";
                this.title = "";
                this.desc = "";
            } else {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15567784);
            }
        }
    }

    public static class BottomRuleItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String label;
        public String url;

        public BottomRuleItem() {
            Object[] args = new Object[0];
            if (!(PatchProxy.isSupport(args, this, changeQuickRedirect, 12429258))) {
                this.label = "";
                this.url = "";
            } else {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12429258);
            }
        }
    }

    public static class BottomRule implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String detail;
        public String rulePrefix;
        public List<BottomRuleItem> rules;

        public BottomRule() {
            Object[] args = new Object[0];
            if (!(PatchProxy.isSupport(args, this, changeQuickRedirect, 6322449))) {
                this.detail = "";
                this.rulePrefix = "";
                // rules starts as an empty list, so code iterating a new BottomRule sees zero
                // items rather than null.
                this.rules = new ArrayList();
            } else {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6322449);
            }
        }
    }

    public static class RewardRuleDetail implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public BottomRule bottom;
        public List<TopRuleItem> top;

        public RewardRuleDetail() {
            Object[] args = new Object[0];
            if (!(PatchProxy.isSupport(args, this, changeQuickRedirect, 12035982))) {
                // Only top gets a default here. bottom stays null on a new RewardRuleDetail, so
                // readers must check it before reading its prefix, detail or rules.
                this.top = new ArrayList();
            } else {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12035982);
            }
        }
    }
}
