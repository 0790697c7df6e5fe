// Stand-in for the Bukkit server API: the particle kinds the plugin shows.
package org.bukkit;

public enum Particle {
	FLAME, CLOUD, CRIT, DRIP_LAVA, SNOWBALL, HEART, PORTAL, SMOKE_NORMAL, SPELL_INSTANT
}
