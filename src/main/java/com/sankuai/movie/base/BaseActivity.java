package com.sankuai.movie.base;

import com.sankuai.common.utils.DrareVelInputManager;
import com.sankuai.common.utils.InputDialogCallbacks;

/**
 * Base of the app's plain activities; it holds the callbacks of their input dialogs and their
 * keyboard manager.
 */
public class BaseActivity extends DrareVelBaseActivity {
    public final InputDialogCallbacks dialogCallbacks = new InputDialogCallbacks(this);
    public final DrareVelInputManager drareVelInputManager = new DrareVelInputManager(this);
}
