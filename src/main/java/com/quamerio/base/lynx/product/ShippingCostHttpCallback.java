/*
 * Shows the result of a shipping cost request for one city in the detail fragment's shipping cost
 * view. A failed request, a response that yields no JSON, or a code of 0 shows the not-supported
 * message and hides the transport text. A code of 1 fills in the city and the fee and shows the
 * cost row.
 */
package com.quamerio.base.lynx.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.zhaohuochediaoche.R;

import java.text.DecimalFormat;

import org.json.JSONObject;

final class ShippingCostHttpCallback
  implements HttpRequestListener
{
  final LynxProductListLayout1FragmentDetail owner;
  final String city;

  ShippingCostHttpCallback(LynxProductListLayout1FragmentDetail owner, String city)
  {
    this.owner = owner;
    this.city = city;
  }

  @Override
  public final void httpRequestDidFail(HttpRequest request, String url)
  {
    TextView noDataText = (TextView)this.owner.shippingCostView.findViewById(R.id.txt_no_data);
    noDataText.setText(R.string.sorry_transport_not_support);
    noDataText.setVisibility(View.VISIBLE);
    this.owner.textTransport.setVisibility(View.GONE);
  }

  @Override
  public final void httpRequestDidFinish(HttpRequest request, String url, String response)
  {
    // An empty response changes nothing on screen. So does a parsed response whose code is neither
    // 0 nor 1.
    if (!TextUtils.isEmpty(response))
    {
      JSONObject json = null;
      // an HTML error page is not parsed as JSON
      if (!response.contains("DOCTYPE"))
        json = AppUtils.subStringToJSONObject(response);
      if (json != null)
      {
        String code = json.optString("code");
        // optDouble gives NaN when fee is missing. The fee is used only for code 1, where
        // DecimalFormat 0.00 prints it with two decimals, so 12.5 shows as 12.50 and 3 as 3.00.
        double fee = json.optDouble("fee");
        if (code.equals("0"))
        {
          TextView noDataText = (TextView)this.owner.shippingCostView.findViewById(R.id.txt_no_data);
          noDataText.setText(R.string.sorry_transport_not_support);
          noDataText.setVisibility(View.VISIBLE);
          this.owner.textTransport.setVisibility(View.GONE);
        }
        else if (code.equals("1"))
        {
          ((TextView)this.owner.shippingCostView.findViewById(R.id.txt_city)).setText(this.city);
          ((TextView)this.owner.shippingCostView.findViewById(R.id.txt_cost)).setText(new DecimalFormat("0.00").format(fee));
          this.owner.shippingCostView.findViewById(R.id.linear_shopping_costs).setVisibility(View.VISIBLE);
        }
      }
      else
      {
        // A response that yields no JSON object, including an HTML page, gets the same message,
        // fetched here as a string from the context.
        TextView noDataText = (TextView)this.owner.shippingCostView.findViewById(R.id.txt_no_data);
        noDataText.setText(this.owner.mContext.getString(R.string.sorry_transport_not_support));
        noDataText.setVisibility(View.VISIBLE);
        this.owner.textTransport.setVisibility(View.GONE);
      }
    }
  }
}
