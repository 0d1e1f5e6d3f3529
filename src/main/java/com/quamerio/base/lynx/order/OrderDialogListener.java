/*
 * Dialog listener for the order detail fragment whose single button only closes the dialog. Unlike
 * CancelOrderDialogListener, it leaves the page open, and its left, right and callBack handlers do
 * nothing.
 */
package com.quamerio.base.lynx.order;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class OrderDialogListener implements DialogButtonListener {
				final MultiButtonDialog dialog;
				final LynxProductListLayout1OrderDatailFragment fragment;

				OrderDialogListener(
						LynxProductListLayout1OrderDatailFragment fragment,
						MultiButtonDialog dialog) {
					this.fragment = fragment;
					this.dialog = dialog;
				}

				@Override
				public final void DialogLeftBTOnClick() {
				}

				@Override
				public final void DialogOneButton() {
					this.dialog.DialgCancel();
				}

				@Override
				public final void DialogRigtBTOnClick() {
				}

				@Override
				public final void callBack() {
				}
			}
