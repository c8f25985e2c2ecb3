/*
 * Tracks how many bubbles of each image are on the board, plus a running total, and picks random
 * images for new bubbles. Counts are keyed by the identity of the BitmapWrapper objects in the
 * array given to the constructor, so callers must pass those same objects to addBubble and
 * removeBubble. Random picks come only from the first numOfBubbleTypes entries. Both counters are
 * stored in a GameState under fixed keys that restoreState reads back.
 */
package com.zalvolia.bubbleshooter;

import com.zalvolia.bubbleshooter.graphics.BitmapWrapper;
import com.zalvolia.bubbleshooter.save.GameState;

public class BubbleManager {
	private BitmapWrapper[] bubbles;
	/**
	 * countBubbles[i] counts the bubbles whose image is bubbles[i], so it has the same length as
	 * bubbles.
	 */
	private int[] countBubbles;
	private int bubblesLeft;
	private int numOfBubbleTypes;

	public BubbleManager(BitmapWrapper[] bubbles, int numOfBubbleTypes) {
		this.numOfBubbleTypes = numOfBubbleTypes;
		this.bubbles = bubbles;
		this.countBubbles = new int[bubbles.length];
		this.bubblesLeft = 0;
	}

	public void saveState(GameState gameState) {
		gameState.putInt("BubbleManager-bubblesLeft", bubblesLeft);
		gameState.putIntArray("BubbleManager-countBubbles", countBubbles);
	}

	public void restoreState(GameState gameState) {
		bubblesLeft = gameState.getInt("BubbleManager-bubblesLeft");
		// The stored array replaces the current one, so its length comes from the saved state.
		countBubbles = gameState.getIntArray("BubbleManager-countBubbles");
	}

	public void addBubble(BitmapWrapper bubble) {
		countBubbles[findBubble(bubble)]++;
		bubblesLeft++;
	}

	public void removeBubble(BitmapWrapper bubble) {
		countBubbles[findBubble(bubble)]--;
		bubblesLeft--;
	}

	public int countBubbles() {
		return bubblesLeft;
	}

	public int nextBubbleIndex() {
		// Math.random() is in [0,1), so the result is 0..numOfBubbleTypes-1; with 6 types, 0.999 *
		// 6 = 5.99 truncates to 5.
		return (int) (Math.random() * numOfBubbleTypes);
	}

	public BitmapWrapper nextBubble() {
		return bubbles[nextBubbleIndex()];
	}

	/**
	 * Matches by reference (==), not equals; an image not in the array gives -1, and addBubble or
	 * removeBubble then throws ArrayIndexOutOfBoundsException.
	 */
	private int findBubble(BitmapWrapper bubble) {
		for (int i = 0; i < bubbles.length; i++)
			if (bubbles[i] == bubble)
				return i;
		return -1;
	}
}
