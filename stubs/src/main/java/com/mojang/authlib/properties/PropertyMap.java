// Stand-in for Mojang's authlib, as the Bukkit stand-in needs it: a profile's properties, several to a name.
package com.mojang.authlib.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PropertyMap {
	private final Map<String, List<Property>> properties = new LinkedHashMap<String, List<Property>>();

	public boolean put(String name, Property property) {
		List<Property> list = properties.get(name);
		if (list == null) {
			list = new ArrayList<Property>();
			properties.put(name, list);
		}
		return list.add(property);
	}

	public Collection<Property> get(String name) {
		List<Property> list = properties.get(name);
		// This is a copy, whereas authlib hands back a live view of the multimap.
		return list == null ? new ArrayList<Property>() : new ArrayList<Property>(list);
	}
}
