/*
 * Drives the /cm command as players with different permission sets and checks three things: the
 * chat lines each player gets back, the miniature armor stand left in the world, and the player
 * entry saved in data.yml. Every test starts from a fresh plugin folder and server created by
 * ServerTest, so a config change made with plugin.getConfig().set lasts only for that test. cmd
 * returns only the lines sent during that one command. In several expectations the
 * "/cubeminiatures" line is expected right after the plugin's own reply.
 */
package ml.eldub.miniatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.jupiter.api.Test;

import standin.ServerPlayer;

public class CommandTest extends ServerTest {

	/**
	 * The form in which ServerPlayer.getSounds records each refusal sound: the sound name, then
	 * its volume and pitch.
	 */
	private static final String ANVIL = "BLOCK_ANVIL_USE (volume 10.0, pitch 1.0)";

	@Test
	void helpListsTheSixSubcommands() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		List<String> lines = cmd(alice, "cm help");
		String prefix = text("messages.general.prefix");
		assertEquals(prefix + " §6/cm get §e<miniature> §8| §7Spawn a miniature", lines.get(0));
		assertEquals(prefix + " §6/cm list §8| §7List of miniatures", lines.get(5));
		assertEquals(6, lines.stream().filter(line -> line.startsWith(prefix + " §6/cm ")).count());
	}

	/**
	 * Without cubeminiatures.use the player gets the version banner. With it, the player gets the
	 * pointer to /cm help instead.
	 */
	@Test
	void bareCommandShowsVersionOrHelpPointer() {
		ServerPlayer guest = server.join("Guest");
		ServerPlayer user = server.join("User", "cubeminiatures.use");
		assertEquals(Arrays.asList("§b[CubeMiniatures] §3v1.0.6 by Saltmoor", "/cubeminiatures"), cmd(guest, "cm"));
		assertEquals(Arrays.asList("§b[CM] §6Type §e/cm help §6for help.", "/cubeminiatures"), cmd(user, "cm"));
	}

	/**
	 * A successful get must make a small stand wearing a skull helmet, a silver leather chestplate
	 * and purple boots. It must also write pet, type, owner and today's date, in dd-MM-yyyy form,
	 * under players.<uuid>.
	 */
	@Test
	void getSpawnsDressedPetAndStoresIt() throws Exception {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		assertEquals(Arrays.asList("§b[CM] §aYou have spawned the §aAlien §aminiature!", "/cubeminiatures"), cmd(alice, "cm get alien"));
		ArmorStand stand = pet(alice);
		assertNotNull(stand);
		assertTrue(stand.isSmall());
		ItemStack head = stand.getHelmet();
		assertEquals(Material.SKULL_ITEM, head.getType());
		assertEquals(Color.SILVER, ((LeatherArmorMeta) stand.getEquipment().getChestplate().getItemMeta()).getColor());
		assertEquals(Color.PURPLE, ((LeatherArmorMeta) stand.getEquipment().getBoots().getItemMeta()).getColor());
		String path = "players." + alice.getUniqueId();
		YamlConfiguration data = dataFile();
		assertTrue(data.getBoolean(path + ".pet"));
		assertEquals("ALIEN", data.getString(path + ".type"));
		assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), data.getString(path + ".date"));
		assertEquals("Alice", data.getString(path + ".owner"));
	}

	/**
	 * Each pair is the name typed and the type name stored, so both the short and the long form
	 * must map to JAKETHEDOG or TEDDYBEAR. A fresh player is joined per alias because asking again
	 * for a type already owned is refused. The third assert argument names the failing alias.
	 */
	@Test
	void getAcceptsJakeAndTeddyAliases() {
		String[][] cases = { { "jake", "JAKETHEDOG" }, { "jakethedog", "JAKETHEDOG" }, { "teddy", "TEDDYBEAR" }, { "teddybear", "TEDDYBEAR" } };
		for (String[] alias : cases) {
			ServerPlayer player = server.join("P" + alias[0], "cubeminiatures.*");
			cmd(player, "cm get " + alias[0]);
			assertNotNull(pet(player), alias[0]);
			assertEquals(alias[1], dataFile().getString("players." + player.getUniqueId() + ".type"), alias[0]);
		}
	}

	/**
	 * Holding only cubeminiatures.use is not enough for any type. Each refusal sends the message
	 * with the player's name and plays one anvil sound, so two refusals give two sounds in order
	 * and no stand.
	 */
	@Test
	void getWithoutPermissionPlaysSoundAndSpawnsNothing() {
		ServerPlayer bob = server.join("Bob", "cubeminiatures.use");
		assertEquals(Arrays.asList("§cSorry Bob, you do not have permission to do that.", "/cubeminiatures"), cmd(bob, "cm get pikachu"));
		assertEquals(Arrays.asList("§cSorry Bob, you do not have permission to do that.", "/cubeminiatures"), cmd(bob, "cm get alien"));
		assertEquals(Arrays.asList(ANVIL, ANVIL), bob.getSounds());
		assertNull(pet(bob));
	}

	/**
	 * Setting enabled_miniatures.alien to false in the loaded config disables alien at once,
	 * without a reload. The refusal quotes the configured display name §aAlien. Asking twice for
	 * robot shows that a repeat of the owned type is refused.
	 */
	@Test
	void getRefusesDisabledAndRepeatedTypes() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		plugin.getConfig().set("enabled_miniatures.alien", false);
		assertEquals("§b[CM] §cThe §aAlien §cminiature is disabled.", cmd(alice, "cm get alien").get(0));
		assertNull(pet(alice));
		cmd(alice, "cm get robot");
		assertEquals("§b[CM] §cYou already have this miniature!", cmd(alice, "cm get robot").get(0));
	}

	/**
	 * Counting stands by the name pet() looks for, "Alice cminiature", shows that the alien stand
	 * is removed rather than kept beside the robot. The stored type follows the newest pet.
	 */
	@Test
	void newTypeReplacesOldPet() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		cmd(alice, "cm get alien");
		cmd(alice, "cm get robot");
		int stands = 0;
		for (Entity entity : alice.getWorld().getEntities()) {
			if (entity.getName().equals("Alice cminiature")) {
				stands++;
			}
		}
		assertEquals(1, stands);
		assertEquals("ROBOT", dataFile().getString("players." + alice.getUniqueId() + ".type"));
	}

	@Test
	void infoShowsTargetsPetOrNotOnline() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		ServerPlayer bob = server.join("Bob", "cubeminiatures.info");
		cmd(alice, "cm get panda");
		String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		assertEquals(Arrays.asList("§b[CM] §7Miniature info of §eAlice§7:", "§b[CM] §7Type: §ePANDA", "§b[CM] §7Since: §e" + today, "/cubeminiatures"), cmd(bob, "cm info Alice"));
		assertEquals("§b[CM] §cThat player is not online.", cmd(bob, "cm info Nobody").get(0));
		assertEquals("§b[CM] §7Type: §enone", cmd(bob, "cm info Bob").get(1));
	}

	/**
	 * Remove clears the stand and writes pet false and type "none". A second remove therefore
	 * finds no miniature.
	 */
	@Test
	void removeDeletesPetOrSaysThereIsNone() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		cmd(alice, "cm get ghost");
		assertEquals("§b[CM] §aYour miniature has been removed.", cmd(alice, "cm remove").get(0));
		assertNull(pet(alice));
		YamlConfiguration data = dataFile();
		assertFalse(data.getBoolean("players." + alice.getUniqueId() + ".pet"));
		assertEquals("none", data.getString("players." + alice.getUniqueId() + ".type"));
		assertEquals("§b[CM] §cYou do not have a miniature.", cmd(alice, "cm remove").get(0));
	}

	/**
	 * The new name is written to config.yml on disk rather than set in memory, so only a reload
	 * that re-reads the file can make the next spawn message show §dMartian.
	 */
	@Test
	void reloadReadsChangedConfigFile() throws Exception {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		File file = new File(plugin.getDataFolder(), "config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set("names.alien", "&dMartian");
		config.save(file);
		assertEquals("§b[CM] §aConfig reloaded correctly.", cmd(alice, "cm reload").get(0));
		assertEquals("§b[CM] §aYou have spawned the §dMartian §aminiature!", cmd(alice, "cm get alien").get(0));
	}

	/**
	 * Seventeen miniature types exist. With alien disabled the list prints 17 - 1 = 16 "§f- §7"
	 * lines after the header.
	 */
	@Test
	void listShowsOnlyEnabledTypes() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		plugin.getConfig().set("enabled_miniatures.alien", false);
		List<String> lines = cmd(alice, "cm list");
		assertEquals("§7====== §b§lMINIATURE LIST §7======", lines.get(0));
		assertFalse(lines.contains("§f- §7ALIEN"));
		assertTrue(lines.contains("§f- §7JAKETHEDOG"));
		assertEquals(16, lines.stream().filter(line -> line.startsWith("§f- §7")).count());
	}

	/**
	 * An unknown subcommand gets the usage error. A get from the console is refused, and its error
	 * lands in the output stream that ServerTest captures.
	 */
	@Test
	void unknownArgumentAndConsoleGetErrors() throws Exception {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		assertEquals("§b[CM]§c Invalid usage. Type /cm help for help.", cmd(alice, "cm dance").get(0));
		server.command(server.getConsoleSender(), "cm get alien");
		assertTrue(console().contains("[console] ERROR: This command is only executable for players."));
	}
}
