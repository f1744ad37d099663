/*
 * Shows a user's nickname in a TextView, formatted by NickNameUtils.format; setNameAndGender wraps
 * raw values in a User and goes through setAuthor, so both paths render the same way.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarevel.android.common.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.moviedetail.utils.NickNameUtils;

public class AuthorNameView extends TextView {
    public static ChangeQuickRedirect patchRedirect;

    public AuthorNameView(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAuthor(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, patchRedirect, false, 16123, new Class[]{User.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, patchRedirect, false, 16123, new Class[]{User.class}, Void.TYPE);
            return;
        }
        // A null user leaves the current text unchanged; otherwise the text is replaced with the
        // formatted nickname.
        if (user != null) {
            setText(NickNameUtils.format(user.getNickName()));
        }
    }

    public final void setNameAndGender(String name, int gender) {
        if (PatchProxy.isSupport(new Object[]{name, new Integer(gender)}, this, patchRedirect, false, 16124, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name, new Integer(gender)}, this, patchRedirect, false, 16124, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A new User is built on each call and is not kept by this view.
        User user = new User();
        user.setNickName(name);
        user.setGender(gender);
        setAuthor(user);
    }
}
