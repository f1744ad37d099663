/*
 * Serializable response shape holding one decryption entry. That entry has an entrance image, a
 * play time and a list of MaterialModel items, each with a type code, count and image. All three
 * classes are plain field holders.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieSecretModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieSecretDescModel decryption;

    public static class MovieSecretDescModel implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String entranceImg;//入口图
        public List<MaterialModel> material;//材料素材
        public int playTime;//入场时间
    }

    public static class MaterialModel implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public int type;//1 电影票 2 线索 3 道具
        public int count;
        public String img;
    }
}
