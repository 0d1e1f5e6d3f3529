/*
 * Dispatches messages by their what code; only code 1001 does any work, and every other code is
 * ignored.
 */
package com.quamerio.shell.home_page.base.lynx4;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler
  extends Handler
{
  final Home_PageLayoutBaseLynxkFragment4New fragment;
  
  RefreshHandler(Home_PageLayoutBaseLynxkFragment4New fragment)
  {
    this.fragment = fragment;
  }
  
  public final void handleMessage(Message msg)
  {
    switch (msg.what) {
    // 1001 is the code the delayed pull-down task sends to the fragment's handler.
    case 1001: 
      this.fragment.loadIndexDetail();
      break;
    default: 
      break;
    }
  }
}
