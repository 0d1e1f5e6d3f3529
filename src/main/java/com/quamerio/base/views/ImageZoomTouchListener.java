/*
 * Pans and pinch-zooms an ImageView by editing a copy of its image matrix. A first finger down
 * snapshots the matrix and start point and enters drag mode. A second finger more than 10 pixels
 * away enters zoom mode around the two fingers' midpoint. Moves rebuild the matrix from the
 * snapshot, so offsets and scales are measured from the gesture start instead of piling up per
 * event. Any finger lifting ends both modes.
 */
package com.quamerio.base.views;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class ImageZoomTouchListener implements View.OnTouchListener{
	Matrix matrix = new Matrix();  
    Matrix savedMatrix = new Matrix();
    /**
     * 0 is idle, 1 is drag and 2 is zoom.
     */
    int mode = 0;
    PointF startPoint = new PointF();  
    PointF midPoint = new PointF();  
    float oldDist = 1f; 
    /**
     * Distance between the first two pointers; the event must carry at least two.
     */
    private static float spacing(MotionEvent event) {  
        float x = event.getX(0) - event.getX(1);  
        float y = event.getY(0) - event.getY(1);  
        return FloatMath.sqrt(x * x + y * y);  
    }

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;  
		float currentDist;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {  
        	case MotionEvent.ACTION_DOWN:  
        		matrix.set(view.getImageMatrix());  
                savedMatrix.set(matrix);  
                startPoint.set(event.getX(), event.getY());  
                mode = 1;  
                break;  
            case MotionEvent.ACTION_POINTER_DOWN:  
                oldDist = spacing(event);  
                // Fingers closer than this stay in the previous mode, which avoids dividing by a
                // tiny distance later.
                if (oldDist > 10f) {  
                	savedMatrix.set(matrix);  
                    midPoint.set((event.getX(0) + event.getX(1)) / 2,  
                    		(event.getY(0) + event.getY(1)) / 2);  
                    mode = 2;  
                }
                break; 
            case MotionEvent.ACTION_UP:  
            case MotionEvent.ACTION_POINTER_UP:  
                // Lifting one of two fingers also stops panning; the remaining finger must go down
                // again to drag.
                mode = 0; 
                break;
            case MotionEvent.ACTION_MOVE:  
                if (mode == 1) {
                	matrix.set(savedMatrix);  
                	matrix.postTranslate(event.getX() - startPoint.x,  
                			event.getY() - startPoint.y);  
                } else if (mode == 2) {
                	 currentDist = spacing(event);  
                    if (currentDist > 10f) {
                    	matrix.set(savedMatrix);  
                    	// Growing from 100 to 150 pixels gives a scale of 1.5, applied about the
                    	// midpoint.
                    	float scale = currentDist / oldDist;  
                    	matrix.postScale(scale, scale, midPoint.x, midPoint.y);  
                    }  
                }  
                break;  
        }
        // Applied after every event, and true consumes the whole gesture.
        view.setImageMatrix(matrix);  
		return true;
	}

}
