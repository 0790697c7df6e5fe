// Stand-in for the Bukkit server API: a command named in a plugin's plugin.yml.
package org.bukkit.command;

public class Command {
	private final String name;
	private final String usage;

	/**
	 * Without a usage in plugin.yml, the usage is "/" and the command's name.
	 */
	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage == null ? "/" + name : usage;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}
}
