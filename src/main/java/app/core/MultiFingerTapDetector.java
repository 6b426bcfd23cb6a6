/*
 * Detects a tap made with two or more fingers. On each extra finger-down it records the pointer
 * count, and it marks the gesture as moved when a pointer drifts past touchSlop or when a finger
 * goes down after another was lifted. On the final ACTION_UP, canHandle decides whether the tap
 * qualifies before the listener is notified, and the state is then reset.
 */
package app.core;

import android.content.Context;
import android.view.MotionEvent;

import java.util.Iterator;

public final class MultiFingerTapDetector extends GestureDetector2<MultiFingerTapDetector.OnMultiFingerTapListener> {

	public interface OnMultiFingerTapListener {
		boolean onMultiFingerTap(MultiFingerTapDetector detector, int pointerCount);
	}
	
	public int pointerCount;
	/**
	 * Once set, it skips further slop checks and blocks the tap until reset.
	 */
	public boolean moved;
	public boolean pointerLifted;
	
	public float touchSlop;
	public long tapTimeoutMs;
	
	public MultiFingerTapDetector(Context context, MapGestureHandler handler) {
		super(context, handler);
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		
		super.onTouchEvent(event);
		
		boolean handled = false;
		
		int action = event.getActionMasked();
		
		switch (action) {
			
			case MotionEvent.ACTION_POINTER_DOWN: {
				// A finger placed after another was lifted counts as movement, so a
				// lift-and-replace sequence is never reported as one tap.
				if (pointerLifted) {
					moved = true;
				}
				
				// The count is not reduced on ACTION_POINTER_UP, so a two-finger tap still reports
				// 2 at ACTION_UP.
				pointerCount = activePointers.size();
				
				break;
			}
			
			case MotionEvent.ACTION_MOVE: {
				
				if (!moved) {
					moved = false;
					
					// Stops at the first pointer whose x or y distance from its start exceeds
					// touchSlop; for example, a slop of 8 with dx 10 marks the gesture moved.
					Iterator<PointerState> it = pointerStates.values().iterator();
					
					while (it.hasNext()) {
						PointerState pointer = it.next();
						
						float startX = pointer.startX;
						float startY = pointer.startY;
						
						float dx = Math.abs(pointer.currentX - startX);
						float dy = Math.abs(pointer.currentY - startY);
						
						if (dx > touchSlop || dy > touchSlop) {
							moved = true;
							
							break;
						}
					}
				}
				
				break;
			}
			
			case MotionEvent.ACTION_POINTER_UP: {
				
				pointerLifted = true;
				
				break;
			}
			
			case MotionEvent.ACTION_UP: {
				
				if (canHandle(4)) {
					handled = listener
									.onMultiFingerTap(this, pointerCount);
				}
				
				// Runs whether or not the listener fired, so each gesture starts with clean state.
				reset();
				
				break;
			}
		}
		
		return handled;
		
	}
	
	@Override
	public final boolean canHandle(int gestureType) {
		
		// For example, a 3-finger tap with no movement and a duration under tapTimeoutMs
		// qualifies, provided the base check for type 4 also passes.
		return pointerCount > 1 && !moved && gestureDuration < tapTimeoutMs &&
				super.canHandle(4);
		
	}
	
	@Override
	public final void reset() {
		
		pointerCount = 0;
		
		moved = false;
		
		pointerLifted = false;
		
	}
}
