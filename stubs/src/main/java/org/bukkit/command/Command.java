// Stand-in for the Bukkit server API: a command named in a plugin's plugin.yml.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	private final String name;
	private final String usage;
	private final List<String> aliases;
	private final JavaPlugin plugin;

	public Command(String name, String usage, List<String> aliases, JavaPlugin plugin) {
		this.name = name;
		this.usage = usage == null ? "/" + name : usage;
		this.aliases = aliases == null ? new ArrayList<String>() : aliases;
		this.plugin = plugin;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}
}
