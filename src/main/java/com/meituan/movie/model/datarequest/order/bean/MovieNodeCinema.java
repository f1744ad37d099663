/*
 * Serializable cinema node of a seat order, holding the id, name, pickup place, a refund flag, and
 * nested machine and migrate nodes. The nested classes also implement Serializable, so the whole
 * node serializes.
 */
package com.meituan.movie.model.datarequest.order.bean;

import java.io.Serializable;

public class MovieNodeCinema implements Serializable {
    //id
    public long id;

    public String name;

    public String takePlace;

    public int allowRefund;

    public MovieMachine machine;

    public MovieMigrate migrate;

    public static class MovieMachine implements Serializable {
        //在机器中放置位置
        public String placement;
        //打印信息状态
        public int status;
        //类型
        public int type;

        public String img;

        public String takeTips;

        public String usePattern;
    }

    /**
     * Holds only the allow flag, while CinemaMigrateVO adds a lead value and texts.
     */
    public static class MovieMigrate implements Serializable {

        public boolean allow;



    }

}
