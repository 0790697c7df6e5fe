/*
 * Handles clicks inside the miniature menu, acting only when the clicked inventory's title equals
 * the configured menu name and the clicked item has a display name. That name is compared against
 * each configured button label in turn. A matching entry checks permissions, then removes the
 * player's miniature or swaps it for the chosen one. Owned miniatures are tracked in seventeen
 * player-keyed maps on the Main singleton. Each spawn entry clears the player from the other
 * sixteen before adding them to its own. All labels, messages, sounds and switches come from the
 * config, with & turned into the § colour prefix.
 */
package ml.eldub.miniatures.events;

import ml.eldub.miniatures.Main;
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

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

/**
 * A Bukkit listener that keeps no state besides the plugin reference; every decision is made again
 * on each click from the config and the maps held by the Main singleton.
 */
public class GuiEvents implements Listener{

	/**
	 * Used only for the menu title lookup in onMenuClick; every other config read in this class
	 * goes through Main.getInstance() instead.
	 */
	private final Main plugin;
	
	/**
	 * Keeps the given plugin for the title lookup; no other setup happens, so the listener needs
	 * nothing further before it can receive events.
	 */
	public GuiEvents(Main plugin) {
		this.plugin = plugin;
	}
	
	
	/**
	 * Runs for every inventory click once registered, so the filters at the top decide whether the
	 * click belongs to the menu. The entries below are separate if statements, not an else-if
	 * chain: after one matches, the later ones still compare the same display name. That matters
	 * only when two configured labels are equal ignoring case. The event is cancelled only inside
	 * a matching entry, so a menu click on a named item that matches no label stays uncancelled.
	 */
	@EventHandler
	public void onMenuClick(InventoryClickEvent e) {
		
		// The clicker is cast to Player before any filter runs because the permission checks,
		// messages and sounds below all need Player methods rather than the HumanEntity the event
		// returns.
		Player p = (Player)e.getWhoClicked();
		
		// getClickedInventory is null when the click lands outside any inventory window, and the
		// title comparison below would then have nothing to read, so the handler stops here.
		if (e.getClickedInventory() == null) {
			return;
		}
		
		// Matching is by title: messages.gui.guiName has each & turned into § and is compared
		// ignoring case, so a config value of &8Miniatures matches a title of §8MINIATURES. No
		// %prefix% substitution happens here, unlike the button labels. A click in the player's
		// own inventory while the menu is open is checked against that inventory's name instead.
		if (e.getClickedInventory().getName().equalsIgnoreCase(plugin.getConfig().getString("messages.gui.guiName").replace("&", "§"))) {
			// An empty slot can appear as null or as an AIR stack; both are rejected before
			// getItemMeta is called on the item.
			if (e.getCurrentItem() == null) {return;}	
			if (e.getCurrentItem().getType().equals(Material.AIR)) { return; }
			// Buttons are recognised only by display name, so an item without one can never match
			// a label and is skipped before any comparison.
			if (!e.getCurrentItem().getItemMeta().hasDisplayName()) {return;}
			// Clicks on the area outside the window slots are ignored as well.
			if (e.getSlotType() == InventoryType.SlotType.OUTSIDE) {return;}
			
			/*
			 * 
			 * In case a slot of the menu is pressed
			 * 
			 * 
			 * 
			 */
			
			/*--------REMOVE MINIATURE-------*/
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance()
	                .getConfig().getString("messages.gui.remove").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
				// Remove entry, reached when the display name equals messages.gui.remove after
				// %prefix% and colour substitution; %prefix% is replaced before & becomes §, so
				// colour codes written inside the prefix are translated in the label too. The
				// player is refused only when holding neither cubeminiatures.remove nor
				// cubeminiatures.*; the wildcard is tested as a separate node name, so holding
				// either one is enough.
				if (!(p.hasPermission("cubeminiatures.remove"))
				        && (!(p.hasPermission("cubeminiatures.*")))) {
				        // Cancelling keeps the clicked button in the menu instead of letting the
				        // player pick it up; the menu is then closed so the refusal ends the
				        // interaction.
				        e.setCancelled(true);
				        p.closeInventory();
				        // Only %player% and colour codes are filled into the no-permission text;
				        // every entry's refusal path sends this message the same way.
				        p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission")
				                .replace("%player%", p.getName()).replace("&", "§"));
				        // getBoolean gives false for an absent key, so a config without
				        // options.noPermSoundEnabled plays no sound on refusal.
				        if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled") == true) {
				          // getInt gives 0 for a missing key; the int is widened to float in the
				          // playSound call, so a config value of 2 becomes a pitch of 2.0 and
				          // fractions cannot be expressed.
				          int pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");

				          // Sound.valueOf needs the exact, case-sensitive name of a Sound constant
				          // in options.noPermSound; any other text makes it throw
				          // IllegalArgumentException after the message above has been sent. Volume
				          // is fixed at 10.0 and the sound plays at the player's location through
				          // Player.playSound, which only this player hears.
				          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F, pitch);
				        }
				      } else {
				        // With permission granted, removal proceeds only if Main reports that the
				        // player currently has a pet; otherwise the noMiniatures reply below is
				        // sent.
				        if (Main.getInstance().playerHasPet(p)) {
				          // Cancelled before any cleanup call, so the button stays in place even
				          // though the menu is closed a few steps later.
				          e.setCancelled(true);
				          // killPet runs while the player's old map entry is still present; the
				          // map removals come afterwards.
				          PetUtils.killPet(p);
				          // This branch does not know which map holds the player, so it removes
				          // them from all seventeen; removing an absent key leaves a map
				          // unchanged, so only the one real entry is affected.
				          Main.getInstance().pikachu.remove(p);
				          Main.getInstance().alien.remove(p);
				          Main.getInstance().devil.remove(p);
				          Main.getInstance().panda.remove(p);
				          Main.getInstance().zombie.remove(p);
				          Main.getInstance().ender.remove(p);
				          Main.getInstance().jaketd.remove(p);
				          Main.getInstance().koala.remove(p);
				          Main.getInstance().penguin.remove(p);
				          Main.getInstance().creeper.remove(p);
				          Main.getInstance().sheep.remove(p);
				          Main.getInstance().ghost.remove(p);
				          Main.getInstance().dragon.remove(p);
				          Main.getInstance().astronaut.remove(p);
				          Main.getInstance().teddybear.remove(p);
				          Main.getInstance().grimreaper.remove(p);
				          Main.getInstance().robot.remove(p);
				          
				          // PlayerUtils.removePlayer is called after every map is cleared and
				          // before the menu closes.
				          PlayerUtils.removePlayer(p);
				          p.closeInventory();
				          // Placeholders are filled in the order %miniature%, %player%, colour
				          // codes, %prefix%. Because %prefix% is inserted after the & to § pass,
				          // any & inside Main.prefix reaches the player unchanged, while & codes
				          // in the template and in the inserted name are translated. For example,
				          // a template &a%prefix% removed becomes §a followed by the raw prefix
				          // text.
				          p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureRemoved")
				                  .replace("%miniature%", Main.getInstance().getConfig().getString("names.koala"))
				                  .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
				        } else {
				          // Permission held but no pet: cancel, close, and send noMiniatures with
				          // %player% and %prefix% filled before colours, so here & codes inside
				          // the prefix are translated.
				          e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noMiniatures")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix)
				            .replace("&", "§"));
				        }
				      }
				    }
				    
			
			
			
			/*--------PIKACHU--------*/
			
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.pikachu").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Pikachu entry, chosen when the display name equals messages.gui.pikachu after
		      // %prefix% and & substitution; a config label &ePikachu becomes §ePikachu. A player
		      // lacking both cubeminiatures.use.pikachu and cubeminiatures.* gets the refusal
		      // path. Anyone else reaches one of three outcomes set by the pikachu map and
		      // enabled_miniatures.pikachu: spawn, disabled notice, or already-owned notice.
		      if ((!p.hasPermission("cubeminiatures.use.pikachu"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        // Refusal cancels the click and closes the menu before messaging, the same order
		        // the remove entry uses.
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        // This denial sound block behaves like the one in the remove entry.
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().pikachu.containsKey(p)) {
			    	  // Reached only when the player is not yet a key in the pikachu map.
			    	  // enabled_miniatures.pikachu is read with getBoolean, which gives false for
			    	  // a missing key, so an unlisted miniature is treated as disabled and gets
			    	  // the notice below.
			    	  if (Main.getInstance()
			    		       .getConfig().getBoolean("enabled_miniatures.pikachu") == true) {
					    	  // From here the swap runs in a fixed order: cancel, kill the current
					    	  // pet, drop the player from the other sixteen maps, record them in
					    	  // the pikachu map, spawn, close, message.
					    	  e.setCancelled(true);
						        // killPet is called before any map is touched, so the entry for
						        // whichever miniature the player had is still present while it
						        // runs.
						        PetUtils.killPet(p);
						        // Each of the sixteen other maps loses the player here, so after
						        // the spawn the player is a key in the pikachu map and in no
						        // other. The pikachu map is not in the list because the enclosing
						        // test already showed the player is absent from it.
						        Main.getInstance().alien.remove(p);
						        Main.getInstance().devil.remove(p);
						        Main.getInstance().panda.remove(p);
						        Main.getInstance().zombie.remove(p);
						        Main.getInstance().ender.remove(p);
						        Main.getInstance().jaketd.remove(p);
						        Main.getInstance().koala.remove(p);
						        Main.getInstance().penguin.remove(p);
						        Main.getInstance().creeper.remove(p);
						        Main.getInstance().sheep.remove(p);
						        Main.getInstance().ghost.remove(p);
						        Main.getInstance().dragon.remove(p);
						        Main.getInstance().astronaut.remove(p);
						        Main.getInstance().teddybear.remove(p);
						        Main.getInstance().grimreaper.remove(p);
						        Main.getInstance().robot.remove(p);
						        
						        
						        // The player is stored as both key and value; in this handler only
						        // the key is ever consulted, through containsKey and remove. The
						        // entry is written before Pikachu.spawn runs.
						        Main.getInstance().pikachu.put(p, p);
						        // Pikachu.spawn receives only the player; this handler passes no
						        // location or options of its own.
						        Pikachu.spawn(p);
						        p.closeInventory();
						        // %miniature% takes names.pikachu before colour translation, so &
						        // codes in that name are coloured, while %prefix% is inserted last
						        // and keeps its text as written.
						        p.sendMessage(Main.getInstance().getConfig()
						          .getString("messages.general.miniatureSpawned")
						          .replace("%miniature%", Main.getInstance().getConfig().getString("names.pikachu"))
						          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
						      } 
				    	  // Unary ! binds tighter than ==, so this reads as (!flag) == true and
				    	  // holds exactly when enabled_miniatures.pikachu is false or missing.
				    	  // Traced: flag true gives !true == true, which is false, so nothing
				    	  // happens; flag false gives !false == true, which is true, so the notice
				    	  // is sent. Both tests read the same key in one click, so at most one of
				    	  // the two blocks runs.
				    	  if (!Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.pikachu") == true) {
				    		  p.sendMessage(Main.getInstance().getConfig()
							          .getString("messages.general.miniatureDisabled")
							          .replace("%miniature%", Main.getInstance().getConfig().getString("names.pikachu"))
							          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
				    		  // Cancels the click but leaves the menu open; this disabled outcome
				    		  // is the only one in the handler without closeInventory, so the
				    		  // player stays on the menu.
				    		  e.setCancelled(true);
				    	  }
			      } else if (Main.getInstance().pikachu.containsKey(p)) {
			    	  // This test always holds when reached, since the preceding else-if covered
			    	  // every case where the player is not a key in the pikachu map. The current
			    	  // pikachu is kept; the reply fills only %player% and %prefix%.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			
			
			
			
			/*--------KOALA--------*/
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.koala").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Koala entry: label messages.gui.koala, permission cubeminiatures.use.koala or the
		      // wildcard, switch enabled_miniatures.koala, map koala, message name names.koala.
		      // The flow matches the Pikachu entry step for step; only these keys and the spawned
		      // class differ.
		      if ((!p.hasPermission("cubeminiatures.use.koala"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        // Same sound settings as every refusal: off unless options.noPermSoundEnabled is
		        // true, and options.noPermSound must name a Sound constant exactly.
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().koala.containsKey(p)) {
			    	  // Only players not already in the koala map reach here; a missing
			    	  // enabled_miniatures.koala reads as false and leads to the disabled notice
			    	  // instead of a swap.
			    	  if (Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.koala") == true) {
						    	  // The click is cancelled before any cleanup call, as in the
						    	  // other spawn branches.
						    	  e.setCancelled(true);
							        PetUtils.killPet(p);
							        // The sixteen removals cover every map except koala, including
							        // pikachu; their order does not matter because each one
							        // deletes a single key and none depends on another.
							        Main.getInstance().alien.remove(p);
							        Main.getInstance().devil.remove(p);
							        Main.getInstance().pikachu.remove(p);
							        Main.getInstance().zombie.remove(p);
							        Main.getInstance().ender.remove(p);
							        Main.getInstance().jaketd.remove(p);
							        Main.getInstance().panda.remove(p);
							        Main.getInstance().penguin.remove(p);
							        Main.getInstance().creeper.remove(p);
							        Main.getInstance().sheep.remove(p);
							        Main.getInstance().ghost.remove(p);
							        Main.getInstance().dragon.remove(p);
							        Main.getInstance().astronaut.remove(p);
							        Main.getInstance().teddybear.remove(p);
							        Main.getInstance().grimreaper.remove(p);
							        Main.getInstance().robot.remove(p);
							        
							        // The koala map is written only after every other map has
							        // dropped the player, so when this branch ends the player is
							        // never a key in two maps.
							        Main.getInstance().koala.put(p, p);
							        Koala.spawn(p);
							        p.closeInventory();
							        p.sendMessage(Main.getInstance().getConfig()
							          .getString("messages.general.miniatureSpawned")
							          .replace("%miniature%", Main.getInstance().getConfig().getString("names.koala"))
							          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
							      } 
					    	  // Negation applies to the getBoolean result before the comparison,
					    	  // so this is true only for a disabled or missing switch, the exact
					    	  // complement of the test above.
					    	  if (!Main.getInstance()
					    		       .getConfig().getBoolean("enabled_miniatures.koala") == true) {
					    		  p.sendMessage(Main.getInstance().getConfig()
								          .getString("messages.general.miniatureDisabled")
								          .replace("%miniature%", Main.getInstance().getConfig().getString("names.koala"))
								          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
					    		  // The disabled outcome cancels the click after messaging, with
					    		  // the menu left open.
					    		  e.setCancelled(true);
					    	  }
			      } else if (Main.getInstance().koala.containsKey(p)) {
			    	  // Always true when reached; clicking koala while already owning one leaves
			    	  // that koala in place and only replies.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			
			
			
			/*--------PANDA--------*/
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.panda").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Panda entry: label messages.gui.panda, permission cubeminiatures.use.panda, switch
		      // enabled_miniatures.panda, map panda, name names.panda. If the koala and panda
		      // labels were equal ignoring case, both entries would run on one click in file
		      // order. The koala would be spawned, then this entry would find the player absent
		      // from panda, clear the koala map and spawn the panda.
		      if ((!p.hasPermission("cubeminiatures.use.panda"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          // options.noPermSoundPitch is read as an int on every refusal, so the value
			          // currently in the loaded config is used each time.
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().panda.containsKey(p)) {
			    	  if (Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.panda") == true) {
		    			  	  // Cancel comes first in the swap, keeping the panda button in the
		    			  	  // menu even though the inventory is closed a few steps later.
		    			  	  e.setCancelled(true);
						        PetUtils.killPet(p);
						        Main.getInstance().alien.remove(p);
						        Main.getInstance().devil.remove(p);
						        Main.getInstance().koala.remove(p);
						        Main.getInstance().zombie.remove(p);
						        Main.getInstance().ender.remove(p);
						        Main.getInstance().jaketd.remove(p);
						        Main.getInstance().pikachu.remove(p);
						        Main.getInstance().penguin.remove(p);
						        Main.getInstance().creeper.remove(p);
						        Main.getInstance().sheep.remove(p);
						        Main.getInstance().ghost.remove(p);
						        Main.getInstance().dragon.remove(p);
						        Main.getInstance().astronaut.remove(p);
						        Main.getInstance().teddybear.remove(p);
						        Main.getInstance().grimreaper.remove(p);
						        Main.getInstance().robot.remove(p);
						        
						        // The panda map gains the player only after the other sixteen have
						        // dropped them, keeping the one-map rule that every spawn entry
						        // maintains.
						        Main.getInstance().panda.put(p, p);
						        Panda.spawn(p);
						        p.closeInventory();
						        p.sendMessage(Main.getInstance().getConfig()
						          .getString("messages.general.miniatureSpawned")
						          .replace("%miniature%", Main.getInstance().getConfig().getString("names.panda"))
						          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
						      } 
				    	  if (!Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.panda") == true) {
				    		  // Disabled notice: %miniature% takes names.panda, and %prefix% is
				    		  // filled before & becomes §, the reverse of the spawned message's
				    		  // order for the prefix.
				    		  p.sendMessage(Main.getInstance().getConfig()
							          .getString("messages.general.miniatureDisabled")
							          .replace("%miniature%", Main.getInstance().getConfig().getString("names.panda"))
							          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
				    		  e.setCancelled(true);
				    	  }
			      } else if (Main.getInstance().panda.containsKey(p)) {
			    	  // Owning a panda already ends with the alreadyMiniature reply; nothing is
			    	  // killed or respawned.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			
			
			
			/*--------ENDERMAN--------*/
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.ender").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Ender entry: label messages.gui.ender, permission cubeminiatures.use.ender, switch
		      // enabled_miniatures.ender, map ender, spawned through Ender.spawn, message name
		      // names.ender.
		      if ((!p.hasPermission("cubeminiatures.use.ender"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        // Refusal sound for this entry uses the same three options keys as the others.
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().ender.containsKey(p)) {
			    	  // The player is not in the ender map yet; the switch now decides between
			    	  // spawning and the disabled notice.
			    	  if (Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.ender") == true) {
				    	  e.setCancelled(true);
					        // Of the cleanup steps, killPet is the only call outside the maps; the
					        // removals that follow each delete one key from one map.
					        PetUtils.killPet(p);
					        Main.getInstance().alien.remove(p);
					        Main.getInstance().devil.remove(p);
					        Main.getInstance().koala.remove(p);
					        Main.getInstance().zombie.remove(p);
					        Main.getInstance().panda.remove(p);
					        Main.getInstance().jaketd.remove(p);
					        Main.getInstance().pikachu.remove(p);
					        Main.getInstance().penguin.remove(p);
					        Main.getInstance().creeper.remove(p);
					        Main.getInstance().sheep.remove(p);
					        Main.getInstance().ghost.remove(p);
					        Main.getInstance().dragon.remove(p);
					        Main.getInstance().astronaut.remove(p);
					        Main.getInstance().teddybear.remove(p);
					        Main.getInstance().grimreaper.remove(p);
					        Main.getInstance().robot.remove(p);
					        
					        // The ender entry is written before Ender.spawn, the same order every
					        // spawn entry uses.
					        Main.getInstance().ender.put(p, p);
					        Ender.spawn(p);
					        p.closeInventory();
					        p.sendMessage(Main.getInstance().getConfig()
					          .getString("messages.general.miniatureSpawned")
					          .replace("%miniature%", Main.getInstance().getConfig().getString("names.ender"))
					          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					      } 
			    	  // This test is a separate if, not an else, so it is evaluated even after a
			    	  // successful spawn; with the switch true it is false and nothing more
			    	  // happens.
			    	  if (!Main.getInstance()
			    		       .getConfig().getBoolean("enabled_miniatures.ender") == true) {
			    		  p.sendMessage(Main.getInstance().getConfig()
						          .getString("messages.general.miniatureDisabled")
						          .replace("%miniature%", Main.getInstance().getConfig().getString("names.ender"))
						          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			    		  e.setCancelled(true);
			    	  }
			      } else if (Main.getInstance().ender.containsKey(p)) {
			    	  // Repeat clicks on the ender button while one is active just close the menu
			    	  // with the alreadyMiniature message.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			
			
			
			/*--------ALIEN--------*/
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.alien").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Alien entry: label messages.gui.alien, permission cubeminiatures.use.alien, switch
		      // enabled_miniatures.alien, map alien, name names.alien.
		      if ((!p.hasPermission("cubeminiatures.use.alien"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        // The refusal path never consults the alien map or the switch; permission is
		        // checked before anything else in the entry.
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().alien.containsKey(p)) {
			    	  // A false or absent enabled_miniatures.alien skips the swap entirely, so the
			    	  // player's current miniature, whatever its type, is not killed and stays
			    	  // recorded in its map.
			    	  if (Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.alien") == true) {
				    	  e.setCancelled(true);
					        // The current pet is killed regardless of its type; after this branch
					        // the player is recorded only under alien.
					        PetUtils.killPet(p);
					        Main.getInstance().ender.remove(p);
					        Main.getInstance().devil.remove(p);
					        Main.getInstance().koala.remove(p);
					        Main.getInstance().zombie.remove(p);
					        Main.getInstance().panda.remove(p);
					        Main.getInstance().jaketd.remove(p);
					        Main.getInstance().pikachu.remove(p);
					        Main.getInstance().penguin.remove(p);
					        Main.getInstance().creeper.remove(p);
					        Main.getInstance().sheep.remove(p);
					        Main.getInstance().ghost.remove(p);
					        Main.getInstance().dragon.remove(p);
					        Main.getInstance().astronaut.remove(p);
					        Main.getInstance().teddybear.remove(p);
					        Main.getInstance().grimreaper.remove(p);
					        Main.getInstance().robot.remove(p);
					        
					        // The alien map records the player just before Alien.spawn runs.
					        Main.getInstance().alien.put(p, p);
					        Alien.spawn(p);
					        p.closeInventory();
					        p.sendMessage(Main.getInstance().getConfig()
					          .getString("messages.general.miniatureSpawned")
					          .replace("%miniature%", Main.getInstance().getConfig().getString("names.alien"))
					          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					      } 
			    	  if (!Main.getInstance()
			    		       .getConfig().getBoolean("enabled_miniatures.alien") == true) {
			    		  // The notice fills %miniature% from names.alien; String.replace needs a
			    		  // non-null replacement, so every names key used by an entry must be
			    		  // present in the config.
			    		  p.sendMessage(Main.getInstance().getConfig()
						          .getString("messages.general.miniatureDisabled")
						          .replace("%miniature%", Main.getInstance().getConfig().getString("names.alien"))
						          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			    		  e.setCancelled(true);
			    	  }
			      } else if (Main.getInstance().alien.containsKey(p)) {
			    	  // Already owning an alien: cancel, close, reply, with no change to any map.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			
			
			
			
			/*--------DRAGON--------*/
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.dragon").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Dragon entry: label messages.gui.dragon, permission cubeminiatures.use.dragon,
		      // switch enabled_miniatures.dragon, map dragon, name names.dragon.
		      if ((!p.hasPermission("cubeminiatures.use.dragon"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().dragon.containsKey(p)) {
			    	  // enabled_miniatures.dragon is read twice in this branch, once for the spawn
			    	  // and once for the notice; within a single click both reads see the same
			    	  // value.
			    	  if (Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.dragon") == true) {
				    	  e.setCancelled(true);
					        // killPet runs for whatever miniature is active before the dragon
					        // replaces it.
					        PetUtils.killPet(p);
					        Main.getInstance().ender.remove(p);
					        Main.getInstance().devil.remove(p);
					        Main.getInstance().koala.remove(p);
					        Main.getInstance().zombie.remove(p);
					        Main.getInstance().panda.remove(p);
					        Main.getInstance().jaketd.remove(p);
					        Main.getInstance().pikachu.remove(p);
					        Main.getInstance().penguin.remove(p);
					        Main.getInstance().creeper.remove(p);
					        Main.getInstance().sheep.remove(p);
					        Main.getInstance().ghost.remove(p);
					        // alien is cleared with the rest, so a player switching from alien to
					        // dragon is dropped from the alien map before the dragon entry is
					        // added.
					        Main.getInstance().alien.remove(p);
					        Main.getInstance().astronaut.remove(p);
					        Main.getInstance().teddybear.remove(p);
					        Main.getInstance().grimreaper.remove(p);
					        Main.getInstance().robot.remove(p);
					        
					        // Key and value are the same player, as in every map of this handler.
					        Main.getInstance().dragon.put(p, p);
					        Dragon.spawn(p);
					        p.closeInventory();
					        p.sendMessage(Main.getInstance().getConfig()
					          .getString("messages.general.miniatureSpawned")
					          .replace("%miniature%", Main.getInstance().getConfig().getString("names.dragon"))
					          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					      } 
			    	  // True only when the dragon switch is off or missing; the menu then stays
			    	  // open after the notice.
			    	  if (!Main.getInstance()
			    		       .getConfig().getBoolean("enabled_miniatures.dragon") == true) {
			    		  p.sendMessage(Main.getInstance().getConfig()
						          .getString("messages.general.miniatureDisabled")
						          .replace("%miniature%", Main.getInstance().getConfig().getString("names.dragon"))
						          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			    		  e.setCancelled(true);
			    	  }
			      } else if (Main.getInstance().dragon.containsKey(p)) {
			    	  // Reached only by players already in the dragon map; their dragon is left
			    	  // untouched.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			
			
			
			/*--------GHOST--------*/
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.ghost").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Ghost entry: label messages.gui.ghost, permission cubeminiatures.use.ghost, switch
		      // enabled_miniatures.ghost, map ghost, name names.ghost.
		      if ((!p.hasPermission("cubeminiatures.use.ghost"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        // Same optional refusal sound as every entry.
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().ghost.containsKey(p)) {
			    	  // A player not yet owning a ghost reaches the switch test; an absent switch
			    	  // behaves as disabled.
			    	  if (Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.ghost") == true) {
				    	  e.setCancelled(true);
					        PetUtils.killPet(p);
					        Main.getInstance().ender.remove(p);
					        Main.getInstance().devil.remove(p);
					        Main.getInstance().koala.remove(p);
					        Main.getInstance().zombie.remove(p);
					        Main.getInstance().panda.remove(p);
					        Main.getInstance().jaketd.remove(p);
					        Main.getInstance().pikachu.remove(p);
					        Main.getInstance().penguin.remove(p);
					        Main.getInstance().creeper.remove(p);
					        Main.getInstance().sheep.remove(p);
					        // alien and dragon are dropped here along with the rest; ghost is the
					        // only map left out, because the player is not in it.
					        Main.getInstance().alien.remove(p);
					        Main.getInstance().dragon.remove(p);
					        Main.getInstance().astronaut.remove(p);
					        Main.getInstance().teddybear.remove(p);
					        Main.getInstance().grimreaper.remove(p);
					        Main.getInstance().robot.remove(p);
					        
					        // Ghost map entry first, then Ghost.spawn, then the menu closes.
					        Main.getInstance().ghost.put(p, p);
					        Ghost.spawn(p);
					        p.closeInventory();
					        p.sendMessage(Main.getInstance().getConfig()
					          .getString("messages.general.miniatureSpawned")
					          .replace("%miniature%", Main.getInstance().getConfig().getString("names.ghost"))
					          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					      } 
			    	  if (!Main.getInstance()
			    		       .getConfig().getBoolean("enabled_miniatures.ghost") == true) {
			    		  // The disabled notice names the miniature through names.ghost and leaves
			    		  // the inventory open.
			    		  p.sendMessage(Main.getInstance().getConfig()
						          .getString("messages.general.miniatureDisabled")
						          .replace("%miniature%", Main.getInstance().getConfig().getString("names.ghost"))
						          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			    		  e.setCancelled(true);
			    	  }
			      } else if (Main.getInstance().ghost.containsKey(p)) {
			    	  // Already owning a ghost: the click is cancelled and the menu closed with
			    	  // alreadyMiniature.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			
			
			
			
			/*--------SHEEP--------*/
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.sheep").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Sheep entry: label messages.gui.sheep, permission cubeminiatures.use.sheep, switch
		      // enabled_miniatures.sheep, map sheep, name names.sheep.
		      if ((!p.hasPermission("cubeminiatures.use.sheep"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        // The refusal sound is played only when options.noPermSoundEnabled is explicitly
		        // true.
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().sheep.containsKey(p)) {
			    	  // The switch enabled_miniatures.sheep must be true for the swap; false or
			    	  // missing goes to the disabled notice.
			    	  if (Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.sheep") == true) {
				    	  e.setCancelled(true);
					        PetUtils.killPet(p);
					        Main.getInstance().ender.remove(p);
					        Main.getInstance().devil.remove(p);
					        Main.getInstance().koala.remove(p);
					        Main.getInstance().zombie.remove(p);
					        Main.getInstance().panda.remove(p);
					        Main.getInstance().jaketd.remove(p);
					        Main.getInstance().pikachu.remove(p);
					        Main.getInstance().penguin.remove(p);
					        Main.getInstance().creeper.remove(p);
					        // The list of sixteen removals differs only in order from the other
					        // entries; every map except sheep is cleared.
					        Main.getInstance().alien.remove(p);
					        Main.getInstance().ghost.remove(p);
					        Main.getInstance().dragon.remove(p);
					        Main.getInstance().astronaut.remove(p);
					        Main.getInstance().teddybear.remove(p);
					        Main.getInstance().grimreaper.remove(p);
					        Main.getInstance().robot.remove(p);
					        
					        // Written before Sheep.spawn, so the sheep map already shows the new
					        // choice while spawning runs.
					        Main.getInstance().sheep.put(p, p);
					        Sheep.spawn(p);
					        p.closeInventory();
					        p.sendMessage(Main.getInstance().getConfig()
					          .getString("messages.general.miniatureSpawned")
					          .replace("%miniature%", Main.getInstance().getConfig().getString("names.sheep"))
					          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					      } 
			    	  // Complement of the switch test above; both cannot hold in the same click.
			    	  if (!Main.getInstance()
			    		       .getConfig().getBoolean("enabled_miniatures.sheep") == true) {
			    		  p.sendMessage(Main.getInstance().getConfig()
						          .getString("messages.general.miniatureDisabled")
						          .replace("%miniature%", Main.getInstance().getConfig().getString("names.sheep"))
						          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			    		  e.setCancelled(true);
			    	  }
			      } else if (Main.getInstance().sheep.containsKey(p)) {
			    	  // A second sheep click while one is active only replies with
			    	  // alreadyMiniature.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			
			
			
			/*--------ZOMBIE--------*/
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.zombie").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Zombie entry: label messages.gui.zombie, permission cubeminiatures.use.zombie,
		      // switch enabled_miniatures.zombie, map zombie, name names.zombie.
		      if ((!p.hasPermission("cubeminiatures.use.zombie"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          // Pitch is an int from options.noPermSoundPitch, defaulting to 0 when
			          // absent.
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().zombie.containsKey(p)) {
			    	  // Reached only without an active zombie; the switch picks between swap and
			    	  // notice.
			    	  if (Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.zombie") == true) {
				    	  e.setCancelled(true);
					        PetUtils.killPet(p);
					        Main.getInstance().ender.remove(p);
					        Main.getInstance().devil.remove(p);
					        Main.getInstance().koala.remove(p);
					        // sheep is cleared here too, so a sheep owner picking the zombie loses
					        // the sheep entry before the zombie one is added.
					        Main.getInstance().sheep.remove(p);
					        Main.getInstance().panda.remove(p);
					        Main.getInstance().jaketd.remove(p);
					        Main.getInstance().pikachu.remove(p);
					        Main.getInstance().penguin.remove(p);
					        Main.getInstance().creeper.remove(p);
					        Main.getInstance().alien.remove(p);
					        Main.getInstance().ghost.remove(p);
					        Main.getInstance().dragon.remove(p);
					        Main.getInstance().astronaut.remove(p);
					        Main.getInstance().teddybear.remove(p);
					        Main.getInstance().grimreaper.remove(p);
					        Main.getInstance().robot.remove(p);
					        
					        // The zombie map records the player, then Zombie.spawn runs.
					        Main.getInstance().zombie.put(p, p);
					        Zombie.spawn(p);
					        p.closeInventory();
					        p.sendMessage(Main.getInstance().getConfig()
					          .getString("messages.general.miniatureSpawned")
					          .replace("%miniature%", Main.getInstance().getConfig().getString("names.zombie"))
					          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					      } 
			    	  // The disabled notice path for zombie: message, then cancel, with no map
			    	  // changes.
			    	  if (!Main.getInstance()
			    		       .getConfig().getBoolean("enabled_miniatures.zombie") == true) {
			    		  p.sendMessage(Main.getInstance().getConfig()
						          .getString("messages.general.miniatureDisabled")
						          .replace("%miniature%", Main.getInstance().getConfig().getString("names.zombie"))
						          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			    		  e.setCancelled(true);
			    	  }
			      } else if (Main.getInstance().zombie.containsKey(p)) {
			    	  // Players already in the zombie map keep their zombie and receive
			    	  // alreadyMiniature.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			
			
			
			
			/*--------CREEPER--------*/
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.creeper").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Creeper entry: label messages.gui.creeper, permission cubeminiatures.use.creeper,
		      // switch enabled_miniatures.creeper, map creeper, name names.creeper.
		      if ((!p.hasPermission("cubeminiatures.use.creeper"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        // Refusal cancels, closes and messages in the same order as the other entries.
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().creeper.containsKey(p)) {
			    	  // A disabled creeper leaves the player's current miniature running and
			    	  // recorded.
			    	  if (Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.creeper") == true) {
				    	  e.setCancelled(true);
					        PetUtils.killPet(p);
					        Main.getInstance().ender.remove(p);
					        Main.getInstance().devil.remove(p);
					        Main.getInstance().koala.remove(p);
					        Main.getInstance().sheep.remove(p);
					        Main.getInstance().panda.remove(p);
					        Main.getInstance().jaketd.remove(p);
					        Main.getInstance().pikachu.remove(p);
					        Main.getInstance().penguin.remove(p);
					        // zombie is dropped along with the rest; creeper is the only map not
					        // in this list.
					        Main.getInstance().zombie.remove(p);
					        Main.getInstance().alien.remove(p);
					        Main.getInstance().ghost.remove(p);
					        Main.getInstance().dragon.remove(p);
					        Main.getInstance().astronaut.remove(p);
					        Main.getInstance().teddybear.remove(p);
					        Main.getInstance().grimreaper.remove(p);
					        Main.getInstance().robot.remove(p);
					        
					        // Creeper map entry is stored before Creeper.spawn runs.
					        Main.getInstance().creeper.put(p, p);
					        Creeper.spawn(p);
					        p.closeInventory();
					        p.sendMessage(Main.getInstance().getConfig()
					          .getString("messages.general.miniatureSpawned")
					          .replace("%miniature%", Main.getInstance().getConfig().getString("names.creeper"))
					          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					      } 
			    	  if (!Main.getInstance()
			    		       .getConfig().getBoolean("enabled_miniatures.creeper") == true) {
			    		  // %miniature% takes names.creeper here; %prefix% is filled before
			    		  // colours.
			    		  p.sendMessage(Main.getInstance().getConfig()
						          .getString("messages.general.miniatureDisabled")
						          .replace("%miniature%", Main.getInstance().getConfig().getString("names.creeper"))
						          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			    		  e.setCancelled(true);
			    	  }
			      } else if (Main.getInstance().creeper.containsKey(p)) {
			    	  // Already owning a creeper ends with the alreadyMiniature reply and a closed
			    	  // menu.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			
			
			
			/*--------PENGUIN--------*/
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.penguin").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Penguin entry: label messages.gui.penguin, permission cubeminiatures.use.penguin,
		      // switch enabled_miniatures.penguin, map penguin, name names.penguin.
		      if ((!p.hasPermission("cubeminiatures.use.penguin"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          // Same int pitch read as every refusal, widened to float for playSound.
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().penguin.containsKey(p)) {
			    	  // A player without a penguin reaches the switch; an absent key is read as
			    	  // false.
			    	  if (Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.penguin") == true) {
				    	  e.setCancelled(true);
					        PetUtils.killPet(p);
					        Main.getInstance().ender.remove(p);
					        Main.getInstance().devil.remove(p);
					        Main.getInstance().koala.remove(p);
					        Main.getInstance().sheep.remove(p);
					        Main.getInstance().panda.remove(p);
					        Main.getInstance().jaketd.remove(p);
					        Main.getInstance().pikachu.remove(p);
					        Main.getInstance().creeper.remove(p);
					        Main.getInstance().zombie.remove(p);
					        Main.getInstance().alien.remove(p);
					        Main.getInstance().ghost.remove(p);
					        Main.getInstance().dragon.remove(p);
					        Main.getInstance().astronaut.remove(p);
					        Main.getInstance().teddybear.remove(p);
					        Main.getInstance().grimreaper.remove(p);
					        Main.getInstance().robot.remove(p);
					        
					        // The penguin map records the player only after the other sixteen maps
					        // have dropped them.
					        Main.getInstance().penguin.put(p, p);
					        Penguin.spawn(p);
					        p.closeInventory();
					        p.sendMessage(Main.getInstance().getConfig()
					          .getString("messages.general.miniatureSpawned")
					          .replace("%miniature%", Main.getInstance().getConfig().getString("names.penguin"))
					          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					      } 
			    	  // Holds when enabled_miniatures.penguin is false or missing, because ! is
			    	  // applied before ==.
			    	  if (!Main.getInstance()
			    		       .getConfig().getBoolean("enabled_miniatures.penguin") == true) {
			    		  p.sendMessage(Main.getInstance().getConfig()
						          .getString("messages.general.miniatureDisabled")
						          .replace("%miniature%", Main.getInstance().getConfig().getString("names.penguin"))
						          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			    		  e.setCancelled(true);
			    	  }
			      } else if (Main.getInstance().penguin.containsKey(p)) {
			    	  // Already owning a penguin: cancel, close, reply; the existing penguin is
			    	  // kept.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			

			
			
			
			/*--------ASTRONAUT--------*/
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.astronaut").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Astronaut entry: label messages.gui.astronaut, permission
		      // cubeminiatures.use.astronaut, switch enabled_miniatures.astronaut, map astronaut,
		      // name names.astronaut.
		      if ((!p.hasPermission("cubeminiatures.use.astronaut"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        // The refusal path never reaches the astronaut map, so a refused player's current
		        // miniature is unchanged.
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().astronaut.containsKey(p)) {
			    	  // With permission and no astronaut yet, the astronaut switch decides the
			    	  // outcome.
			    	  if (Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.astronaut") == true) {
				    	  e.setCancelled(true);
					        PetUtils.killPet(p);
					        Main.getInstance().ender.remove(p);
					        Main.getInstance().devil.remove(p);
					        Main.getInstance().koala.remove(p);
					        Main.getInstance().sheep.remove(p);
					        Main.getInstance().panda.remove(p);
					        Main.getInstance().jaketd.remove(p);
					        Main.getInstance().pikachu.remove(p);
					        Main.getInstance().creeper.remove(p);
					        Main.getInstance().zombie.remove(p);
					        Main.getInstance().alien.remove(p);
					        Main.getInstance().ghost.remove(p);
					        Main.getInstance().dragon.remove(p);
					        // penguin is cleared here, so a penguin owner choosing the astronaut
					        // is dropped from the penguin map first.
					        Main.getInstance().penguin.remove(p);
					        Main.getInstance().teddybear.remove(p);
					        Main.getInstance().grimreaper.remove(p);
					        Main.getInstance().robot.remove(p);
					        
					        // Astronaut map entry first, then Astronaut.spawn.
					        Main.getInstance().astronaut.put(p, p);
					        Astronaut.spawn(p);
					        p.closeInventory();
					        p.sendMessage(Main.getInstance().getConfig()
					          .getString("messages.general.miniatureSpawned")
					          .replace("%miniature%", Main.getInstance().getConfig().getString("names.astronaut"))
					          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					      } 
			    	  // Disabled or missing switch sends the notice and keeps the menu open.
			    	  if (!Main.getInstance()
			    		       .getConfig().getBoolean("enabled_miniatures.astronaut") == true) {
			    		  p.sendMessage(Main.getInstance().getConfig()
						          .getString("messages.general.miniatureDisabled")
						          .replace("%miniature%", Main.getInstance().getConfig().getString("names.astronaut"))
						          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			    		  e.setCancelled(true);
			    	  }
			      } else if (Main.getInstance().astronaut.containsKey(p)) {
			    	  // Already owning an astronaut only produces the alreadyMiniature reply.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			
			
			
			
			/*--------TEDDY BEAR--------*/
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.teddybear").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Teddy bear entry: label messages.gui.teddybear, permission
		      // cubeminiatures.use.teddybear, switch enabled_miniatures.teddybear, map teddybear,
		      // name names.teddybear.
		      if ((!p.hasPermission("cubeminiatures.use.teddybear"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().teddybear.containsKey(p)) {
			    	  // The teddybear switch must be true for a swap; otherwise the disabled
			    	  // notice follows.
			    	  if (Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.teddybear") == true) {
				    	  e.setCancelled(true);
					        PetUtils.killPet(p);
					        Main.getInstance().ender.remove(p);
					        Main.getInstance().devil.remove(p);
					        Main.getInstance().koala.remove(p);
					        Main.getInstance().sheep.remove(p);
					        Main.getInstance().panda.remove(p);
					        Main.getInstance().jaketd.remove(p);
					        Main.getInstance().pikachu.remove(p);
					        Main.getInstance().creeper.remove(p);
					        Main.getInstance().zombie.remove(p);
					        Main.getInstance().alien.remove(p);
					        Main.getInstance().ghost.remove(p);
					        Main.getInstance().dragon.remove(p);
					        Main.getInstance().penguin.remove(p);
					        // astronaut is among the maps cleared, with teddybear the only one
					        // left out.
					        Main.getInstance().astronaut.remove(p);
					        Main.getInstance().grimreaper.remove(p);
					        Main.getInstance().robot.remove(p);
					        
					        // Teddybear map entry is written before TeddyBear.spawn runs.
					        Main.getInstance().teddybear.put(p, p);
					        TeddyBear.spawn(p);
					        p.closeInventory();
					        p.sendMessage(Main.getInstance().getConfig()
					          .getString("messages.general.miniatureSpawned")
					          .replace("%miniature%", Main.getInstance().getConfig().getString("names.teddybear"))
					          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					      } 
			    	  // Complement of the switch test; only one of these blocks acts per click.
			    	  if (!Main.getInstance()
			    		       .getConfig().getBoolean("enabled_miniatures.teddybear") == true) {
			    		  p.sendMessage(Main.getInstance().getConfig()
						          .getString("messages.general.miniatureDisabled")
						          .replace("%miniature%", Main.getInstance().getConfig().getString("names.teddybear"))
						          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			    		  e.setCancelled(true);
			    	  }
			      } else if (Main.getInstance().teddybear.containsKey(p)) {
			    	  // An active teddy bear is kept; the click is cancelled and the menu closed
			    	  // with alreadyMiniature.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			
			
			
			
			/*--------JAKE THE DOG--------*/
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.jake").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Jake entry, with names that differ from each other: the permission is
		      // cubeminiatures.use.jakethedog, the config keys are messages.gui.jake,
		      // enabled_miniatures.jake and names.jake, and the map is jaketd. Renaming one of
		      // these does not rename the others.
		      if ((!p.hasPermission("cubeminiatures.use.jakethedog"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().jaketd.containsKey(p)) {
			    	  // The switch key here is enabled_miniatures.jake, not jakethedog; a missing
			    	  // key reads as disabled.
			    	  if (Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.jake") == true) {
				    	  e.setCancelled(true);
					        PetUtils.killPet(p);
					        Main.getInstance().ender.remove(p);
					        Main.getInstance().devil.remove(p);
					        Main.getInstance().koala.remove(p);
					        Main.getInstance().sheep.remove(p);
					        Main.getInstance().panda.remove(p);
					        Main.getInstance().teddybear.remove(p);
					        Main.getInstance().pikachu.remove(p);
					        Main.getInstance().creeper.remove(p);
					        Main.getInstance().zombie.remove(p);
					        Main.getInstance().alien.remove(p);
					        Main.getInstance().ghost.remove(p);
					        Main.getInstance().dragon.remove(p);
					        Main.getInstance().penguin.remove(p);
					        Main.getInstance().astronaut.remove(p);
					        Main.getInstance().grimreaper.remove(p);
					        Main.getInstance().robot.remove(p);
					        
					        // The map for this entry is jaketd, the same field every other entry
					        // clears by that name.
					        Main.getInstance().jaketd.put(p, p);
					        // Jake.spawn runs only after the jaketd entry exists and every other
					        // map is cleared.
					        Jake.spawn(p);
					        p.closeInventory();
					        p.sendMessage(Main.getInstance().getConfig()
					          .getString("messages.general.miniatureSpawned")
					          .replace("%miniature%", Main.getInstance().getConfig().getString("names.jake"))
					          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					      } 
			    	  // True only when enabled_miniatures.jake is false or missing; the menu stays
			    	  // open after the notice.
			    	  if (!Main.getInstance()
			    		       .getConfig().getBoolean("enabled_miniatures.jake") == true) {
			    		  p.sendMessage(Main.getInstance().getConfig()
						          .getString("messages.general.miniatureDisabled")
						          .replace("%miniature%", Main.getInstance().getConfig().getString("names.jake"))
						          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			    		  e.setCancelled(true);
			    	  }
			      } else if (Main.getInstance().jaketd.containsKey(p)) {
			    	  // Already in the jaketd map: cancel, close, reply.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			
			
			
			
			/*--------DEVIL--------*/
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.devil").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Devil entry: label messages.gui.devil, permission cubeminiatures.use.devil, switch
		      // enabled_miniatures.devil, map devil, name names.devil.
		      if ((!p.hasPermission("cubeminiatures.use.devil"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().devil.containsKey(p)) {
			    	  // A player without an active devil reaches the switch test; an absent key
			    	  // counts as false.
			    	  if (Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.devil") == true) {
				    	  e.setCancelled(true);
					        PetUtils.killPet(p);
					        Main.getInstance().ender.remove(p);
					        // jaketd is cleared with the rest, so switching from Jake to the devil
					        // drops the jaketd entry before the devil one is added.
					        Main.getInstance().jaketd.remove(p);
					        Main.getInstance().koala.remove(p);
					        Main.getInstance().sheep.remove(p);
					        Main.getInstance().panda.remove(p);
					        Main.getInstance().teddybear.remove(p);
					        Main.getInstance().pikachu.remove(p);
					        Main.getInstance().creeper.remove(p);
					        Main.getInstance().zombie.remove(p);
					        Main.getInstance().alien.remove(p);
					        Main.getInstance().ghost.remove(p);
					        Main.getInstance().dragon.remove(p);
					        Main.getInstance().penguin.remove(p);
					        Main.getInstance().astronaut.remove(p);
					        Main.getInstance().grimreaper.remove(p);
					        Main.getInstance().robot.remove(p);
					        
					        // Devil map entry first, then Devil.spawn.
					        Main.getInstance().devil.put(p, p);
					        Devil.spawn(p);
					        p.closeInventory();
					        p.sendMessage(Main.getInstance().getConfig()
					          .getString("messages.general.miniatureSpawned")
					          .replace("%miniature%", Main.getInstance().getConfig().getString("names.devil"))
					          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					      } 
			    	  // Disabled or missing devil switch sends the notice and cancels, nothing
			    	  // more.
			    	  if (!Main.getInstance()
			    		       .getConfig().getBoolean("enabled_miniatures.devil") == true) {
			    		  p.sendMessage(Main.getInstance().getConfig()
						          .getString("messages.general.miniatureDisabled")
						          .replace("%miniature%", Main.getInstance().getConfig().getString("names.devil"))
						          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			    		  e.setCancelled(true);
			    	  }
			      } else if (Main.getInstance().devil.containsKey(p)) {
			    	  // An active devil is kept and the player gets alreadyMiniature.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			
			
			
			
			/*--------GRIM REAPER--------*/
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.grimreaper").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Grim reaper entry: label messages.gui.grimreaper, permission
		      // cubeminiatures.use.grimreaper, switch enabled_miniatures.grimreaper, map
		      // grimreaper, name names.grimreaper.
		      if ((!p.hasPermission("cubeminiatures.use.grimreaper"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().grimreaper.containsKey(p)) {
			    	  // With permission and no grim reaper yet, the grimreaper switch decides
			    	  // between swap and notice.
			    	  if (Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.grimreaper") == true) {
				    	  e.setCancelled(true);
					        PetUtils.killPet(p);
					        Main.getInstance().ender.remove(p);
					        Main.getInstance().jaketd.remove(p);
					        Main.getInstance().koala.remove(p);
					        Main.getInstance().sheep.remove(p);
					        Main.getInstance().panda.remove(p);
					        Main.getInstance().teddybear.remove(p);
					        Main.getInstance().pikachu.remove(p);
					        Main.getInstance().creeper.remove(p);
					        Main.getInstance().zombie.remove(p);
					        Main.getInstance().alien.remove(p);
					        Main.getInstance().ghost.remove(p);
					        Main.getInstance().dragon.remove(p);
					        Main.getInstance().penguin.remove(p);
					        Main.getInstance().astronaut.remove(p);
					        // devil is cleared here; grimreaper is the only map missing from the
					        // list.
					        Main.getInstance().devil.remove(p);
					        Main.getInstance().robot.remove(p);
					        
					        // Grimreaper map entry is stored before GrimReaper.spawn runs.
					        Main.getInstance().grimreaper.put(p, p);
					        GrimReaper.spawn(p);
					        p.closeInventory();
					        p.sendMessage(Main.getInstance().getConfig()
					          .getString("messages.general.miniatureSpawned")
					          .replace("%miniature%", Main.getInstance().getConfig().getString("names.grimreaper"))
					          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					      } 
			    	  // Holds for a false or missing switch; the two tests on this key never both
			    	  // pass.
			    	  if (!Main.getInstance()
			    		       .getConfig().getBoolean("enabled_miniatures.grimreaper") == true) {
			    		  p.sendMessage(Main.getInstance().getConfig()
						          .getString("messages.general.miniatureDisabled")
						          .replace("%miniature%", Main.getInstance().getConfig().getString("names.grimreaper"))
						          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			    		  e.setCancelled(true);
			    	  }
			      } else if (Main.getInstance().grimreaper.containsKey(p)) {
			    	  // An existing grim reaper is kept; the reply is alreadyMiniature.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			
			
			
			
			/*--------ROBOT--------*/
			if (e
		       .getCurrentItem()
		       .getItemMeta()
		       .getDisplayName()
		       .equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.robot").replace("%prefix%", Main.getInstance().prefix).replace("&", "§"))) {
		      // Robot entry, last in the chain: label messages.gui.robot, permission
		      // cubeminiatures.use.robot, switch enabled_miniatures.robot, map robot, name
		      // names.robot. After it the method returns, with the event cancelled only if some
		      // entry matched.
		      if ((!p.hasPermission("cubeminiatures.use.robot"))
		        && (!p.hasPermission("cubeminiatures.*"))) {
		        e.setCancelled(true);
		        p.closeInventory();
		        p.sendMessage(Main.getInstance().getConfig()
		          .getString("messages.general.noPermission")
		          .replace("%player%", p.getName()).replace("&", "§"));
		        if (Main.getInstance().getConfig()
			            .getBoolean("options.noPermSoundEnabled") == true) {
			          int pitch = Main.getInstance().getConfig()
			            .getInt("options.noPermSoundPitch");

			          p.playSound(p.getLocation(), 
				        		  Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10.0F,
				                  pitch);
			        }
			      } else if(!Main.getInstance().robot.containsKey(p)) {
			    	  // A player not yet owning a robot reaches the robot switch test.
			    	  if (Main.getInstance()
				    		       .getConfig().getBoolean("enabled_miniatures.robot") == true) {
				    	  e.setCancelled(true);
					        PetUtils.killPet(p);
					        Main.getInstance().ender.remove(p);
					        Main.getInstance().jaketd.remove(p);
					        Main.getInstance().koala.remove(p);
					        Main.getInstance().sheep.remove(p);
					        Main.getInstance().panda.remove(p);
					        Main.getInstance().teddybear.remove(p);
					        Main.getInstance().pikachu.remove(p);
					        Main.getInstance().creeper.remove(p);
					        Main.getInstance().zombie.remove(p);
					        Main.getInstance().alien.remove(p);
					        Main.getInstance().ghost.remove(p);
					        Main.getInstance().dragon.remove(p);
					        Main.getInstance().penguin.remove(p);
					        Main.getInstance().astronaut.remove(p);
					        Main.getInstance().devil.remove(p);
					        // grimreaper is cleared along with the rest, leaving robot as the only
					        // map not touched.
					        Main.getInstance().grimreaper.remove(p);
					        
					        // Robot map entry first, then Robot.spawn, then the menu closes.
					        Main.getInstance().robot.put(p, p);
					        Robot.spawn(p);
					        p.closeInventory();
					        p.sendMessage(Main.getInstance().getConfig()
					          .getString("messages.general.miniatureSpawned")
					          .replace("%miniature%", Main.getInstance().getConfig().getString("names.robot"))
					          .replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					      } 
			    	  // False or missing enabled_miniatures.robot sends the disabled notice and
			    	  // keeps the menu open.
			    	  if (!Main.getInstance()
			    		       .getConfig().getBoolean("enabled_miniatures.robot") == true) {
			    		  p.sendMessage(Main.getInstance().getConfig()
						          .getString("messages.general.miniatureDisabled")
						          .replace("%miniature%", Main.getInstance().getConfig().getString("names.robot"))
						          .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			    		  e.setCancelled(true);
			    	  }
			      } else if (Main.getInstance().robot.containsKey(p)) {
			    	  // Already owning a robot: cancel, close and reply, with no map or pet
			    	  // changes.
			    	  e.setCancelled(true);
				          p.closeInventory();
				          p.sendMessage(Main.getInstance().getConfig()
				            .getString("messages.general.alreadyMiniature")
				            .replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
			      }  
			    }
			
			
		}
		
		
	}

	
	
}
