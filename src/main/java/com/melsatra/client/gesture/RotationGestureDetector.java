/*
 * Tracks two touch pointers across Android MotionEvents and reports, on each two-pointer move, the
 * signed angle in degrees by which the line between them turned since the previous event.
 * onTouchEvent records pointer IDs on the down events and seeds both previous positions when the
 * second pointer goes down. On each move it reads the new positions, computes the angle with
 * angleBetweenLines, then stores the new positions as the previous ones. Finally it calls the
 * listener, whose return value becomes the method's result.
 */
package com.melsatra.client.gesture;

import android.view.MotionEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RotationGestureDetector
{
	private static final Logger log = LoggerFactory.getLogger(RotationGestureDetector.class.getSimpleName());
	private static final int INVALID_POINTER_ID = -1;
	/**
	 * sX/sY hold the last known position of the first pointer (ptrID1) and fX/fY that of the
	 * second (ptrID2); they change only on second-pointer down and on move.
	 */
	private float fX, fY, sX, sY;
	private int ptrID1, ptrID2;
	/**
	 * Last computed turn, always within [-180, 180] degrees; read by listeners through getAngle().
	 */
	private float mAngle;

	private OnRotationGestureListener mListener;

	public float getAngle()
	{
		return mAngle;
	}

	public RotationGestureDetector(OnRotationGestureListener listener)
	{
		mListener = listener;
		ptrID1 = INVALID_POINTER_ID;
		ptrID2 = INVALID_POINTER_ID;
	}

	public boolean onTouchEvent(MotionEvent event)
	{
	    // Used to bounds-check the indices that findPointerIndex returns before reading
	    // coordinates.
	    final int ptrCount = event.getPointerCount();
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				ptrID1 = event.getPointerId(event.getActionIndex());
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				ptrID2 = event.getPointerId(event.getActionIndex());
				if (INVALID_POINTER_ID != ptrID1) {
				    final int index = event.findPointerIndex(ptrID1);
				    // findPointerIndex returns -1 for an ID not in this event, which equals
				    // INVALID_POINTER_ID, so one comparison covers both cases.
				    if (INVALID_POINTER_ID != index && index < ptrCount) {
                        sX = event.getX(index);
                        sY = event.getY(index);
                    }
                } else {
				    log.info("INVALID_POINTER_ID 1 at ACTION_POINTER_DOWN");
                }
				if (INVALID_POINTER_ID != ptrID2) {
                    final int index = event.findPointerIndex(ptrID2);
                    if (INVALID_POINTER_ID != index && index < ptrCount) {
                        fX = event.getX(index);
                        fY = event.getY(index);
                    }
                } else {
                    log.info("INVALID_POINTER_ID 2 at ACTION_POINTER_DOWN");
                }
				break;
			case MotionEvent.ACTION_MOVE:
				// Moves are ignored until both IDs are set, so the first pointer moving alone
				// never updates the angle or the stored positions.
				if (INVALID_POINTER_ID != ptrID1 && INVALID_POINTER_ID != ptrID2) {
                    // If a pointer's index is not found in this event, its new coordinates stay 0.
                    float nfX = 0, nfY = 0, nsX = 0, nsY = 0;
                    if (INVALID_POINTER_ID != ptrID1) {
                        final int index = event.findPointerIndex(ptrID1);
                        if (INVALID_POINTER_ID != index && index < ptrCount) {
                            nsX = event.getX(index);
                            nsY = event.getY(index);
                        }
                    } else {
                        log.info("INVALID_POINTER_ID 1 at ACTION_MOVE");
                    }
                    if (INVALID_POINTER_ID != ptrID2) {
                        final int index = event.findPointerIndex(ptrID2);
                        if (INVALID_POINTER_ID != index && index < ptrCount) {
                            nfX = event.getX(index);
                            nfY = event.getY(index);
                        }
                    } else {
                        log.info("INVALID_POINTER_ID 2 at ACTION_MOVE");
                    }
					// The old line is the one from the first pointer to the second pointer; the
					// turn is its old direction minus its new direction.
					mAngle = angleBetweenLines(fX, fY, sX, sY, nfX, nfY, nsX, nsY);
					// Saving the new positions makes each later move report only the turn since
					// this event, not since the gesture started.
					fX = nfX;
					fY = nfY;
					sX = nsX;
					sY = nsY;

					// With no listener the event falls through and the method returns false.
					if (mListener != null)
						return mListener.OnRotation(this);
				}
				break;

			case MotionEvent.ACTION_UP:
				ptrID1 = INVALID_POINTER_ID;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Any non-primary pointer going up clears ptrID2, whichever pointer it was, which
				// pauses rotation updates until another pointer goes down.
				ptrID2 = INVALID_POINTER_ID;
				break;
			case MotionEvent.ACTION_CANCEL:
				ptrID1 = INVALID_POINTER_ID;
				ptrID2 = INVALID_POINTER_ID;
				break;
		}
		return false;
	}

	/**
	 * Example: an old line at 170 degrees and a new one at -170 degrees give 340, which folds to
	 * -20.
	 */
	private float angleBetweenLines(float fX, float fY, float sX, float sY, float nfX, float nfY, float nsX, float nsY)
	{
		float angle1 = (float) Math.atan2( (fY - sY), (fX - sX) );
		float angle2 = (float) Math.atan2( (nfY - nsY), (nfX - nsX) );

		// Java's % keeps the sign, so the value lies in (-360, 360); the two checks below bring it
		// into [-180, 180].
		float angle = ((float) Math.toDegrees(angle1 - angle2)) % 360;

		if (angle < -180.f) angle += 360.0f;
		if (angle > 180.f) angle -= 360.0f;
		return angle;
	}

	/**
	 * Callback fired after each two-pointer move; returning true makes onTouchEvent return true.
	 */
	public static interface OnRotationGestureListener
	{
		public boolean OnRotation(RotationGestureDetector rotationDetector);
	}

	/**
	 * No-op listener that always returns false, for callers that need a listener but ignore
	 * rotation.
	 */
	public static class SimpleOnRotationGestureListener implements OnRotationGestureListener
	{

		@Override
		public boolean OnRotation(RotationGestureDetector rotationDetector)
		{
			return false;
		}
	}

}
