/*
 * Gson-mapped award display data: image, jump link, description and content, with the JSON key
 * share filling shareInfo.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.google.gson.annotations.SerializedName;

public class AwardInfo {
    public String img;        //奖励展示的图片
    public String url;        //跳转指向的url
    public String awardDesc;  //奖励描述
    public String awardContent;  //奖励内容
    @SerializedName("share")
    public AwardShareInfo shareInfo; //分享信息
}
