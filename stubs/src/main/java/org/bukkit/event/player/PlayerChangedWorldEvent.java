// Stand-in for the Bukkit server API: a player has moved into another world.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * There is no getFrom here, unlike Bukkit, which gives the world that was left.
 */
public class PlayerChangedWorldEvent extends PlayerEvent {
	public PlayerChangedWorldEvent(Player player) {
		super(player);
	}
}
