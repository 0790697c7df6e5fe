/*
 * Spawns a small armor stand beside a player and dresses it in lime leather armor with no hand
 * item. The static spawn method equips the stand, registers it in the plugin's miniature map and
 * saves the player under the CREEPER key. It then runs only the spawnMiniatureParticle effect,
 * with no extra particle effect, before starting the pet animation and loop.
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

public class Creeper {
	public static void spawn(final Player player) {
		ArmorStand armorstand = (ArmorStand) player.getWorld()
				.spawnEntity(
						PetUtils.getPetLocation(player.getLocation()),
						EntityType.ARMOR_STAND);
		armorstand.setSmall(true);
		PetUtils.getHead(armorstand, "creeper");
		armorstand.hasArms();
		ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		// Colour is set on meta copies and written back with setItemMeta; without that step the
		// armor would stay undyed.
		LeatherArmorMeta chestplatemeta = (LeatherArmorMeta) chestplate.getItemMeta();
		LeatherArmorMeta leggingsmeta = (LeatherArmorMeta) leggings.getItemMeta();
		LeatherArmorMeta bootsmeta = (LeatherArmorMeta) boots.getItemMeta();
		chestplatemeta.setColor(Color.LIME);
		leggingsmeta.setColor(Color.LIME);
		bootsmeta.setColor(Color.LIME);
		chestplate.setItemMeta(chestplatemeta);
		leggings.setItemMeta(leggingsmeta);
		boots.setItemMeta(bootsmeta);
		armorstand.setCustomName(player.getName() + " cminiature");
		armorstand.setCustomNameVisible(false);
		armorstand.setArms(true);
		// Without gravity the stand stays where it is placed instead of falling.
		armorstand.setGravity(false);
		armorstand.setChestplate(new ItemStack(chestplate));
		armorstand.setLeggings(new ItemStack(leggings));
		armorstand.setBoots(new ItemStack(boots));
		armorstand.setBasePlate(false);
		Main.getInstance().miniature.put(armorstand, armorstand);
		PlayerUtils.savePlayer(player, "CREEPER");
		ParticleUtils.spawnMiniatureParticle(armorstand);
		PetUtils.animation(armorstand, player);
		PetUtils.runnableLoop(player, armorstand);
	}
}
