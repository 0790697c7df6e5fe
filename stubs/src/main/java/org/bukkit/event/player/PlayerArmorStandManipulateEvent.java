// Stand-in for the Bukkit server API: a player right clicked an armour stand to take or swap its equipment.
package org.bukkit.event.player;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

/**
 * Bukkit also has getPlayerItem, getArmorStandItem and getSlot; this stub has none of them.
 */
public class PlayerArmorStandManipulateEvent extends PlayerEvent {
	private final ArmorStand stand;

	public PlayerArmorStandManipulateEvent(Player player, ArmorStand stand) {
		super(player);
		this.stand = stand;
	}

	public ArmorStand getRightClicked() {
		return stand;
	}
}
