/*
 * Checks that Pair equality and hashing use both values, including null on either side, so pairs
 * built by create or by the constructor find each other as HashMap keys.
 */
package com.torlavia.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Pairs compare by both values, nulls included, so they work as map keys.
 */
public class PairTest {

	@Test
	public void equalValuesMakeEqualPairsWithNullsToo() {
		Map<Pair<String, Integer>, String> cells = new HashMap<Pair<String, Integer>, String>();
		cells.put(Pair.create("row", 3), "red");
		cells.put(Pair.create((String) null, 4), "blue");
		cells.put(Pair.create("row", (Integer) null), "green");
		assertEquals("red", cells.get(new Pair<String, Integer>("row", 3)));
		assertEquals("blue", cells.get(new Pair<String, Integer>(null, 4)));
		assertEquals("green", cells.get(new Pair<String, Integer>("row", null)));
		assertEquals(Pair.create(null, null), Pair.create(null, null));

		assertNotEquals(Pair.create("row", 3), Pair.create("row", 4));
		assertNotEquals(Pair.create("row", 3), Pair.create("col", 3));
		// Null on either side, in both orders, gives not-equal rather than an exception.
		assertNotEquals(Pair.create("row", 3), Pair.create(null, 3));
		assertNotEquals(Pair.create(null, 3), Pair.create("row", 3));
		assertNotEquals(Pair.create("row", null), Pair.create("row", 3));
		assertNotEquals(Pair.create("row", 3), Pair.create("row", null));
		// A String is not equal to a Pair.
		assertFalse(Pair.create("row", 3).equals("row3"));
	}
}
