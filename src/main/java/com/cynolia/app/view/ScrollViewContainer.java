/*
 * Two-panel vertical container: the first child sits on top of the second, and a vertical drag
 * slides both by offset, from 0 to minus the container height. dispatchTouchEvent sees every touch
 * before the children, moves offset while the matching enabled flag allows it, and calls
 * requestLayout so onLayout places both children again. On a release between the two ends it picks
 * snapState and starts the scroll animator.
 */
package com.cynolia.app.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

public class ScrollViewContainer extends RelativeLayout {
	private View topView;

	private View bottomView;

	float offset;

	int maxOffset;

	public boolean bottomEnabled;

	public boolean topEnabled;

	private boolean measured = false;

	private VelocityTracker velocityTracker;

	private float lastY;

	private int width;

	ScrollAnimator scroller;

	int snapState = 2;

	int scrollState = 0;// 0 上栏打开 1 下栏打开

	/**
	 * Stays 0 while the gesture may still drag; any move that cannot drag raises it, which blocks
	 * dragging for the rest of that gesture.
	 */
	private int gestureState;

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initScroller();
	}

	public ScrollViewContainer(Context context) {
		super(context);
		this.initScroller();
	}

	public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initScroller();
	}

	/**
	 * Field initialisers, including handler, run before the constructor body, so handler is
	 * already set here.
	 */
	private void initScroller() {
		scroller = new ScrollAnimator(this, handler);
	}

	private Handler handler = new ScrollHandler(this);

	private OnTouchListener topTouchListener = new TopTouchListener(this);

	private OnTouchListener bottomTouchListener = new BottomTouchListener(this);

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float y;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			} else {
				velocityTracker.clear();
			}
			lastY = ev.getY();
			velocityTracker.addMovement(ev);
			gestureState = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			velocityTracker.addMovement(ev);
			if (topEnabled && scrollState == 0 && gestureState == 0) {
				y = ev.getY();
				offset += y - lastY;

				if (offset > 0) {
					offset = 0;
					scrollState = 0;
				} else if (offset < -maxOffset) {
					offset = -maxOffset;
					scrollState = 1;
				}

				// Once the top panel is pulled more than 8 pixels up, the event passed to the
				// children becomes a cancel, so they see their gesture as aborted.
				if (offset < -8) {// 事件捕捉
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
			} else if (bottomEnabled && scrollState == 1 && gestureState == 0) {
				y = ev.getY();
				offset += y - lastY;

				if (offset < -maxOffset) {
					offset = -maxOffset;
					scrollState = 1;
				} else if (offset > 0) {
					offset = 0;
					scrollState = 0;
				}

				if (offset > 8 - maxOffset) {// 事件捕捉
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
			} else {
				gestureState++;
			}
			lastY = ev.getY();
			requestLayout();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// A second finger sets -1; the next move only raises it back to 0, so just that one
			// move is skipped.
			gestureState = -1;
			break;
		case MotionEvent.ACTION_UP:
			lastY = ev.getY();
			velocityTracker.addMovement(ev);
			// Velocity is in pixels per 700 milliseconds and is negative when the finger moves up.
			velocityTracker.computeCurrentVelocity(700);
			float speed = velocityTracker.getYVelocity();
			if (offset != 0 && offset != -maxOffset) {
				if (Math.abs(speed) < 500) {
					// A slow release snaps by position, a fast one by direction: with maxOffset
					// 1000, offset -600 at speed 200 gives 0, offset -300 gives 1, and speed -800
					// gives 0 from any point.
					if (offset <= -maxOffset / 2) {
						snapState = 0;
					} else if (offset > -maxOffset / 2) {
						snapState = 1;
					}
				} else {
					if (speed < 0) {
						snapState = 0;
					} else {
						snapState = 1;
					}
				}
				scroller.start(2L);
			}
			break;
		}
		// Children always get the event, possibly turned into a cancel above, and returning true
		// keeps the whole gesture coming to this container.
		super.dispatchTouchEvent(ev);
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		topView.layout(0, (int) offset, width, topView.getMeasuredHeight() + (int) offset);
		bottomView.layout(0, topView.getMeasuredHeight() + (int) offset, width, topView.getMeasuredHeight() + (int) offset + bottomView.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Height and width follow every measure; the two children are captured on the first
		// measure only. Exactly two children are expected.
		maxOffset = getMeasuredHeight();
		width = getMeasuredWidth();
		if (!measured) {
			measured = true;
			topView = getChildAt(0);
			bottomView = getChildAt(1);
			bottomView.setOnTouchListener(bottomTouchListener);
			topView.setOnTouchListener(topTouchListener);
		}
	}
}
