package com.torlavia.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.landavio.utils.common.R;

/**
 * A custom view that acts as a slider of multiple views.<br/>
 * Three views (previous, current, next) are kept loaded and rolled over as the user slides.<br/>
 * 
 *
 */
public class ViewSlider extends RelativeLayout {

	/**
	 * Serves as both the velocity unit (pixels per 1000 ms) and the fling threshold, so a fling
	 * needs more than 1000 px/s.
	 */
	private static final int SNAP_VELOCITY = 1000;
	private static final int NUM_OF_VIEWS = 3;
	private static final int VIEW_PREV_INDEX = 0;
	private static final int VIEW_CURRENT_INDEX = 1;
	private static final int VIEW_NEXT_INDEX = 2;
	private static final int INVALID_SCREEN = -1;
	private static final int ANIMATE_SCREEN = -2;

	/**
	 * This enum represents all the possible states that this component can reside in.
	 * 
	 *
	 */
	private enum TouchState {
		TOUCH_STATE_REST,
		TOUCH_STATE_SCROLLING,
	}

	TouchState touchState = TouchState.TOUCH_STATE_REST;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int nextScreen;
	private boolean firstLayout;
	private int touchSlop;
	private int maximumVelocity;
	private float lastMotionX;
	private int viewWidth;
	private OnPictureChangeListener onPictureChangeListener;

	/**
	 * Indexes 0, 1 and 2 hold the previous, current and next views, mapped to view1, view2 and
	 * view3 in initViews.
	 */
	private View[] views;
	private int[] imagesResourceIds;

	private int currentImageIndex;

	/*
	 * Constructors and initialization methods.
	 */
	/**
	 * constructor
	 * @param context
	 */
	public ViewSlider(Context context) {
		super(context);
		this.nextScreen = INVALID_SCREEN;
		this.firstLayout = true;
		this.views = new View[NUM_OF_VIEWS];
		init();
	}

	/**
	 * constructor
	 * @param context
	 * @param attrs
	 */
	public ViewSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.nextScreen = INVALID_SCREEN;
		this.firstLayout = true;
		this.views = new View[NUM_OF_VIEWS];
		init();
	}
	
	/**
	 * create the slider scroller.<br/>
	 */
	private void init() {
		scroller = new Scroller(getContext());

		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	/**
	 * initialize the views and layouts
	 * @param imagesResourceIds - array of the images resource IDs
	 * @param currentImageIndex - the initial current image
	 */
	public void initViews(int[] imagesResourceIds, int currentImageIndex) {
		this.imagesResourceIds = imagesResourceIds;
		this.currentImageIndex = currentImageIndex;

		views[VIEW_PREV_INDEX] = findViewById(R.id.view1);
		views[VIEW_CURRENT_INDEX] = findViewById(R.id.view2);
		views[VIEW_NEXT_INDEX] = findViewById(R.id.view3);
		for(View view : views) {
			if(view instanceof TorlaViaImageView)
				((TorlaViaImageView)view).setReturnFalseOnMotion(true);
		}
		initImages();
	}

	/**
	 * Initialize the views with the first three images.
	 */
	private void initImages() {
		// currentImageIndex must be a valid index into imagesResourceIds. A neighbour slot is left
		// unset when there is no image for it.
		int imageResourceId = this.imagesResourceIds[this.currentImageIndex];
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageResourceId);
		((ImageView)views[VIEW_CURRENT_INDEX]).setImageBitmap(bitmap);

		if(currentImageIndex > 0) {
			imageResourceId = this.imagesResourceIds[this.currentImageIndex-1];
			bitmap = BitmapFactory.decodeResource(getResources(), imageResourceId);
			((ImageView)views[VIEW_PREV_INDEX]).setImageBitmap(bitmap);
		}
		if(currentImageIndex < this.imagesResourceIds.length-1) {
			imageResourceId = this.imagesResourceIds[this.currentImageIndex+1];
			bitmap = BitmapFactory.decodeResource(getResources(), imageResourceId);
			((ImageView)views[VIEW_NEXT_INDEX]).setImageBitmap(bitmap);
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		
        // On the first measure the view scrolls to the middle child. With a width of 480 this
        // gives scrollX 480.
        if (firstLayout) {
            scrollTo(viewWidth * VIEW_CURRENT_INDEX, 0);
            firstLayout = false;
        }        
	}

	/* (non-Javadoc)
	 * @see android.widget.RelativeLayout#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Layout always starts from child 0, so child i sits at i times its width.
		reLayout(VIEW_PREV_INDEX);
	}

	/**
	 * layout the views from left to right starting from the source.
	 * @param source
	 */
	private void reLayout(int source) {
		// Children from source onward are placed left to right, then children 0 to source-1 follow
		// them. With source 1 and widths of 480, children 1, 2 and 0 land at x 0, 480 and 960.
		int l = 0;
		final int count = getChildCount();
		for(int i=source; i<count; i++) {
			View viewChild = getChildAt(i);

			if (viewChild.getVisibility() != View.GONE) {
				int childWidth = viewChild.getMeasuredWidth();
				viewChild.layout(l, 0, l + childWidth, viewChild.getMeasuredHeight());
				l += childWidth;
			}
		}
		for(int i=0; i<source; i++) {
			View viewChild = getChildAt(i);

			if (viewChild.getVisibility() != View.GONE) {
				int childWidth = viewChild.getMeasuredWidth();
				viewChild.layout(l, 0, l + childWidth, viewChild.getMeasuredHeight());
				l += childWidth;
			}
		}
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		final int action = ev.getAction();
		final float x = ev.getX();

		boolean xMoved = false;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = x;
			// abortAnimation has already finished the scroller, so a touch always starts in REST.
			// Scrolling begins only after a move beyond touchSlop.
			touchState = scroller.isFinished() ? TouchState.TOUCH_STATE_REST : TouchState.TOUCH_STATE_SCROLLING;
			break;

		case MotionEvent.ACTION_MOVE:
			xMoved = ((int) Math.abs(x - lastMotionX) > touchSlop);
			if (xMoved) {
				touchState = TouchState.TOUCH_STATE_SCROLLING; 
			}
			if (touchState == TouchState.TOUCH_STATE_SCROLLING) {
				final int deltaX = (int) (lastMotionX - x);
				lastMotionX = x;

				final int scrollX = getScrollX();
				// scroll to right
				if (deltaX < 0 && currentImageIndex > 0) {
					if (scrollX > 0) {
						scrollBy(Math.max(-scrollX, deltaX), 0);
					}
				} else if (deltaX > 0 && currentImageIndex < this.imagesResourceIds.length-1) {	// scroll to left
					// With three 480-wide children and scrollX 480, the last right edge is 1440,
					// which leaves 1440 - 480 - 480 = 480 to scroll.
					final int availableToScroll = getChildAt(getChildCount() - 1).getRight() - scrollX - getWidth(); 

					if (availableToScroll > 0) {
						scrollBy(Math.min(availableToScroll, deltaX), 0);
					}
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			if (touchState == TouchState.TOUCH_STATE_SCROLLING) {
				final VelocityTracker velocityTracker = this.velocityTracker;
				// Velocity is in px/s, capped at the system maximum fling velocity.
				velocityTracker.computeCurrentVelocity(SNAP_VELOCITY, maximumVelocity);
				final int velocityX = (int)velocityTracker.getXVelocity();

				// A positive velocity means the finger moves right, which reveals the previous
				// view.
				if (velocityX > SNAP_VELOCITY && currentImageIndex > 0) { 				// fling while moving right
					snapToScreen(VIEW_PREV_INDEX);
				} else if (velocityX < -SNAP_VELOCITY && currentImageIndex < this.imagesResourceIds.length-1) { // fling while moving left
					snapToScreen(VIEW_NEXT_INDEX);
				} else {			// ok, no fling gesture has found
					snapToDestination();
				}

				// The tracker is recycled only after a scrolling gesture. Taps keep it for the
				// next gesture.
				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
			} 
			touchState = TouchState.TOUCH_STATE_REST;

			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = TouchState.TOUCH_STATE_REST;
			break;
		default:
		}
		
		// Every touch event is consumed.
		return true;
	}
	
	/**
	 * this method assumes that the animation always goes one image at a time.<br/>
	 * if the 'next image' index is not valid, then we will not animate to the right.
	 */
	public void slideRight() {
		// This does nothing before initViews sets imagesResourceIds.
		if (imagesResourceIds != null && currentImageIndex < imagesResourceIds.length - 1)
			snapToScreen(VIEW_NEXT_INDEX);
	}
	
	/**
	 * this method assumes that the animation always goes one image at a time.<br/>
	 * if the 'previous image' index is not valid, then we will not animate to the left.
	 */
	public void slideLeft() {
		if (currentImageIndex > 0)
			snapToScreen(VIEW_PREV_INDEX);
	}

	/**
	 * snaps to the view nearest to the current scroll position,
	 * unless there is no image to show in that view.<br/>
	 */
	private void snapToDestination() {
		final int screenWidth = getWidth();
		// This rounds to the nearest screen. With width 480 and scrollX 700: (700 + 240) / 480 =
		// 1.
		final int whichScreen = (getScrollX() + (screenWidth / 2)) / screenWidth;
		
		// At either end no snap is started toward a slot that has no image.
		if(whichScreen == VIEW_CURRENT_INDEX)
			snapToScreen(whichScreen);
		else if(whichScreen == VIEW_PREV_INDEX && currentImageIndex == 0);
		else if(whichScreen == VIEW_NEXT_INDEX && currentImageIndex == this.imagesResourceIds.length-1);
		else
			snapToScreen(whichScreen);
	}

	/**
	 * will animate the snapping to a view at the constraints of the view.<br/>
	 * @param whichScreen
	 */
	private void snapToScreen(int whichScreen) {
		if (scroller.isFinished()) {
	        // The target is clamped to the child range, and the call is ignored while a previous
	        // scroll is still running.
	        nextScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
	        final int newX = nextScreen * getWidth(); 
	        final int delta = newX - getScrollX();
			// The listener gets the image index for the target screen. For example, screen 2 from
			// image 4 reports 5, and screen 1 reports the current index.
			onPictureChangeListener.onPictureChangeBeforeAnimation(currentImageIndex + nextScreen - VIEW_CURRENT_INDEX);
            // Duration is 2 ms per pixel, so a 480 px move takes 960 ms.
            scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
            invalidate();
        }
	}

	@Override
	public void computeScroll() {		
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
		} else if (nextScreen != INVALID_SCREEN && nextScreen != ANIMATE_SCREEN) {
			int nextImageIndexChange = nextScreen-VIEW_CURRENT_INDEX;
			currentImageIndex += nextImageIndexChange;
			// roll the image over
			int imageResourceId = this.imagesResourceIds[currentImageIndex];
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageResourceId);
			((ImageView)views[VIEW_CURRENT_INDEX]).setImageBitmap(bitmap);
			if(currentImageIndex > 0)
				((ImageView)views[VIEW_PREV_INDEX]).setImageBitmap(bitmap);
			if(currentImageIndex < this.imagesResourceIds.length-1)
				((ImageView)views[VIEW_NEXT_INDEX]).setImageBitmap(bitmap);

			final int newX = VIEW_CURRENT_INDEX * getWidth();
	        final int delta = newX - getScrollX();
			// Zero duration makes the return to the middle view immediate on the next
			// computeScroll.
			scroller.startScroll(getScrollX(), 0, delta, 0, 0);
			postInvalidate();
			nextScreen = ANIMATE_SCREEN;
		} else if(nextScreen == ANIMATE_SCREEN) {
			if(currentImageIndex > 0) {	// roll over the left image
				int imageResourceId = this.imagesResourceIds[currentImageIndex-1];
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageResourceId);
				((ImageView)views[VIEW_PREV_INDEX]).setImageBitmap(bitmap);
			}
			if(currentImageIndex < this.imagesResourceIds.length-1) { // roll over the right image
				int imageResourceId = this.imagesResourceIds[currentImageIndex+1];
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageResourceId);
				((ImageView)views[VIEW_NEXT_INDEX]).setImageBitmap(bitmap);
			}
			nextScreen = INVALID_SCREEN;
			// This is reported once per snap, after both neighbours are reloaded.
			onPictureChangeListener.onPictureChangeAfterAnimation(currentImageIndex);
		}
	}
	
	/**
	 * Control the events of the views if we are in zoom mode or not.<br/>
	 * When in zoom mode, we definitely do not want to be able to slide left and right with our touch events.
	 * 
	 * @param isInZoom - flag if we are in zoom mode or not.
	 */
	public void setZoomMode(boolean isInZoom) {
		// Before initViews the array holds nulls, which the instanceof test skips.
		for(View view : views) {
			if(view instanceof TorlaViaImageView)
				((TorlaViaImageView)view).setReturnFalseOnMotion(!isInZoom);
		}
	}

	/**
	 * set animation listener for the slider
	 * @param onPictureChangeListener
	 */
	public void setOnPictureChangeListener(OnPictureChangeListener onPictureChangeListener) {
		this.onPictureChangeListener = onPictureChangeListener;
	}

	/**
	 * get current image index for the slider
	 * @return
	 */
	public int getCurrentImageIndex() {
		return this.currentImageIndex;
	}
	
	/**
	 * This interface is responsible for the animation callbacks of a container for the view slider
	 * component:
	 *
	 */
	public interface OnPictureChangeListener {
		/**
		 * This method will be called immediately before a slide animation starts.<br/>
		 * @param nextImageIndex
		 */
		public void onPictureChangeBeforeAnimation(int nextImageIndex);
		/**
		 * This method will be called after a slide animation ends and the images have been rolled over.<br/>
		 * @param currentImageIndex
		 */
		public void onPictureChangeAfterAnimation(int currentImageIndex);
	}

}
