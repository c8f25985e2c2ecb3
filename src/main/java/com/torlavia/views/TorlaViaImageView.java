package com.torlavia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that can be told to let motion events pass through it,
 * e.g. when it is not in 'zoom mode'.<br/>
 * 
 *
 */
public class TorlaViaImageView extends ImageView {
	
	/**
	 * Both constructors default this to false. This class only stores it; it is protected so
	 * subclasses can read it.
	 */
	protected boolean returnFalseOnMotion;

	/**
	 * constructor
	 * @param context
	 */
	public TorlaViaImageView(Context context) {
		super(context);
		this.returnFalseOnMotion = false;
	}

	/**
	 * constructor<br/>
	 * @param context
	 * @param attrs
	 */
	public TorlaViaImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.returnFalseOnMotion = false;
	}

	/**
	 * control bypassing this view and letting the touch event go through or not 
	 * @param value
	 */
	public void setReturnFalseOnMotion(boolean value) {
		this.returnFalseOnMotion = value;
	}
}
