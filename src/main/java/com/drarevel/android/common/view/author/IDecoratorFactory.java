/*
 * Service-loadable factory contract mapping an int decorator id to an AvatarDecorator.
 */
package com.drarevel.android.common.view.author;

import android.content.Context;

import androidx.annotation.IntDef;

import com.drarevel.android.serviceloader.IProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IDecoratorFactory extends IProvider {

    int DECORATOR_NONE = 0;
    int DECORATOR_LEVEL = 1;
    int DECORATOR_FANS = 2;


    /**
     * Source retention: the IntDef only lets lint flag other ints; at run time any int can arrive.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DECORATOR_NONE, DECORATOR_LEVEL, DECORATOR_FANS})
    @interface Decorator {
    }

    AvatarDecorator createDecorator(Context context, @Decorator int decorator);

}
