// Stand-in for the Bukkit server API: one server with its worlds, players, plugins and scheduler.
// Beside the API that plugins call, it has the actions that the stand-in's console and the tests
// take for the players (join, command, click, move, tick, ...), each raising the event a real server would.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import standin.ServerItem;
import standin.ServerPlayer;

public class Server {
	private final File pluginsFolder;
	private final PrintStream out;
	private final List<World> worlds = new ArrayList<World>();
	private final List<Player> players = new ArrayList<Player>();
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		public String getName() {
			return "CONSOLE";
		}
	};
	private String version = "git-Bukkit-standin (MC: 1.12.2)";

	/**
	 * A server with the world "world", keeping plugin data under pluginsFolder and printing what
	 * players receive to out (nothing when out is null). It becomes the one that Bukkit serves.
	 */
	public Server(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		worlds.add(new World("world"));
		Bukkit.setServer(this);
	}

	public void print(String line) {
		if (out != null) {
			out.println(line);
		}
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	public Collection<Player> getOnlinePlayers() {
		// This is a snapshot, whereas a real server returns a live read-only view of the online
		// players.
		return new ArrayList<Player>(players);
	}

	/**
	 * The online player of that name, else the one whose name it begins (ignoring case), else null.
	 */
	public Player getPlayer(String name) {
		Player found = null;
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
			// Of several prefix matches this takes the first one in join order, whereas
			// CraftBukkit takes the name closest in length.
			if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				found = player;
			}
		}
		return found;
	}

	public List<World> getWorlds() {
		return new ArrayList<World>(worlds);
	}

	/**
	 * The world of that name, made when there is none yet.
	 */
	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equals(name)) {
				return world;
			}
		}
		// An unknown name makes a new world here, whereas Bukkit's getWorld gives null.
		World world = new World(name);
		worlds.add(world);
		return world;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * A chest inventory of that size and title; the holder is not kept.
	 */
	public Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(title, size);
	}

	public Entity getEntity(int id) {
		for (World world : worlds) {
			for (Entity entity : world.getEntities()) {
				if (entity.getEntityId() == id) {
					return entity;
				}
			}
		}
		return null;
	}

	public JavaPlugin loadPlugin(File file) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(this, file);
		pluginManager.addPlugin(plugin);
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	/**
	 * Disables, then enables every plugin; players stay online.
	 */
	public void reload() {
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			pluginManager.disablePlugin(plugin);
		}
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			pluginManager.enablePlugin(plugin);
		}
	}

	public void stop() {
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			pluginManager.disablePlugin(plugin);
		}
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}

	public ServerPlayer join(String name, String... permissions) {
		ServerPlayer player = new ServerPlayer(this, name, worlds.get(0).getSpawnLocation(), permissions);
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player);
		player.getWorld().removeEntity(player);
	}

	public boolean command(CommandSender sender, String line) {
		return pluginManager.dispatchCommand(sender, line);
	}

	/**
	 * A click on a slot of the player's open inventory, else of their own; slot -999 is outside the window.
	 */
	public InventoryClickEvent click(Player player, int slot) {
		Inventory inventory = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
		InventoryType.SlotType type = InventoryType.SlotType.CONTAINER;
		if (slot == -999) {
			inventory = null;
			type = InventoryType.SlotType.OUTSIDE;
		}
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot, type);
		pluginManager.callEvent(event);
		return event;
	}

	public void hold(Player player, int slot) {
		player.getInventory().setHeldItemSlot(slot);
	}

	/**
	 * A right click in the air with whatever the player holds.
	 */
	public PlayerInteractEvent use(Player player) {
		PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR);
		pluginManager.callEvent(event);
		return event;
	}

	/**
	 * Drops one item of the held stack at the player's feet; null when the hand is empty.
	 */
	public PlayerDropItemEvent drop(Player player) {
		ItemStack held = player.getInventory().getItemInHand();
		if (held.getType() == Material.AIR) {
			return null;
		}
		ItemStack dropped = held.clone();
		dropped.setAmount(1);
		// The held stack shrinks before the event is raised, and nothing here puts the item back
		// if a listener cancels the drop, unlike a real server.
		if (held.getAmount() > 1) {
			held.setAmount(held.getAmount() - 1);
		} else {
			player.getInventory().setItemInHand(null);
		}
		ServerItem item = new ServerItem(player.getLocation(), dropped);
		PlayerDropItemEvent event = new PlayerDropItemEvent(player, item);
		pluginManager.callEvent(event);
		return event;
	}

	/**
	 * Moves the player within their world unless the move is cancelled.
	 */
	public PlayerMoveEvent move(Player player, Location to) {
		Location target = to.clone();
		target.setWorld(player.getWorld());
		PlayerMoveEvent event = new PlayerMoveEvent(player);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			player.teleport(target);
		}
		return event;
	}

	/**
	 * Takes the player to the spawn of that world (made when new).
	 */
	public void changeWorld(Player player, String name) {
		player.teleport(getWorld(name).getSpawnLocation());
		pluginManager.callEvent(new PlayerChangedWorldEvent(player));
	}

	public void die(Player player) {
		pluginManager.callEvent(new PlayerDeathEvent(player));
	}

	/**
	 * Puts the player back at their world's spawn.
	 */
	public void respawn(Player player) {
		// The player is moved before the event, so a listener cannot change where they land,
		// whereas a real server moves them after, to the event's respawn location.
		player.teleport(player.getWorld().getSpawnLocation());
		pluginManager.callEvent(new PlayerRespawnEvent(player));
	}

	/**
	 * An attack on the entity; an armour stand that is not protected breaks.
	 */
	public EntityDamageEvent damage(Entity entity) {
		EntityDamageEvent event = new EntityDamageEvent(entity);
		pluginManager.callEvent(event);
		if (!event.isCancelled() && entity instanceof ArmorStand) {
			entity.remove();
		}
		return event;
	}

	public PlayerArmorStandManipulateEvent manipulate(Player player, ArmorStand stand) {
		PlayerArmorStandManipulateEvent event = new PlayerArmorStandManipulateEvent(player, stand);
		pluginManager.callEvent(event);
		return event;
	}
}
