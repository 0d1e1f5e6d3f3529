/*
 * Location listener that also accepts a coordinate pair and reports submission.
 */
package com.quamerio.apn.client;

import android.location.LocationListener;

public interface LocationReporter extends LocationListener		{
	
	boolean isSubmitted();

	void submit(double longitude, double latitude);
	
}
