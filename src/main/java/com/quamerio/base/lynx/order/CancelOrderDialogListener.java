/*
 * Dialog listener for the order detail fragment. Its single button closes the dialog and pops the
 * fragment off its navigation stack. The left, right and callBack handlers do nothing, so only the
 * single-button layout has an effect.
 */
package com.quamerio.base.lynx.order;

import com.quamerio.base.views.DialogButtonListener;
import com.quamerio.base.views.MultiButtonDialog;

final class CancelOrderDialogListener implements DialogButtonListener {
				final MultiButtonDialog dialog;
				final LynxProductListLayout1OrderDatailFragment fragment;

				CancelOrderDialogListener(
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
					this.fragment.navigationFragment.pop();
				}

				@Override
				public final void DialogRigtBTOnClick() {
				}

				@Override
				public final void callBack() {
				}
			}
