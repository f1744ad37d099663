/*
 * Wraps one FragmentManager and one container view id so that fragments can be swapped in that
 * container, pushed onto the back stack, popped again and looked up by tag. show and replace name
 * each back-stack entry after the fragment's simple class name, not its tag. The tag-based pops
 * therefore match class names, while find matches the tag given to show or replace.
 */
package com.meituan.android.yoda.util;

import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.android.yoda.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChildFragmentManager {
    //热修复重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentManager mFragmentManager;
    public int containerResId;

    /**
     * Both values are stored as given; a null manager makes show, replace and the no-argument pop
     * do nothing, while the two-argument pop and find require a non-null manager.
     */
    public ChildFragmentManager(FragmentManager fm, int resId) {
        if (PatchProxy.isSupport(new Object[]{fm, resId}, this, changeQuickRedirect, 2678993)) {
            PatchProxy.accessDispatch(new Object[]{fm, resId}, this, changeQuickRedirect, 2678993);
            return;
        }
        //进行传参赋值
        mFragmentManager = fm;
        containerResId = resId;
    }

    //显示Fragment组件的方法
    public void show(Fragment f, String tag) {
        if (PatchProxy.isSupport(new Object[]{f, tag}, this, changeQuickRedirect, 14965884)) {
            PatchProxy.accessDispatch(new Object[]{f, tag}, this, changeQuickRedirect, 14965884);
            return;
        }
        if (mFragmentManager == null) {
            return;
        }
        //添加事物压栈处理，这样可以支持Fragment回栈
        mFragmentManager.beginTransaction().replace(containerResId, f, tag).addToBackStack(f.getClass().getSimpleName()).commitAllowingStateLoss();
    }


    //展示Fragment组件的方法，带有动画效果，API29之前才会有效果
    public void replace(Fragment f, String tag) {
        if (PatchProxy.isSupport(new Object[]{f, tag}, this, changeQuickRedirect, 3064212)) {
            PatchProxy.accessDispatch(new Object[]{f, tag}, this, changeQuickRedirect, 3064212);
            return;
        }
        //进行判断
        if (mFragmentManager == null) {
            return;
        }
        // From API 29 on, the same transaction runs without custom animations; below it, the four
        // animations cover enter and exit plus the reverse pair used when the entry is popped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mFragmentManager.beginTransaction().replace(containerResId, f, tag).addToBackStack(f.getClass().getSimpleName()).commitAllowingStateLoss();
        } else {
            mFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.fragment_right_enter_anim, R.anim.fragment_left_exit_anim, R.anim.fragment_left_enter_anim, R.anim.fragment_right_exit_anim)
                    .replace(containerResId, f, tag)
                    .addToBackStack(f.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    //从事务堆栈中弹出Fragment组件的方法
    public boolean popBackStack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16656483)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16656483);
        }

        if (mFragmentManager != null) {
            int count = mFragmentManager.getBackStackEntryCount();
            // The bottom entry is never popped: with 2 entries one is popped and true is returned,
            // and with 1 or 0 nothing happens and false is returned.
            if (count <= 1) {
                return false;
            } else {
                mFragmentManager.popBackStack();
                return true;
            }
        } else {
            return false;
        }
    }


    //从事务堆栈中弹出Fragment组件的方法2
    public boolean popBackStack(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, 13510084)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, 13510084);
        }

        if (mFragmentManager != null) {
            //获取FragmentManager中Fragment对象的堆栈个数
            int count = mFragmentManager.getBackStackEntryCount();
            // Only a count of exactly 1 is refused; a count of 0, or of 2 or more, goes on to the
            // flagged pop.
            if (count == 1) {
                return false;
            } else {
                // Flag 0 pops the entries above the one named tag and leaves that entry on top;
                // the name must be the simple class name used by show or replace.
                return popBackStack(tag, 0);
            }
        } else {
            return false;
        }
    }

    //从事务堆栈中弹出Fragment组件的方法3
    public boolean popBackStack(String tag, int flags) {
        if (PatchProxy.isSupport(new Object[]{tag, new Integer(flags)}, this, changeQuickRedirect, 1130358)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{tag, new Integer(flags)}, this, changeQuickRedirect, 1130358);
        }
        // The pop is queued rather than run at once, and true is returned whether or not an entry
        // named tag exists.
        mFragmentManager.popBackStack(tag, flags);
        return true;
    }


    //查找Fragment组件的方法
    public Fragment find(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, 14000605)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, 14000605);
        }

        // Null and empty tags return null without querying the manager.
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        return mFragmentManager.findFragmentByTag(tag);
    }
}
