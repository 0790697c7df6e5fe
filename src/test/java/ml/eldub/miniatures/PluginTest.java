/*
 * Covers enable, reload, stop and the update check. Enabling writes data.yml and heads.yml and a
 * config whose noPermSound is BLOCK_ANVIL_USE. A reload brings pets back as new entities; a 1.7
 * server version leaves the plugin disabled; a stop removes stands while keeping their data. The
 * update check asks ServerTest's local API, whose reply is latestVersion, and compares it with the
 * plugin's 1.0.6.
 */
package ml.eldub.miniatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Collections;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.junit.jupiter.api.Test;

import standin.ServerPlayer;

public class PluginTest extends ServerTest {

	/**
	 * The join message a player with the update permission gets when the API reports 1.0.7.
	 */
	private static final String NOTICE = "§7A new update of §bCubeMiniatures §8(§71.0.7§8) §7is available! Download it at §ehttps://www.spigotmc.org/resources/49925/";

	@Test
	void enableWritesFilesAndBringsPetsBack() {
		File dir = plugin.getDataFolder();
		assertTrue(new File(dir, "data.yml").isFile());
		assertTrue(new File(dir, "heads.yml").isFile());
		assertEquals("BLOCK_ANVIL_USE", YamlConfiguration.loadConfiguration(new File(dir, "config.yml")).getString("options.noPermSound"));
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		cmd(alice, "cm get alien");
		ArmorStand before = pet(alice);
		server.reload();
		assertNotNull(pet(alice));
		assertNotSame(before, pet(alice));
	}

	@Test
	void disablesItselfOnMinecraft17() {
		server.setVersion("git-Bukkit (MC: 1.7.10)");
		server.reload();
		assertFalse(plugin.isEnabled());
	}

	/**
	 * Stop keeps pet true and the type in data.yml while removing the stand. That saved entry is
	 * what lets the reload in the first test bring the pet back.
	 */
	@Test
	void stopRemovesPetsAndKeepsTheirData() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		cmd(alice, "cm get alien");
		server.stop();
		assertNull(pet(alice));
		String key = "players." + alice.getUniqueId();
		assertTrue(dataFile().getBoolean(key + ".pet"));
		assertEquals("ALIEN", dataFile().getString(key + ".type"));
	}

	/**
	 * latestVersion must be set before the reload, because the check runs when the plugin enables.
	 * The wildcard holder gets the notice on join; the player with no permissions gets nothing.
	 */
	@Test
	void newerVersionIsAnnouncedToConsoleAndAdmins() throws Exception {
		latestVersion = "1.0.7";
		server.reload();
		assertTrue(console().contains("[console] [CubeMiniatures] A new update of CubeMiniatures (1.0.7) is available!"));
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		ServerPlayer bob = server.join("Bob");
		assertEquals(Collections.singletonList(NOTICE), alice.getMessages());
		assertTrue(bob.getMessages().isEmpty());
	}

	@Test
	void sameVersionIsNotAnnounced() throws Exception {
		assertTrue(console().contains("[console] [CubeMiniatures] You are running the latest version!"));
		assertFalse(console().contains("A new update"));
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		assertTrue(alice.getMessages().isEmpty());
	}

	/**
	 * The property is changed after enable, so only the check made on join uses the unreachable
	 * address. The failed connection is reported to the player who holds
	 * cubeminiatures.checkupdates.
	 */
	@Test
	void unreachableApiIsReportedToTheJoiningAdmin() {
		System.setProperty("miniatures.updateUrl", "http://127.0.0.1:1/");
		ServerPlayer alice = server.join("Alice", "cubeminiatures.checkupdates");
		assertEquals(Collections.singletonList("§c[CubeMiniatures] Update checker failed, could not connect to the API."), alice.getMessages());
	}
}
