/*
 * Handles a click in the left category column of the sort fragment. It highlights the row and then
 * posts a request for that top-level category's second-level entries, with the sort fragment as
 * the listener for the response.
 */
package com.quamerio.base.lynx.product;

import android.view.View;
import android.widget.AdapterView;

import com.quamerio.base.utilities.HttpRequest;

import java.util.HashMap;
import java.util.Map;

final class SortItemClickListener
  implements AdapterView.OnItemClickListener
{
  final LynxProductListLayoutSortFragment owner;

  SortItemClickListener(LynxProductListLayoutSortFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    this.owner.leftAdapter.selectItem(position);
    this.owner.leftAdapter.notifyDataSetChanged();
    // The request object is created on the first click and reused after that.
    if (this.owner.httpRequest == null)
      this.owner.httpRequest = new HttpRequest(this.owner.activityContext);
    // A null category, or one with no code, sends no request, but the row is still highlighted.
    if ((this.owner.bigCategoryList.get(position) != null) && (this.owner.bigCategoryList.get(position).getCode() != null))
    {
      Map<String, String> params = new HashMap<String, String>();
      params.put("customizeTabId", this.owner.customizeTabId);
      params.put("categoryCode", this.owner.bigCategoryList.get(position).getCode());
      params.put("jsoncallback", "vzmappcallback");
      this.owner.httpRequest.post(this.owner, new StringBuffer().append(this.owner.serverUrl).append("/wc_mg/tabs_getPhotoInfoTabCategoryFromL1toL2.action").toString(), params);
    }
  }
}
