/*
 * Returns the next finer region level, stepping from province to city to district to area.
 */
package com.app.dictionary;

import java.util.HashMap;
import java.util.Map;

public class RegionHierarchy {

	public static String childLevelOf(String level) {
		Map<String, String> childLevelMap = new HashMap<String, String>() {
			{
				put("province", "city");
				put("city", "district");
				put("district", "area");
				// area has no child level, so it returns null, just as an unknown level does.
				put("area", null);
			}
		};
		return childLevelMap.get(level);
	}

}
