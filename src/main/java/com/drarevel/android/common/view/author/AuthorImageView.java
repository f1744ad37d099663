/*
 * Shows a circular avatar with a grade badge pinned to its bottom-right corner, stacked in one
 * frame. The constructor builds both child views and reads a placeholder. bindAuthor, reached
 * through setAuthorData, stores the author and size type, rebuilds the children with layout params
 * chosen by that type, loads the avatar URL and picks the badge icon. sizeType must be set before
 * setGrade or setProGrade runs, since both read it to choose small or middle icons. Clicks open
 * the author's profile through defaultListener, which reads the stored authorInfo.
 */
package com.drarevel.android.common.view.author;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarevel.android.common.view.CircleImageView;
import com.drarevel.android.common.view.R;
import com.drarevel.android.common.view.UserProfileRouter;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AuthorImageView extends FrameLayout {
    /**
     * Hot-patch hook shared by every PatchProxy guard below; when a guard's isSupport check
     * passes, accessDispatch runs instead, and in most guarded methods the rest of the body is
     * then skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CircleImageView circleImage;
    public ImageView gradeView;

    public Context context;
    public AuthorInfo2 authorInfo;
    /**
     * 1 selects the small layout and small icons; every other value uses the middle icons.
     */
    public int sizeType;
    public MgeAnalyse mgeAnalyse;
    public int placeholderRes;

    /**
     * Indexed by level 0 to 5; slot 0 holds 0, so level 0 shows no badge image. setGrade bounds
     * the index by this array's length for both tables, which works because both hold six entries.
     */
    public int[] middleGradeIcons = {
            0,
            R.drawable.drarevel_common_view_user_grade_middle_1,
            R.drawable.drarevel_common_view_user_grade_middle_2,
            R.drawable.drarevel_common_view_user_grade_middle_3,
            R.drawable.drarevel_common_view_user_grade_middle_4,
            R.drawable.drarevel_common_view_user_grade_middle_5,
    };

    public int[] smallGradeIcons = {
            0,
            R.drawable.drarevel_common_view_user_grade_small_1,
            R.drawable.drarevel_common_view_user_grade_small_2,
            R.drawable.drarevel_common_view_user_grade_small_3,
            R.drawable.drarevel_common_view_user_grade_small_4,
            R.drawable.drarevel_common_view_user_grade_small_5,
    };

    public AuthorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 15312753)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 15312753);
        }
    }

    public AuthorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, 1525142)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, 1525142);
            return;
        }

        this.context = context;

        circleImage = new CircleImageView(context, attrs, defStyle);
        gradeView = new ImageView(context);
        layoutViews();

        // Looks up the placeholder in the XML attributes, then the default style attribute, then
        // the fallback style; getResourceId gives 0 when none supplies it. The same resource also
        // serves as the error placeholder.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.drarevel_common_compact_user_placeholder}, R.attr.drarevel_common_compact_user_styler, R.style.drarevel_common_user_avator);
        placeholderRes = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        circleImage.setPlaceholder(placeholderRes).setErrorPlaceholder(placeholderRes);
    }

    private void layoutViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7774145)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7774145);
            return;
        }
        // Clearing first lets this run again without adding the children twice; the avatar goes in
        // at index 0 so the badge is drawn above it.
        removeAllViews();

        addView(circleImage, 0, getImageLayoutParams());
        addView(gradeView, 1, getGradeLayoutParams());
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, 3913952)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, 3913952);
            return;
        }

        super.setVisibility(visibility);
        // Whatever visibility the frame gets, the avatar child is set back to VISIBLE, so it shows
        // again as soon as the frame does.
        circleImage.setVisibility(VISIBLE);
    }

    private void bindAuthor(AuthorInfo2 user, int type) {
        if (PatchProxy.isSupport(new Object[]{user, new Integer(type)}, this, changeQuickRedirect, 1565896)) {
            PatchProxy.accessDispatch(new Object[]{user, new Integer(type)}, this, changeQuickRedirect, 1565896);
            return;
        }

        // Stored first because setGrade reads sizeType and defaultListener reads authorInfo. user
        // must be non-null, as its fields are read without a check.
        this.authorInfo = user;
        this.sizeType = type;

        removeAllViews();

        setImageUrl(user.avatarUrl);
        // Type 1 insets the avatar by 2dp and makes the whole frame clickable; type 2 fills the
        // frame and makes only the avatar clickable. For any other type the avatar is not added
        // back, leaving only the badge.
        switch (type) {
            case 1: // small
                addView(circleImage, 0, getImageLayoutParamsWithMarin()); //将头像控件同上面设置的layoutparams加到frelayout
                setOnClickListener(getImageDefaultListener());
                break;
            case 2: // normal
                addView(circleImage, 0, getImageLayoutParams());
                setImageListener(getImageDefaultListener());
                break;
        }

        setGrade(user.level);
        // Added without an index, so the badge lands last and draws on top of the avatar.
        addView(gradeView, getGradeLayoutParams());
    }

    final public void setAuthorData(long id, int level, String photoURL, int sizeType) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), 0, photoURL, new Integer(sizeType)}, this, changeQuickRedirect, 9644969)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), 0, photoURL, new Integer(sizeType)}, this, changeQuickRedirect, 9644969);
            return;
        }

        // Packs the separate values into a fresh AuthorInfo2, so the non-null precondition of
        // bindAuthor holds.
        AuthorInfo2 user = new AuthorInfo2();
        user.level = level;
        user.avatarUrl = photoURL;
        user.userId = id;
        bindAuthor(user, sizeType);
    }

    public void setProGrade(int proVersion) {
        if (PatchProxy.isSupport(new Object[]{new Integer(proVersion)}, this, changeQuickRedirect, 7754505)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(proVersion)}, this, changeQuickRedirect, 7754505);
            return;
        }

        // Only proVersion 2 shows a badge, the jury icon sized by sizeType, replacing whatever
        // setGrade set. Any other value hides the badge; a later setGrade changes the icon but not
        // this visibility.
        if (proVersion == 2) {
            gradeView.setImageResource(sizeType == 1 ?
                    R.drawable.drarevel_common_view_user_grade_small_jurylevel_2 :
                    R.drawable.drarevel_common_view_user_grade_middle_jurylevel_2);
            gradeView.setVisibility(VISIBLE);
        } else {
            gradeView.setVisibility(GONE);
        }
    }

    public void setGrade(int level) {
        if (PatchProxy.isSupport(new Object[]{new Integer(level)}, this, changeQuickRedirect, 9478634)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(level)}, this, changeQuickRedirect, 9478634);
            return;
        }

        // Out-of-range levels fall back to slot 0, which clears the badge image. Example: level 7
        // against length 6 becomes 0; level 3 with sizeType 1 picks small icon 3.
        if (level < 0 || level >= middleGradeIcons.length) level = 0;
        gradeView.setImageResource(sizeType == 1 ? smallGradeIcons[level] : middleGradeIcons[level]);
    }

    public void setGradeVisibleStaus(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, 7251974)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, 7251974);
            return;
        }

        // Only 0 shows the badge; any other status hides it.
        if (status == 0) {
            gradeView.setVisibility(VISIBLE);
        } else {
            gradeView.setVisibility(GONE);
        }
    }

    public ImageView getImageView() {
        return circleImage;
    }

    public void setImageUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 7243602)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 7243602);
            return;
        }

        // Always asks for a 60 by 60 version of the image, whatever size the view is laid out at,
        // and starts the load at once.
        circleImage.setImageUrl(ImageUrlUtils.getResizedUrl(url, 60, 60)).loadImage();
    }

    public void setImageListener(OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 15408955)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 15408955);
            return;
        }

        // Sets the listener on the avatar child only; the small layout in bindAuthor puts the
        // default listener on the frame instead.
        circleImage.setOnClickListener(listener);
    }

    public void setGradeListener(OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 13110571)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 13110571);
            return;
        }

        gradeView.setOnClickListener(listener);
    }

    public CircleImageView getIv_image() {
        return circleImage;
    }

    public OnClickListener defaultListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Does nothing until an author has been bound.
            if (authorInfo == null)
                return;
            if (mgeAnalyse != null) {
            }
            // The router is looked up on every click; when no implementation is found the click is
            // ignored.
            UserProfileRouter userProfileRouter = ServiceLoaderFacade.load(getContext(), UserProfileRouter.class);
            if (userProfileRouter == null)
                return;
            // Any failure building or starting the profile intent is swallowed, so a failed click
            // leaves the screen unchanged.
            try {
                Intent intent = userProfileRouter.goToUserProfile(authorInfo.userId, authorInfo.avatarUrl);
                getContext().startActivity(intent);
            } catch (Throwable ignored) {
            }

        }
    };

    public View.OnClickListener getImageDefaultListener() {
        return defaultListener;
    }


    public void setMgeAnalyse(MgeAnalyse mgeAnalyse) {
        this.mgeAnalyse = mgeAnalyse;
    }

    public FrameLayout.LayoutParams getImageLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 183724)) {
            return (FrameLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 183724);
        }
        // Returns a fresh instance on every call, so getImageLayoutParamsWithMarin can change
        // gravity and margins without affecting other callers.
        return new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public FrameLayout.LayoutParams getGradeLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11250513)) {
            return (FrameLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11250513);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT; //将等级标志放在层叠的右下方
        return params; //在fremlayout添加控件的layoutparam
    }

    public FrameLayout.LayoutParams getImageLayoutParamsWithMarin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14144961)) {
            return (FrameLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14144961);
        }
        FrameLayout.LayoutParams params = getImageLayoutParams();
        // Pinned to the top-left with 2dp taken off the bottom and right, so the frame-filling
        // avatar shrinks on the side where the badge sits.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.bottomMargin = DimensionUtils.dpToPx(2.0F);
        params.rightMargin = DimensionUtils.dpToPx(2.0F);
        return params;
    }

    /**
     * Declares no methods; an instance is only stored by setMgeAnalyse.
     */
    public interface MgeAnalyse {
    }
}
