/*
 * Holds one tour card's public display fields and applies incoming wish broadcasts to the card's
 * intended-city entries. Both update methods walk a list of broadcast beans and keep only the
 * beans whose key matches this card: celebrityId for one method, dramaId for the other. They copy
 * each kept bean's wishStatus onto every inPreProjectInfos entry with the same cityId, changing
 * those shared entry objects in place. getAllProjectInfo merges the performing-city and
 * intended-city lists into one list.
 */
package com.drarevel.rest.model.search.show;

import com.drarevel.utils.CollectionUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TourCard implements Serializable {

    public long tourId;

    public String tourName;

    public int inPreCityNum;  //意向城市数量

    public int cityNum;  //演艺城市数量

    public String imageUrl;  //封面图片

    /**
     * Wish count split into a unit text and a number held as a string.
     */
    public WishNum wishNum;  //求购人数

    public CountdownInfo countdownInfo;  //倒计时

    public List<ProjectInfo> projectInfos;  //演艺项目城市数据
    public List<InPreProjectInfo> inPreProjectInfos;  //意向项目城市数据

    public String dramaUrl;    //话剧链接

    //演艺项目明星数据
    public long celebrityId;

    public long dramaId;

    /**
     * Returns true only when at least one stored wishStatus actually changed, so re-applying the
     * same beans returns false. If several matching beans name the same city, the last one in the
     * list wins.
     */
    public boolean checkToUpdateWishState(List<WishBroadCastBean> beans) {
        if (CollectionUtils2.isEmpty(beans)) {
            return false;
        }

        if (CollectionUtils2.isEmpty(inPreProjectInfos)) {
            return false;
        }

        boolean result = false;

        for (WishBroadCastBean bean : beans) {
            if (bean == null) {
                continue;
            }

            // Example: with celebrityId 7, a bean (7, city 3, status 1) sets every city-3 entry
            // holding status 0 to 1 and makes the result true; a bean with celebrityId 8 is
            // skipped.
            if (bean.celebrityId != celebrityId) {
                continue;
            }

            for (InPreProjectInfo info : inPreProjectInfos) {
                if (info == null) {
                    continue;
                }

                if (info.cityId != bean.cityId) {
                    continue;
                }

                if (info.wishStatus != bean.wishStatus) {
                    info.wishStatus = bean.wishStatus;
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Works like checkToUpdateWishState but matches beans on dramaId and ignores celebrityId. Both
     * methods write the same inPreProjectInfos entries, so a later call of either one can
     * overwrite a status set by the other.
     */
    public boolean checkToUpdateDramaWishState(List<DramaWishBroadCastBean> beans) {
        if (CollectionUtils2.isEmpty(beans)) {
            return false;
        }

        if (CollectionUtils2.isEmpty(inPreProjectInfos)) {
            return false;
        }

        boolean result = false;

        for (DramaWishBroadCastBean bean : beans) {
            if (bean == null) {
                continue;
            }

            if (bean.dramaId != dramaId) {
                continue;
            }

            for (InPreProjectInfo info : inPreProjectInfos) {
                if (info == null) {
                    continue;
                }

                if (info.cityId != bean.cityId) {
                    continue;
                }

                if (info.wishStatus != bean.wishStatus) {
                    info.wishStatus = bean.wishStatus;
                    result = true;
                }
            }
        }

        return result;
    }


    public static class WishNum implements Serializable {
        /**
         * 描述
         */
        public String unit;
        /**
         * 数字(字符串)
         */
        public String number;
    }

    /**
     * Sale time and current time travel together with the text that frames the countdown.
     */
    public static class CountdownInfo implements Serializable {
        /**
         * 描述前缀
         */
        public String descPrefix;
        /**
         * 描述后缀
         */
        public String descSuffix;
        /**
         * 开售时间
         */
        public long saleTime;
        /**
         * 当前时间
         */
        public long curTime;
    }


    /**
     * Builds a new list each call, with projectInfos first and inPreProjectInfos after it, and
     * returns an empty list when both are null or empty. The elements are the card's own objects,
     * not copies.
     */
    public List<ProjectInfoBase> getAllProjectInfo() {
        List<ProjectInfoBase> result = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(projectInfos)) {
            result.addAll(projectInfos);
        }
        if (!CollectionUtils2.isEmpty(inPreProjectInfos)) {
            result.addAll(inPreProjectInfos);
        }
        return result;
    }
}
