// Stand-in for Mojang's authlib, as the Bukkit stand-in needs it: one named profile property, such as "textures".
package com.mojang.authlib.properties;

public class Property {
	private final String value;

	/**
	 * The name is dropped here, whereas authlib's Property keeps it for getName.
	 */
	public Property(String name, String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
