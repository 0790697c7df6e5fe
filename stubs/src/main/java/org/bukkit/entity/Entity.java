// Stand-in for the Bukkit server API: anything that stands in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	int getEntityId();

	EntityType getType();

	/**
	 * The custom name when one is set, else the entity's own name.
	 */
	String getName();

	void setCustomName(String name);

	void setCustomNameVisible(boolean visible);

	/**
	 * A copy: changing it moves nothing.
	 */
	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	/**
	 * Makes the entity dead and invalid and takes it out of its world.
	 */
	void remove();

	boolean isDead();

	boolean isValid();
}
