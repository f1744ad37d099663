/*
 * Minimal ParameterizedType standing for List of elementType, built at runtime so AdDataRepository
 * can tell each AdBean which class to parse its ads into. It has one type argument and no owner
 * type.
 */
package com.drarevel.android.adx.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * List 形式
 */
public final class ParameterizedListType<X> implements ParameterizedType {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Class<?> elementType;

    public ParameterizedListType(Class<X> elementType) {
        // When a patch is registered for this constructor, PatchProxy runs instead and elementType
        // is left unset here.
        if (PatchProxy.isSupport(new Object[]{elementType}, this, changeQuickRedirect, 8113940)) {
            PatchProxy.accessDispatch(new Object[]{elementType}, this, changeQuickRedirect, 8113940);
        } else {
            this.elementType = elementType;
        }
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementType};
    }

    @Override
    public Type getRawType() {
        // The raw type is List unless a registered patch dispatch returns another value.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6810284)) {
            return (Type) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6810284);
        }
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
