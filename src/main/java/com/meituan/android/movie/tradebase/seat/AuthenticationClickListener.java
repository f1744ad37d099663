package com.meituan.android.movie.tradebase.seat;

import android.content.DialogInterface;

import com.meituan.android.movie.tradebase.seat.model.AuthenticationMessage;

/**
 * The message is fixed when the listener is built. The click passes it to
 * SeatSelectFragment.onAuthConfirm with the dialog and the button index.
 */
public final class AuthenticationClickListener implements DialogInterface.OnClickListener {
  public final SeatSelectFragment fragment;
  public final AuthenticationMessage message;

  public AuthenticationClickListener(SeatSelectFragment fragment, AuthenticationMessage message) {
    this.fragment = fragment;
    this.message = message;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.fragment.onAuthConfirm(this.message, dialog, which);
  }
}
