/*
 * Caps the comment field at 200 words, as counted by ConvertUtils.getWordCount, and refreshes the
 * counter label as count/200 after each edit.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.text.Editable;
import android.text.TextWatcher;

import com.quamerio.base.utilities.ConvertUtils;

final class WordCountWatcher implements TextWatcher {
	private int selectionEnd;
	private int selectionStart;

	final CircleLayout1Fragment_tabs_Comment_layout1 commentFragment;

	WordCountWatcher(CircleLayout1Fragment_tabs_Comment_layout1 commentFragment) {
		this.commentFragment = commentFragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		selectionStart = commentFragment.commentEdit
				.getSelectionStart();
		selectionEnd = commentFragment.commentEdit.getSelectionEnd();
		// At 200 words or more, the text from one character before the selection start up to the
		// selection end is deleted; a caret at 50 removes character 49. The text is then written
		// back and the caret is restored to the old start.
		if (ConvertUtils.getWordCount(commentFragment.commentEdit.getText()
				.toString()) >= 200) {
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart;
			commentFragment.commentEdit.setText(s);
			commentFragment.commentEdit.setSelection(tempSelection);
		}

		commentFragment.wordCountText.setText(ConvertUtils
				.getWordCount(commentFragment.commentEdit.getText().toString())
				+ "/200");
	}
}
