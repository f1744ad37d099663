/*
 * A Guice module whose provider methods supply the private SharedPreferences files "status" and
 * "dataStore". configure binds nothing.
 */
package com.sankuai.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.name.Named;

/**
 * Binds the app's named preference files for fields injected with @Named.
 */
public class PreferencesModule extends AbstractModule {

    @Override
    public void configure() {
    }

    /**
     * Each injection calls this method again, and Android returns its cached instance for the file
     * name.
     */
    @Provides
    @Named("status")
    SharedPreferences statusPreferences(Context context) {
        // Using the application context opens the same file whichever context is injected.
        return context.getApplicationContext().getSharedPreferences("status", Context.MODE_PRIVATE);
    }

    @Provides
    @Named("dataStore")
    SharedPreferences dataStorePreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("dataStore", Context.MODE_PRIVATE);
    }
}
