/*
 * Stores and restores which pet each player owns. savePlayer and removePlayer write the record
 * under players.<uuid> in the plugin's data source and save it straight away. spawnMiniature reads
 * the stored type back, removes any pet already named for the player, and spawns the matching pet
 * through its type class. The type strings written by savePlayer therefore have to match the ones
 * tested in spawnMiniature.
 */
package ml.eldub.miniatures.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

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

import org.bukkit.entity.Player;

public class PlayerUtils {
	  /**
	   * Writes pet=true, the current date in dd-MM-yyyy form, the given type and the player's
	   * current name, then saves; the entry is keyed by uuid and the name is stored alongside it.
	   */
	  public static void savePlayer(Player player, String type) {
		    Date now = new Date();
		    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		    Main.getInstance().getDataSource().set("players." + player.getUniqueId().toString() + ".pet", true);
		    Main.getInstance().getDataSource().set("players." + player.getUniqueId().toString() + ".date", format.format(now));
		    Main.getInstance().getDataSource().set("players." + player.getUniqueId().toString() + ".type", type);
		    Main.getInstance().getDataSource().set("players." + player.getUniqueId().toString() + ".owner", player.getName());
		    Main.getInstance().saveData();
		  }
	  /**
	   * Keeps the entry but marks it empty with pet=false, the literal string "null" as the date
	   * and the type "none", which matches no branch in spawnMiniature, so nothing spawns.
	   */
	  public static void removePlayer(Player player) {
		    Main.getInstance().getDataSource().set("players." + player.getUniqueId().toString() + ".pet", false);
		    Main.getInstance().getDataSource().set("players." + player.getUniqueId().toString() + ".date", "null");
		    Main.getInstance().getDataSource().set("players." + player.getUniqueId().toString() + ".type", "none");
		    Main.getInstance().getDataSource().set("players." + player.getUniqueId().toString() + ".owner", player.getName());
		    Main.getInstance().saveData();
		  }
	  public static void spawnMiniature(Player player) {
		    // getString gives null when no record exists for this uuid, and the first toUpperCase
		    // call then throws.
		    String type = Main.getInstance().getDataSource().getString("players." + player.getUniqueId().toString() + ".type");
		    // Each branch runs killPet before spawning; the checks are independent ifs, but the
		    // strings all differ, so at most one matches. The stored names ENDERMAN and JAKETHEDOG
		    // lead to the Ender and Jake classes.
		    if (type.toUpperCase().equalsIgnoreCase("PIKACHU")) {
		      PetUtils.killPet(player);
		      Pikachu.spawn(player);
		    }
		    if (type.toUpperCase().equalsIgnoreCase("ALIEN")) {
			      PetUtils.killPet(player);
			      Alien.spawn(player);
			    }
		    if (type.toUpperCase().equalsIgnoreCase("ROBOT")) {
			      PetUtils.killPet(player);
			      Robot.spawn(player);
			    }
		    if (type.toUpperCase().equalsIgnoreCase("DEVIL")) {
			      PetUtils.killPet(player);
			      Devil.spawn(player);
			    }
		    if (type.toUpperCase().equalsIgnoreCase("KOALA")) {
			      PetUtils.killPet(player);
			      Koala.spawn(player);
			    }
		    if (type.toUpperCase().equalsIgnoreCase("ENDERMAN")) {
			      PetUtils.killPet(player);
			      Ender.spawn(player);
			    }
		    if (type.toUpperCase().equalsIgnoreCase("PANDA")) {
			      PetUtils.killPet(player);
			      Panda.spawn(player);
			    }
		    if (type.toUpperCase().equalsIgnoreCase("GHOST")) {
			      PetUtils.killPet(player);
			      Ghost.spawn(player);
			    }
		    if (type.toUpperCase().equalsIgnoreCase("SHEEP")) {
			      PetUtils.killPet(player);
			      Sheep.spawn(player);
			    }
		    if (type.toUpperCase().equalsIgnoreCase("DRAGON")) {
			      PetUtils.killPet(player);
			      Dragon.spawn(player);
			    }
		    if (type.toUpperCase().equalsIgnoreCase("CREEPER")) {
			      PetUtils.killPet(player);
			      Creeper.spawn(player);
			    }
		    if (type.toUpperCase().equalsIgnoreCase("ZOMBIE")) {
			      PetUtils.killPet(player);
			      Zombie.spawn(player);
			    }
		    if (type.toUpperCase().equalsIgnoreCase("PENGUIN")) {
			      PetUtils.killPet(player);
			      Penguin.spawn(player);
			    }
		    if (type.toUpperCase().equalsIgnoreCase("ASTRONAUT")) {
			      PetUtils.killPet(player);
			      Astronaut.spawn(player);
			    }
		    if (type.toUpperCase().equalsIgnoreCase("JAKETHEDOG")) {
			      PetUtils.killPet(player);
			      Jake.spawn(player);
			    }
		    if (type.toUpperCase().equalsIgnoreCase("TEDDYBEAR")) {
			      PetUtils.killPet(player);
			      TeddyBear.spawn(player);
			    }
		    if (type.toUpperCase().equalsIgnoreCase("GRIMREAPER")) {
			      PetUtils.killPet(player);
			      GrimReaper.spawn(player);
			    }
	}
}
