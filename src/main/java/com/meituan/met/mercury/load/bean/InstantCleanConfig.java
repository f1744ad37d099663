/*
 * Decides from a list of CleanRule whether a business and package pair should be cleaned
 * immediately. match scans the rules in order, and the first rule whose bizName equals the given
 * name settles the answer: in bundle mode the package must appear in bundleList, otherwise any
 * package missing from whiteList matches. Null rules and rules for other businesses are skipped,
 * and empty input or no matching rule gives false. initOffset is stored but not read here.
 */
package com.meituan.met.mercury.load.bean;

import android.text.TextUtils;

import com.meituan.met.mercury.load.config.CollectionUtils2;

import java.util.List;
import java.util.Objects;

public class InstantCleanConfig {

    public List<CleanRule> configs;
    public long initOffset;


    public void setConfigs(List<CleanRule> configs) {
        this.configs = configs;
    }

    public void setInitOffset(long initOffset) {
        this.initOffset = initOffset;
    }



    public List<CleanRule> getConfigs() {
        return configs;
    }

    public long getInitOffset() {
        return initOffset;
    }


    /**
     * 判断业务名+包名是否需要即时清理
     */
    public boolean match(String bizName, String packageName) {
        if (CollectionUtils2.isEmpty(configs) || TextUtils.isEmpty(bizName) || TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Only the first rule with a matching bizName counts, since every branch after the name
        // check returns.
        for (CleanRule rule : configs) {
            if (rule == null) {
                continue;
            }
            if (!Objects.equals(bizName, rule.getBizName())) {
                continue;
            }
            // Example: with bundleList [a, b], package a gives true and package c gives false
            // without looking at later rules.
            if (rule.isOnlyBundle()) { // 指定bundle模式
                List<String> bundleList = rule.getBundleList();
                if (!CollectionUtils2.isEmpty(bundleList) && bundleList.contains(packageName)) {
                    return true;
                }
                return false;
            }
            // 删除bundle白名单
            List<String> whiteList = rule.getWhiteList();
            // A null or empty whiteList means every package of this business matches.
            if (CollectionUtils2.isEmpty(whiteList)) {
                return true;
            }
            if (!whiteList.contains(packageName)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final static class CleanRule {

        public String bizName;

        public List<String> whiteList;

        // isOnlyBundle=true, 则bundleList生效;否则whiteList生效
        public boolean isOnlyBundle;

        public List<String> bundleList;

        /**
         * New rules start in bundle mode, so a rule left without setOnlyBundle(false) matches only
         * listed bundles.
         */
        public CleanRule() {
            this.isOnlyBundle = true;
        }

        public final void setBizName(String bizName) {
            this.bizName = bizName;
        }

        public final void setWhiteList(List<String> whiteList) {
            this.whiteList = whiteList;
        }

        public final void setOnlyBundle(boolean onlyBundle) {
            isOnlyBundle = onlyBundle;
        }



        public final void setBundleList(List<String> bundleList) {
            this.bundleList = bundleList;
        }

        public final String getBizName() {
            return bizName;
        }

        public final List<String> getWhiteList() {
            return whiteList;
        }

        public final boolean isOnlyBundle() {
            return isOnlyBundle;
        }

        public final List<String> getBundleList() {
            return bundleList;
        }

    }


}
