// Stand-in for the Bukkit server API: a player's own 36 slots and the held one among the first nine.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	private int heldItemSlot;

	public PlayerInventory(String name) {
		super(name, 36);
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		// This accepts any slot, but Bukkit rejects one outside 0 to 8.
		heldItemSlot = slot;
	}

	/**
	 * An empty hand reads as air with an amount of 0.
	 */
	public ItemStack getItemInHand() {
		ItemStack item = getItem(heldItemSlot);
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	public void setItemInHand(ItemStack item) {
		setItem(heldItemSlot, item);
	}
}
