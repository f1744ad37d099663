/*
 * Maps decorator ids from IDecoratorFactory to decorator objects, building a fresh one on each
 * call.
 */
package com.drarevel.android.common.view.author;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DefaultDecoratorFactory implements IDecoratorFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Needs no setup, so init is empty.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public AvatarDecorator createDecorator(Context context, @Decorator int decorator) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(decorator)}, this, changeQuickRedirect, 2246661)) {
            return (AvatarDecorator) PatchProxy.accessDispatch(new Object[]{context, new Integer(decorator)}, this, changeQuickRedirect, 2246661);
        }

        AvatarDecorator avatarDecorator = null;
        // DECORATOR_NONE and any unknown id fall through the switch and return null, so callers
        // must expect no decorator.
        switch (decorator) {
            case DECORATOR_FANS:
                avatarDecorator = new FansDecorator(context);
                break;
            case DECORATOR_LEVEL:
                avatarDecorator = new LevelDecorator(context);
                break;
        }

        return avatarDecorator;
    }
}
