/*
 * ImageView that rounds its four corners. It draws itself into an offscreen bitmap, erases the
 * area outside a quarter ellipse at each corner, then copies the bitmap to the screen. Each
 * constructor calls init once to set the radii and the two paints, and draw uses them on every
 * frame.
 */
package com.quamerio.shell.home_page.base.lynx3.customize_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quamerio.res.Styleable;

public class RoundAngleImageView extends ImageView implements Cloneable {

	private Paint cornerPaint, bitmapPaint;
	
	// 圆角大小的默认值
	private int cornerRadiusX = 20, cornerRadiusY = 20;

	public RoundAngleImageView(Context context) {
		super(context);
		init(context, null);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// 获得我们所定义的自定义样式属性
			TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.RoundAngleImageView);
			// Indexes 0 and 1 of the styleable array supply the X and Y radii. When an attribute
			// is absent, the unscaled default of 20 pixels is kept.
			cornerRadiusX = typedArray.getDimensionPixelSize(0, cornerRadiusX);
			cornerRadiusY = typedArray.getDimensionPixelSize(1, cornerRadiusY);
			typedArray.recycle();
		} else {
			// Without XML the default is treated as dp; for example, density 2.0 gives radii of 40
			// px.
			float density = context.getResources().getDisplayMetrics().density;
			cornerRadiusX = (int) (cornerRadiusX * density);
			cornerRadiusY = (int) (cornerRadiusY * density);
		}

		cornerPaint = new Paint();
		cornerPaint.setColor(0xFFFFFFFF);
		cornerPaint.setAntiAlias(true); // 抗锯齿
		// DST_OUT clears destination pixels wherever this paint draws, leaving those corners
		// transparent; the colour itself never shows.
		cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		bitmapPaint = new Paint();
		bitmapPaint.setXfermode(null);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public void draw(Canvas canvas) {
		// A fresh ARGB_8888 bitmap is made each frame so that erased pixels can become
		// transparent. createBitmap rejects a zero width or height, so the view must already have
		// a size.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(bitmap);

		super.draw(bitmapCanvas);

		Path path = new Path();
		// Top-left corner: the region between the corner point and the arc of the oval
		// (0,0,2rx,2ry), running from its top point to its left point. For example, radii of 40
		// give an arc inside (0,0,80,80). The other three paths mirror this at each corner.
		path.moveTo(0, cornerRadiusY);
		path.lineTo(0, 0);
		path.lineTo(cornerRadiusX, 0);
		path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90,
				-90);
		path.close();
		bitmapCanvas.drawPath(path, cornerPaint);

		path = new Path();
		path.moveTo(0, getHeight() - cornerRadiusY);
		path.lineTo(0, getHeight());
		path.lineTo(cornerRadiusX, getHeight());
		path.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, cornerRadiusX * 2,
				getHeight()), 90, 90);
		path.close();
		bitmapCanvas.drawPath(path, cornerPaint);

		path = new Path();
		path.moveTo(getWidth(), cornerRadiusY);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - cornerRadiusX, 0);
		path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(),
				0 + cornerRadiusY * 2), -90, 90);
		path.close();
		bitmapCanvas.drawPath(path, cornerPaint);

		path = new Path();
		path.moveTo(getWidth() - cornerRadiusX, getHeight());
		path.lineTo(getWidth(), getHeight());
		path.lineTo(getWidth(), getHeight() - cornerRadiusY);
		path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight()
				- cornerRadiusY * 2, getWidth(), getHeight()), 0, 90);
		path.close();
		bitmapCanvas.drawPath(path, cornerPaint);

		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		
		bitmap.recycle();
	}

}
