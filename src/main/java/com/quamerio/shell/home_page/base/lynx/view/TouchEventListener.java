package com.quamerio.shell.home_page.base.lynx.view;

/** What a finger does on a LynxHomeViewPage. */
public interface TouchEventListener {
	void onTouchEventACTION_ACTION_Click();

	void onTouchEventACTION_ACTION_MOVE();

	void onTouchEventACTION_ACTION_UP();

	void onTouchEventACTION_DOWN();
}
