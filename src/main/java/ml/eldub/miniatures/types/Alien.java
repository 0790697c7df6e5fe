/*
 * Spawns a small armor stand beside a player and dresses it as a miniature in a silver leather
 * chestplate and leggings with purple boots. The static spawn method equips the stand, records it
 * in the plugin's shared miniature map, saves the player under the ALIEN key, and then passes the
 * stand to the particle and pet helpers.
 */
package ml.eldub.miniatures.types;

import java.util.HashMap;
import java.util.Map;

import ml.eldub.miniatures.Main;
import ml.eldub.miniatures.utils.ParticleUtils;
import ml.eldub.miniatures.utils.PetUtils;
import ml.eldub.miniatures.utils.PlayerUtils;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class Alien {
	public Map<Player, LivingEntity> pets = new HashMap<Player, LivingEntity>();
	public static void spawn(final Player player) {
		ArmorStand armorstand = (ArmorStand) player.getWorld()
				.spawnEntity(
						PetUtils.getPetLocation(player.getLocation()),
						EntityType.ARMOR_STAND);
		armorstand.setSmall(true);
		PetUtils.getHead(armorstand, "alien");
		armorstand.hasArms();
		ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		// getItemMeta hands back a copy of each item's meta, so the dye colours set below only
		// take effect once they are written back with setItemMeta.
		LeatherArmorMeta chestplatemeta = (LeatherArmorMeta) chestplate.getItemMeta();
		LeatherArmorMeta leggingsmeta = (LeatherArmorMeta) leggings.getItemMeta();
		LeatherArmorMeta bootsmeta = (LeatherArmorMeta) boots.getItemMeta();
		chestplatemeta.setColor(Color.SILVER);
		leggingsmeta.setColor(Color.SILVER);
		bootsmeta.setColor(Color.PURPLE);
		chestplate.setItemMeta(chestplatemeta);
		leggings.setItemMeta(leggingsmeta);
		boots.setItemMeta(bootsmeta);
		// The name joins the owner's name and a fixed suffix but stays hidden, so it labels the
		// stand without a visible tag.
		armorstand.setCustomName(player.getName() + " cminiature");
		armorstand.setCustomNameVisible(false);
		armorstand.setArms(true);
		armorstand.setGravity(false);
		armorstand.setChestplate(new ItemStack(chestplate));
		armorstand.setLeggings(new ItemStack(leggings));
		armorstand.setBoots(new ItemStack(boots));
		armorstand.setBasePlate(false);
		Main.getInstance().miniature.put(armorstand, armorstand);
		PlayerUtils.savePlayer(player, "ALIEN");
		ParticleUtils.spawnMiniatureParticle(armorstand);
		ParticleUtils.alienParticles(armorstand);
		PetUtils.animation(armorstand, player);
		PetUtils.runnableLoop(player, armorstand);
	}
}
