// Stand-in for the Bukkit server API: the loaded plugins, their listeners and their commands.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private static final Logger LOG = Logger.getLogger("Minecraft");

	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public List<JavaPlugin> getPlugins() {
		return new ArrayList<JavaPlugin>(plugins);
	}

	public void addPlugin(JavaPlugin plugin) {
		plugins.add(plugin);
	}

	public void enablePlugin(JavaPlugin plugin) {
		try {
			plugin.setEnabled(true);
		} catch (Throwable e) {
			LOG.log(Level.SEVERE, "Error occurred while enabling " + plugin.getName() + " (Is it up to date?)", e);
		}
	}

	/**
	 * Runs onDisable, then drops the plugin's tasks and listeners.
	 */
	public void disablePlugin(JavaPlugin plugin) {
		if (plugin.isEnabled()) {
			try {
				plugin.setEnabled(false);
			} catch (Throwable e) {
				LOG.log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), e);
			}
			server.getScheduler().cancelTasks(plugin);
			for (Object[] handler : new ArrayList<Object[]>(handlers)) {
				if (handler[0] == plugin) {
					handlers.remove(handler);
				}
			}
		}
	}

	/**
	 * Registers each method of the listener marked @EventHandler that takes one event.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		if (!plugin.isEnabled()) {
			// Bukkit throws IllegalPluginAccessException here instead of IllegalStateException.
			throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		}
		for (Method method : listener.getClass().getMethods()) {
			// The priority and ignoreCancelled of @EventHandler are ignored here. Handlers run in
			// the order they were registered, while Bukkit sorts them by priority and skips
			// cancelled events for ignoreCancelled.
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Object[] { plugin, listener, method });
			}
		}
	}

	/**
	 * Hands the event to every registered method that takes its type; an exception in one is logged and the rest still run.
	 */
	public void callEvent(Event event) {
		for (Object[] handler : new ArrayList<Object[]>(handlers)) {
			Method method = (Method) handler[2];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[1], event);
				} catch (InvocationTargetException e) {
					LOG.log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + ((JavaPlugin) handler[0]).getName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/**
	 * Runs a command line (without its slash) for the sender: the plugin whose plugin.yml names the
	 * command or one of its aliases gets it, and when onCommand answers false the usage is sent.
	 */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		String label = words[0];
		String[] args = new String[words.length - 1];
		System.arraycopy(words, 1, args, 0, args.length);
		for (JavaPlugin plugin : plugins) {
			if (!plugin.isEnabled()) {
				continue;
			}
			for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getCommands().entrySet()) {
				List<String> aliases = PluginDescriptionFile.aliases(entry.getValue());
				if (entry.getKey().equalsIgnoreCase(label) || aliases.contains(label.toLowerCase())) {
					Object usage = entry.getValue() == null ? null : entry.getValue().get("usage");
					Command command = new Command(entry.getKey(), usage == null ? null : usage.toString());
					boolean handled;
					try {
						handled = plugin.onCommand(sender, command, label, args);
					} catch (Throwable e) {
						LOG.log(Level.SEVERE, "Unhandled exception executing command '" + label + "' in plugin " + plugin.getName(), e);
						sender.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
						return true;
					}
					if (!handled && command.getUsage().length() > 0) {
						for (String usageLine : command.getUsage().replace("<command>", label).split("\n")) {
							sender.sendMessage(usageLine);
						}
					}
					return true;
				}
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}
}
