/*
 * Runs a Bukkit plugin that lets each player have a miniature of one of seventeen kinds. onEnable
 * loads config.yml, data.yml and heads.yml, registers three listener classes plus this class, and
 * respawns miniatures for online players whose data.yml entry is flagged. onDisable kills those
 * players' pets. The /cubeminiatures command handles spawning, removal, info, help, reload, a menu
 * and a list. Which players hold which kind is tracked two ways: per-kind HashMaps in memory, and
 * per-UUID pet, type and date values in data.yml. onEnable must set the static instance first and
 * load data.yml before anything calls playerHasPet.
 */
package ml.eldub.miniatures;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Logger;

import ml.eldub.miniatures.events.GuiEvents;
import ml.eldub.miniatures.events.PetEvents;
import ml.eldub.miniatures.events.PlayerEvents;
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
import ml.eldub.miniatures.utils.PlayerUtils;
import ml.eldub.miniatures.utils.UpdateChecker;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit creates one instance of this class and calls onEnable and onDisable on it. Commands
 * declared for this plugin reach onCommand here by default, because a JavaPlugin is the default
 * executor for its own commands.
 */
public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Seventeen maps, one per kind, each used as a set. A player is stored as both key and value,
	 * and this class only calls containsKey, put and remove on them. Before the get branch of
	 * onCommand adds a player to one map, it removes that player from the other sixteen. The maps
	 * hold Player objects in memory only, so every new instance starts with all of them empty.
	 */
	public HashMap<Player, Player> alien = new HashMap<Player, Player>();
	public HashMap<Player, Player> devil = new HashMap<Player, Player>();
	public HashMap<Player, Player> ender = new HashMap<Player, Player>();
	public HashMap<Player, Player> panda = new HashMap<Player, Player>();
	public HashMap<Player, Player> koala = new HashMap<Player, Player>();
	public HashMap<Player, Player> ghost = new HashMap<Player, Player>();
	public HashMap<Player, Player> sheep = new HashMap<Player, Player>();
	public HashMap<Player, Player> dragon = new HashMap<Player, Player>();
	public HashMap<Player, Player> zombie = new HashMap<Player, Player>();
	public HashMap<Player, Player> pikachu = new HashMap<Player, Player>();
	public HashMap<Player, Player> jaketd = new HashMap<Player, Player>();
	public HashMap<Player, Player> penguin = new HashMap<Player, Player>();
	public HashMap<Player, Player> creeper = new HashMap<Player, Player>();
	public HashMap<Player, Player> astronaut = new HashMap<Player, Player>();
	public HashMap<Player, Player> teddybear = new HashMap<Player, Player>();
	public HashMap<Player, Player> grimreaper = new HashMap<Player, Player>();
	public HashMap<Player, Player> robot = new HashMap<Player, Player>();
	
	public HashMap<Entity, Entity> miniature = new HashMap<Entity, Entity>();
	
	/**
	 * Computed once, when the instance is created, from messages.general.prefix. Every & becomes
	 * §, so the value is already colour-coded when other messages insert it through %prefix% or by
	 * concatenation.
	 */
	public String prefix = getConfig().getString("messages.general.prefix").replace("&", "§");
	
	/**
	 * Static so that the static CheckVersions can print it. It is also shown in the console banner
	 * and in the no-permission version line.
	 */
	private static String version = "1.0.6";
	public String ver = "1.0.6";
	
	/**
	 * Shared handle used by the static CheckVersions and by getInstance. It is assigned at the
	 * start of onEnable.
	 */
	private static Main instance;
	
	/**
	 * Returns the stored instance. Inside onCommand, getInstance().prefix and
	 * getInstance().getConfig() refer to this same object once onEnable has run.
	 */
	public static Main getInstance() {
        return instance;
    }
	
	/**
	 * Startup order matters. The version check comes first and may stop everything. Then the
	 * listeners are registered, the optional update check runs, config defaults are filled in,
	 * data.yml and heads.yml are copied out and loaded, and finally miniatures are respawned for
	 * players already online. Moving the respawn loop above the data.yml load would make
	 * playerHasPet read a null field.
	 */
	@Override
	public void onEnable() {
		// The instance must be stored before CheckVersions runs, because that method passes it to
		// disablePlugin. Until this line runs, getInstance returns null.
		instance = this;
		// CheckVersions may call disablePlugin. Bukkit's disablePlugin turns the plugin's enabled
		// state off, and the next line reads that state.
		CheckVersions();
		// An early return skips listener registration, file loading and respawning. On a rejected
		// server version, nothing after this point runs.
		if(!isEnabled()){
			return;
		}
		
		// Three listener classes are built with this instance and registered with this plugin as
		// owner. Bukkit unregisters all of a plugin's handlers when it disables that plugin.
		Bukkit.getPluginManager().registerEvents(new GuiEvents(this), this);
		Bukkit.getPluginManager().registerEvents(new PetEvents(this), this);
		Bukkit.getPluginManager().registerEvents(new PlayerEvents(this), this);
		
		// Main implements Listener and is registered too, so any event handler methods it declares
		// run alongside the three above.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		
		Bukkit.getConsoleSender().sendMessage("[CubeMiniatures] v" + version + " created by Saltmoor");
		Bukkit.getConsoleSender().sendMessage("[CubeMiniatures] Plugin enabled correctly");
		
		// Runs only when options.updateChecker is true. checkForUpdates is called directly and
		// returns its answer, so onEnable waits here until the check succeeds or throws.
		if(getConfig().getBoolean("options.updateChecker")){
			Bukkit.getConsoleSender().sendMessage("[CubeMiniatures] Checking for updates...");
			// The number is the resource id given to UpdateChecker. getLatestVersion is read only
			// after checkForUpdates has returned true.
			UpdateChecker updater = new UpdateChecker(this, 49925);
	        try {
	            if (updater.checkForUpdates()) {
	            	Bukkit.getConsoleSender().sendMessage("[CubeMiniatures] A new update of CubeMiniatures (" + updater.getLatestVersion() + ")" + " is available! Download it at https://www.spigotmc.org/resources/49925/");
	            } else {
	            	Bukkit.getConsoleSender().sendMessage("[CubeMiniatures] You are running the latest version!");
	            }
	        } catch (Exception e) {
	        	Logger log = Logger.getLogger("Minecraft");
	        	log.severe("[CubeMiniatures] Update checker failed, could not connect to the API.");
	            e.printStackTrace();
	        }
	    }

		// The default sound name depends on the server's version text. A string containing 1.8
		// gets ANVIL_USE, and one containing 1.9, 1.10, 1.11 or 1.12 gets BLOCK_ANVIL_USE. The
		// checks are independent, so if several matched, the last addDefault would win. A server
		// whose version contains none of these strings gets no default from here. For example,
		// text ending in 1.12.2 matches only the 1.12 check.
		if(Bukkit.getVersion().contains("1.8")){
			getConfig().addDefault("options.noPermSound", "ANVIL_USE");
		}
		
		if(Bukkit.getVersion().contains("1.9")){
			getConfig().addDefault("options.noPermSound", "BLOCK_ANVIL_USE");
		}
		
		if(Bukkit.getVersion().contains("1.10")){
			getConfig().addDefault("options.noPermSound", "BLOCK_ANVIL_USE");
		}
		
		if(Bukkit.getVersion().contains("1.11")){
			getConfig().addDefault("options.noPermSound", "BLOCK_ANVIL_USE");
		}
		
		if(Bukkit.getVersion().contains("1.12")){
			getConfig().addDefault("options.noPermSound", "BLOCK_ANVIL_USE");
		}
		
		// copyDefaults(true) makes the save below write every default path that config.yml lacks,
		// including the sound default added above. Values already in the file are kept.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		
		// data.yml holds one entry per player under players.<uuid>. This class reads the pet, type
		// and date values stored there.
		dataFile = new File(getDataFolder(), "data.yml");
	    // The bundled data.yml is copied from the plugin jar only when no file exists yet.
	    // saveResource with false never overwrites an existing file, and mkdirs creates the
	    // plugin's data folder on first start.
	    if (!dataFile.exists()) {			
			dataFile.getParentFile().mkdirs();
			saveResource("data.yml", false);
	    }
	        
	    // data is assigned before loading, so it is never null after this point, even if the load
	    // fails. Reads on missing paths then return their defaults, such as false or null, instead
	    // of throwing.
	    data = new YamlConfiguration();
	    try {
			// Two nested handlers: the inner one catches malformed YAML, the outer one catches
			// read errors. Both only print the stack trace, and startup continues.
			try {
				data.load(dataFile);
			} catch (InvalidConfigurationException e) {
				e.printStackTrace();
			}
			// This call sets options on config.yml, not on data. It repeats the setting made above
			// and runs only when the load did not throw IOException.
			getConfig().options().copyDefaults(true);			
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	    
	    // heads.yml goes through the same steps as data.yml: it is copied from the jar on first
	    // run, then loaded into its own YamlConfiguration. getHeadsData exposes that object and
	    // reloadHeadsData replaces it.
	    headsFile = new File(getDataFolder(), "heads.yml");
	    if (!headsFile.exists()) {			
			headsFile.getParentFile().mkdirs();
			saveResource("heads.yml", false);
	    }
	        
	    heads = new YamlConfiguration();
	    try {
			try {
				heads.load(headsFile);
			} catch (InvalidConfigurationException e) {
				e.printStackTrace();
			}
			// Like the matching line for data.yml, this touches config.yml's options only. It is
			// skipped when reading heads.yml throws IOException.
			getConfig().options().copyDefaults(true);			
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	    
	    // Players who are already online when the plugin enables, for example after a server
	    // reload, have their miniature spawned again if data.yml still marks them with a pet. This
	    // loop depends on data having been loaded above.
	    for(Player all : Bukkit.getOnlinePlayers()){	    	
			if(playerHasPet(all)){
				PlayerUtils.spawnMiniature(all);
			}
		}
	}
	
	/**
	 * Calls PetUtils.killPet for each online player whose data.yml entry has pet set to true. This
	 * method writes nothing to data.yml itself, so the flag that the next onEnable checks is
	 * whatever killPet leaves behind.
	 */
	@Override 
	public void onDisable() {
		for(Player all : Bukkit.getOnlinePlayers()){
			if(playerHasPet(all)){
				PetUtils.killPet(all);
			}
		}		
	}
	
	public int number = 3;
	
	/**
	 * Handles /cubeminiatures for player senders only. The argument count picks the branch: zero
	 * prints a version or hint line, one runs remove, help, reload, menu or list, and two runs get
	 * or info. An unmatched word with two arguments, or any other count, sends nothing. Each
	 * action needs its own permission or cubeminiatures.*. On denial the noPermission message is
	 * sent, followed by the configured sound if options.noPermSoundEnabled is true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only Player senders get past this check. Every other sender goes straight to the error
		// reply at the bottom.
		if(sender instanceof Player){
			Player player = (Player) sender;
			// cmd.getName is the registered command's name, not the label the player typed, so any
			// alias of the command also passes this check.
			if(cmd.getName().equalsIgnoreCase("cubeminiatures")){
				// With no arguments, a player lacking both cubeminiatures.use and the wildcard
				// sees only the version line. Anyone else gets a pointer to /cm help.
				if(args.length == 0){
					if(!player.hasPermission("cubeminiatures.use") && !player.hasPermission("cubeminiatures.*")) {
						player.sendMessage("§b[CubeMiniatures] " + "§3v" + version + " by Saltmoor");
					} else {
					player.sendMessage(prefix + " §6Type §e/cm help §6for help.");
					}
				}
				// The length branches are separate if statements, but only one of them can match a
				// given count. In the get block, args[1] is compared with each kind using exact,
				// case-sensitive equals. For example, get PIKACHU matches no block and produces no
				// reply.
				if(args.length == 2){
					if(args[0].equals("get")){
						// Every kind block has the same shape, shown here for pikachu: a
						// permission check, then a check of that kind's map, then the
						// enabled_miniatures flag. For example, a player holding only
						// cubeminiatures.* who has no pikachu, on a server where
						// enabled_miniatures.pikachu is true, passes all three and gets one
						// spawned.
						if(args[1].equals("pikachu")){
							// The specific node and the wildcard are alternatives: either one
							// grants access, and only lacking both leads to denial.
							if(!player.hasPermission("cubeminiatures.use.pikachu") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								// The sound is optional and comes after the denial message.
								// options.noPermSound must name a constant of the server's Sound
								// enum, because Sound.valueOf throws IllegalArgumentException for
								// any other text. The volume is fixed at 10, and the int pitch is
								// widened to playSound's float parameter.
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!pikachu.containsKey(player)){
								// With the kind disabled in config, none of the steps inside run.
								// The player keeps whatever miniature they had, and the maps stay
								// as they were.
								if(getConfig().getBoolean("enabled_miniatures.pikachu")){
									// The current pet is killed first, then the player is removed
									// from the sixteen other kind maps, so after the put below
									// only the pikachu map contains them. Calling remove for a
									// player who is not in a map does nothing, so no prior check
									// is needed.
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									panda.remove(player);
									ender.remove(player);
									sheep.remove(player);
									ghost.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									koala.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									teddybear.remove(player);
									astronaut.remove(player);
									grimreaper.remove(player);
									robot.remove(player);
									
									// The map entry is made before Pikachu.spawn is called, so the
									// player is already recorded as holding this kind while spawn
									// runs.
									pikachu.put(player, player);
									Pikachu.spawn(player);
									
									// Placeholders are filled before & is turned into §, so colour
									// codes inside names.pikachu are converted too. Example:
									// miniatureSpawned set to "%prefix% &aYou now have
									// %miniature%", names.pikachu set to "&ePikachu" and a prefix
									// of "§b[CM]" together give "§b[CM] §aYou now have §ePikachu".
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.pikachu")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								// This reads the same flag a second time. With the config
								// unchanged in between, exactly one of the spawned or disabled
								// replies is sent.
								if(!getConfig().getBoolean("enabled_miniatures.pikachu")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.pikachu")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(pikachu.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.pikachu")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
						// Same shape as pikachu, using the panda map, cubeminiatures.use.panda and
						// the panda config keys. Only the word panda selects this block.
						if(args[1].equals("panda")){
							if(!player.hasPermission("cubeminiatures.use.panda") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!panda.containsKey(player)){
								if(getConfig().getBoolean("enabled_miniatures.panda")){
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									sheep.remove(player);
									ghost.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									ender.remove(player);
									koala.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									teddybear.remove(player);
									astronaut.remove(player);
									grimreaper.remove(player);
									robot.remove(player);
									
									panda.put(player, player);
									Panda.spawn(player);
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.panda")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								if(!getConfig().getBoolean("enabled_miniatures.panda")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.panda")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(panda.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.panda")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
						// The zombie block follows the pikachu pattern. Its enabled flag, display
						// name and permission node all use the same word, zombie.
						if(args[1].equals("zombie")){
							if(!player.hasPermission("cubeminiatures.use.zombie") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!zombie.containsKey(player)){
								if(getConfig().getBoolean("enabled_miniatures.zombie")){
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									ghost.remove(player);
									ender.remove(player);
									sheep.remove(player);
									dragon.remove(player);
									koala.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									teddybear.remove(player);
									astronaut.remove(player);
									grimreaper.remove(player);
									robot.remove(player);
									
									zombie.put(player, player);
									Zombie.spawn(player);
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.zombie")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								if(!getConfig().getBoolean("enabled_miniatures.zombie")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.zombie")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(zombie.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.zombie")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
						// Switching example: a player who holds zombie and runs get koala with
						// permission, while koala is enabled, has the pet killed, is removed from
						// the zombie map among others, is added to koala, and then Koala.spawn
						// runs.
						if(args[1].equals("koala")){
							if(!player.hasPermission("cubeminiatures.use.koala") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!koala.containsKey(player)){
								if(getConfig().getBoolean("enabled_miniatures.koala")){
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									ghost.remove(player);
									sheep.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									teddybear.remove(player);
									astronaut.remove(player);
									grimreaper.remove(player);
									robot.remove(player);
									
									koala.put(player, player);
									Koala.spawn(player);
									
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.koala")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								if(!getConfig().getBoolean("enabled_miniatures.koala")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.koala")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(koala.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.koala")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
						// The ender kind uses ender for its map, permission and config keys. The
						// list subcommand shows it as ENDERMAN.
						if(args[1].equals("ender")){
							if(!player.hasPermission("cubeminiatures.use.ender") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!ender.containsKey(player)){
								if(getConfig().getBoolean("enabled_miniatures.ender")){
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									sheep.remove(player);
									ghost.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									koala.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									teddybear.remove(player);
									astronaut.remove(player);
									grimreaper.remove(player);
									robot.remove(player);
									
									ender.put(player, player);
									Ender.spawn(player);
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.ender")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								if(!getConfig().getBoolean("enabled_miniatures.ender")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.ender")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(ender.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.ender")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
						// Either jake or jakethedog selects this block. Both words lead to the
						// same checks and the same spawn.
						if(args[1].equals("jake") || args[1].equals("jakethedog")){
							// The permission node uses jakethedog, the config keys use jake, and
							// the map is named jaketd. Renaming one of these does not change the
							// others.
							if(!player.hasPermission("cubeminiatures.use.jakethedog") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!jaketd.containsKey(player)){
								if(getConfig().getBoolean("enabled_miniatures.jake")){
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									sheep.remove(player);
									ghost.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									koala.remove(player);
									ender.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									teddybear.remove(player);
									astronaut.remove(player);
									grimreaper.remove(player);
									robot.remove(player);
									
									// The map is jaketd, while the class spawned is Jake. The
									// removal list just above omits jaketd itself, as each block
									// skips its own map.
									jaketd.put(player, player);
									Jake.spawn(player);
									
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.jake")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								if(!getConfig().getBoolean("enabled_miniatures.jake")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.jake")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(jaketd.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.jake")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
						if(args[1].equals("creeper")){
							if(!player.hasPermission("cubeminiatures.use.creeper") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!creeper.containsKey(player)){
								if(getConfig().getBoolean("enabled_miniatures.creeper")){
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									sheep.remove(player);
									ghost.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									koala.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									penguin.remove(player);
									teddybear.remove(player);
									astronaut.remove(player);
									grimreaper.remove(player);
									robot.remove(player);
									
									creeper.put(player, player);
									Creeper.spawn(player);
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.creeper")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								if(!getConfig().getBoolean("enabled_miniatures.creeper")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.creeper")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(creeper.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.creeper")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
						// Either teddy or teddybear selects this block. The permission, the map
						// and both config keys all use teddybear.
						if(args[1].equals("teddy") || args[1].equals("teddybear")){
							if(!player.hasPermission("cubeminiatures.use.teddybear") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!teddybear.containsKey(player)){
								if(getConfig().getBoolean("enabled_miniatures.teddybear")){
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									sheep.remove(player);
									ghost.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									koala.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									astronaut.remove(player);
									grimreaper.remove(player);
									robot.remove(player);
									
									teddybear.put(player, player);
									TeddyBear.spawn(player);
									
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.teddybear")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								if(!getConfig().getBoolean("enabled_miniatures.teddybear")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.teddybear")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(teddybear.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.teddybear")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
						// The sheep block removes the other maps in a different order from the
						// pikachu block. Map removals are independent, so the order has no effect
						// on the result.
						if(args[1].equals("sheep")){
							if(!player.hasPermission("cubeminiatures.use.sheep") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!sheep.containsKey(player)){
								if(getConfig().getBoolean("enabled_miniatures.sheep")){
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									teddybear.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									ghost.remove(player);
									koala.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									astronaut.remove(player);
									grimreaper.remove(player);
									robot.remove(player);
									
									sheep.put(player, player);
									Sheep.spawn(player);
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.sheep")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								if(!getConfig().getBoolean("enabled_miniatures.sheep")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.sheep")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(sheep.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.sheep")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
						// Denial example: a player without cubeminiatures.use.astronaut or the
						// wildcard gets noPermission with %player% filled in. If the sound is
						// enabled, they also hear it at their own location at the configured
						// pitch.
						if(args[1].equals("astronaut")){
							if(!player.hasPermission("cubeminiatures.use.astronaut") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!astronaut.containsKey(player)){
								if(getConfig().getBoolean("enabled_miniatures.astronaut")){
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									ghost.remove(player);
									teddybear.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									koala.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									sheep.remove(player);
									grimreaper.remove(player);
									robot.remove(player);
									
									astronaut.put(player, player);
									Astronaut.spawn(player);
									
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.astronaut")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								if(!getConfig().getBoolean("enabled_miniatures.astronaut")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.astronaut")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(astronaut.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.astronaut")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
						// The dragon block follows the same steps. A blank line after killPet only
						// separates the removals and changes nothing.
						if(args[1].equals("dragon")){
							if(!player.hasPermission("cubeminiatures.use.dragon") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!dragon.containsKey(player)){
								if(getConfig().getBoolean("enabled_miniatures.dragon")){
									PetUtils.killPet(player);
									
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									teddybear.remove(player);
									zombie.remove(player);
									koala.remove(player);
									ender.remove(player);
									ghost.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									sheep.remove(player);
									penguin.remove(player);
									astronaut.remove(player);
									grimreaper.remove(player);
									robot.remove(player);
									
									dragon.put(player, player);
									Dragon.spawn(player);
									
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.dragon")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								if(!getConfig().getBoolean("enabled_miniatures.dragon")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.dragon")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(dragon.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.dragon")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
						// The penguin block follows the same steps. After it completes, only the
						// penguin map contains the player, whichever kind they held before.
						if(args[1].equals("penguin")){
							if(!player.hasPermission("cubeminiatures.use.penguin") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!penguin.containsKey(player)){
								if(getConfig().getBoolean("enabled_miniatures.penguin")){
									PetUtils.killPet(player);
									
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									teddybear.remove(player);
									zombie.remove(player);
									ghost.remove(player);
									koala.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									sheep.remove(player);
									dragon.remove(player);
									astronaut.remove(player);
									grimreaper.remove(player);
									robot.remove(player);
									
									penguin.put(player, player);
									Penguin.spawn(player);
									
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.penguin")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								if(!getConfig().getBoolean("enabled_miniatures.penguin")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.penguin")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(penguin.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.penguin")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
						// The alien block removes penguin first instead of alien. The same sixteen
						// other maps are still cleared.
						if(args[1].equals("alien")){
							if(!player.hasPermission("cubeminiatures.use.alien") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!alien.containsKey(player)){
								if(getConfig().getBoolean("enabled_miniatures.alien")){
									PetUtils.killPet(player);
									
									penguin.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									teddybear.remove(player);
									zombie.remove(player);
									koala.remove(player);
									ghost.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									sheep.remove(player);
									dragon.remove(player);
									astronaut.remove(player);
									grimreaper.remove(player);
									robot.remove(player);
									
									alien.put(player, player);
									Alien.spawn(player);
									
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.alien")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								if(!getConfig().getBoolean("enabled_miniatures.alien")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.alien")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(alien.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.alien")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
						// The ghost block follows the same steps: permission, then map, then the
						// enabled_miniatures.ghost flag, then kill, clear, put and spawn.
						if(args[1].equals("ghost")){
							if(!player.hasPermission("cubeminiatures.use.ghost") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!ghost.containsKey(player)){
								if(getConfig().getBoolean("enabled_miniatures.ghost")){
									PetUtils.killPet(player);
									
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									teddybear.remove(player);
									zombie.remove(player);
									penguin.remove(player);
									koala.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									sheep.remove(player);
									dragon.remove(player);
									astronaut.remove(player);
									grimreaper.remove(player);
									robot.remove(player);
									
									ghost.put(player, player);
									Ghost.spawn(player);
									
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.ghost")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								if(!getConfig().getBoolean("enabled_miniatures.ghost")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.ghost")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(ghost.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.ghost")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
						// The devil block is selected only by the exact lowercase word devil.
						if(args[1].equals("devil")){
							if(!player.hasPermission("cubeminiatures.use.devil") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!devil.containsKey(player)){
								if(getConfig().getBoolean("enabled_miniatures.devil")){
									PetUtils.killPet(player);
									
									alien.remove(player);
									ghost.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									teddybear.remove(player);
									zombie.remove(player);
									penguin.remove(player);
									koala.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									sheep.remove(player);
									dragon.remove(player);
									astronaut.remove(player);
									grimreaper.remove(player);
									robot.remove(player);
									
									devil.put(player, player);
									Devil.spawn(player);
									
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.devil")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								if(!getConfig().getBoolean("enabled_miniatures.devil")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.devil")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(devil.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.devil")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
						// Only the single word grimreaper selects this block. Partial words such
						// as grim or reaper match no block and get no reply.
						if(args[1].equals("grimreaper")){
							if(!player.hasPermission("cubeminiatures.use.grimreaper") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!grimreaper.containsKey(player)){
								if(getConfig().getBoolean("enabled_miniatures.grimreaper")){
									PetUtils.killPet(player);
									
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									teddybear.remove(player);
									zombie.remove(player);
									penguin.remove(player);
									koala.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									sheep.remove(player);
									dragon.remove(player);
									astronaut.remove(player);
									ghost.remove(player);
									robot.remove(player);
									
									grimreaper.put(player, player);
									GrimReaper.spawn(player);
									
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.grimreaper")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								if(!getConfig().getBoolean("enabled_miniatures.grimreaper")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.grimreaper")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(grimreaper.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.grimreaper")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
						// The last kind block. robot is removed from the maps in every other
						// block, and this block removes the other sixteen.
						if(args[1].equals("robot")){
							if(!player.hasPermission("cubeminiatures.use.robot") && !player.hasPermission("cubeminiatures.*")) {
								player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(getConfig().getBoolean("options.noPermSoundEnabled")){
									int pitch = getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
								}
							} else if(!robot.containsKey(player)){
								if(getConfig().getBoolean("enabled_miniatures.robot")){
									PetUtils.killPet(player);
									
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									teddybear.remove(player);
									zombie.remove(player);
									penguin.remove(player);
									koala.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									sheep.remove(player);
									dragon.remove(player);
									astronaut.remove(player);
									ghost.remove(player);
									grimreaper.remove(player);
									
									robot.put(player, player);
									Robot.spawn(player);
									player.sendMessage(getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", getInstance().getConfig().getString("names.robot")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}		
								if(!getConfig().getBoolean("enabled_miniatures.robot")){
									player.sendMessage(getConfig().getString("messages.general.miniatureDisabled").replace("%miniature%", getInstance().getConfig().getString("names.robot")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								}
							} else if(robot.containsKey(player)){
								player.sendMessage(getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", getInstance().getConfig().getString("names.robot")).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						}
					}
					// info requires cubeminiatures.info or the wildcard. The target must be online
					// to be found, but the values shown come from data.yml, not from the in-memory
					// maps.
					if(args[0].equals("info")){
						if(!player.hasPermission("cubeminiatures.info") && !player.hasPermission("cubeminiatures.*")) {
							player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
							if(getConfig().getBoolean("options.noPermSoundEnabled")){
								int pitch = getConfig().getInt("options.noPermSoundPitch");
								player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
							}
						} else if(!args[1].isEmpty()){
							// Bukkit.getPlayer looks only among online players and returns null
							// when none matches the given name.
							Player target = Bukkit.getPlayer(args[1]);
							if(target != null){
								// Both values come from data.yml under the target's UUID. A target
								// with nothing stored reads as "none" and "null", the values that
								// PlayerUtils.removePlayer stores.
								String type = getInstance().getDataSource().getString("players." + target.getUniqueId() + ".type", "none");
								String date = getInstance().getDataSource().getString("players." + target.getUniqueId() + ".date", "null");
								// The three info lines share the same substitutions. For example,
								// info.1 set to "%target% has %miniature_type%" for a target named
								// Player1 whose stored type is panda reads "Player1 has panda".
								player.sendMessage(getConfig().getString("messages.info.1").replace("%target%", target.getName()).replace("%miniature_type%", type).replace("%miniature_date%", date).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								player.sendMessage(getConfig().getString("messages.info.2").replace("%target%", target.getName()).replace("%miniature_type%", type).replace("%miniature_date%", date).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
								player.sendMessage(getConfig().getString("messages.info.3").replace("%target%", target.getName()).replace("%miniature_type%", type).replace("%miniature_date%", date).replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							} else if(target == null){
								player.sendMessage(getConfig().getString("messages.general.errorNotOnline").replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							}
						} else {
							player.sendMessage(prefix + " §cPlease enter a player.");
						}		
					}
				}
				// One argument: remove, help, reload, menu and list are tested with exact equals
				// in that order. Any other word falls to the invalid-usage reply.
				if(args.length == 1){
					if(args[0].equals("remove")){
						if(!player.hasPermission("cubeminiatures.remove") && !player.hasPermission("cubeminiatures.*")) {
							player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
							if(getConfig().getBoolean("options.noPermSoundEnabled")){
								int pitch = getConfig().getInt("options.noPermSoundPitch");
								player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
							}
						} else if(playerHasPet(player)){
							// All seventeen kind maps are cleared for the player, including the
							// one they currently hold, because no new kind replaces it.
							// PlayerUtils.removePlayer then updates the stored entry.
							PetUtils.killPet(player);
							alien.remove(player);
							devil.remove(player);
							pikachu.remove(player);
							koala.remove(player);
							ender.remove(player);
							sheep.remove(player);
							ghost.remove(player);
							zombie.remove(player);
							dragon.remove(player);
							panda.remove(player);
							jaketd.remove(player);
							creeper.remove(player);
							penguin.remove(player);
							astronaut.remove(player);
							teddybear.remove(player);
							grimreaper.remove(player);
							robot.remove(player);
							PlayerUtils.removePlayer(player);
							
							// Uses the prefix field directly. Elsewhere, getInstance().prefix
							// refers to the same field once onEnable has set instance.
							player.sendMessage(getConfig().getString("messages.general.miniatureRemoved").replace("%player%", player.getName()).replace("%prefix%", prefix).replace("&", "§"));
						} else {
							player.sendMessage(getConfig().getString("messages.general.noMiniatures").replace("%player%", player.getName()).replace("%prefix%", getInstance().prefix).replace("&", "§"));
						}
					} else if(args[0].equals("help")){
						if(!player.hasPermission("cubeminiatures.help") && !player.hasPermission("cubeminiatures.*")) {
							player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
							if(getConfig().getBoolean("options.noPermSoundEnabled")){
								int pitch = getConfig().getInt("options.noPermSoundPitch");
								player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
							}
						} else {
							player.sendMessage(prefix + " §6/cm get §e<miniature> §8| §7Spawn a miniature");
							player.sendMessage(prefix + " §6/cm info §e<player> §8| §7Get player's miniature info");
							player.sendMessage(prefix + " §6/cm remove §8| §7Remove your current miniature");
							player.sendMessage(prefix + " §6/cm reload §8| §7Reload the plugin configuration");
							player.sendMessage(prefix + " §6/cm menu §8| §7Menu of miniatures");
							player.sendMessage(prefix + " §6/cm list §8| §7List of miniatures");
						}
					} else if(args[0].equals("reload")){
						if(!player.hasPermission("cubeminiatures.reload") && !player.hasPermission("cubeminiatures.*")) {
							player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
							if(getConfig().getBoolean("options.noPermSoundEnabled")){
								int pitch = getConfig().getInt("options.noPermSoundPitch");
								player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
							}
						} else {
							reloadConfig();
							saveData();
							reloadHeadsData();
							// sender is the same object as player here, because only Player
							// senders reach this block.
							sender.sendMessage(prefix + " §aConfig reloaded correctly.");
						}
					} else if(args[0].equals("menu")){
						if(!player.hasPermission("cubeminiatures.menu") && !player.hasPermission("cubeminiatures.*")) {
							player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
							if(getConfig().getBoolean("options.noPermSoundEnabled")){
								int pitch = getConfig().getInt("options.noPermSoundPitch");
								player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
							}
						} else {
							// The menu is opened for the player who ran the command.
							Menu.openMiniatureList(player);
						}
					} else if(args[0].equals("list")){
						if(!player.hasPermission("cubeminiatures.list") && !player.hasPermission("cubeminiatures.*")) {
							player.sendMessage(getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
							if(getConfig().getBoolean("options.noPermSoundEnabled")){
								int pitch = getConfig().getInt("options.noPermSoundPitch");
								player.playSound(player.getLocation(), Sound.valueOf(getConfig().getString("options.noPermSound")), 10, pitch);
							}
						} else {
							// Lists each kind whose enabled_miniatures flag is true, in a fixed
							// order that differs from the order of the get blocks. A false or
							// missing flag leaves the kind out. The header and blank line are sent
							// even when no kind is enabled.
							player.sendMessage("§7====== §b§lMINIATURE LIST §7======");
							player.sendMessage("§f");
							if(getConfig().getBoolean("enabled_miniatures.alien")){
								player.sendMessage("§f- §7ALIEN");
							}
							if(getConfig().getBoolean("enabled_miniatures.robot")){
								player.sendMessage("§f- §7ROBOT");
							}
							if(getConfig().getBoolean("enabled_miniatures.koala")){
								player.sendMessage("§f- §7KOALA");
							}
							if(getConfig().getBoolean("enabled_miniatures.panda")){
								player.sendMessage("§f- §7PANDA");
							}
							if(getConfig().getBoolean("enabled_miniatures.sheep")){
								player.sendMessage("§f- §7SHEEP");
							}
							if(getConfig().getBoolean("enabled_miniatures.ghost")){
								player.sendMessage("§f- §7GHOST");
							}
							if(getConfig().getBoolean("enabled_miniatures.devil")){
								player.sendMessage("§f- §7DEVIL");
							}
							if(getConfig().getBoolean("enabled_miniatures.dragon")){
								player.sendMessage("§f- §7DRAGON");
							}
							if(getConfig().getBoolean("enabled_miniatures.zombie")){
								player.sendMessage("§f- §7ZOMBIE");
							}
							if(getConfig().getBoolean("enabled_miniatures.pikachu")){
								player.sendMessage("§f- §7PIKACHU");
							}
							if(getConfig().getBoolean("enabled_miniatures.penguin")){
								player.sendMessage("§f- §7PENGUIN");
							}
							if(getConfig().getBoolean("enabled_miniatures.creeper")){
								player.sendMessage("§f- §7CREEPER");
							}
							// The labels are fixed text, not taken from the names section. ender
							// is shown as ENDERMAN and jake as JAKETHEDOG.
							if(getConfig().getBoolean("enabled_miniatures.ender")){
								player.sendMessage("§f- §7ENDERMAN");
							}
							if(getConfig().getBoolean("enabled_miniatures.astronaut")){
								player.sendMessage("§f- §7ASTRONAUT");
							}
							if(getConfig().getBoolean("enabled_miniatures.teddybear")){
								player.sendMessage("§f- §7TEDDYBEAR");
							}
							if(getConfig().getBoolean("enabled_miniatures.jake")){
								player.sendMessage("§f- §7JAKETHEDOG");
							}
							if(getConfig().getBoolean("enabled_miniatures.grimreaper")){
								player.sendMessage("§f- §7GRIMREAPER");
							}
						}
					} else {
						// Any other single word lands here. For example, /cm get with no kind has
						// one argument and gets this reply.
						player.sendMessage(prefix + ChatColor.RED + " Invalid usage. Type /cm help for help.");
					}
				}
			}
		} else {
			// Console senders and command blocks reach this reply, because neither passes the
			// Player instanceof check.
			sender.sendMessage("ERROR: This command is only executable for players.");
			}
		// Every path through onCommand ends here and returns false.
		return false;
	}
	
	/**
	 * Static check of the server's version text. A string containing 1.7 logs four SEVERE lines
	 * and disables this plugin through the stored instance. Any other version leaves the plugin
	 * enabled and logs nothing.
	 */
	public static void CheckVersions() {
        if(Bukkit.getVersion().contains("1.7")) {
            Logger log = Logger.getLogger("Minecraft");
            log.severe("[CubeMiniatures] ==========================================================");
            log.severe("[CubeMiniatures] CubeMiniatures v" + version + " is not compatible with Minecraft 1.7");
            log.severe("[CubeMiniatures] Please use new versions (1.8+) to make plugin work");
            log.severe("[CubeMiniatures] ==========================================================");

            Bukkit.getServer().getPluginManager().disablePlugin(instance);
        }
    }
	
	/**
	 * Both fields are set in onEnable and are null until then. dataFile is the data.yml file
	 * handle.
	 */
	FileConfiguration data;
	File dataFile;
	
	/**
	 * Returns the live data.yml configuration held in the field. Changes made through it are
	 * written to disk by saveData.
	 */
	public FileConfiguration getDataSource() {
		return data;
	}
	
	/**
	 * Writes the whole in-memory data configuration to data.yml. An IOException is only printed,
	 * so callers are not told when a save fails.
	 */
	public void saveData() {
        try {
			data.save(dataFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * Returns false only when getString yields null for the players.<uuid> path, as it does for a
	 * UUID with no entry. Any value stored at that path counts as valid.
	 */
	public boolean isValidPlayer(Player p){
		if(getDataSource().getString("players." + p.getUniqueId().toString()) == null){
			return false;
		}
		return true;
	}
	
	/**
	 * Reads players.<uuid>.pet as a boolean. A missing path or a non-boolean value gives false.
	 * onEnable, onDisable and the remove subcommand all decide on this flag rather than on the
	 * kind maps.
	 */
	public boolean playerHasPet(Player p){
		if(data.getBoolean("players." + p.getUniqueId() + ".pet")){
			return true;
		}
		return false;
	}
	
	/**
	 * heads.yml configuration and its file handle, both assigned in onEnable. reloadHeadsData
	 * swaps heads for a new object on each call.
	 */
	FileConfiguration heads;
	File headsFile;
	
	/**
	 * Returns whichever heads object is current. A reference obtained before reloadHeadsData keeps
	 * pointing at the old contents.
	 */
	public FileConfiguration getHeadsData() {
		return heads;
	}
	
	/**
	 * Builds a fresh YamlConfiguration and loads heads.yml into it, so entries removed from the
	 * file disappear from memory too. The field is replaced before loading, so a failed load still
	 * discards the earlier contents, and errors are only printed.
	 */
	public void reloadHeadsData() {        
	    heads = new YamlConfiguration();
	    try {
			try {
				heads.load(headsFile);
			} catch (InvalidConfigurationException e) {
				e.printStackTrace();
			}
			// Sets options on config.yml, not on heads. It is skipped only when the read throws
			// IOException.
			getConfig().options().copyDefaults(true);			
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Writes the current heads object to heads.yml. An IOException is printed and not passed to
	 * the caller.
	 */
	public void saveHeadsData() {
        try {
			heads.save(headsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
}
