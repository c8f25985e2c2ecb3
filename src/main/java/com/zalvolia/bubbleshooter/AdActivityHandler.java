package com.zalvolia.bubbleshooter;

import com.landavio.activities.AdActivity;
import com.landavio.activities.LandaVioCaldaVanActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameters for the win and lose AdActivity screens. Their request codes must match
 * the cases in GameActivity.onActivityResult.
 */
public final class AdActivityHandler {

	/**
	 * Start AdActivity after winning a game.
	 * @param activity for which the ad activity will be started
	 */
	public static void startWinGameActivity(final LandaVioCaldaVanActivity activity) {
		Map<String, String> params = getCommonParams(activity);
		// The win and lose screens differ only in this top layout and in the request code.
		params.put(AdActivity.Params.TOP_LAYOUT_ID.name(), String.valueOf(R.layout.win_dlg_img));
		
		activity.startActivityForResult(AdActivity.class, RequestCode.WIN_GAME_REQUEST_CODE, params);
	}
	
	/**
	 * Start AdActivity after a lost game.
	 * @param activity for which the ad activity will be started.
	 */
	public static void startLoseGameActivity(final LandaVioCaldaVanActivity activity) {
		Map<String, String> params = getCommonParams(activity);
		params.put(AdActivity.Params.TOP_LAYOUT_ID.name(), String.valueOf(R.layout.lose_dlg_img));
		
		activity.startActivityForResult(AdActivity.class, RequestCode.LOSE_GAME_REQUEST_CODE, params);
	}

	/**
	 * Return a map of parameters used to start an AdActivity.
	 * 
	 * @param activity
	 * @return the parameters, keyed by parameter name.
	 */
	private static Map<String, String> getCommonParams(LandaVioCaldaVanActivity activity) {
		
		Map<String, String> params = new HashMap<String, String>();
		String menuType = activity.getString(R.string.menu_type);
		// When menu_type equals MENU_NO_MORE, the menu has two buttons and no more-apps button.
		// GameActivity.getDialogTypeForListener repeats this test to read the button result, so
		// the two must stay in step.
		if (activity.getString(R.string.MENU_NO_MORE).equals(menuType)) {
			params.put(AdActivity.Params.BTN1_TEXT.name(), activity.getString(R.string.mi_win_game_play_again));
			params.put(AdActivity.Params.BTN2_TEXT.name(), activity.getString(R.string.mi_back_main_menu));
			params.put(AdActivity.Params.TYPE.name(), AdActivity.Type.MENU2.name());
		} else {
			params.put(AdActivity.Params.BTN1_TEXT.name(), activity.getString(R.string.mi_win_game_play_again));
			params.put(AdActivity.Params.BTN2_TEXT.name(), activity.getString(R.string.more_apps));
			params.put(AdActivity.Params.BTN3_TEXT.name(), activity.getString(R.string.mi_back_main_menu));
			params.put(AdActivity.Params.TYPE.name(), AdActivity.Type.MENU3.name());
		}
		// The width is passed as a pixel count in a string, because every value in the map is a
		// string.
		params.put(AdActivity.Params.BTN_WIDTH.name(), String.valueOf(activity.getResources().getDimensionPixelSize(R.dimen.menu_buttons_width)));
		
		return params;
	}
}
