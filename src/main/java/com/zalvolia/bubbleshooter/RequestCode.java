/*
 * Distinct integer codes that tag dialogs and activity-result requests across the game.
 */
package com.zalvolia.bubbleshooter;

public interface RequestCode {
    int OPTIONS_REQUEST_CODE = 1;
    int EXIT_GAME_REQUEST_CODE = 2;
    int WIN_GAME_REQUEST_CODE = 3;
    int LOSE_GAME_REQUEST_CODE = 4;
    int LOAD_GAME_REQUEST_CODE = 5;
    int SAVE_GAME_FAILED_REQUEST_CODE = 6;
}
