/*
 * When a WeChat share completes, calls startShowShareDialog on the detail fragment with the stored
 * title, content, link and picture URL, passing true as the last flag.
 */
package com.quamerio.base.lynx.product;

import com.quamerio.base.vo.WXShareBean;

final class WeChatShareCompleteListener
  implements WXShareBean.WXShareComplete
{
  final LynxProductListLayout1FragmentDetail owner;
  final String title;
  final String content;
  final String url;
  final String picUrl;

  WeChatShareCompleteListener(LynxProductListLayout1FragmentDetail owner, String title, String content, String url, String picUrl)
  {
    this.owner = owner;
    this.title = title;
    this.content = content;
    this.url = url;
    this.picUrl = picUrl;
  }

  @Override
  public final void onWXShareComplete()
  {
    this.owner.startShowShareDialog(this.title, this.content, this.url, this.picUrl, true);
  }
}
