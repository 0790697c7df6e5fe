// Stand-in server: an armour stand in a stand-in world.
package standin;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

/**
 * Keeps size, arms, visibility and head pose in fields and routes armour to the base entity's
 * equipment; gravity and base plate settings are discarded.
 */
public class ServerArmorStand extends ServerEntity implements ArmorStand {
	private boolean small;
	private boolean arms;
	private boolean visible = true;
	private EulerAngle headPose = EulerAngle.ZERO;

	public ServerArmorStand(Location location) {
		super(EntityType.ARMOR_STAND, location);
	}

	public void setSmall(boolean small) {
		this.small = small;
	}

	public boolean isSmall() {
		return small;
	}

	public boolean hasArms() {
		return arms;
	}

	public void setArms(boolean arms) {
		this.arms = arms;
	}

	/**
	 * Nothing falls or is drawn in the stand-in, so gravity and the base plate are not kept.
	 */
	public void setGravity(boolean gravity) {
	}

	public void setBasePlate(boolean basePlate) {
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setHeadPose(EulerAngle pose) {
		headPose = pose;
	}

	public EulerAngle getHeadPose() {
		return headPose;
	}

	public ItemStack getHelmet() {
		return getEquipment().getHelmet();
	}

	public void setHelmet(ItemStack item) {
		getEquipment().setHelmet(item);
	}

	public void setChestplate(ItemStack item) {
		getEquipment().setChestplate(item);
	}

	public void setLeggings(ItemStack item) {
		getEquipment().setLeggings(item);
	}

	public void setBoots(ItemStack item) {
		getEquipment().setBoots(item);
	}
}
