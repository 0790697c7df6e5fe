// Stand-in for the Bukkit server API: what a living entity wears and holds.
package org.bukkit.inventory;

import org.bukkit.Material;

public class EntityEquipment {
	private ItemStack helmet;
	private ItemStack chestplate;
	private ItemStack leggings;
	private ItemStack boots;
	private ItemStack itemInHand;

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack item) {
		helmet = item;
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack item) {
		chestplate = item;
	}

	public ItemStack getLeggings() {
		return leggings;
	}

	public void setLeggings(ItemStack item) {
		leggings = item;
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setBoots(ItemStack item) {
		boots = item;
	}

	/**
	 * An empty hand reads as air with an amount of 0.
	 */
	public ItemStack getItemInHand() {
		return itemInHand == null ? new ItemStack(Material.AIR, 0) : itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}
}
