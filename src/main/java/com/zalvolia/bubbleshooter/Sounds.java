/*
 * Maps each sound effect to a raw audio resource id, using the enum constant's ordinal as the
 * index into a static array that is filled once when the class loads.
 */
package com.zalvolia.bubbleshooter;

public class Sounds {
    public static enum Indexes {
        HIT,
        HURRY,
        FIRE,
        LOSE,
        WIN,
        NOH,
        BANDA,
        ROW_DOWN,
        STICK
    }
    /**
     * The array is sized from the enum, so a new constant needs its own assignment below or its
     * slot stays null.
     */
    static Integer[] soundResourceIds = new Integer[Indexes.values().length];
    static {
        soundResourceIds[Indexes.HIT.ordinal()] = R.raw.hit;
        soundResourceIds[Indexes.HURRY.ordinal()] = R.raw.hurry;
        soundResourceIds[Indexes.FIRE.ordinal()] = R.raw.fire;
        soundResourceIds[Indexes.LOSE.ordinal()] = R.raw.lose;
        soundResourceIds[Indexes.WIN.ordinal()] = R.raw.win;
        soundResourceIds[Indexes.NOH.ordinal()] = R.raw.noh;
        soundResourceIds[Indexes.BANDA.ordinal()] = R.raw.banda;
        soundResourceIds[Indexes.ROW_DOWN.ordinal()] = R.raw.row_down;
        soundResourceIds[Indexes.STICK.ordinal()] = R.raw.stick;
    }
}
