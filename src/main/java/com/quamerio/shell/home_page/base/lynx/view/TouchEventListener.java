package com.quamerio.shell.home_page.base.lynx.view;

import com.quamerio.base.views.TouchActionListener;

/** What a finger does on a LynxHomeViewPage: the touch phases of TouchActionListener. */
public interface TouchEventListener extends TouchActionListener {
}
