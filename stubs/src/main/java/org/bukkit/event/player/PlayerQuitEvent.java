// Stand-in for the Bukkit server API: a player is leaving the server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * There is no quit message here, unlike Bukkit's getQuitMessage and setQuitMessage.
 */
public class PlayerQuitEvent extends PlayerEvent {
	public PlayerQuitEvent(Player player) {
		super(player);
	}
}
