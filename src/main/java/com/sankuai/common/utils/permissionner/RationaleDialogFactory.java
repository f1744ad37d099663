/*
 * Creates the rationale dialog for a permission group, either as a platform DialogFragment or as
 * an AndroidX one. Both factories put the list into the fragment's arguments under
 * KEY_PERMISSIONS. Both dialog classes build their text later through message(), which reads that
 * list back. The dialog has a single OK button and no other action.
 */
package com.sankuai.common.utils.permissionner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Makes the dialogs that tell the user why a group of permissions is asked for, as a platform
 * or a support-library dialog fragment. No permissions, no dialog (null).
 */
public final class RationaleDialogFactory {
    /**
     * This one key links arguments(), which writes the list, and message(), which reads it.
     */
    static final String KEY_PERMISSIONS = "permissions";

    private RationaleDialogFactory() {
    }

    /**
     * A null or empty group gives null, so callers must check the result before showing it.
     */
    public static PlatformRationale createPlatformRationale(ArrayList<String> permissionGroup) {
        if (permissionGroup == null || permissionGroup.isEmpty()) {
            return null;
        }
        PlatformRationale rationale = new PlatformRationale();
        // The list is kept in the arguments rather than in a field, so a fragment that the system
        // recreates still has it.
        rationale.setArguments(arguments(permissionGroup));
        return rationale;
    }

    public static SupportRationale createSupportRationale(ArrayList<String> permissionGroup) {
        if (permissionGroup == null || permissionGroup.isEmpty()) {
            return null;
        }
        SupportRationale rationale = new SupportRationale();
        rationale.setArguments(arguments(permissionGroup));
        return rationale;
    }

    private static Bundle arguments(ArrayList<String> permissionGroup) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_PERMISSIONS, permissionGroup);
        return bundle;
    }

    /**
     * The message is a fixed prefix followed by the permissions joined with "、"; for example, two
     * permissions a and b give prefix + "a、b". Missing arguments or a missing list give the prefix
     * alone.
     */
    static String message(Bundle arguments) {
        ArrayList<String> permissions = arguments == null ? null : arguments.getStringArrayList(KEY_PERMISSIONS);
        return "需要以下权限：" + (permissions == null ? "" : TextUtils.join("、", permissions));
    }

    public static class PlatformRationale extends android.app.DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The OK button has no listener, so pressing it only dismisses the dialog.
            return new AlertDialog.Builder(getActivity())
                    .setMessage(message(getArguments()))
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }

    public static class SupportRationale extends androidx.fragment.app.DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // requireActivity throws if the fragment is not attached, where getActivity in the
            // platform version returns null.
            return new AlertDialog.Builder(requireActivity())
                    .setMessage(message(getArguments()))
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
