/*
 * Button handler for a multi-button dialog on the detail fragment in which only the single-button
 * action does anything: it closes the dialog through DialgCancel. The left, right and callback
 * actions are empty.
 */
package com.quamerio.base.lynx.product;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class DetailDialogCloseListener
  implements DialogButtonListener
{
  final LynxProductListLayout1FragmentDetail owner;
  final MultiButtonDialog dialog;

  DetailDialogCloseListener(LynxProductListLayout1FragmentDetail owner, MultiButtonDialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public final void DialogLeftBTOnClick()
  {
  }

  @Override
  public final void DialogOneButton()
  {
    this.dialog.DialgCancel();
  }

  @Override
  public final void DialogRigtBTOnClick()
  {
  }

  @Override
  public final void callBack()
  {
  }
}
