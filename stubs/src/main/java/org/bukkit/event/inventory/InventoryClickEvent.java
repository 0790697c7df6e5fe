// Stand-in for the Bukkit server API: a player clicked a slot of an open inventory or of their own.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.CancellableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends CancellableEvent {
	private final HumanEntity whoClicked;
	private final Inventory clickedInventory;
	/**
	 * Bukkit has getSlot and getRawSlot, but this stub does not; the slot only feeds
	 * getCurrentItem.
	 */
	private final int slot;
	private final InventoryType.SlotType slotType;

	public InventoryClickEvent(HumanEntity whoClicked, Inventory clickedInventory, int slot, InventoryType.SlotType slotType) {
		this.whoClicked = whoClicked;
		this.clickedInventory = clickedInventory;
		this.slot = slot;
		this.slotType = slotType;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	/**
	 * Null for a click outside the window.
	 */
	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public InventoryType.SlotType getSlotType() {
		return slotType;
	}

	public ItemStack getCurrentItem() {
		return clickedInventory == null ? null : clickedInventory.getItem(slot);
	}
}
