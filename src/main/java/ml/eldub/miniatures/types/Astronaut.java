/*
 * Spawns a small armor stand beside a player and dresses it in grey leather armor, optionally
 * holding a nether star. The static spawn method equips the stand, registers it in the plugin's
 * miniature map and saves the player under the ASTRONAUT key. It then starts the pet animation,
 * followed by the astronaut particles and the pet loop.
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

public class Astronaut {
	public static void spawn(final Player player) {
		ArmorStand armorstand = (ArmorStand) player.getWorld()
				.spawnEntity(
						PetUtils.getPetLocation(player.getLocation()),
						EntityType.ARMOR_STAND);
		armorstand.setSmall(true);
		PetUtils.getHead(armorstand, "astronaut");
		armorstand.hasArms();
		ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		// Each meta is a copy, so the grey colour applies only after setItemMeta writes it back
		// below.
		LeatherArmorMeta chestplatemeta = (LeatherArmorMeta) chestplate.getItemMeta();
		LeatherArmorMeta leggingsmeta = (LeatherArmorMeta) leggings.getItemMeta();
		LeatherArmorMeta bootsmeta = (LeatherArmorMeta) boots.getItemMeta();
		ItemStack star = new ItemStack(Material.NETHER_STAR);
		chestplatemeta.setColor(Color.GRAY);
		leggingsmeta.setColor(Color.GRAY);
		bootsmeta.setColor(Color.GRAY);
		chestplate.setItemMeta(chestplatemeta);
		leggings.setItemMeta(leggingsmeta);
		boots.setItemMeta(bootsmeta);
		armorstand.setCustomName(player.getName() + " cminiature");
		armorstand.setCustomNameVisible(false);
		armorstand.setArms(true);
		
		armorstand.setGravity(false);
		// Each armor slot gets a fresh copy of the dyed item.
		armorstand.setChestplate(new ItemStack(chestplate));
		armorstand.setLeggings(new ItemStack(leggings));
		armorstand.setBoots(new ItemStack(boots));
		// The star is held only when hand_item.astronaut is true; a missing key reads as false,
		// leaving the hand empty.
		if(Main.getInstance().getConfig().getBoolean("hand_item.astronaut")){
			armorstand.getEquipment().setItemInHand(star);
		}
		armorstand.setBasePlate(false);
		Main.getInstance().miniature.put(armorstand, armorstand);
		PlayerUtils.savePlayer(player, "ASTRONAUT");
		ParticleUtils.spawnMiniatureParticle(armorstand);
		PetUtils.animation(armorstand, player);
		ParticleUtils.astronautParticles(armorstand);
		PetUtils.runnableLoop(player, armorstand);
	}
}
