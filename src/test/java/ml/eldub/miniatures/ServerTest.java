package ml.eldub.miniatures;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import standin.ServerPlayer;

/**
 * Starts a stand-in server in a fresh folder with the plugin loaded from target/classes, and a
 * local update API (on 127.0.0.1) answering latestVersion.
 */
public abstract class ServerTest {

	/**
	 * Each test gets a new empty folder, so no files carry over between tests.
	 */
	@TempDir
	File folder;

	protected final ByteArrayOutputStream output = new ByteArrayOutputStream();
	protected Server server;
	protected Main plugin;
	/**
	 * Equal to the plugin's own version, so by default no update is announced.
	 */
	protected String latestVersion = "1.0.6";
	private HttpServer updates;

	@BeforeEach
	void start() throws Exception {
		// Port 0 lets the system pick a free port; it is read back below.
		updates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		updates.createContext("/", exchange -> {
			// latestVersion is read on every request, so a test can change it before reload.
			byte[] body = latestVersion.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		updates.start();
		// Ends with "resource=", because the checker adds the id directly after it.
		System.setProperty("miniatures.updateUrl", "http://127.0.0.1:" + updates.getAddress().getPort() + "/legacy/update.php?resource=");
		server = new Server(new File(folder, "plugins"), new PrintStream(output, true, "UTF-8"));
		// The plugin is loaded from target/classes, so the main classes must be built first.
		plugin = (Main) server.loadPlugin(new File("target/classes"));
	}

	@AfterEach
	void stop() {
		// The server stops first, while the update address can still answer.
		server.stop();
		updates.stop(0);
	}

	/**
	 * The lines the player receives for this command line.
	 */
	protected List<String> cmd(ServerPlayer player, String line) {
		int from = player.getMessages().size();
		server.command(player, line);
		// Copied, so later messages don't change the returned list.
		return new ArrayList<String>(player.getMessages().subList(from, player.getMessages().size()));
	}

	/**
	 * The player's miniature, found by its name as the plugin gives it, or null.
	 */
	protected ArmorStand pet(Player player) {
		for (World world : server.getWorlds()) {
			for (Entity entity : world.getEntities()) {
				// The first entity in any world with this name is returned. An entity with the
				// name that isn't an ArmorStand makes the cast fail.
				if (entity.getName().equals(player.getName() + " cminiature")) {
					return (ArmorStand) entity;
				}
			}
		}
		return null;
	}

	protected YamlConfiguration dataFile() {
		// Read again from disk on every call, so only data the plugin has saved is seen.
		return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "data.yml"));
	}

	/**
	 * A config string as the players see it, with & colour codes turned into §.
	 */
	protected String text(String path) {
		// Every & is replaced, not only the ones that start colour codes.
		return plugin.getConfig().getString(path).replace("&", "§");
	}

	protected String console() throws Exception {
		return output.toString("UTF-8");
	}
}
