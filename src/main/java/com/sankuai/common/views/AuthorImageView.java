/*
 * Shows a user's round avatar with a grade badge laid over its bottom-right corner, both as
 * children of this FrameLayout. bindUser, or bindUserData, which wraps raw values into a User,
 * stores the user and the display type. It then loads a resized avatar URL, re-adds the children
 * with layout and click wiring chosen by the type, and sets the badge icon. The stored user and
 * displayType are shared state: the click listener reads the user to open its profile, and
 * setGrade and setProGrade read displayType to pick small or middle icons, so they should run
 * after bindUser when the type changes. Most methods first offer the call to PatchProxy and return
 * early if it takes it.
 */
package com.sankuai.common.views;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarevel.utils.DimensionUtils;
import com.drarevel.android.common.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.android.common.view.CircleImageView;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.community.UserProfileActivity;


public class AuthorImageView extends FrameLayout {
    /**
     * Checked by PatchProxy at the top of most methods; when isSupport reports a redirect for a
     * method's id, accessDispatch runs instead and the body below is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    // 1: 带边距的头像并使用小号等级图标, 2: 铺满的头像并使用中号等级图标
    private int displayType;
    private Context context;
    /**
     * Built with this view's own attrs and defStyle, so attributes from the XML tag reach the
     * avatar as well.
     */
    private CircleImageView avatarView;
    private ImageView gradeView;
    private User user;
    /**
     * Optional hook run before the profile screen opens; null means none.
     */
    private AnalyseCallback analyseListener;

    /**
     * Creates both children up front and adds them with default params, so the view holds its two
     * children before any bind.
     */
    public AuthorImageView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        avatarView = new CircleImageView(context, attrs, defStyle);
        gradeView = new ImageView(context);
        rebuildViews();
    }

    public AuthorImageView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void rebuildViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16198, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16198, new Class[0], Void.TYPE);
            return;
        }
        removeAllViews();
        // Index 0 then 1 keeps the badge drawn over the avatar, since FrameLayout draws later
        // children on top.
        addView(avatarView, 0, getImageLayoutParams());
        addView(gradeView, 1, getGradeLayoutParams());
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, patchRedirect, false, 16199, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, patchRedirect, false, 16199, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        super.setVisibility(visibility);
        // Whatever value is passed, the avatar child is set VISIBLE, so hiding takes effect only
        // through this frame's own visibility.
        avatarView.setVisibility(View.VISIBLE);
    }

    public final void bindUser(User user, int displayType) {
        if (PatchProxy.isSupport(new Object[]{user, new Integer(displayType)}, this, patchRedirect, false, 16200, new Class[]{User.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user, new Integer(displayType)}, this, patchRedirect, false, 16200, new Class[]{User.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.user = user;
        this.displayType = displayType;
        // All children are dropped first; with a null user they stay removed, while user and
        // displayType are still stored.
        removeAllViews();
        if (user != null) {
            setImageUrl(user.getAvatarurl());
            switch (displayType) {
                case 1:
                    // Type 1: avatar with the 2dp margins, and the whole frame takes clicks.
                    addView(avatarView, 0, getImageLayoutParamsWithMarin());
                    setOnClickListener(getImageDefaultListener());
                    break;
                case 2:
                    addView(avatarView, 0, getImageLayoutParams());
                    // Type 2: full-size avatar, and only the avatar child gets the default
                    // listener.
                    setImageListener(getImageDefaultListener());
                    break;
            }
            // displayType is already stored, so the icon size follows it; e.g. level 3 gives
            // user_grade_small_3 for type 1 and user_grade_middle_3 for type 2.
            setGrade(user.getUserLevel());
            // Added at the end, after the avatar, so the badge overlays it.
            addView(gradeView, getChildCount(), getGradeLayoutParams());
        }
    }

    /**
     * Wraps id, level and avatar URL in a new User; its other fields stay as the User constructor
     * leaves them.
     */
    public final void bindUserData(long userId, int userLevel, String iconUrl, int displayType) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), new Integer(userLevel), iconUrl, new Integer(displayType)}, this, patchRedirect, false, 16201, new Class[]{Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId), new Integer(userLevel), iconUrl, new Integer(displayType)}, this, patchRedirect, false, 16201, new Class[]{Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        User user = new User();
        user.setUserLevel(userLevel);
        user.setAvatarurl(iconUrl);
        user.setId(userId);
        bindUser(user, displayType);
    }

    /**
     * Indexed by grade 0 to 5; slot 0 holds 0 instead of a drawable id. Used for any displayType
     * other than 1.
     */
    int[] middleGradeIcons = new int[]{0,
            R.drawable.user_grade_middle_1,
            R.drawable.user_grade_middle_2,
            R.drawable.user_grade_middle_3,
            R.drawable.user_grade_middle_4,
            R.drawable.user_grade_middle_5};
    /**
     * Used when displayType is 1; both arrays must keep the same length because setGrade
     * bounds-checks against middleGradeIcons only.
     */
    int[] smallGradeIcons = new int[]{0,
            R.drawable.user_grade_small_1,
            R.drawable.user_grade_small_2,
            R.drawable.user_grade_small_3,
            R.drawable.user_grade_small_4,
            R.drawable.user_grade_small_5};

    /**
     * Only grade 2 shows the jury icon, sized by displayType as in setGrade; any other value hides
     * the badge with GONE.
     */
    public void setProGrade(int grade) {
        if (PatchProxy.isSupport(new Object[]{new Integer(grade)}, this, patchRedirect, false, 16202, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(grade)}, this, patchRedirect, false, 16202, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (grade == 2) {
            gradeView.setImageResource(displayType == 1 ? R.drawable.user_grade_small_jurylevel_2 : R.drawable.user_grade_middle_jurylevel_2);
            gradeView.setVisibility(View.VISIBLE);
        } else {
            gradeView.setVisibility(GONE);
        }
    }

    /**
     * Changes only the icon, never visibility, so a badge hidden by setProGrade or
     * setGradeVisibleStaus stays hidden.
     */
    public void setGrade(int grade) {
        if (PatchProxy.isSupport(new Object[]{new Integer(grade)}, this, patchRedirect, false, 16203, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(grade)}, this, patchRedirect, false, 16203, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Out-of-range grades such as -1 or 6 fall back to index 0.
        if (grade < 0 || grade >= middleGradeIcons.length) {
            grade = 0;
        }
        gradeView.setImageResource(displayType == 1 ? smallGradeIcons[grade] : middleGradeIcons[grade]);
    }

    /**
     * 0 shows the badge; any other status makes it GONE, so it takes no layout space.
     */
    public void setGradeVisibleStaus(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, patchRedirect, false, 16204, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, patchRedirect, false, 16204, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (status == 0) {
            gradeView.setVisibility(View.VISIBLE);
        } else {
            gradeView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the same avatar child as getIv_image, typed as a plain ImageView.
     */
    public ImageView getImageView() {
        return avatarView;
    }

    /**
     * One shared instance, handed out by getImageDefaultListener; it reads the user field at click
     * time, so it follows the latest bind.
     */
    private OnClickListener imageClickListener = new OnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 16247, new Class[]{View.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 16247, new Class[]{View.class}, void.class);
            } else if (user != null) {
                if (analyseListener != null) {
                    analyseListener.onAnalyse();
                }
                Intent intent = UserProfileActivity.newIntent(getContext(), user.getId(), user.getNickName(), false);
                getContext().startActivity(intent);
            }
        }
    };

    /**
     * Asks ImageUrlUtils for a URL sized to ImageConfig.AVATAR_SIZE; the fetch is started by the
     * chained loadImage call.
     */
    public void setImageUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, patchRedirect, false, 16205, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, patchRedirect, false, 16205, new Class[]{String.class}, Void.TYPE);
            return;
        }
        avatarView.setImageUrl(ImageUrlUtils.getResizedUrl(url, ImageConfig.AVATAR_SIZE))
                .loadImage();
    }

    /**
     * Sets the listener on the avatar child only, unlike the frame-wide setOnClickListener that
     * type 1 uses.
     */
    public void setImageListener(OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, 16206, new Class[]{OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, 16206, new Class[]{OnClickListener.class}, Void.TYPE);
            return;
        }
        avatarView.setOnClickListener(listener);
    }

    public void setGradeListener(OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, 16207, new Class[]{OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, 16207, new Class[]{OnClickListener.class}, Void.TYPE);
            return;
        }
        gradeView.setOnClickListener(listener);
    }

    public CircleImageView getIv_image() {
        return avatarView;
    }

    public OnClickListener getImageDefaultListener() {
        return imageClickListener;
    }

    /**
     * Stores the hook that imageClickListener runs first; pass null to clear it.
     */
    public void setMegAnalyse(AnalyseCallback listener) {
        this.analyseListener = listener;
    }

    public interface AnalyseCallback {
        void onAnalyse();
    }

    /**
     * Returns a fresh MATCH_PARENT object on each call, so callers such as
     * getImageLayoutParamsWithMarin can change it without affecting others.
     */
    public FrameLayout.LayoutParams getImageLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16208, new Class[0], FrameLayout.LayoutParams.class)) {
            return (FrameLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16208, new Class[0], FrameLayout.LayoutParams.class);
        }
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    public FrameLayout.LayoutParams getGradeLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16209, new Class[0], FrameLayout.LayoutParams.class)) {
            return (FrameLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16209, new Class[0], FrameLayout.LayoutParams.class);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the wrap-content badge to the bottom-right corner over the avatar.
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        return layoutParams;
    }

    /**
     * Full-size params pinned top-left with 2dp bottom and right margins, so the avatar ends 2dp
     * short of the edges where the badge sits.
     */
    public FrameLayout.LayoutParams getImageLayoutParamsWithMarin() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16210, new Class[0], FrameLayout.LayoutParams.class)) {
            return (FrameLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16210, new Class[0], FrameLayout.LayoutParams.class);
        }
        FrameLayout.LayoutParams layoutParams = getImageLayoutParams();
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.bottomMargin = DimensionUtils.dpToPx(2f);
        layoutParams.rightMargin = DimensionUtils.dpToPx(2f);
        return layoutParams;
    }
}
