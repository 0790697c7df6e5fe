// Stand-in server: a connected player, who keeps (and prints) what the server sends them.
package standin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Records each chat line and sound in lists and particles as per-kind counts, and prints chat,
 * sounds and inventory opening and closing through the server; the held item lives in the player's
 * inventory rather than the entity's own equipment.
 */
public class ServerPlayer extends ServerEntity implements Player {
	private final Server server;
	private final String name;
	private final UUID uuid;
	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory;
	private final List<String> messages = new ArrayList<String>();
	private final List<String> sounds = new ArrayList<String>();
	private final Map<Particle, Integer> particles = new EnumMap<Particle, Integer>(Particle.class);
	private Inventory openInventory;
	private final EntityEquipment equipment = new EntityEquipment() {
		@Override
		public ItemStack getItemInHand() {
			return inventory.getItemInHand();
		}

		@Override
		public void setItemInHand(ItemStack item) {
			inventory.setItemInHand(item);
		}
	};

	public ServerPlayer(Server server, String name, Location location, String... permissions) {
		super(EntityType.PLAYER, location);
		this.server = server;
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
		this.inventory = new PlayerInventory(name);
		for (String permission : permissions) {
			this.permissions.add(permission);
		}
	}

	@Override
	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void sendMessage(String message) {
		messages.add(message);
		server.print("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		String text = sound + " (volume " + volume + ", pitch " + pitch + ")";
		sounds.add(text);
		server.print("[" + name + "] sound " + text);
	}

	/**
	 * Counts the particles shown to this player; a count of 0 shows one.
	 */
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		Integer shown = particles.get(particle);
		particles.put(particle, (shown == null ? 0 : shown) + Math.max(1, count));
	}

	/**
	 * The hand is the held slot of the player's inventory.
	 */
	@Override
	public EntityEquipment getEquipment() {
		return equipment;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory opened) {
		closeInventory();
		openInventory = opened;
		server.print("[" + name + "] opens \"" + opened.getName() + "\" (" + opened.getSize() + " slots)");
	}

	public void closeInventory() {
		if (openInventory != null) {
			server.print("[" + name + "] closes \"" + openInventory.getName() + "\"");
			openInventory = null;
		}
	}

	/**
	 * Does nothing in this stub, whereas Bukkit resends the player's inventory contents to the
	 * client.
	 */
	public void updateInventory() {
	}

	/**
	 * The chat lines received so far.
	 */
	public List<String> getMessages() {
		return messages;
	}

	public List<String> getSounds() {
		return sounds;
	}

	/**
	 * Particles shown since the map was last cleared, by kind.
	 */
	public Map<Particle, Integer> getParticles() {
		return particles;
	}
}
