// Stand-in for the Bukkit server API: chat colours, written as a section sign and a code.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only RED is defined here, whereas Bukkit's ChatColor has every colour and format.
	 */
	RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
