package com.torlavia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.landavio.utils.common.R;

/**
 * A custom layout used for sliding in/out pop out windows.<br/>
 * 
 *
 */
public class SlidingHeaderLayout extends FrameLayout {

	/**
	 * This enum describes the type of animation currently running on the sliding pop out view.<br/>
	 * It marks whether the view is visible or invisible after the animation(slide out / slide in)
	 * has finished.
	 *
	 */
	public enum AnimationType {
		DROP_DOWN,
		SLIDE_UP,
		NO_ANIMATION
	}
	
	private AnimationType currentAnimationType;
	private OnAnimationEndEventListener onAnimationEndListener; 
	
	/**
	 * constructor
	 * @param context
	 */
	public SlidingHeaderLayout(Context context) {
		super(context);
		onAnimationEndListener = null;
		currentAnimationType = AnimationType.NO_ANIMATION;
	}

	/**
	 * constructor
	 * @param context
	 * @param attrSet
	 */
	public SlidingHeaderLayout(Context context, AttributeSet attrSet) {
		super(context, attrSet);
		onAnimationEndListener = null;
		currentAnimationType = AnimationType.NO_ANIMATION;
	}

	/* (non-Javadoc)
	 * @see android.view.View#onAnimationEnd()
	 */
	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
		// The type is reset before the listener call, so an animation the listener starts keeps
		// its own type; the listener sees the one that just ended. Animations started without
		// these methods report NO_ANIMATION.
		final AnimationType endedAnimationType = currentAnimationType;
		currentAnimationType = AnimationType.NO_ANIMATION;
		// Only a slide-out hides the view. Visibility is otherwise left unchanged here, including
		// after a drop-down.
		if(endedAnimationType == AnimationType.SLIDE_UP )
			setVisibility(View.INVISIBLE);
		if(onAnimationEndListener != null)
			onAnimationEndListener.animationEnded(endedAnimationType);
	}

	/**
	 * Starts the sliding in animation.<br/>
	 */
	public void startAnimationSlideIn() {
		// The type must be set before startAnimation, because onAnimationEnd reads it.
		currentAnimationType = AnimationType.DROP_DOWN;
		Animation slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_top_bottom);
		startAnimation(slideAnimation);
	}
	
	/**
	 * Starts the sliding out animation.<br/>
	 */
	public void startAnimationSlideOut() {
		currentAnimationType = AnimationType.SLIDE_UP;
		Animation slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_top);
		startAnimation(slideAnimation);
	}
	
	/**
	 * set animation event listener for this particular sliding pop out view<br/>
	 * @param onAnimationEndListener
	 */
	public void setOnAnimationEndEventListener(OnAnimationEndEventListener onAnimationEndListener) {
		this.onAnimationEndListener = onAnimationEndListener;
	}
	
	/**
	 * An interface that describes an animation end event
	 * 
	 */
	public interface OnAnimationEndEventListener {
		/**
		 * the animation has ended
		 * @param aniType
		 */
		public void animationEnded(AnimationType aniType);
	}
}
