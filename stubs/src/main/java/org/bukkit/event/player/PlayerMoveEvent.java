// Stand-in for the Bukkit server API: a player is about to move or turn; while it is handled the
// player still stands where they were.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * There is no getFrom, getTo or setTo here, unlike in Bukkit.
 */
public class PlayerMoveEvent extends PlayerEvent {
	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
