// Stand-in for the Bukkit server API: kinds of inventory and of the slots in them.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, PLAYER;

	public enum SlotType {
		CONTAINER, QUICKBAR, OUTSIDE
	}
}
