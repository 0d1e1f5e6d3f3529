/*
 * Callbacks to show and hide a text hit, and to show a result.
 */
package com.quamerio.base.views;

public abstract interface TextHitListener {
	
	
	public abstract void 	ShowTextHit();
	
	public abstract void 	hideTextHit();
	
	public abstract void 	ShowResult();
}
