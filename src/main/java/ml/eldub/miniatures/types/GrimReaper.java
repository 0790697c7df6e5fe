/*
 * Spawns a small, invisible armor stand beside a player and dresses it in black leather armor,
 * optionally holding a stone hoe. The static spawn method registers the stand in the plugin's
 * miniature map and saves the player under the GRIMREAPER key. It then starts the pet animation,
 * followed by the grim reaper particles and the pet loop.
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

public class GrimReaper {
	
	public static void spawn(final Player player) {
		ArmorStand armorstand = (ArmorStand) player.getWorld()
				.spawnEntity(
						PetUtils.getPetLocation(player.getLocation()),
						EntityType.ARMOR_STAND);
		// The stand's own body is hidden, so only what it wears and holds shows.
		armorstand.setVisible(false);
		armorstand.setSmall(true);
		PetUtils.getHead(armorstand, "grimreaper");
		armorstand.hasArms();
		ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		// These are meta copies; the black colour applies once setItemMeta writes them back.
		LeatherArmorMeta chestplatemeta = (LeatherArmorMeta) chestplate.getItemMeta();
		LeatherArmorMeta leggingsmeta = (LeatherArmorMeta) leggings.getItemMeta();
		LeatherArmorMeta bootsmeta = (LeatherArmorMeta) boots.getItemMeta();
		ItemStack hoe = new ItemStack(Material.STONE_HOE);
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
		// The hoe is held only when hand_item.grimreaper is true; an absent key reads as false.
		if(Main.getInstance().getConfig().getBoolean("hand_item.grimreaper")){
			armorstand.getEquipment().setItemInHand(hoe);
		}
		armorstand.setBasePlate(false);
		Main.getInstance().miniature.put(armorstand, armorstand);
		PlayerUtils.savePlayer(player, "GRIMREAPER");
		ParticleUtils.spawnMiniatureParticle(armorstand);
		PetUtils.animation(armorstand, player);
		ParticleUtils.grimreaperParticles(armorstand);
		PetUtils.runnableLoop(player, armorstand);
	}
}
