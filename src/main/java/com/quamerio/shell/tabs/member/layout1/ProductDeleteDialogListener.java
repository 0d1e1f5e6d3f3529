/*
 * Handles the delete confirmation for a long-pressed product. The left button deletes the
 * productList entry at the captured position through cartDao, reloads productList with
 * getProductList, refreshes the adapter and then dismisses the dialog. The right button only
 * dismisses it.
 */
package com.quamerio.shell.tabs.member.layout1;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class ProductDeleteDialogListener implements DialogButtonListener
{
  final ProductItemLongClickListener listener;
  final MultiButtonDialog dialog;
  final int position;

  ProductDeleteDialogListener(ProductItemLongClickListener listener, MultiButtonDialog dialog, int position)
  {
    this.listener = listener;
    this.dialog = dialog;
    this.position = position;
  }

  @Override
  public final void DialogLeftBTOnClick()
  {
    try
    {
      // A stale position makes get throw before anything is deleted; the catch logs the exception
      // and the dialog still closes.
      this.listener.fragment.cartDao.delete(this.listener.fragment.productList.get(this.position));
      this.listener.fragment.getProductList();
      this.listener.fragment.productAdapter.setCount(this.listener.fragment.productList);
      this.listener.fragment.productAdapter.notifyDataSetChanged();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    this.dialog.DialgCancel();
  }

  @Override
  public final void DialogOneButton()
  {
  }

  @Override
  public final void DialogRigtBTOnClick()
  {
    this.dialog.DialgCancel();
  }

  @Override
  public final void callBack() {

  }
}
