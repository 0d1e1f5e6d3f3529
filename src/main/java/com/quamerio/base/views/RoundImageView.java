/*
 * Clips an ImageView's drawing to a circle centred in the view, reusing one Path for every draw.
 */
package com.quamerio.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView whose picture is drawn inside the largest circle that fits it. */
public class RoundImageView extends ImageView {

	private final Path clip = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The path is rebuilt on each draw so a size change is picked up: a 200x100 view gets a
		// circle of radius 50 at (100, 50).
		clip.reset();
		clip.addCircle(getWidth() / 2F, getHeight() / 2F, Math.min(getWidth(), getHeight()) / 2F, Path.Direction.CW);
		// save and restore bracket the clip so it does not carry over to later drawing on the same
		// canvas.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
