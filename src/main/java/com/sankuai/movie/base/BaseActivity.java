package com.sankuai.movie.base;

import android.os.Bundle;

import com.drarevel.android.component.view.factory.ViewFactory;
import com.google.inject.Key;
import com.sankuai.common.utils.DrareVelInputManager;
import com.sankuai.common.utils.InputDialogCallbacks;

import java.util.HashMap;
import java.util.Map;

import roboguice.RoboGuice;
import roboguice.util.RoboContext;

/**
 * Base of the app's plain activities; it holds the callbacks of their input dialogs and their
 * keyboard manager. Their @Inject fields are filled before onCreate and their @InjectView fields
 * once the content view is set, as RoboGuice's own activities do.
 */
public class BaseActivity extends DrareVelBaseActivity implements RoboContext {
    public final InputDialogCallbacks dialogCallbacks = new InputDialogCallbacks(this);
    public final DrareVelInputManager drareVelInputManager = new DrareVelInputManager(this);
    protected final HashMap<Key<?>, Object> scopedObjects = new HashMap<>();

    @Override
    public void onCreate(Bundle bundle) {
        RoboGuice.getInjector(this).injectMembersWithoutViews(this);
        super.onCreate(bundle);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        RoboGuice.getInjector(this).injectViewMembers(this);
    }

    @Override
    public Map<Key<?>, Object> getScopedObjectMap() {
        return this.scopedObjects;
    }

    /**
     * Opens the sign-in page; its result comes back to onActivityResult.
     */
    public void requestLogin() {
        forceLogin(this);
    }

    /**
     * The page's hook for the views its layouts inflate; pages without one return null.
     */
    public ViewFactory getViewFactory() {
        return null;
    }
}
