// Stand-in for the Bukkit server API: here only the kinds of slot that a click can land on.
package org.bukkit.event.inventory;

public final class InventoryType {
	private InventoryType() {
	}

	public enum SlotType {
		/**
		 * Bukkit's SlotType also has ARMOR, CRAFTING, FUEL, QUICKBAR and RESULT.
		 */
		CONTAINER, OUTSIDE
	}
}
