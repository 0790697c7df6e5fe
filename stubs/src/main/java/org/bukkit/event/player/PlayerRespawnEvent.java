// Stand-in for the Bukkit server API: a player has respawned.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * There is no respawn location here, unlike Bukkit's getRespawnLocation and setRespawnLocation.
 */
public class PlayerRespawnEvent extends PlayerEvent {
	public PlayerRespawnEvent(Player player) {
		super(player);
	}
}
