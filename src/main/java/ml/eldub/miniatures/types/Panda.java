/*
 * Spawns a small armor stand near the player as a panda miniature with a black leather chestplate,
 * white leggings and black boots, and a "panda" head set through PetUtils.getHead. A sugar cane
 * item goes into its hand only when the config flag hand_item.panda is true. Then the stand is
 * registered in the miniature map, PANDA is saved for the player, and particles, animation and the
 * loop helper start.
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

public class Panda {
	  public static void spawn(Player player)
	  {
	  
	    // The stand is placed at PetUtils.getPetLocation of the player's location, in the player's
	    // world.
	    final ArmorStand armorStand = (ArmorStand)player.getWorld().spawnEntity(PetUtils.getPetLocation(player.getLocation()), EntityType.ARMOR_STAND);
	    armorStand.setSmall(true);
	    PetUtils.getHead(armorStand, "panda");
	    armorStand.hasArms();
	    ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
	    ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
	    ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
	    LeatherArmorMeta chestplatemeta = (LeatherArmorMeta)chestplate.getItemMeta();
	    LeatherArmorMeta leggingsmeta = (LeatherArmorMeta)leggings.getItemMeta();
	    LeatherArmorMeta bootsmeta = (LeatherArmorMeta)boots.getItemMeta();
	    chestplatemeta.setColor(Color.BLACK);
	    leggingsmeta.setColor(Color.WHITE);
	    bootsmeta.setColor(Color.BLACK);
	    // The sugar cane stack is built on every spawn, but it is used only if the config check
	    // below passes.
	    ItemStack bamboo = new ItemStack(Material.SUGAR_CANE);
	    // These writes must follow setColor, because the metas are copies and the dye would be
	    // lost without them.
	    chestplate.setItemMeta(chestplatemeta);
	    leggings.setItemMeta(leggingsmeta);
	    boots.setItemMeta(bootsmeta);
	    armorStand.setCustomName(player.getName() + " cminiature");
	    armorStand.setCustomNameVisible(false);
	    armorStand.setArms(true);
	    armorStand.setGravity(false);
	    armorStand.setChestplate(new ItemStack(chestplate));
	    armorStand.setLeggings(new ItemStack(leggings));
	    armorStand.setBoots(new ItemStack(boots));
	    // The flag is read from the plugin's live config each time a panda spawns, so a change to
	    // it affects later spawns only.
	    if(Main.getInstance().getConfig().getBoolean("hand_item.panda")) {
	    	armorStand.getEquipment().setItemInHand(bamboo);
	    }
	    armorStand.setBasePlate(false);
	    // The stand is its own key and value in the shared miniature map.
	    Main.getInstance().miniature.put(armorStand, armorStand);
	    PlayerUtils.savePlayer(player, "PANDA");
	    ParticleUtils.spawnMiniatureParticle(armorStand);
	    
	    
	    PetUtils.animation(armorStand, player);
	    PetUtils.runnableLoop(player,armorStand);
	  }
}
