/*
 * Serializable movie record used inside video data: images, name, release description, score, show
 * state, wish counts, long-video fields, and nested board, reputation and show-state-button
 * objects. Only toString has behaviour: it either defers to a Robust patch or prints every field.
 */
package com.drarevel.rest.model.pgc;

import com.drarevel.android.common.model.MovieShowStateBtnModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 电影信息
 */
public class MovieModel implements Serializable {
    /**
     * Robust patch hook for this class; toString passes it to PatchProxy to decide whether a
     * patched version runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean globalReleased;
    public String image;  // 海报图片
    public String name;   // 电影名
    public String nm;     // 电影nm
    public String img;    // 电影图片
    public String pubdesc;// 电影上映时间描述
    public double score;     // 电影评分
    public int showSt;  // 电影状态
    public String ver;    // 2D, 3D
    public boolean vodPlay; // 是否可以看点播
    public int wishst; // 是否想看，1想看，0未想看
    public int wish; // 想看数
    public int longVideoStatus;
    public String longVideoSchema;
    public String pubTime;
    public String category;
    public int viewedSt;
    public String scoreLabel;
    public MovieBoardVO movieBoardVO;
    public MovieReputationVO reputationVO;
    public boolean hasSarftCode;
    public int movieType;
    public MovieShowStateBtnModel showStateButton;

    @Override
    public String toString() {
        // When a patch is registered for this method, its result is returned and the formatting
        // below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8284784)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8284784);
        }
        // String fields are wrapped in single quotes, e.g. name='Foo', and null fields print as
        // null. Nested objects print through their own toString, so movieBoardVO and reputationVO
        // show only class name and hash, since neither defines toString.
        return "MovieModel{" +
                "globalReleased=" + globalReleased +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", nm='" + nm + '\'' +
                ", img='" + img + '\'' +
                ", pubdesc='" + pubdesc + '\'' +
                ", score=" + score +
                ", showSt=" + showSt +
                ", ver='" + ver + '\'' +
                ", vodPlay=" + vodPlay +
                ", wishst=" + wishst +
                ", wish=" + wish +
                ", longVideoStatus=" + longVideoStatus +
                ", longVideoSchema='" + longVideoSchema + '\'' +
                ", pubTime='" + pubTime + '\'' +
                ", category='" + category + '\'' +
                ", viewedSt=" + viewedSt +
                ", scoreLabel='" + scoreLabel + '\'' +
                ", movieBoardVO=" + movieBoardVO +
                ", reputationVO=" + reputationVO +
                ", hasSarftCode=" + hasSarftCode +
                ", movieType=" + movieType +
                ", showStateButton=" + showStateButton +
                '}';
    }
}
