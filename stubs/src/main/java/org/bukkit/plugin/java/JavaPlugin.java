// Stand-in for the Bukkit server API: the base of a plugin's main class. The loader sets up
// the description, data folder and server before the main class's constructor runs.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private static Server loadingServer;
	private static PluginDescriptionFile loadingDescription;
	private static URLClassLoader loadingClassLoader;

	private final Server server;
	private final PluginDescriptionFile description;
	private final URLClassLoader classLoader;
	private final File dataFolder;
	private final File configFile;
	private FileConfiguration config;
	private boolean enabled;

	protected JavaPlugin() {
		if (loadingServer == null) {
			throw new IllegalStateException("A plugin is made only by the server's loader");
		}
		server = loadingServer;
		description = loadingDescription;
		classLoader = loadingClassLoader;
		dataFolder = new File(server.getPluginsFolder(), description.getName());
		configFile = new File(dataFolder, "config.yml");
	}

	/**
	 * Reads plugin.yml from the plugin's jar (or classes folder) and makes its main class.
	 */
	public static synchronized JavaPlugin load(Server server, File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) {
			throw new IOException(file + " holds no plugin.yml");
		}
		YamlConfiguration yaml = new YamlConfiguration();
		InputStream in = yml.openStream();
		try {
			yaml.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} finally {
			in.close();
		}
		loadingServer = server;
		loadingDescription = new PluginDescriptionFile(yaml);
		loadingClassLoader = loader;
		try {
			return (JavaPlugin) Class.forName(loadingDescription.getMain(), true, loader).newInstance();
		} finally {
			loadingServer = null;
			loadingDescription = null;
			loadingClassLoader = null;
		}
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public String getName() {
		return description.getName();
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * A plain logger named after the plugin in this stub, unlike Bukkit's PluginLogger, which
	 * prefixes each record with the plugin's name.
	 */
	public Logger getLogger() {
		return Logger.getLogger(getName());
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Runs onEnable or onDisable when the state changes.
	 */
	public final void setEnabled(boolean enable) {
		if (enabled != enable) {
			enabled = enable;
			if (enable) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * The data folder's config.yml, over the jar's config.yml as defaults.
	 */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
		InputStream defaults = getResource("config.yml");
		if (defaults != null) {
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
			try {
				defaults.close();
			} catch (IOException e) {
				getLogger().log(Level.WARNING, "Could not close config.yml", e);
			}
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Could not save config to " + configFile, e);
		}
	}

	/**
	 * A file of the plugin's jar, or null when it holds none of that name.
	 */
	public InputStream getResource(String name) {
		// Only the plugin's own jar is searched here; Bukkit calls the class loader's getResource,
		// which asks parent loaders first, and turns off URL caching.
		URL url = classLoader.findResource(name);
		try {
			return url == null ? null : url.openStream();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Copies a file of the jar into the data folder, keeping one already there unless replace is set.
	 */
	public void saveResource(String name, boolean replace) {
		// No null or empty name check comes first, unlike Bukkit, which throws
		// IllegalArgumentException for such a name and turns backslashes into slashes.
		InputStream in = getResource(name);
		if (in == null) {
			throw new IllegalArgumentException("The embedded resource '" + name + "' cannot be found");
		}
		File out = new File(dataFolder, name);
		try {
			try {
				if (out.exists() && !replace) {
					getLogger().warning("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
					return;
				}
				out.getParentFile().mkdirs();
				OutputStream file = new FileOutputStream(out);
				try {
					byte[] buffer = new byte[4096];
					int read;
					while ((read = in.read(buffer)) > 0) {
						file.write(buffer, 0, read);
					}
				} finally {
					file.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
		}
	}
}
