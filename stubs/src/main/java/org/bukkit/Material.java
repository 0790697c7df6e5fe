// Stand-in for the Bukkit server API: the item types that the plugin and its join item use.
package org.bukkit;

public enum Material {
	AIR, SKULL_ITEM, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS, BARRIER, ENDER_PEARL,
	FLINT_AND_STEEL, NETHER_STAR, STONE_HOE, SUGAR_CANE, CHEST;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
