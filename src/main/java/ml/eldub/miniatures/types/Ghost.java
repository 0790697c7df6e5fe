/*
 * Spawns a small, invisible armor stand beside a player and equips it with a white leather
 * chestplate. The static spawn method registers the stand in the plugin's miniature map and saves
 * the player under the GHOST key. It then starts the ghost particles, the pet animation and the
 * pet loop.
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

public class Ghost {
	
	public static void spawn(final Player player) {
		ArmorStand armorstand = (ArmorStand) player.getWorld()
				.spawnEntity(
						PetUtils.getPetLocation(player.getLocation()),
						EntityType.ARMOR_STAND);
		// setVisible(false) hides the stand's own body, so only what it wears remains visible.
		armorstand.setVisible(false);
		armorstand.setSmall(true);
		PetUtils.getHead(armorstand, "ghost");
		armorstand.hasArms();
		ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		// These meta copies carry the white dye and must be written back with setItemMeta.
		LeatherArmorMeta chestplatemeta = (LeatherArmorMeta) chestplate.getItemMeta();
		LeatherArmorMeta leggingsmeta = (LeatherArmorMeta) leggings.getItemMeta();
		LeatherArmorMeta bootsmeta = (LeatherArmorMeta) boots.getItemMeta();
		chestplatemeta.setColor(Color.WHITE);
		leggingsmeta.setColor(Color.WHITE);
		bootsmeta.setColor(Color.WHITE);
		chestplate.setItemMeta(chestplatemeta);
		leggings.setItemMeta(leggingsmeta);
		boots.setItemMeta(bootsmeta);
		// The owner's name plus a fixed suffix names the stand, and the tag stays hidden.
		armorstand.setCustomName(player.getName() + " cminiature");
		armorstand.setCustomNameVisible(false);
		armorstand.setArms(true);
		armorstand.setGravity(false);
		armorstand.setChestplate(new ItemStack(chestplate));
		armorstand.setBasePlate(false);
		Main.getInstance().miniature.put(armorstand, armorstand);
		PlayerUtils.savePlayer(player, "GHOST");
		ParticleUtils.spawnMiniatureParticle(armorstand);
		ParticleUtils.ghostParticles(armorstand);
		PetUtils.animation(armorstand, player);
		PetUtils.runnableLoop(player, armorstand);
	}
}
