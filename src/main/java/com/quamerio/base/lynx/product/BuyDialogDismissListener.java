/*
 * When a buy dialog closes, sets the owning detail fragment's status to 1 and gives both its
 * call-phone button and its buy button the gray bordered background.
 */
package com.quamerio.base.lynx.product;

import android.content.DialogInterface;

import com.quamerio.zhaohuochediaoche.R;

final class BuyDialogDismissListener
  implements DialogInterface.OnDismissListener
{
  final LynxProductListLayout1FragmentDetail owner;

  BuyDialogDismissListener(LynxProductListLayout1FragmentDetail owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface)
  {
    this.owner.status = 1;
    this.owner.callPhone.setBackgroundResource(R.drawable.lynxproductlist_bg_border_detail_buy_gray);
    this.owner.linearBuy.setBackgroundResource(R.drawable.lynxproductlist_bg_border_detail_buy_gray);
  }
}
