/*
 * Limits the name field of the submit-order fragment. The text passed to beforeTextChanged is
 * kept. In afterTextChanged, if ConvertUtils.getWordCount of it exceeds 15, one character before
 * the cursor is removed, the text is set back and the cursor restored.
 */
package com.quamerio.base.lynx.car;

import android.text.Editable;
import android.text.TextWatcher;

import com.quamerio.base.utilities.ConvertUtils;

final class NameInputWordLimitWatcher implements TextWatcher {
    final LynxProductListLayout1SubmitOrderCarFragment fragment;
    private int selectionStart;

    private int selectionEnd;

    private CharSequence lastText;

    /**
     * @param fragment1 提交订单页面
     */
    NameInputWordLimitWatcher(
            final LynxProductListLayout1SubmitOrderCarFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public final void afterTextChanged(
            final Editable s) {
        selectionStart = fragment.nameEditText.getSelectionStart();
        selectionEnd = fragment.nameEditText.getSelectionEnd();
        if (ConvertUtils.getWordCount(lastText.toString()) > 15) {
            // The deleted range runs from one before the selection start to the selection end; a
            // cursor at 16 with nothing selected removes index 15, the character just entered.
            s.delete((selectionStart - 1), selectionEnd);
            int tempSelection = selectionStart;
            fragment.nameEditText.setText(s);
            // The cursor returns to the selection start read before the delete.
            fragment.nameEditText.setSelection(tempSelection);
        }

    }

    @Override
    public final void beforeTextChanged(
            final CharSequence s, final int start,
            final int count,
            final int after) {
        lastText = s;
    }

    @Override
    public final void onTextChanged(
            final CharSequence s, final int start,
            final int before,
            final int count) {

    }
}
