/*
 * Compares the ids in the committed R classes of the app and its library packages with the ids
 * aapt wrote to target/aapt-gen/R.txt, in both directions. Every committed static int field that
 * aapt also defines must carry aapt's id. Every resource aapt defines must exist, with that id, in
 * the app's own R.
 */
package com.zalralin.bubbles.clasicbubblesgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The resources aapt builds keep the ids of the committed R classes.
 */
public class ResourceIdsTest {

	private static final Class<?>[] COMMITTED_R = { com.zalralin.bubbles.clasicbubblesgame.R.class,
			com.zalvolia.bubbleshooter.R.class, com.landavio.utils.R.class,
			com.landavio.utils.common.R.class, com.landavio.markets.R.class, com.caldavan.R.class };

	/** "type/name" to id, of every resource aapt defined (target/aapt-gen/R.txt). */
	private static Map<String, Integer> aaptIds() throws Exception {
		Map<String, Integer> ids = new HashMap<String, Integer>();
		for (String line : Files.readAllLines(Paths.get("target/aapt-gen/R.txt"))) {
			// Each R.txt line splits into its declared kind, resource type, name and value; only
			// int entries are kept, styleable ones are skipped, and Integer.decode reads the value
			// with its 0x prefix.
			String[] parts = line.split(" ", 4);
			if (parts[0].equals("int") && !parts[1].equals("styleable")) {
				ids.put(parts[1] + "/" + parts[2], Integer.decode(parts[3]));
			}
		}
		return ids;
	}

	@Test
	public void everyCommittedIdMatchesTheDefinedResource() throws Exception {
		Map<String, Integer> ids = aaptIds();
		int compared = 0;
		for (Class<?> r : COMMITTED_R) {
			for (Class<?> type : r.getDeclaredClasses()) {
				for (Field field : type.getFields()) {
					String key = type.getSimpleName() + "/" + field.getName();
					// Only static int fields that have a match in R.txt are compared; fields that
					// aapt did not define are ignored here.
					if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())
							&& ids.containsKey(key)) {
						assertEquals(r.getName() + " " + key, ids.get(key).intValue(), field.getInt(null));
						compared++;
					}
				}
			}
		}
		// Guards against a vacuous pass, for instance if R.txt matched no committed field at all.
		assertTrue(compared > 0);
	}

	@Test
	public void everyDefinedResourceIsInTheCommittedR() throws Exception {
		for (Map.Entry<String, Integer> e : aaptIds().entrySet()) {
			String[] typeName = e.getKey().split("/");
			// Nested R type classes are named with a $, as in R$drawable.
			Class<?> type = Class.forName(R.class.getName() + "$" + typeName[0]);
			assertEquals(e.getKey(), e.getValue().intValue(), type.getField(typeName[1]).getInt(null));
		}
	}
}
