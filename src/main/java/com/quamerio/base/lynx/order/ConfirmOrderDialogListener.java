/*
 * Two-button dialog listener for the order detail fragment. The left button closes the dialog and
 * confirms the fragment's current orderId. The right button and callBack only close it.
 */
package com.quamerio.base.lynx.order;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class ConfirmOrderDialogListener implements DialogButtonListener {
				final MultiButtonDialog dialog;
				final LynxProductListLayout1OrderDatailFragment fragment;

				ConfirmOrderDialogListener(
						LynxProductListLayout1OrderDatailFragment fragment,
						MultiButtonDialog dialog) {
					this.fragment = fragment;
					this.dialog = dialog;
				}

				@Override
				public final void DialogLeftBTOnClick() {
					this.dialog.DialgCancel();
					// orderId is read when the button is clicked, not when the listener is built.
					this.fragment.confirm(this.fragment.orderId);
				}

				@Override
				public final void DialogOneButton() {
				}

				@Override
				public final void DialogRigtBTOnClick() {
					this.dialog.DialgCancel();
				}

				@Override
				public final void callBack() {
					this.dialog.DialgCancel();
				}
			}
