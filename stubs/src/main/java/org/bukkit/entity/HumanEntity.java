// Stand-in for the Bukkit server API: an entity with an inventory that can open others.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/**
 * getOpenInventory may give null here, whereas Bukkit's gives an InventoryView that is never null.
 */
public interface HumanEntity extends LivingEntity {
	PlayerInventory getInventory();

	void openInventory(Inventory inventory);

	void closeInventory();

	/**
	 * The inventory opened over the player's own, or null.
	 */
	Inventory getOpenInventory();
}
