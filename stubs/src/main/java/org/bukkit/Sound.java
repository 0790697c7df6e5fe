// Stand-in for the Bukkit server API: the sounds of a 1.9 to 1.12 server that the plugin plays.
package org.bukkit;

public enum Sound {
	BLOCK_ANVIL_USE
}
