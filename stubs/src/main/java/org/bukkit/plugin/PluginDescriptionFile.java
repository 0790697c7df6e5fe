// Stand-in for the Bukkit server API: what a plugin's plugin.yml says of it.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;

public class PluginDescriptionFile {
	private final FileConfiguration yaml;

	/**
	 * Nothing is checked here, unlike Bukkit, which throws InvalidDescriptionException when name,
	 * version or main is missing.
	 */
	public PluginDescriptionFile(FileConfiguration yaml) {
		this.yaml = yaml;
	}

	public String getName() {
		return yaml.getString("name");
	}

	public String getVersion() {
		return yaml.getString("version");
	}

	public String getMain() {
		return yaml.getString("main");
	}

	/**
	 * Each command's name with its settings (description, aliases, usage).
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Object commands = yaml.get("commands");
		return commands instanceof Map ? (Map<String, Map<String, Object>>) commands : new LinkedHashMap<String, Map<String, Object>>();
	}

	public static List<String> aliases(Map<String, Object> command) {
		List<String> aliases = new ArrayList<String>();
		Object value = command == null ? null : command.get("aliases");
		if (value instanceof List) {
			for (Object alias : (List<?>) value) {
				aliases.add(String.valueOf(alias));
			}
		} else if (value != null) {
			aliases.add(String.valueOf(value));
		}
		return aliases;
	}
}
