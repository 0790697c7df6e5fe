// Stand-in for the Bukkit server API: the kinds of entity in the stand-in's worlds.
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND, PIG, PLAYER, DROPPED_ITEM
}
