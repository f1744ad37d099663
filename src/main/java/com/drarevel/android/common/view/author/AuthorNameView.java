/*
 * Displays an author's nickname, masking it when the static helpers on the same-named class in the
 * parent package judge it a phone number. setName wraps a name in an AuthorInfo2 and passes it to
 * setAuthor, which formats the nickname and sets the text.
 */
package com.drarevel.android.common.view.author;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * TextView showing an author's nickname, masked by AuthorNameView.maskPhoneNumber when
 * isPhoneNumber reports a phone number.
 */
public class AuthorNameView extends TextView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public AuthorNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12782733)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12782733);
        }
    }

    public void setAuthor(AuthorInfo2 user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, 15510438)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, 15510438);
            return;
        }

        // A null author leaves the current text untouched rather than clearing it.
        if (user == null) {
            return;
        }

        setText(formatName(user.nickName));
    }

    private String formatName(String username) {
        if (PatchProxy.isSupport(new Object[]{username}, this, changeQuickRedirect, 10875478)) {
            return (String) PatchProxy.accessDispatch(new Object[]{username}, this, changeQuickRedirect, 10875478);
        }

        // A null name skips the check and is passed on as null, which TextView shows as empty
        // text.
        if (username != null && com.drarevel.android.common.view.AuthorNameView.isPhoneNumber(username)) {
            username = com.drarevel.android.common.view.AuthorNameView.maskPhoneNumber(username);
        }
        return username;
    }

    public final void setName(String name, int testMode){
        if (PatchProxy.isSupport(new Object[]{name, new Integer(testMode)}, this, changeQuickRedirect, 802396)) {
            PatchProxy.accessDispatch(new Object[]{name, new Integer(testMode)}, this, changeQuickRedirect, 802396);
            return;
        }

        AuthorInfo2 user  = new AuthorInfo2();
        user.nickName = name;
        // testMode travels on the author object, but only nickName affects the text shown.
        user.testMode = testMode;
        setAuthor(user);
    }
}
