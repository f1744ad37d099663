/*
 * Hands presentation code its actor repository by delegating to the data layer's
 * ActorRepositoryImpl.getInstance with the given context.
 */
package com.drarevel.android.presentation.actor.provider;

import android.content.Context;

import com.drarevel.android.data.actor.ActorRepositoryImpl;
import com.drarevel.android.domain.actor.repository.ActorRepository;

public final class ActorRepositoryProvider {
    public static ActorRepository getActorRepository(Context context) {
        return ActorRepositoryImpl.getInstance(context);
    }
}
