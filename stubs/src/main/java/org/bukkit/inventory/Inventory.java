// Stand-in for the Bukkit server API: a numbered set of item slots with a title.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	private final String name;
	private final InventoryType type;
	private final ItemStack[] items;

	public Inventory(String name, InventoryType type, int size) {
		this.name = name;
		this.type = type;
		this.items = new ItemStack[size];
	}

	/**
	 * The title given when the inventory was made.
	 */
	public String getName() {
		return name;
	}

	public InventoryType getType() {
		return type;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
}
