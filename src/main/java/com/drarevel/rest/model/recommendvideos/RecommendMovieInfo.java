/*
 * Data holder for a recommended movie: its id, name, images, scores, the user's view and wish
 * status, show status, button model and wish count. It also holds named integer codes for show
 * types and seen/wish states. toString renders most fields for logging.
 */
package com.drarevel.rest.model.recommendvideos;

import com.drarevel.android.common.model.MovieShowStateBtnModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecommendMovieInfo {
    public static final int SHOW_TYPE_DOWN = 2; //已下映
    public static final int SHOW_TYPE_CANT_BOOK = 5; //不可购票
    public static final int SHOW_TYPE_ON_SHOW = 3; //正在热映
    public static final int SHOW_TYPE_PRE_SALE = 4; //预售
    public static final int SHOW_TYPE_UNKNOWN = 0; //未知
    public static final int SHOW_TYPE_UPCOMMING = 1; //即将上映
    /**
     * The seen pair and the wish pair reuse the same values 0 and 1, so a stored number alone does
     * not say which pair it belongs to.
     */
    public static final int TYPE_NO_SEEN = 0;                   // 未看
    public static final int TYPE_NO_WISH = 0;
    public static final int TYPE_SEEN = 1;                     // 已看
    public static final int TYPE_WISH = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public String image;
    /**
     * The user's own score, kept apart from the overall score field below.
     */
    public double myScore;
    public int myViewStatus;
    public int myWishStatus;
    public String name;
    public String posterImage;
    public double score;
    public MovieShowStateBtnModel showStateButton;
    public int showStatus;
    public int type;

    /**
     * Wish count, printed by toString as wishNumber.
     */
    public int wishNumber;

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3896959)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3896959);
        }
        // The output is labelled "CommendMovieCardVO" and uses the keys movieName and movieType
        // for the fields name and type. It leaves out id and image. showStateButton is printed
        // through its own toString.
        return "CommendMovieCardVO{" +
                "movieName='" + name + '\'' +
                ", movieType=" + type +
                ", myScore=" + myScore +
                ", myViewStatus=" + myViewStatus +
                ", myWishStatus=" + myWishStatus +
                ", posterImage='" + posterImage + '\'' +
                ", score=" + score +
                ", showStatus=" + showStatus +
                ", wishNumber=" + wishNumber +
                ", showStateButton=" + showStateButton +
                '}';
    }
}
