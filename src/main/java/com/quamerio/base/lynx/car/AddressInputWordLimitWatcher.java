/*
 * Caps the address field of the submit-order fragment. beforeTextChanged keeps the incoming text.
 * When ConvertUtils.getWordCount of that kept text is above 30, afterTextChanged deletes back one
 * character from the cursor and writes the text back into the field.
 */
package com.quamerio.base.lynx.car;

import android.text.Editable;
import android.text.TextWatcher;

import com.quamerio.base.utilities.ConvertUtils;

final class AddressInputWordLimitWatcher implements TextWatcher {
    final LynxProductListLayout1SubmitOrderCarFragment fragment;

    private int selectionStart;

    private int selectionEnd;

    private CharSequence lastText;

    /**
     * @param fragment1 提交订单页面
     */
    AddressInputWordLimitWatcher(
            final LynxProductListLayout1SubmitOrderCarFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public final void afterTextChanged(
            final Editable s) {
        selectionStart = fragment.addressEditText.getSelectionStart();
        selectionEnd = fragment.addressEditText.getSelectionEnd();
        if (ConvertUtils.getWordCount(lastText.toString()) > 30) {
            // Removes from one before the selection start to the selection end; with the cursor at
            // 31 and no selection, that is the single character at index 30, the one just typed.
            s.delete((selectionStart - 1), selectionEnd);
            int tempSelection = selectionStart;
            fragment.addressEditText.setText(s);
            // The cursor is put back at the selection start read before the delete.
            fragment.addressEditText.setSelection(tempSelection);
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
