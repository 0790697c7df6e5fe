/*
 * Opens the 45-slot /cm menu and clicks its slots with server.click. The tests check what each
 * slot holds: a head or a barrier, its name, and a lore that marks it locked or unlocked according
 * to permission. They also check what each click does: spawning, removing, refusing, or keeping
 * the menu open. Slots are read from menu.slots.<entry>. Expected texts are rebuilt from the live
 * config through text() and general(), so the tests follow whatever config.yml holds. Every click
 * on the menu is expected to be cancelled.
 */
package ml.eldub.miniatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

import standin.ServerPlayer;

public class MenuTest extends ServerTest {

	/**
	 * These are menu keys, not type names: seventeen miniature heads plus the remove slot. The
	 * keys "jake" and "teddybear" are used where the stored types are JAKETHEDOG and TEDDYBEAR.
	 */
	private static final String[] ENTRIES = { "alien", "astronaut", "creeper", "devil", "dragon", "ender", "ghost", "grimreaper",
			"jake", "koala", "panda", "penguin", "pikachu", "robot", "sheep", "teddybear", "zombie", "remove" };

	/**
	 * Rebuilds a messages.general line as the player sees it. %prefix% becomes the configured
	 * prefix, %player% becomes Alice, and %miniature% becomes names.<miniature> when a name is
	 * given. Passing null leaves %miniature% untouched, for messages that do not name one.
	 */
	private String general(String key, String miniature) {
		String line = text("messages.general." + key).replace("%prefix%", text("messages.general.prefix")).replace("%player%", "Alice");
		return miniature == null ? line : line.replace("%miniature%", text("names." + miniature));
	}

	/**
	 * The newest chat line. An empty message list makes get(-1) throw IndexOutOfBoundsException.
	 */
	private String last(ServerPlayer player) {
		List<String> messages = player.getMessages();
		return messages.get(messages.size() - 1);
	}

	private List<String> lore(Inventory menu, String entry) {
		return menu.getItem(plugin.getConfig().getInt("menu.slots." + entry)).getItemMeta().getLore();
	}

	/**
	 * Only cubeminiatures.use.alien is held, so alien's third lore line reads unlocked and every
	 * other head reads locked. The barrier's third line is lores.equip instead. Each lore has
	 * three lines: the entry's lore text, an empty line, then the status.
	 */
	@Test
	void menuShowsEachHeadAtItsSlotLockedByPermission() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.menu", "cubeminiatures.use.alien");
		cmd(alice, "cm menu");
		Inventory menu = alice.getOpenInventory();
		assertEquals(text("messages.gui.guiName"), menu.getName());
		assertEquals(45, menu.getSize());
		for (String entry : ENTRIES) {
			ItemStack item = menu.getItem(plugin.getConfig().getInt("menu.slots." + entry));
			assertEquals(entry.equals("remove") ? Material.BARRIER : Material.SKULL_ITEM, item.getType(), entry);
			assertEquals(text("messages.gui." + entry), item.getItemMeta().getDisplayName());
			String status = entry.equals("remove") ? "lores.equip" : entry.equals("alien") ? "gui.unlocked" : "gui.locked";
			assertEquals(Arrays.asList(text("messages.lores." + entry), "", text("messages." + status)), item.getItemMeta().getLore(), entry);
		}
	}

	/**
	 * Without cubeminiatures.menu no inventory opens and the noPermission line is sent. The
	 * wildcard unlocks every head; remove is skipped because its lore has no lock status.
	 */
	@Test
	void menuNeedsPermissionAndWildcardUnlocksAll() {
		ServerPlayer bob = server.join("Bob", "cubeminiatures.use");
		cmd(bob, "cm menu");
		assertNull(bob.getOpenInventory());
		assertTrue(bob.getMessages().contains(text("messages.general.noPermission").replace("%player%", "Bob")));
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		cmd(alice, "cm menu");
		for (String entry : ENTRIES) {
			if (!entry.equals("remove")) {
				assertEquals(text("messages.gui.unlocked"), lore(alice.getOpenInventory(), entry).get(2), entry);
			}
		}
	}

	/**
	 * The lock on the jake slot follows the permission named after the type,
	 * cubeminiatures.use.jakethedog, not the menu key.
	 */
	@Test
	void jakeShowsUnlockedWithTheJakeTheDogNode() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.menu", "cubeminiatures.use.jakethedog");
		cmd(alice, "cm menu");
		assertEquals(text("messages.gui.unlocked"), lore(alice.getOpenInventory(), "jake").get(2));
	}

	/**
	 * A click on a head spawns the pet and closes the menu. The remove slot needs
	 * cubeminiatures.remove; it deletes the pet and sets pet to false in data.yml. Clicking remove
	 * a second time, with no pet left, sends noMiniatures.
	 */
	@Test
	void clickSpawnsMiniatureAndRemoveSlotRemovesIt() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.menu", "cubeminiatures.use.alien", "cubeminiatures.remove");
		cmd(alice, "cm menu");
		assertTrue(server.click(alice, plugin.getConfig().getInt("menu.slots.alien")).isCancelled());
		assertNull(alice.getOpenInventory());
		assertNotNull(pet(alice));
		assertEquals(general("miniatureSpawned", "alien"), last(alice));
		assertEquals("ALIEN", dataFile().getString("players." + alice.getUniqueId() + ".type"));

		cmd(alice, "cm menu");
		assertTrue(server.click(alice, plugin.getConfig().getInt("menu.slots.remove")).isCancelled());
		assertNull(alice.getOpenInventory());
		assertNull(pet(alice));
		assertEquals(general("miniatureRemoved", null), last(alice));
		assertFalse(dataFile().getBoolean("players." + alice.getUniqueId() + ".pet"));

		cmd(alice, "cm menu");
		assertTrue(server.click(alice, plugin.getConfig().getInt("menu.slots.remove")).isCancelled());
		assertEquals(general("noMiniatures", null), last(alice));
	}

	/**
	 * Holding only cubeminiatures.menu, a click on a head and a click on remove are both refused.
	 * Each refusal closes the menu and plays one anvil sound, which gives the two sounds checked
	 * at the end.
	 */
	@Test
	void clickWithoutPermissionIsRefused() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.menu");
		for (String entry : new String[] { "robot", "remove" }) {
			cmd(alice, "cm menu");
			assertTrue(server.click(alice, plugin.getConfig().getInt("menu.slots." + entry)).isCancelled());
			assertNull(alice.getOpenInventory());
			assertEquals(general("noPermission", null), last(alice));
		}
		assertNull(pet(alice));
		assertEquals(Arrays.asList("BLOCK_ANVIL_USE (volume 10.0, pitch 1.0)", "BLOCK_ANVIL_USE (volume 10.0, pitch 1.0)"), alice.getSounds());
	}

	/**
	 * assertSame proves that the very same menu inventory stays open after a click on a disabled
	 * type. Other refusals close it.
	 */
	@Test
	void clickOnDisabledMiniatureKeepsMenuOpen() {
		plugin.getConfig().set("enabled_miniatures.alien", false);
		ServerPlayer alice = server.join("Alice", "cubeminiatures.menu", "cubeminiatures.use.alien");
		cmd(alice, "cm menu");
		Inventory menu = alice.getOpenInventory();
		assertTrue(server.click(alice, plugin.getConfig().getInt("menu.slots.alien")).isCancelled());
		assertEquals(general("miniatureDisabled", "alien"), last(alice));
		assertSame(menu, alice.getOpenInventory());
		assertNull(pet(alice));
	}

	/**
	 * The owned pet survives the click, and the menu still closes after the alreadyMiniature line.
	 */
	@Test
	void clickOnOwnedMiniatureSaysAlreadyOwned() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.menu", "cubeminiatures.use.alien");
		cmd(alice, "cm get alien");
		cmd(alice, "cm menu");
		assertTrue(server.click(alice, plugin.getConfig().getInt("menu.slots.alien")).isCancelled());
		assertNull(alice.getOpenInventory());
		assertEquals(general("alreadyMiniature", null), last(alice));
		assertNotNull(pet(alice));
	}

	/**
	 * The head carries the same display name as the menu's alien head but sits in another 9-slot
	 * inventory. So the click is not cancelled, nothing spawns, and that inventory stays open.
	 */
	@Test
	void clickInAnotherInventoryDoesNothing() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		Inventory other = server.createInventory(null, 9, "Other");
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(text("messages.gui.alien"));
		item.setItemMeta(meta);
		other.setItem(0, item);
		alice.openInventory(other);
		InventoryClickEvent click = server.click(alice, 0);
		assertFalse(click.isCancelled());
		assertNull(pet(alice));
		assertSame(other, alice.getOpenInventory());
	}
}
