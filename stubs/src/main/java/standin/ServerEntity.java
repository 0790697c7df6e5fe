// Stand-in server: what every entity in the stand-in's worlds shares.
package standin;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.EntityEquipment;

public abstract class ServerEntity implements Entity {
	private static int lastId;

	private final int id;
	private final EntityType type;
	private final EntityEquipment equipment = new EntityEquipment();
	private Location location;
	private String customName;
	private boolean dead;

	protected ServerEntity(EntityType type, Location location) {
		this.id = ++lastId;
		this.type = type;
		this.location = location.clone();
		location.getWorld().addEntity(this);
	}

	public int getEntityId() {
		return id;
	}

	public EntityType getType() {
		return type;
	}

	public String getName() {
		return customName != null ? customName : type.name();
	}

	public void setCustomName(String name) {
		customName = name;
	}

	/**
	 * Nothing is drawn in the stand-in, so a name's visibility is not kept.
	 */
	public void setCustomNameVisible(boolean visible) {
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Moves the entity, into the location's world when that differs; a dead entity stays put.
	 */
	public boolean teleport(Location to) {
		if (dead) {
			return false;
		}
		Location target = to.clone();
		if (target.getWorld() == null) {
			target.setWorld(location.getWorld());
		}
		if (target.getWorld() != location.getWorld()) {
			location.getWorld().removeEntity(this);
			target.getWorld().addEntity(this);
		}
		location = target;
		return true;
	}

	public void remove() {
		dead = true;
		location.getWorld().removeEntity(this);
	}

	public boolean isDead() {
		return dead;
	}

	public boolean isValid() {
		return !dead;
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}
}
