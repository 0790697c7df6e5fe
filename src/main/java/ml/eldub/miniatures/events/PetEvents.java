/*
 * Protects players' miniatures from damage and from armor stand manipulation. A miniature is
 * recognised by its entity name, which is an online player's name followed by " cminiature".
 * Right-clicking such a stand can also send messages from the config, with one set for the owner
 * and another for other players, filled in from the data source.
 */
package ml.eldub.miniatures.events;

import ml.eldub.miniatures.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;

public class PetEvents implements Listener {

	private final Main plugin;
	public PetEvents(Main plugin) {this.plugin = plugin;}
	
	@EventHandler
	public void onDamageMiniature(EntityDamageEvent e) {
		Entity en = e.getEntity();
		// Only armor stands and pigs qualify, and the owner must be online, so for an online
		// player abc the entity named "abc cminiature" takes no damage.
		if(en.getType().equals(EntityType.ARMOR_STAND) || en.getType().equals(EntityType.PIG)) {
			for(Player all : Bukkit.getServer().getOnlinePlayers()) {
				if(en.getName().equals(all.getName() + " " + "cminiature")) {
					e.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler
	public void onManipulateMiniature(PlayerArmorStandManipulateEvent e) {
		for(Player all : Bukkit.getServer().getOnlinePlayers()) {
		if(e.getRightClicked().getName().equals(all.getName() + " " + "cminiature")) {
		e.setCancelled(true);
		// The stand is cancelled before this check, so it stays protected even when right-click
		// messages are disabled.
		if(Main.getInstance().getConfig().getBoolean("rightclick.enabled")) {
		Player p = e.getPlayer();
		// Type and owner are read under the matched owner's UUID, not the clicker's.
		String type = Main.getInstance().getDataSource().getString("players." + all.getUniqueId() + ".type");
		if(p.hasPermission("cubeminiatures.rightclick") || p.hasPermission("cubeminiatures.*")) {
		// The stored owner name decides which set is sent: four player lines or two owner lines.
		// Each line has & turned into § and its placeholders filled.
		if(!Main.getInstance().getDataSource().getString("players." + all.getUniqueId() + ".owner").equals(p.getName())) {
		p.sendMessage(Main.getInstance().getConfig().getString("rightclick.player.1").replace("&", "§").replace("%miniature_owner%", all.getName()).replace("%miniature_type%", type));
		p.sendMessage(Main.getInstance().getConfig().getString("rightclick.player.2").replace("&", "§").replace("%miniature_owner%", all.getName()).replace("%miniature_type%", type));
		p.sendMessage(Main.getInstance().getConfig().getString("rightclick.player.3").replace("&", "§").replace("%miniature_owner%", all.getName()).replace("%miniature_type%", type));
		p.sendMessage(Main.getInstance().getConfig().getString("rightclick.player.4").replace("&", "§").replace("%miniature_owner%", all.getName()).replace("%miniature_type%", type));
		}
		if(Main.getInstance().getDataSource().getString("players." + all.getUniqueId() + ".owner").equals(p.getName())) {
		p.sendMessage(Main.getInstance().getConfig().getString("rightclick.owner.1").replace("&", "§").replace("%miniature_owner%", all.getName()).replace("%miniature_type%", type));
		p.sendMessage(Main.getInstance().getConfig().getString("rightclick.owner.2").replace("&", "§").replace("%miniature_owner%", all.getName()).replace("%miniature_type%", type));
		}
		}
		}
		}
		}
	}
	
}
