/*
 * Shows a user's round avatar with a grade badge in its bottom-right corner, as two children
 * stacked in a FrameLayout. bindUser rebuilds the children, loads the avatar URL, picks a grade
 * icon and wires the click that opens the user's profile; bindUserInfo first wraps loose fields in
 * a new User. The imageStyle chosen at bind time sets the avatar's layout, decides which view
 * takes the click and picks small or middle icons, so setGrade and setProGrade depend on it being
 * set first. Most methods first ask PatchProxy whether a replacement is registered and, if so,
 * hand the call to it.
 */
package com.drarevel.android.common.view;

import android.view.Gravity;
import android.view.ViewGroup;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarevel.android.common.model.User;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AuthorImageView extends FrameLayout {
    /**
     * Static hook read by each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in the three-argument constructor; both click styles in bindUser use it, and
     * getImageDefaultListener exposes it.
     */
    private View.OnClickListener imageDefaultListener;
    private Context context;
    /**
     * The user from the last bindUser call, read by the default click listener; while it is null,
     * clicks do nothing.
     */
    private User user;
    private ImageView gradeImageView;
    private CircleImageView avatarImageView;
    /**
     * Optional callback run just before the profile opens on a click; set through setMegAnalyse.
     */
    private MegAnalyseListener megAnalyseListener;

    public interface MegAnalyseListener {
        void onAvatarClick();
    }


    /**
     * Only this constructor builds the listener, icon tables and child views; if PatchProxy
     * dispatches, it returns before any of them are built here.
     */
    public AuthorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (PatchProxy.isSupportConstructor(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, "6563cbfb7d5f02afbf475975ca8cda0d", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, "6563cbfb7d5f02afbf475975ca8cda0d", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.imageDefaultListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "f9d1054b980ac0927a12ec879e3beb2c", new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "f9d1054b980ac0927a12ec879e3beb2c", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // A click before any bind, or after bindUser with a null user, does nothing.
                // Otherwise the MegAnalyseListener runs first, then UserProfileRouter builds a
                // profile intent from the user's id and avatar URL, and it is started from the
                // view's context.
                if (user != null) {
                    if (megAnalyseListener != null) {
                        megAnalyseListener.onAvatarClick();
                    }
                    Intent intent = ServiceLoaderFacade.load(getContext(), UserProfileRouter.class).goToUserProfile(user.getId(), user.getAvatarurl());
                    getContext().startActivity(intent);
                }
            }
        };
        // The index is the user level, 0 to 5, and slot 0 holds 0 rather than a drawable id. Both
        // tables must keep the same length, because setGrade checks bounds against the middle
        // table only.
        this.middleGradeIcons = new int[]{0, R.drawable.user_grade_middle_1, R.drawable.user_grade_middle_2,
                R.drawable.user_grade_middle_3, R.drawable.user_grade_middle_4, R.drawable.user_grade_middle_5};
        this.smallGradeIcons = new int[]{0, R.drawable.user_grade_small_1, R.drawable.user_grade_small_2,
                R.drawable.user_grade_small_3, R.drawable.user_grade_small_4, R.drawable.user_grade_small_5};
        this.context = context;
        // The avatar child gets this view's attrs and defStyle, so attributes set on
        // AuthorImageView in XML also reach the CircleImageView.
        this.avatarImageView = new CircleImageView(context, attrs, defStyle);
        this.gradeImageView = new ImageView(context);
        initViews();
    }

    public AuthorImageView(Context context, AttributeSet attrs) {
        // Delegates first, so the whole setup runs before this PatchProxy check, and a dispatch
        // here comes after it.
        this(context, attrs, 0);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1d48c6dbad091804a3a5dc5e768fbfda", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1d48c6dbad091804a3a5dc5e768fbfda", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "48fac18580ea8d7144f8dd1a082b3d81", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "48fac18580ea8d7144f8dd1a082b3d81", new Class[0], Void.TYPE);
            return;
        }
        // Clears children first so that the avatar sits at index 0 and the badge at index 1;
        // FrameLayout draws later children on top, so the badge overlays the avatar.
        removeAllViews();
        addView(this.avatarImageView, 0, getImageLayoutParams());
        addView(this.gradeImageView, 1, getGradeLayoutParams());
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, "55c3c212eb8ba0c46bc3e5d6362bc467", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, "55c3c212eb8ba0c46bc3e5d6362bc467", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The visibility applies to this view, but the avatar child is always forced back to
        // VISIBLE, while the badge keeps its own visibility.
        super.setVisibility(visibility);
        this.avatarImageView.setVisibility(View.VISIBLE);
    }

    public final void bindUser(User user, int imageStyle) {
        if (PatchProxy.isSupport(new Object[]{user, Integer.valueOf(imageStyle)}, this, changeQuickRedirect, false, "5cd016ffdf7103c192e50b00e7944add", new Class[]{User.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user, Integer.valueOf(imageStyle)}, this, changeQuickRedirect, false, "5cd016ffdf7103c192e50b00e7944add", new Class[]{User.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // imageStyle is stored before setGrade below, because setGrade reads it to choose the icon
        // table.
        this.user = user;
        this.imageStyle = imageStyle;
        // Every bind removes all children; with a null user the view ends up empty, and the stored
        // user becomes null.
        removeAllViews();
        if (user != null) {
            setImageUrl(user.getAvatarurl());
            // Style 1 gives the avatar 2dp bottom and right margins and makes the whole view
            // clickable; style 2 fills the view and makes only the avatar clickable. Any other
            // value adds no avatar and leaves just the badge. Example: MovieAskAndAnswerView
            // passes 1, so it also gets the small grade icons.
            switch (imageStyle) {
                case 1:
                    addView(this.avatarImageView, 0, getImageLayoutParamsWithMarin());
                    setOnClickListener(getImageDefaultListener());
                    break;
                case 2:
                    addView(this.avatarImageView, 0, getImageLayoutParams());
                    setImageListener(getImageDefaultListener());
                    break;
            }
            setGrade(user.getUserLevel());
            // The badge is added last, after the avatar if one was added, so it draws on top.
            addView(this.gradeImageView, getChildCount(), getGradeLayoutParams());
        }
    }

    public final void bindUserInfo(long userId, int userLevel, String avatarurl, int imageStyle) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(userId), Integer.valueOf(userLevel), avatarurl, Integer.valueOf(imageStyle)}, this, changeQuickRedirect, false, "cdc54ca34733605bb5264862a304c8ef", new Class[]{Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(userId), Integer.valueOf(userLevel), avatarurl, Integer.valueOf(imageStyle)}, this, changeQuickRedirect, false, "cdc54ca34733605bb5264862a304c8ef", new Class[]{Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Wraps the loose fields in a new User so this takes the same path as bindUser; that user
        // is never null here, so the user-dependent branch there always runs.
        User user = new User();
        user.setUserLevel(userLevel);
        user.setAvatarurl(avatarurl);
        user.setId(userId);
        bindUser(user, imageStyle);
    }

    public void setProGrade(int juryLevel) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(juryLevel)}, this, changeQuickRedirect, false, "47eb8fc0ded397939da23391bc773805", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(juryLevel)}, this, changeQuickRedirect, false, "47eb8fc0ded397939da23391bc773805", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (juryLevel == 2) {
            this.gradeImageView.setImageResource(this.imageStyle == 1 ? R.drawable.user_grade_small_jurylevel_2 : R.drawable.user_grade_middle_jurylevel_2);
            this.gradeImageView.setVisibility(View.VISIBLE);
        } else {
            this.gradeImageView.setVisibility(View.GONE);
        }
    }

    public void setGrade(int mGrade) {
        int[] iArr;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(mGrade)}, this, changeQuickRedirect, false, "0f5671c3a1192983ab0191c6bfe1bebe", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(mGrade)}, this, changeQuickRedirect, false, "0f5671c3a1192983ab0191c6bfe1bebe", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Out-of-range levels fall back to slot 0. Example: level 7 against tables of length 6
        // fails 7 >= 6 and becomes 0, while level 3 keeps index 3 and shows user_grade_small_3 in
        // style 1 or user_grade_middle_3 otherwise.
        if (mGrade < 0 || mGrade >= this.middleGradeIcons.length) {
            mGrade = 0;
        }
        ImageView imageView = this.gradeImageView;
        if (this.imageStyle == 1) {
            iArr = this.smallGradeIcons;
        } else {
            iArr = this.middleGradeIcons;
        }
        imageView.setImageResource(iArr[mGrade]);
    }

    public void setGradeVisibleStaus(int status) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(status)}, this, changeQuickRedirect, false, "3910b38d2f36242c1d0dc55b580f9c31", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(status)}, this, changeQuickRedirect, false, "3910b38d2f36242c1d0dc55b580f9c31", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (status == 0) {
            this.gradeImageView.setVisibility(View.VISIBLE);
        } else {
            this.gradeImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Stays 0 until bindUser runs, and 0 selects the middle icon table; 1 selects the small table
     * and the small jury icon.
     */
    private int imageStyle;
    public int[] middleGradeIcons;
    public int[] smallGradeIcons;

    public ImageView getImageView() {
        return this.avatarImageView;
    }

    public void setImageUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "eb36bf32f023a085c0b233cab45b3932", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "eb36bf32f023a085c0b233cab45b3932", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Every URL goes through getResizedUrl with 60x60 before loading, including one a caller
        // has already resized.
        this.avatarImageView.setImageUrl(ImageUrlUtils.getResizedUrl(url, new int[]{60, 60})).loadImage();
    }

    public void setImageListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "22d608e12324dba251e37302a4631fa4", new Class[]{View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "22d608e12324dba251e37302a4631fa4", new Class[]{View.OnClickListener.class}, Void.TYPE);
        } else {
            // Sets the click on the avatar child only; bindUser uses this for style 2, while style
            // 1 sets the click on the whole view.
            this.avatarImageView.setOnClickListener(listener);
        }
    }

    public void setGradeListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "4c961d5a849aa1c45d01681f547faf5c", new Class[]{View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "4c961d5a849aa1c45d01681f547faf5c", new Class[]{View.OnClickListener.class}, Void.TYPE);
        } else {
            // Sets the click on the badge child only, separate from the avatar's listener.
            this.gradeImageView.setOnClickListener(listener);
        }
    }

    /**
     * Returns the same avatar child as getImageView, typed as CircleImageView.
     */
    public CircleImageView getIv_image() {
        return this.avatarImageView;
    }

    public View.OnClickListener getImageDefaultListener() {
        return this.imageDefaultListener;
    }

    /**
     * Replaces any earlier callback; null turns it off, since the default listener checks for
     * null.
     */
    public void setMegAnalyse(MegAnalyseListener megListener) {
        this.megAnalyseListener = megListener;
    }

    public FrameLayout.LayoutParams getImageLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "930baa51f7e9d88ba7ec5ea67880bbb8", new Class[0], FrameLayout.LayoutParams.class)) {
            return (FrameLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "930baa51f7e9d88ba7ec5ea67880bbb8", new Class[0], FrameLayout.LayoutParams.class);
        }
        // Returns a new instance on each call, so getImageLayoutParamsWithMarin can change its own
        // copy without touching any other child's params.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public FrameLayout.LayoutParams getGradeLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f24b69e33b0b5eb7e9b52fca3558539", new Class[0], FrameLayout.LayoutParams.class)) {
            return (FrameLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f24b69e33b0b5eb7e9b52fca3558539", new Class[0], FrameLayout.LayoutParams.class);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The badge wraps its own size and is pinned to the bottom-right corner over the avatar.
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        return params;
    }

    public FrameLayout.LayoutParams getImageLayoutParamsWithMarin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb2ea52d553a98ae7a67d688f0265ab8", new Class[0], FrameLayout.LayoutParams.class)) {
            return (FrameLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb2ea52d553a98ae7a67d688f0265ab8", new Class[0], FrameLayout.LayoutParams.class);
        }
        FrameLayout.LayoutParams params = getImageLayoutParams();
        // Starts from a full-size layout and keeps the avatar at top-left with 2dp margins at
        // bottom and right, converted through DimensionUtils.dpToPx, so a 2dp strip is left along
        // the bottom and right edges.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.bottomMargin = DimensionUtils.dpToPx(2.0f);
        params.rightMargin = DimensionUtils.dpToPx(2.0f);
        return params;
    }
}
