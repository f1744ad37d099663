package android.support.v4.app;

public class LiveDialogFragment extends DialogFragment {

    @Override
    public void dismissInternal(boolean b) {
        FragmentManager manager = getFragmentManager();
        if(manager == null){
            return;
        }
        super.dismissInternal(b);
    }

  @Override
  public void show(FragmentManager manager, String tag) {
    mDismissed = false;
    mShownByMe = true;
    FragmentTransaction ft = manager.a();
    ft.a(this, tag);
      ft.d();
  }

  @Override
  public int show(FragmentTransaction transaction, String tag) {
    mDismissed = false;
    mShownByMe = true;
    transaction.a(this, tag);
    mViewDestroyed = false;
    mBackStackId = transaction.d();
     return mBackStackId;
  }
}
