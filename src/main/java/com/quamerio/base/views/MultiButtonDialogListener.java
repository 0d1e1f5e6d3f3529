package com.quamerio.base.views;

/** The dialog listeners' other name: what MultiButtonDialog takes. */
public interface MultiButtonDialogListener extends DialogButtonListener {
}
