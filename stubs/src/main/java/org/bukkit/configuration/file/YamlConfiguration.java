// Stand-in for the Bukkit server API: a FileConfiguration stored as YAML (on snakeyaml).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
	private final Yaml yaml;

	public YamlConfiguration() {
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dumperOptions.setIndent(2);
		LoaderOptions loaderOptions = new LoaderOptions();
		yaml = new Yaml(new SafeConstructor(loaderOptions), new Representer(dumperOptions), dumperOptions, loaderOptions);
	}

	@Override
	public String saveToString() {
		copyDefaultsIntoRoot();
		return yaml.dump(root);
	}

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object document;
		try {
			// Comments in the text are dropped here, unlike Bukkit, which keeps a leading comment
			// block as the header and writes it back on save.
			document = yaml.load(contents);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException("Invalid YAML: " + e.getMessage(), e);
		}
		if (document == null) {
			root = new LinkedHashMap<String, Object>();
		} else if (document instanceof Map) {
			root = toSection((Map<?, ?>) document);
		} else {
			throw new InvalidConfigurationException("Top level is not a mapping");
		}
	}

	/**
	 * A missing file gives an empty configuration; a bad one is logged and gives an empty one too.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (java.io.FileNotFoundException e) {
			// A file not written yet loads as an empty configuration.
		} catch (IOException | InvalidConfigurationException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(reader);
		} catch (IOException | InvalidConfigurationException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load configuration from reader", e);
		}
		return config;
	}
}
