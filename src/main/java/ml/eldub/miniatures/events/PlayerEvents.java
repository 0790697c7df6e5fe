/*
 * Keeps each player's miniature pet in step with their session and handles the plugin's join item.
 * On quit, death, respawn and world change it removes the pet, then respawns it where the handler
 * does so, based on the type stored under "players.<uuid>.type" in the plugin's data source. The
 * join item is recognised only by its display name, which is the config value "join-item.name"
 * with & replaced by §. It is created on join, opens the miniature menu when clicked, and is kept
 * from being dropped or moved. On each move of a player who has a pet, entities named "<player
 * name> cminiature" in every world are teleported to a spot behind that player.
 */
package ml.eldub.miniatures.events;

import java.util.ArrayList;
import java.util.logging.Logger;

import ml.eldub.miniatures.Main;
import ml.eldub.miniatures.gui.Menu;
import ml.eldub.miniatures.types.Alien;
import ml.eldub.miniatures.types.Astronaut;
import ml.eldub.miniatures.types.Creeper;
import ml.eldub.miniatures.types.Devil;
import ml.eldub.miniatures.types.Dragon;
import ml.eldub.miniatures.types.Ender;
import ml.eldub.miniatures.types.Ghost;
import ml.eldub.miniatures.types.GrimReaper;
import ml.eldub.miniatures.types.Jake;
import ml.eldub.miniatures.types.Koala;
import ml.eldub.miniatures.types.Panda;
import ml.eldub.miniatures.types.Penguin;
import ml.eldub.miniatures.types.Pikachu;
import ml.eldub.miniatures.types.Robot;
import ml.eldub.miniatures.types.Sheep;
import ml.eldub.miniatures.types.TeddyBear;
import ml.eldub.miniatures.types.Zombie;
import ml.eldub.miniatures.utils.PetUtils;
import ml.eldub.miniatures.utils.UpdateChecker;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class PlayerEvents implements Listener{
	
	/**
	 * Supplies the data source and config for some handlers; others read the same config through
	 * Main.getInstance().
	 */
	private final Main plugin;
	
	/**
	 * The eight compass sectors returned by getCardinalDirection, listed clockwise from NW.
	 */
	public enum Direction {NW, N, NE, E, SE, S, SW, W}
	
	public PlayerEvents(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void quitKillMiniature(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		// Removes the pet through PetUtils so that none stays tied to a player who has left.
		PetUtils.killPet(player);
	}
	
	//Spawn player's miniature when they join the server and have one
	
	@EventHandler
	public void joinSpawnMiniature(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		if(Main.getInstance().playerHasPet(player)) {
		// The stored type must be non-null here, since toUpperCase is called on it; playerHasPet
		// is the only guard.
		String type = plugin.getDataSource().getString("players."+player.getUniqueId().toString()+".type");
		// Matching ignores case. The branches are separate ifs, but their literals are distinct,
		// so at most one matches and an unknown type spawns nothing. Each branch kills any
		// existing pet before spawning, so the player does not end up with two.
		if(type.toUpperCase().equalsIgnoreCase("PIKACHU")) {
			PetUtils.killPet(player);
			Pikachu.spawn(player);
		}
		if(type.toUpperCase().equalsIgnoreCase("ALIEN")) {
			PetUtils.killPet(player);
			Alien.spawn(player);
		}
		if(type.toUpperCase().equalsIgnoreCase("ROBOT")) {
			PetUtils.killPet(player);
			Robot.spawn(player);
		}
		if(type.toUpperCase().equalsIgnoreCase("DEVIL")) {
			PetUtils.killPet(player);
			Devil.spawn(player);
		}
		if(type.toUpperCase().equalsIgnoreCase("GHOST")) {
			PetUtils.killPet(player);
			Ghost.spawn(player);
		}
		if(type.toUpperCase().equalsIgnoreCase("KOALA")) {
			PetUtils.killPet(player);
			Koala.spawn(player);
		}
		// The stored key ENDERMAN spawns the Ender class, not a class of the same name.
		if(type.toUpperCase().equalsIgnoreCase("ENDERMAN")) {
			PetUtils.killPet(player);
			Ender.spawn(player);
		}
		if(type.toUpperCase().equalsIgnoreCase("PANDA")) {
			PetUtils.killPet(player);
			Panda.spawn(player);
		}
		if(type.toUpperCase().equalsIgnoreCase("SHEEP")) {
			PetUtils.killPet(player);
			Sheep.spawn(player);
		}
		if(type.toUpperCase().equalsIgnoreCase("DRAGON")) {
			PetUtils.killPet(player);
			Dragon.spawn(player);
		}
		if(type.toUpperCase().equalsIgnoreCase("CREEPER")) {
			PetUtils.killPet(player);
			Creeper.spawn(player);
		}
		if(type.toUpperCase().equalsIgnoreCase("ZOMBIE")) {
			PetUtils.killPet(player);
			Zombie.spawn(player);
		}
		if(type.toUpperCase().equalsIgnoreCase("PENGUIN")) {
			PetUtils.killPet(player);
			Penguin.spawn(player);
		}
		if(type.toUpperCase().equalsIgnoreCase("ASTRONAUT")) {
			PetUtils.killPet(player);
			Astronaut.spawn(player);
		}
		// The stored key JAKETHEDOG maps to the Jake class.
		if(type.toUpperCase().equalsIgnoreCase("JAKETHEDOG")) {
			PetUtils.killPet(player);
			Jake.spawn(player);
		}
		if(type.toUpperCase().equalsIgnoreCase("TEDDYBEAR")) {
			PetUtils.killPet(player);
			TeddyBear.spawn(player);
		}
		if(type.toUpperCase().equalsIgnoreCase("GRIMREAPER")) {
			PetUtils.killPet(player);
			GrimReaper.spawn(player);
		}
		}
	}
	
	//If the player changes worlds and has a miniature, spawn their miniature in his new world (if it's set to true)
	
	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent e) {
		Player player = e.getPlayer();
		
		// The pet is removed before the config check. With spawnOnWorldChange false, the player
		// has no pet until another event spawns it.
		PetUtils.killPet(player);	
		
		// A respawn needs both a recorded pet and the option to be enabled.
		if(Main.getInstance().playerHasPet(player) && Main.getInstance().getConfig().getBoolean("options.spawnOnWorldChange")) {
			String type = plugin.getDataSource().getString("players."+player.getUniqueId().toString()+".type");
			
			// Unlike the join handler, these branches need no kill call, because the pet was
			// already removed above.
			if(type.toUpperCase().equalsIgnoreCase("PIKACHU")) {
				Pikachu.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ALIEN")) {
				Alien.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ROBOT")) {
				Robot.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("DEVIL")) {
				Devil.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("KOALA")) {
				Koala.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ENDERMAN")) {
				Ender.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("PANDA")) {
				Panda.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("GHOST")) {
				Ghost.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("SHEEP")) {
				Sheep.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("DRAGON")) {
				Dragon.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("CREEPER")) {
				Creeper.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ZOMBIE")) {
				Zombie.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("PENGUIN")) {
				Penguin.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ASTRONAUT")) {
				Astronaut.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("JAKETHEDOG")) {
				Jake.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("TEDDYBEAR")) {
				TeddyBear.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("GRIMREAPER")) {
				GrimReaper.spawn(player);
			}
		}
	}
	
	//If the player respawns, spawn his miniature in his respawned location
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		Player player = e.getPlayer();
		// The pet is removed even when no pet is recorded. The branches below call killPet again
		// before spawning at the respawn location.
		PetUtils.killPet(player);
		if(Main.getInstance().playerHasPet(player)) {
			String type = plugin.getDataSource().getString("players."+player.getUniqueId().toString()+".type");
			
			if(type.toUpperCase().equalsIgnoreCase("PIKACHU")) {
				PetUtils.killPet(player);
				Pikachu.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ALIEN")) {
				PetUtils.killPet(player);
				Alien.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ROBOT")) {
				PetUtils.killPet(player);
				Robot.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("DEVIL")) {
				PetUtils.killPet(player);
				Devil.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("KOALA")) {
				PetUtils.killPet(player);
				Koala.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ENDERMAN")) {
				PetUtils.killPet(player);
				Ender.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("PANDA")) {
				PetUtils.killPet(player);
				Panda.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("GHOST")) {
				PetUtils.killPet(player);
				Ghost.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("SHEEP")) {
				PetUtils.killPet(player);
				Sheep.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("DRAGON")) {
				PetUtils.killPet(player);
				Dragon.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("CREEPER")) {
				PetUtils.killPet(player);
				Creeper.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ZOMBIE")) {
				PetUtils.killPet(player);
				Zombie.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("PENGUIN")) {
				PetUtils.killPet(player);
				Penguin.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ASTRONAUT")) {
				PetUtils.killPet(player);
				Astronaut.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("JAKETHEDOG")) {
				PetUtils.killPet(player);
				Jake.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("TEDDYBEAR")) {
				PetUtils.killPet(player);
				TeddyBear.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("GRIMREAPER")) {
				PetUtils.killPet(player);
				GrimReaper.spawn(player);
			}
		}
	}
	
	//If the player dies, remove his miniature
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player player = e.getEntity();
		// Only removes the pet; onRespawn creates it again later.
		PetUtils.killPet(player);
	}
	
	
	//Check for updates on join if enabled in the config.yml
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
	    if(Main.getInstance().getConfig().getBoolean("options.updateChecker")) {
	    	// The notice goes only to players with the checkupdates node or the wildcard node, and
	    	// the check runs again on each of their joins.
	    	if(player.hasPermission("cubeminiatures.checkupdates") || player.hasPermission("cubeminiatures.*")) {
		    	UpdateChecker updater = new UpdateChecker(Main.getInstance(), 49925);
				try {
					if (updater.checkForUpdates()) {
						player.sendMessage("§7A new update of §bCubeMiniatures §8(§7"+updater.getLatestVersion()+"§8) §7is available! Download it at §ehttps://www.spigotmc.org/resources/49925/");
					}
				} catch(Exception ex) {
					Logger log = Logger.getLogger("Minecraft");
					log.severe("[CubeMiniatures] Update checker failed, could not connect to the API.");
		        	player.sendMessage("§c[CubeMiniatures] Update checker failed, could not connect to the API.");
		        	ex.printStackTrace();
				}
	    	}
	    }
	}
	
	//Give player a join item (if enabled in the config.yml file)
	
	@EventHandler
	public void giveJoinItem(PlayerJoinEvent e) {
		if(Main.getInstance().getConfig().getBoolean("join-item.enabled")) {
			Player player = e.getPlayer();
			// A raw inventory index taken from config, used as given.
			int slot = Main.getInstance().getConfig().getInt("join-item.slot");
			// The config string must match a Material constant name for getMaterial to find it.
			Material material = Material.getMaterial(Main.getInstance().getConfig().getString("join-item.material")); 
			PlayerInventory inv = player.getInventory();
			ItemStack item = new ItemStack(material, 1, (short) 0);
			ItemMeta meta = item.getItemMeta();
			// Replacing & with § turns config colour codes into formatting codes. Every later
			// check repeats this same conversion so the names compare equal.
			meta.setDisplayName(Main.getInstance().getConfig().getString("join-item.name").replace("&", "§"));  
			ArrayList<String> lore = new ArrayList<String>();
			// The lore is a single line taken from config.
			lore.add(Main.getInstance().getConfig().getString("join-item.lore").replace("&", "§"));
			meta.setLore(lore);
			item.setItemMeta(meta);
			// On every join this overwrites whatever is in the slot.
			inv.setItem(slot, item);
		}
	}
	
	//Open the menu when the player clicks with the join item
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		
		// Both left and right clicks on air or a block count, while physical actions such as
		// stepping on a plate do not.
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
		    ItemStack currentItem = e.getPlayer().getEquipment().getItemInHand(); 
			// The checks are ordered so that getItemMeta is read only after null, AIR and
			// hasItemMeta are ruled out. This comparison is case-sensitive, unlike the drop and
			// click handlers.
			if(currentItem != null && currentItem.getType() != Material.AIR && currentItem.hasItemMeta() && currentItem.getItemMeta().hasDisplayName() && currentItem.getItemMeta().getDisplayName().equals(plugin.getConfig().getString("join-item.name").replace("&", "§"))) {
				// Cancelling stops the item's normal use, such as placing a block, before the menu
				// opens.
				e.setCancelled(true);
				Menu.openMiniatureList(player);
			}				
		}
	}
	
	//If the player drops the join item, remove the dropped item and put it back in his hand with the amount increased by 1
	
	@EventHandler
	public void onInventoryDropEvent(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		String name = e.getItemDrop().getItemStack().getItemMeta().getDisplayName();
		if(e.getItemDrop().getItemStack().hasItemMeta()) {
		  if (name != null && name.equalsIgnoreCase(plugin.getConfig().getString("join-item.name").replace("&", "§"))) {
			  ItemStack item = e.getItemDrop().getItemStack().clone();
			  // The restored stack holds the current hand amount plus one. For example, 1 in hand
			  // gives a stack of 2, which makes up for the dropped copy.
			  item.setAmount(p.getInventory().getItemInHand().getAmount()+1);
			  // Removes the dropped item entity from the world so that it cannot be picked up.
			  e.getItemDrop().remove();
			  p.getInventory().setItem(p.getInventory().getHeldItemSlot(), item);
			  // Resyncs the client so that it shows the restored stack.
			  p.updateInventory();
		  }
		}
	}
	
	//If a player tries to move around the join item in his inventory it gets cancelled
	
	@EventHandler
	public void onJoinItemClick(InventoryClickEvent e){
		// Clicks outside the inventory window are ignored. The check applies to any open
		// inventory, not only the player's own.
		if(e.getCurrentItem() != null && !e.getCurrentItem().getType().equals(Material.AIR) && e.getCurrentItem().getItemMeta().hasDisplayName() && e.getSlotType() != InventoryType.SlotType.OUTSIDE) {
		    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("join-item.name").replace("&", "§"))) {
		    	e.setCancelled(true);
		    }
		}
	}	
	
	//Follow player location
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
	    // Runs on every move event and scans every entity in every world, so its cost grows with
	    // the total number of entities.
	    if(Main.getInstance().playerHasPet(p)) {
			for(World w : Bukkit.getWorlds()) {
					for(Entity en : w.getEntities()) {
						if(!(e instanceof Player)) {
							// Pets are found only by this name pattern, so any entity named this
							// way is moved as well.
							if(en.getName().equals(p.getName()+" cminiature")) {
								Vector playerLookDirection = p.getLocation().getDirection();
								Location playerLocation = p.getLocation();
								// Goes 1.5 blocks opposite the look direction. A player at z=10
								// facing +Z gets z=8.5. The direction includes pitch, so looking
								// up or down shortens the offset, and looking straight down puts
								// the pet almost on the player.
								double x = playerLocation.getX() + (playerLookDirection.getX() * -1.5);
								// The pet stays at the player's height.
								double y = playerLocation.getY();
								double z = playerLocation.getZ() + (playerLookDirection.getZ() * -1.5);
								// Turns the pet to face the player. atan2 gives the angle of the
								// vector from pet to player, and subtracting 90 converts it to
								// Minecraft yaw. With the player straight +Z of the pet, atan2
								// gives 90°, so yaw is 0, which faces +Z.
								float yaw = (float) Math.toDegrees(Math.atan2(e.getPlayer().getLocation().getZ() - en.getLocation().getZ(), e.getPlayer().getLocation().getX() - en.getLocation().getX())) - 90;
								// The pet keeps its own pitch, which its animation sets.
								float pitch = en.getLocation().getPitch();
								Location armorStandLocation = new Location(playerLocation.getWorld(),x,y,z,yaw,pitch);
								// The target location goes through PetUtils.miniatureFollow before
								// the teleport.
								en.teleport(PetUtils.miniatureFollow(armorStandLocation));	
							}
						}
					}
				}
			}
		}
	
	
	//Check player direction

	public Direction getCardinalDirection(Player player) {
		// Shifting by 90 lines the sectors up with the enum. Java's % keeps the sign, so negative
		// results are wrapped below. For example, yaw 0 gives -90, which becomes 270, which is S.
		double rotation = (player.getLocation().getYaw() - 90.0F) % 360.0F;
		if (rotation < 0.0D) {
		  rotation += 360.0D;
		}
		// Each sector is 45° wide and centred on a multiple of 45, with the lower bound inclusive
		// and the upper bound exclusive.
		if ((22.5D <= rotation) && (rotation < 67.5D)) {
			return Direction.NW;
		}
		if ((67.5D <= rotation) && (rotation < 112.5D)) {
			return Direction.N;
		}
		if ((112.5D <= rotation) && (rotation < 157.5D)) {
			return Direction.NE;
		}
		if ((157.5D <= rotation) && (rotation < 202.5D)) {
			return Direction.E;
		}
		if ((202.5D <= rotation) && (rotation < 247.5D)) {
			return Direction.SE;
		}
		if ((247.5D <= rotation) && (rotation < 292.5D)) {
			return Direction.S;
		}
		if ((292.5D <= rotation) && (rotation < 337.5D)) {
			return Direction.SW;
		}
		// W covers the sector that wraps around 0. For example, yaw 90 gives rotation 0, which is
		// W.
		if ((337.5D <= rotation) || (rotation < 22.5D)) {
			return Direction.W;
		}
		// Reached only when rotation is NaN, because every comparison above then fails.
		return null;
	}	
}
