package com.quamerio.shell.home_page.base.lynx4;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler
  extends Handler
{
  final Home_PageLayoutBaseLynxkFragment4New fragment;
  
  RefreshHandler(Home_PageLayoutBaseLynxkFragment4New paramHome_PageLayoutBaseLynxkFragment4New)
  {
    this.fragment = paramHome_PageLayoutBaseLynxkFragment4New;
  }
  
  public final void handleMessage(Message paramMessage)
  {
    // Only 1001 does anything: it reloads the index detail. Every other code is ignored.
    switch (paramMessage.what) {
    case 1001: 
      this.fragment.loadIndexDetail();
      break;
    default: 
      break;
    }
  }
}
