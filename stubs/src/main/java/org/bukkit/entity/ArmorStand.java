// Stand-in for the Bukkit server API: an armour stand, the body of every miniature.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public interface ArmorStand extends LivingEntity {
	void setSmall(boolean small);

	boolean isSmall();

	boolean hasArms();

	void setArms(boolean arms);

	void setGravity(boolean gravity);

	void setBasePlate(boolean basePlate);

	void setVisible(boolean visible);

	boolean isVisible();

	void setHeadPose(EulerAngle pose);

	EulerAngle getHeadPose();

	ItemStack getHelmet();

	void setHelmet(ItemStack item);

	void setChestplate(ItemStack item);

	void setLeggings(ItemStack item);

	void setBoots(ItemStack item);
}
