/*
 * Handles the buttons of a multi-button dialog shown from the product detail fragment. The left
 * button, the single button and the callback only cancel the dialog. The right button also opens
 * the cart, either by popping back to a cart fragment already on the navigation stack or by
 * pushing a new one.
 */
package com.quamerio.base.lynx.product;

import com.quamerio.base.lynx.car.LynxProductListLayout1CarFragment;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.vo.AppsFragmentInfo;

final class CartDialogListener
  implements DialogButtonListener
{
  final LynxProductListLayout1FragmentDetail owner;
  final MultiButtonDialog dialog;

  CartDialogListener(LynxProductListLayout1FragmentDetail owner, MultiButtonDialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public final void DialogLeftBTOnClick()
  {
    this.dialog.cancel();
  }

  @Override
  public final void DialogOneButton()
  {
    this.dialog.cancel();
  }

  @Override
  public final void DialogRigtBTOnClick()
  {
    this.dialog.cancel();
    // fragmentIsExist gives the stack index of a cart fragment, and a negative value means there
    // is none, so one is built and pushed.
    int index = this.owner.navigationFragment.fragmentIsExist(LynxProductListLayout1CarFragment.class);
    if (index < 0)
    {
      // The new info copies the tab id, system tab name and layout from the old one; if the owner
      // had no info, the new one stays empty.
      AppsFragmentInfo previousInfo = this.owner.fragmentInfo;
      this.owner.fragmentInfo = new AppsFragmentInfo();
      if (previousInfo != null)
      {
        this.owner.fragmentInfo.setCustomizeTabId(previousInfo.getCustomizeTabId());
        this.owner.fragmentInfo.setSysTabName(previousInfo.getSysTabName());
        this.owner.fragmentInfo.setLayout(previousInfo.getLayout());
      }
      LynxProductListLayout1CarFragment carFragment = new LynxProductListLayout1CarFragment(this.owner.navigationFragment, 0);
      this.owner.navigationFragment.pushNext(carFragment, true);
      // The cart fragment is given the owner's fragment info only after it has been pushed.
      carFragment.fragmentInfo = this.owner.fragmentInfo;
    }
    else
    {
      // An existing cart fragment is reached by popping the stack down to its index, so no second
      // copy is pushed.
      this.owner.navigationFragment.pop(index);
    }
  }

  @Override
  public final void callBack()
  {
    this.dialog.cancel();
  }
}
