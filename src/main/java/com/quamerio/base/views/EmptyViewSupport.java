/*
 * Lets a view take an empty-state view through a public and an internal setter.
 */
package com.quamerio.base.views;

import android.view.View;

public abstract interface EmptyViewSupport {
	
	public abstract void setEmptyViewInternal(View emptyView);
	
	public abstract void setEmptyView(View emptyView);
	
}
