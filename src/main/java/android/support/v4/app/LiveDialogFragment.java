/*
 * A DialogFragment that copes with being dismissed while detached and shown after state is saved.
 * Both dismiss paths return quietly when no FragmentManager is attached, and both show overloads
 * add the fragment and commit with commitAllowingStateLoss.
 */
package android.support.v4.app;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class LiveDialogFragment extends DialogFragment {

    @Override
    public void dismiss() {
        // A null manager means the fragment is not attached, so the superclass dismissal is
        // skipped rather than attempted.
        FragmentManager manager = getFragmentManager();
        if(manager == null){
            return;
        }
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        FragmentManager manager = getFragmentManager();
        if(manager == null){
            return;
        }
        super.dismissAllowingStateLoss();
    }

  @Override
  public void show(FragmentManager manager, String tag) {
    FragmentTransaction ft = manager.beginTransaction();
    ft.add(this, tag);
      // Allowing state loss lets showing succeed even after the host has saved its instance state.
      ft.commitAllowingStateLoss();
  }

  @Override
  public int show(FragmentTransaction transaction, String tag) {
    transaction.add(this, tag);
     return transaction.commitAllowingStateLoss();
  }
}
