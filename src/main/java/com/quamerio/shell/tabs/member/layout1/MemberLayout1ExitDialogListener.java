/*
 * Handles the buttons of the activity's exit confirmation dialog. The left button dismisses the
 * dialog and then finishes the activity, the right button only dismisses it, and the other two
 * callbacks do nothing.
 */
package com.quamerio.shell.tabs.member.layout1;

import com.quamerio.base.views.DialogButtonListener;

final class MemberLayout1ExitDialogListener implements DialogButtonListener
{
  final MemberLayout1Activity activity;

  MemberLayout1ExitDialogListener(MemberLayout1Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void DialogLeftBTOnClick()
  {
    this.activity.exitDialog.DialgCancel();
    this.activity.finish();
  }

  @Override
  public final void DialogOneButton()
  {
  }

  @Override
  public final void DialogRigtBTOnClick()
  {
    this.activity.exitDialog.DialgCancel();
  }

  @Override
  public final void callBack()
  {
  }
}
