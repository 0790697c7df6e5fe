// Stand-in for the Bukkit server API: a world holding its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

import standin.ServerArmorStand;

public class World {
	private final String name;
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		// A fixed point, 0 64 0, for every world here, unlike Bukkit, where each world keeps its
		// own spawn.
		return new Location(this, 0.0D, 64.0D, 0.0D);
	}

	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<Player>();
		for (Entity entity : entities) {
			if (entity instanceof Player) {
				players.add((Player) entity);
			}
		}
		return players;
	}

	/**
	 * Only armour stands can be spawned here, the one kind the plugin asks for.
	 */
	public Entity spawnEntity(Location location, EntityType type) {
		if (type != EntityType.ARMOR_STAND) {
			throw new IllegalArgumentException("Cannot spawn an entity of type " + type);
		}
		Location at = location.clone();
		at.setWorld(this);
		return new ServerArmorStand(at);
	}

	public void addEntity(Entity entity) {
		entities.add(entity);
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}
}
