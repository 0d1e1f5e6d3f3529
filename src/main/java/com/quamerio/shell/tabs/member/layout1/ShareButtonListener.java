/*
 * Callback for clicks on a share button, receiving the clicked Button.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.widget.Button;

public interface ShareButtonListener {
	/**
	 *分享按钮点击事件
	 */
	 public void appsShareBtClickt(Button appsShareBt);
}
