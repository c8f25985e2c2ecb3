/*
 * Shows a two- or three-button menu around an ad, configured entirely by intent extras keyed by
 * Params names. onCreate reads the orientation and menu type, picks that type's
 * orientation-specific layouts (one per ad network name), and hands them to onCreateWithAllAds. It
 * then fills in button text or images, button sizes, the message and an optional top layout. Each
 * button click or Back press sets the result code to a ButtonClick ordinal and finishes.
 */
package com.landavio.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.utils.R;
import com.torlavia.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class AdActivity extends LandaVioCaldaVanActivity {
	
	public enum ButtonClick {
		BTN_OK, BTN_YES, BTN_NO, BTN_BACK, BTN_1, BTN_2, BTN_3;
		
		/**
		 * Inverse of ordinal(), used to decode this activity's result codes, e.g. 4 gives BTN_1
		 * and 3 gives BTN_BACK; anything outside 0 to 6 throws IllegalArgumentException.
		 */
		public static ButtonClick valueOf(int ordinal) {
			if (ordinal == BTN_OK.ordinal())
				return BTN_OK;
			else if (ordinal == BTN_YES.ordinal())
				return BTN_YES;
			else if (ordinal == BTN_NO.ordinal())
				return BTN_NO;
			else if (ordinal == BTN_BACK.ordinal())
				return BTN_BACK;
			else if (ordinal == BTN_1.ordinal())
				return BTN_1;
			else if (ordinal == BTN_2.ordinal())
				return BTN_2;
			else if (ordinal == BTN_3.ordinal())
				return BTN_3;
			else
				throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Extras are looked up by each constant's name() and read as strings; numeric ones go through
	 * Integer.valueOf, so a non-numeric value throws NumberFormatException.
	 */
	public enum Params {
		ORIENTATION,
		TYPE,
		BTN_WIDTH, BTN_HEIGHT,
		BTN1_TEXT, BTN2_TEXT, BTN3_TEXT,
		BTN1_IMG_ID, BTN2_IMG_ID, BTN3_IMG_ID,
		TOP_LAYOUT_ID,
		MESSAGE, IS_HEADER_VISIBLE
	}
	
	/**
	 * Two-button types reuse the three-button layouts and hide btn3.
	 */
	public enum Type {
		MENU2, MENU3, MENU2_IMG_BTN, MENU3_IMG_BTN
	}
	
	public enum ResultParams {
		BUTTON_CLICKED
	}
	
	private Utils.ScreenOrientation screenOrientation;
	
	public final int RESULT_BTN1_CLICKED = 1;
	public final int RESULT_BTN2_CLICKED = 2;
	public final int RESULT_BTN3_CLICKED = 3;
	
	/**
	 * Per-instance cache from menu type to its network-name-to-layout map, filled lazily by
	 * initLayoutResourceIds.
	 */
	private Map<Type, Map<String, Integer>> typeToLayoutsMap = new HashMap<Type, Map<String, Integer>>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// PORTRAIT is passed as the default; an unknown name makes ScreenOrientation.valueOf
		// throw.
		String orientation = Utils.getStringExtra(getIntent(), Params.ORIENTATION.name(), Utils.ScreenOrientation.PORTRAIT.name());
		screenOrientation = Utils.ScreenOrientation.valueOf(orientation);
		
		// TYPE is read with no default, so a missing extra makes Type.valueOf throw
		// NullPointerException.
		String type = getIntent().getStringExtra(Params.TYPE.name());
		Type buttonsType = Type.valueOf(type);
		// screenOrientation must already be set here, because the layout maps choose landscape or
		// portrait layouts from it.
		initLayoutResourceIds(buttonsType);
		Map<String, Integer> layoutResourceIds = typeToLayoutsMap.get(buttonsType);
		// This calls super.onCreate, so onCreate must not call it as well.
		onCreateWithAllAds(savedInstanceState, layoutResourceIds);
		
		// These steps look up views such as btn1 and lblMessage, so they run only after
		// onCreateWithAllAds has been given the layouts.
		initButtonsVisual(buttonsType);
		initButtonsDimensions(buttonsType);
		initMessage();
		initTopLayout();
		
		// Defaults to "true"; parseBoolean treats anything but a case-insensitive "true" as false.
		// A hidden header removes headerLayout entirely (GONE), while a shown one only blanks
		// headerButtonsExt (INVISIBLE), keeping its space.
		boolean isHeaderVisible = Boolean.parseBoolean(Utils.getStringExtra(getIntent(), Params.IS_HEADER_VISIBLE.name(), "true"));
		if (!isHeaderVisible) {
			findViewById(R.id.headerLayout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.headerButtonsExt).setVisibility(View.INVISIBLE);
		}
	}
	
	private void initTopLayout() {
		// -1 means no extra layout; otherwise the resource is inflated and attached as a child of
		// topLayout.
		int layoutResId = Integer.valueOf(Utils.getStringExtra(getIntent(), Params.TOP_LAYOUT_ID.name(), "-1"));
		if (layoutResId != -1) {
			getLayoutInflater().inflate(layoutResId, (ViewGroup) findViewById(R.id.topLayout));
		}
	}
	
	private void initMessage() {
		String message = Utils.getStringExtra(getIntent(), Params.MESSAGE.name(), "");
		((TextView) findViewById(R.id.lblMessage)).setText(message);
	}
	
	private void initButtonsDimensions(Type buttonsType) {
		// -1 keeps the layout's own size; since MATCH_PARENT is also -1, it cannot be requested
		// through these extras.
		int width = Integer.valueOf(Utils.getStringExtra(getIntent(), Params.BTN_WIDTH.name(), "-1"));
		int height = Integer.valueOf(Utils.getStringExtra(getIntent(), Params.BTN_HEIGHT.name(), "-1"));
		
		switch (buttonsType) {
		case MENU2:
		case MENU2_IMG_BTN:
			setButtonDimensions(R.id.btn1, width, height);
			setButtonDimensions(R.id.btn2, width, height);
			break;
		case MENU3:
		case MENU3_IMG_BTN:
			setButtonDimensions(R.id.btn3, width, height);
			setButtonDimensions(R.id.btn1, width, height);
			setButtonDimensions(R.id.btn2, width, height);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Changes the view's existing LayoutParams object in place, touching only the dimensions that
	 * were supplied.
	 */
	private void setButtonDimensions(int btnResId, int width, int height) {
		ViewGroup.LayoutParams params = findViewById(btnResId).getLayoutParams();
		if (width != -1) {
			params.width = width;
		}
		if (height != -1) {
			params.height = height;
		}
	}
	
	private void initButtonsVisual(Type buttonsType) {
		switch (buttonsType) {
		case MENU2:
			init2TextButtons();
			// GONE rather than INVISIBLE, so the unused third button takes no space in the shared
			// three-button layout.
			findViewById(R.id.btn3).setVisibility(View.GONE);
			break;
		case MENU3:
			init3TextButtons();
			break;
		case MENU2_IMG_BTN:
			init2ImageButtons();
			findViewById(R.id.btn3).setVisibility(View.GONE);
			break;
		case MENU3_IMG_BTN:
			init3ImageButtons();
			break;
		default:
			break;
		}
	}
	private void init2TextButtons() {
		String text = Utils.getStringExtra(getIntent(), Params.BTN1_TEXT.name(), "");
		((Button) findViewById(R.id.btn1)).setText(text);
		
		text = Utils.getStringExtra(getIntent(), Params.BTN2_TEXT.name(), "");
		((Button) findViewById(R.id.btn2)).setText(text);
	}
	
	private void init3TextButtons() {
		init2TextButtons();
		String text = Utils.getStringExtra(getIntent(), Params.BTN3_TEXT.name(), "");
		((Button) findViewById(R.id.btn3)).setText(text);
	}
	
	private void init2ImageButtons() {
		// A missing id gives 0, and setBackgroundResource(0) removes the background.
		int imageResId = Integer.valueOf(Utils.getStringExtra(getIntent(), Params.BTN1_IMG_ID.name(), "0"));
		((ImageView) findViewById(R.id.btn1)).setBackgroundResource(imageResId);
		
		imageResId = Integer.valueOf(Utils.getStringExtra(getIntent(), Params.BTN2_IMG_ID.name(), "0"));
		((ImageView) findViewById(R.id.btn2)).setBackgroundResource(imageResId);
	}
	
	private void init3ImageButtons() {
		init2ImageButtons();
		int imageResId = Integer.valueOf(Utils.getStringExtra(getIntent(), Params.BTN3_IMG_ID.name(), "0"));
		((ImageView) findViewById(R.id.btn3)).setBackgroundResource(imageResId);
	}
	
	private void initLayoutResourceIds(Type type) {
		// Builds the map at most once per type for this activity instance.
		if (!typeToLayoutsMap.containsKey(type)) {
			Map<String, Integer> layoutIds = getLayoutResourceIds(type);
			typeToLayoutsMap.put(type, layoutIds);
		}
	}
	
	private Map<String, Integer> getLayoutResourceIds(Type type) {
		Map<String, Integer> result = null;
		// Text menus share one layout set and image-button menus share another, whichever the
		// button count.
		switch (type) {
		case MENU2:
		case MENU3:
			result = getMenu3LayoutResourceIds();
			break;
		case MENU2_IMG_BTN:
		case MENU3_IMG_BTN:
			result = getMenu3ImageButtonsLayoutResourceIds();
			break;
		}
		
		return result;
	}
	
	/**
	 * Keys are the ad network name strings, one layout for each of no-ad, LandaVio and Caldavan.
	 */
	private Map<String, Integer> createLayoutResourceIds(int noAdLayoutResId, int landavioLayoutResId, int caldavanLayoutResId) {
		Map<String, Integer> layoutResourceIds = new HashMap<String, Integer>(3);
		
		layoutResourceIds.put(getString(R.string.NO_AD_NETWORK), noAdLayoutResId);
		layoutResourceIds.put(getString(R.string.LANDAVIO_AD_NETWORK), landavioLayoutResId);
		layoutResourceIds.put(getString(R.string.CALDAVAN_AD_NETWORK), caldavanLayoutResId);
		
		return layoutResourceIds;
	}
	
	private Map<String, Integer> getMenu3LayoutResourceIds() {
		// LANDSCAPE picks the _l layouts; any other orientation picks the _p ones.
		return screenOrientation == Utils.ScreenOrientation.LANDSCAPE ? createLayoutResourceIds(R.layout.menu3_btn_ad_noads_l,
				R.layout.menu3_btn_ad_landavio_l, R.layout.menu3_btn_ad_caldavan_l) : createLayoutResourceIds(R.layout.menu3_btn_ad_noads_p,
				R.layout.menu3_btn_ad_landavio_p, R.layout.menu3_btn_ad_caldavan_p);
	}
	
	private Map<String, Integer> getMenu3ImageButtonsLayoutResourceIds() {
		return screenOrientation == Utils.ScreenOrientation.LANDSCAPE ? createLayoutResourceIds(R.layout.menu3_imgbtn_ad_noads_l,
				R.layout.menu3_imgbtn_ad_landavio_l, R.layout.menu3_imgbtn_ad_caldavan_l) : createLayoutResourceIds(R.layout.menu3_imgbtn_ad_noads_p,
				R.layout.menu3_imgbtn_ad_landavio_p, R.layout.menu3_imgbtn_ad_caldavan_p);
	}
	
	public void onBtn1Click(View v) {
		// Result codes are ordinals, e.g. BTN_1 is 4, BTN_2 is 5 and BTN_3 is 6, with no data
		// intent; callers decode them with ButtonClick.valueOf.
		setResult(ButtonClick.BTN_1.ordinal(), null);
		finish();
	}
	
	public void onBtn2Click(View v) {
		setResult(ButtonClick.BTN_2.ordinal(), null);
		finish();
	}
	
	public void onBtn3Click(View v) {
		setResult(ButtonClick.BTN_3.ordinal(), null);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back is consumed here, returning true with result BTN_BACK (3); every other key goes to
		// the superclass, whose answer is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(ButtonClick.BTN_BACK.ordinal(), null);
			finish();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		
		return handled;
	}
}
