/*
 * Spawns a small armor stand beside a player and dresses it in maroon leather armor, optionally
 * holding flint and steel. The static spawn method equips the stand, registers it in the plugin's
 * miniature map and saves the player under the DEVIL key. It then starts the devil particles, the
 * pet animation and the pet loop, in that order.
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

public class Devil {
	public static void spawn(final Player player) {
		ArmorStand armorstand = (ArmorStand) player.getWorld()
				.spawnEntity(
						PetUtils.getPetLocation(player.getLocation()),
						EntityType.ARMOR_STAND);
		armorstand.setSmall(true);
		PetUtils.getHead(armorstand, "devil");
		armorstand.hasArms();
		ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		ItemStack flint = new ItemStack(Material.FLINT_AND_STEEL);
		// These metas are copies; the maroon colour reaches the armor only through the setItemMeta
		// calls below.
		LeatherArmorMeta chestplatemeta = (LeatherArmorMeta) chestplate.getItemMeta();
		LeatherArmorMeta leggingsmeta = (LeatherArmorMeta) leggings.getItemMeta();
		LeatherArmorMeta bootsmeta = (LeatherArmorMeta) boots.getItemMeta();
		chestplatemeta.setColor(Color.MAROON);
		leggingsmeta.setColor(Color.MAROON);
		bootsmeta.setColor(Color.MAROON);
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
		// The config flag hand_item.devil controls the hand item; if the key is absent, getBoolean
		// gives false and the hand stays empty.
		if(Main.getInstance().getConfig().getBoolean("hand_item.devil")){
			armorstand.getEquipment().setItemInHand(flint);
		}
		// Hiding the base plate leaves only the dressed figure visible.
		armorstand.setBasePlate(false);
		Main.getInstance().miniature.put(armorstand, armorstand);
		PlayerUtils.savePlayer(player, "DEVIL");
		ParticleUtils.spawnMiniatureParticle(armorstand);
		ParticleUtils.devilParticles(armorstand);
		PetUtils.animation(armorstand, player);
		PetUtils.runnableLoop(player, armorstand);
	}
}
