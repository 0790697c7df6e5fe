// Stand-in for the Bukkit server API: a numbered set of item slots with a title.
package org.bukkit.inventory;

/**
 * This is a class here, but in Bukkit Inventory is an interface, made through
 * Bukkit.createInventory.
 */
public class Inventory {
	private final String name;
	private final ItemStack[] items;

	public Inventory(String name, int size) {
		this.name = name;
		this.items = new ItemStack[size];
	}

	/**
	 * The title given when the inventory was made.
	 */
	public String getName() {
		return name;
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
