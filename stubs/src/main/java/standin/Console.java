// Stand-in server: a console program that loads one plugin jar into the stand-in server and lets a
// person play the players' part, one action a line from standard input, printing what each player receives.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

public class Console {
	private static final Pattern URL = Pattern.compile("\"url\"\\s*:\\s*\"([^\"]*)\"");

	private final Server server;
	private final PrintStream out;

	public Console(Server server, PrintStream out) {
		this.server = server;
		this.out = out;
	}

	/**
	 * java -jar bukkit-standin.jar plugin.jar; -Dstandin.version sets the version the server reports.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java -jar bukkit-standin.jar <plugin jar>");
			System.exit(2);
		}
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		Server server = new Server(new File("plugins"), out);
		if (System.getProperty("standin.version") != null) {
			server.setVersion(System.getProperty("standin.version"));
		}
		server.loadPlugin(new File(args[0]));
		Console console = new Console(server, out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			out.println("> " + line);
			try {
				if (!console.run(line.split(" +"))) {
					break;
				}
			} catch (RuntimeException e) {
				out.println("! " + e);
			}
		}
		server.stop();
	}

	/**
	 * Takes one action; false after stop.
	 */
	public boolean run(String[] words) {
		String verb = words[0];
		if (verb.equals("join")) {
			server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
		} else if (verb.equals("quit")) {
			server.quit(player(words[1]));
		} else if (verb.equals("cmd")) {
			server.command(player(words[1]), rest(words, 2));
		} else if (verb.equals("console")) {
			server.command(server.getConsoleSender(), rest(words, 1));
		} else if (verb.equals("click")) {
			cancelled("click", server.click(player(words[1]), Integer.parseInt(words[2])));
		} else if (verb.equals("hold")) {
			server.hold(player(words[1]), Integer.parseInt(words[2]));
		} else if (verb.equals("use")) {
			cancelled("use", server.use(player(words[1])));
		} else if (verb.equals("drop")) {
			cancelled("drop", server.drop(player(words[1])));
		} else if (verb.equals("move")) {
			Player player = player(words[1]);
			Location to = player.getLocation();
			float yaw = words.length > 5 ? Float.parseFloat(words[5]) : to.getYaw();
			float pitch = words.length > 6 ? Float.parseFloat(words[6]) : to.getPitch();
			to = new Location(to.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), yaw, pitch);
			cancelled("move", server.move(player, to));
		} else if (verb.equals("world")) {
			server.changeWorld(player(words[1]), words[2]);
		} else if (verb.equals("die")) {
			server.die(player(words[1]));
		} else if (verb.equals("respawn")) {
			server.respawn(player(words[1]));
		} else if (verb.equals("damage")) {
			cancelled("damage", server.damage(entity(words[1])));
		} else if (verb.equals("manipulate")) {
			cancelled("manipulate", server.manipulate(player(words[1]), (ArmorStand) entity(words[2])));
		} else if (verb.equals("tick")) {
			server.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
			printParticles();
		} else if (verb.equals("entities")) {
			for (org.bukkit.World world : server.getWorlds()) {
				for (Entity entity : world.getEntities()) {
					out.println(describe(entity));
				}
			}
		} else if (verb.equals("inventory")) {
			Player player = player(words[1]);
			Inventory inventory = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
			out.println("\"" + inventory.getName() + "\" (" + inventory.getSize() + " slots)");
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				if (inventory.getItem(slot) != null) {
					out.println("  " + slot + ": " + inventory.getItem(slot));
				}
			}
		} else if (verb.equals("reload")) {
			server.reload();
		} else if (verb.equals("stop")) {
			return false;
		} else {
			out.println("! unknown action " + verb);
		}
		return true;
	}

	private Player player(String name) {
		for (Player player : server.getOnlinePlayers()) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		throw new IllegalArgumentException("no player " + name + " is online");
	}

	private Entity entity(String id) {
		Entity entity = server.getEntity(Integer.parseInt(id.replace("#", "")));
		if (entity == null) {
			throw new IllegalArgumentException("no entity " + id);
		}
		return entity;
	}

	private static String rest(String[] words, int from) {
		StringBuilder line = new StringBuilder();
		for (int i = from; i < words.length; i++) {
			line.append(i > from ? " " : "").append(words[i]);
		}
		return line.toString();
	}

	private void cancelled(String action, Cancellable event) {
		out.println(event == null ? action + ": nothing happened" : action + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
	}

	private void printParticles() {
		for (Player player : server.getOnlinePlayers()) {
			Map<Particle, Integer> particles = ((ServerPlayer) player).getParticles();
			if (!particles.isEmpty()) {
				out.println("[" + player.getName() + "] particles " + particles);
				particles.clear();
			}
		}
	}

	private static String describe(Entity entity) {
		Location at = entity.getLocation();
		StringBuilder line = new StringBuilder(String.format(Locale.ROOT, "#%d %s \"%s\" %s (%.2f, %.2f, %.2f)", entity.getEntityId(), entity.getType(), entity.getName(), at.getWorld().getName(), at.getX(), at.getY(), at.getZ()));
		if (entity instanceof ArmorStand) {
			ArmorStand stand = (ArmorStand) entity;
			line.append(stand.isSmall() ? " small" : "").append(stand.isVisible() ? "" : " invisible");
			line.append(String.format(Locale.ROOT, " head pose %.0f", Math.toDegrees(stand.getHeadPose().getX())));
		}
		if (entity instanceof LivingEntity && !(entity instanceof Player)) {
			EntityEquipment equipment = ((LivingEntity) entity).getEquipment();
			line.append(item(" helmet", equipment.getHelmet())).append(item(" chestplate", equipment.getChestplate()));
			line.append(item(" leggings", equipment.getLeggings())).append(item(" boots", equipment.getBoots()));
			line.append(item(" hand", equipment.getItemInHand()));
		}
		return line.toString();
	}

	/**
	 * An item's type, dye, and for a head the texture address read from its profile's "textures" property.
	 */
	private static String item(String slot, ItemStack item) {
		if (item == null || item.getAmount() == 0) {
			return "";
		}
		String text = slot + "=" + item.getType() + (item.getDurability() != 0 ? ":" + item.getDurability() : "");
		ItemMeta meta = item.getItemMeta();
		if (meta instanceof LeatherArmorMeta) {
			text += " " + ((LeatherArmorMeta) meta).getColor();
		}
		if (meta instanceof SkullMeta) {
			GameProfile profile = ((SkullMeta) meta).getProfile();
			if (profile != null) {
				for (Property property : profile.getProperties().get("textures")) {
					Matcher url = URL.matcher(new String(Base64.getDecoder().decode(property.getValue()), StandardCharsets.UTF_8));
					text += url.find() ? " texture=" + url.group(1) : "";
				}
				text += profile.getName() != null ? " owner=" + profile.getName() : "";
			}
		}
		return text;
	}
}
