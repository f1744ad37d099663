/*
 * Standalone activity that hosts a MineFragment. It makes the status bar translucent, sets an
 * empty layout and puts a new MineFragment into that layout's content_layout container.
 */
package com.sankuai.movie.mine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;

public class MineCenterActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy takes the call, super.onCreate and the whole setup are skipped.
        if (PatchProxy.isSupport(args, this, redirect, 1508321)) {
            PatchProxy.accessDispatch(args, this, redirect, 1508321);
            return;
        }
        super.onCreate(bundle);
        MovieUtils.setStatusBarTranslucent(getWindow());
        setContentView(R.layout.activity_empty);
        // replace drops any fragment already restored into the container, so recreation leaves one
        // MineFragment; commitAllowingStateLoss lets the commit proceed even after state was
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, new MineFragment()).commitAllowingStateLoss();
    }
}
