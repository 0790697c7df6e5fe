/*
 * Spawns a small armor stand beside a player and dresses it in black leather armor, optionally
 * holding an ender pearl. The static spawn method equips the stand, registers it in the plugin's
 * miniature map and saves the player. It then starts the ender particles, the pet animation and
 * the pet loop.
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

public class Ender {
	public static void spawn(final Player player) {
		ArmorStand armorstand = (ArmorStand) player.getWorld()
				.spawnEntity(
						PetUtils.getPetLocation(player.getLocation()),
						EntityType.ARMOR_STAND);
		armorstand.setSmall(true);
		PetUtils.getHead(armorstand, "ender");
		armorstand.hasArms();
		ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		ItemStack pearl = new ItemStack(Material.ENDER_PEARL);
		// Colour must go through these meta copies and back via setItemMeta, or the armor stays
		// undyed.
		LeatherArmorMeta chestplatemeta = (LeatherArmorMeta) chestplate.getItemMeta();
		LeatherArmorMeta leggingsmeta = (LeatherArmorMeta) leggings.getItemMeta();
		LeatherArmorMeta bootsmeta = (LeatherArmorMeta) boots.getItemMeta();
		chestplatemeta.setColor(Color.BLACK);
		leggingsmeta.setColor(Color.BLACK);
		bootsmeta.setColor(Color.BLACK);
		chestplate.setItemMeta(chestplatemeta);
		leggings.setItemMeta(leggingsmeta);
		boots.setItemMeta(bootsmeta);
		armorstand.setCustomName(player.getName() + " cminiature");
		armorstand.setCustomNameVisible(false);
		armorstand.setArms(true);
		armorstand.setGravity(false);
		armorstand.setChestplate(new ItemStack(chestplate));
		armorstand.setLeggings(new ItemStack(leggings));
		armorstand.setBoots(new ItemStack(boots));
		// The pearl is held only when hand_item.ender is true; a missing key counts as false.
		if(Main.getInstance().getConfig().getBoolean("hand_item.ender")){
			armorstand.getEquipment().setItemInHand(pearl);
		}
		armorstand.setBasePlate(false);
		Main.getInstance().miniature.put(armorstand, armorstand);
		// The saved key is ENDERMAN, which differs from the ender name passed to getHead and used
		// in the config flag.
		PlayerUtils.savePlayer(player, "ENDERMAN");
		ParticleUtils.spawnMiniatureParticle(armorstand);
		ParticleUtils.enderParticles(armorstand);
		PetUtils.animation(armorstand, player);
		PetUtils.runnableLoop(player, armorstand);
	}	
}
