/*
 * Callback for clicks on a form button, receiving the clicked Button.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.widget.Button;

public interface FlexFormButtonListener {
	/**
	 * 表单按钮点击事件
	 */
	 public void appsFlexFormBtClickt(Button appsFlexFormBt);
}
