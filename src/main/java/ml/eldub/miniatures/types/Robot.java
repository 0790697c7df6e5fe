/*
 * Spawns a small armor stand near the player as a robot miniature in white leather chestplate,
 * leggings and boots, with a "robot" head set through PetUtils.getHead. After dressing, it is
 * registered in the miniature map and ROBOT is saved for the player. The shared particle and
 * animation helpers then start, followed by this type's own robotParticles call and the loop
 * helper.
 */
package ml.eldub.miniatures.types;

import ml.eldub.miniatures.Main;
import ml.eldub.miniatures.utils.ParticleUtils;
import ml.eldub.miniatures.utils.PetUtils;
import ml.eldub.miniatures.utils.PlayerUtils;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class Robot {
	  public static void spawn(Player player)
	  {
	  
	    // The location comes from PetUtils.getPetLocation given the player's current position, and
	    // the stand is spawned in the player's world.
	    final ArmorStand armorStand = (ArmorStand)player.getWorld().spawnEntity(PetUtils.getPetLocation(player.getLocation()), EntityType.ARMOR_STAND);
	    armorStand.setSmall(true);
	    PetUtils.getHead(armorStand, "robot");
	    armorStand.hasArms();
	    ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
	    ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
	    ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
	    // The metas returned here are copies, so the white dye set below is lost unless
	    // setItemMeta writes it back.
	    LeatherArmorMeta chestplatemeta = (LeatherArmorMeta)chestplate.getItemMeta();
	    LeatherArmorMeta leggingsmeta = (LeatherArmorMeta)leggings.getItemMeta();
	    LeatherArmorMeta bootsmeta = (LeatherArmorMeta)boots.getItemMeta();
	    chestplatemeta.setColor(Color.WHITE);
	    leggingsmeta.setColor(Color.WHITE);
	    bootsmeta.setColor(Color.WHITE);
	    chestplate.setItemMeta(chestplatemeta);
	    leggings.setItemMeta(leggingsmeta);
	    boots.setItemMeta(bootsmeta);
	    armorStand.setCustomName(player.getName() + " cminiature");
	    // Turning name visibility off keeps the " cminiature" name tag from showing above the
	    // stand.
	    armorStand.setCustomNameVisible(false);
	    armorStand.setArms(true);
	    armorStand.setGravity(false);
	    // The stand gets copies of the dyed items, not the local stacks themselves.
	    armorStand.setChestplate(new ItemStack(chestplate));
	    armorStand.setLeggings(new ItemStack(leggings));
	    armorStand.setBoots(new ItemStack(boots));
	    armorStand.setBasePlate(false);
	    // The stand is stored as both key and value in the plugin's miniature map.
	    Main.getInstance().miniature.put(armorStand, armorStand);
	    PlayerUtils.savePlayer(player, "ROBOT");
	    ParticleUtils.spawnMiniatureParticle(armorStand);
	    
	    PetUtils.animation(armorStand, player);
	    // This type starts robotParticles, then runnableLoop as the others do.
	    ParticleUtils.robotParticles(armorStand);
	    PetUtils.runnableLoop(player,armorStand);
	  }
}
