package com.sankuai.movie.community;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-closure of TopicMessageListActivity.onCreate: the aspect runs it to do the real
 * creation.
 */
public class OnCreateClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnCreateClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        // The state holds the activity, the bundle and the join point, in the order packed by
        // onCreate.
        TopicMessageListActivity.performCreate((TopicMessageListActivity) state[0], (Bundle) state[1]);
        return null;
    }
}
