/*
 * Follows a pet through player events. Quit and death remove it; join and respawn bring back the
 * same type, shown by the creeper helmet's durability 4. A world change moves it unless
 * options.spawnOnWorldChange is false. The join item is a chest at join-item.slot that opens the
 * menu and cannot be dropped or moved. The placement of the pet behind a moving player and the
 * yaw-to-Direction mapping of getCardinalDirection are also checked.
 */
package ml.eldub.miniatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import ml.eldub.miniatures.events.PlayerEvents;
import ml.eldub.miniatures.events.PlayerEvents.Direction;
import standin.ServerPlayer;

public class PlayerEventsTest extends ServerTest {

	@Test
	void petGoesOnQuitAndDeathAndComesBackOnJoinAndRespawn() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.use.creeper");
		cmd(alice, "cm get creeper");
		server.quit(alice);
		assertNull(pet(alice));
		alice = server.join("Alice");
		assertEquals(4, pet(alice).getHelmet().getDurability());
		server.die(alice);
		assertNull(pet(alice));
		server.respawn(alice);
		assertEquals(4, pet(alice).getHelmet().getDurability());
	}

	/**
	 * The empty overworld shows that the stand is moved to the nether rather than copied there.
	 */
	@Test
	void petFollowsIntoNewWorldOnlyWhenEnabled() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.use.creeper");
		cmd(alice, "cm get creeper");
		server.changeWorld(alice, "nether");
		assertEquals("nether", pet(alice).getWorld().getName());
		assertEquals(4, pet(alice).getHelmet().getDurability());
		assertTrue(server.getWorld("world").getEntities().isEmpty());
		plugin.getConfig().set("options.spawnOnWorldChange", false);
		server.changeWorld(alice, "end");
		assertNull(pet(alice));
	}

	/**
	 * Using the held item is cancelled and opens the menu. After a drop, the item stays in hand
	 * with amount 1 and the dropped entity is dead. A click on its slot is cancelled, so the item
	 * cannot be moved.
	 */
	@Test
	void joinItemOpensMenuAndCannotBeDroppedOrMoved() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.menu");
		int slot = plugin.getConfig().getInt("join-item.slot");
		ItemStack item = alice.getInventory().getItem(slot);
		assertEquals(Material.CHEST, item.getType());
		assertEquals(text("join-item.name"), item.getItemMeta().getDisplayName());

		server.hold(alice, slot);
		PlayerInteractEvent use = server.use(alice);
		assertTrue(use.isCancelled());
		assertEquals(text("messages.gui.guiName"), alice.getOpenInventory().getName());
		alice.closeInventory();

		PlayerDropItemEvent drop = server.drop(alice);
		assertEquals(text("join-item.name"), alice.getInventory().getItemInHand().getItemMeta().getDisplayName());
		assertEquals(1, alice.getInventory().getItemInHand().getAmount());
		assertTrue(drop.getItemDrop().isDead());

		assertTrue(server.click(alice, slot).isCancelled());
	}

	/**
	 * With yaw 0 the player faces +Z. Standing at z 10, the pet ends 1.5 blocks back at z 8.5 and
	 * 0.6 above the feet at y 64.6, with the player's yaw 0.
	 */
	@Test
	void petStandsBehindPlayerFacingThem() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.use.alien");
		cmd(alice, "cm get alien");
		Location to = new Location(alice.getWorld(), 0, 64, 10, 0, 0);
		server.move(alice, to);
		server.move(alice, to);
		Location at = pet(alice).getLocation();
		assertEquals(0, at.getX(), 1e-6);
		assertEquals(64.6, at.getY(), 1e-6);
		assertEquals(8.5, at.getZ(), 1e-6);
		assertEquals(0, at.getYaw(), 1e-3);
	}

	/**
	 * Each yaw maps to the Direction at the same index. For example, 90 gives W, 180 gives N, 0
	 * gives S, and 300, lying between E at 270 and S at 0, gives SE. A new PlayerEvents is built
	 * directly, apart from the one the plugin registers.
	 */
	@Test
	void cardinalDirectionFollowsYaw() {
		ServerPlayer alice = server.join("Alice");
		PlayerEvents events = new PlayerEvents(plugin);
		float[] yaws = { 90, 135, 180, 225, 270, 300, 0, 45 };
		Direction[] expected = { Direction.W, Direction.NW, Direction.N, Direction.NE, Direction.E, Direction.SE, Direction.S, Direction.SW };
		for (int i = 0; i < yaws.length; i++) {
			server.move(alice, new Location(alice.getWorld(), 0, 64, 0, yaws[i], 0));
			assertEquals(expected[i], events.getCardinalDirection(alice), "yaw " + yaws[i]);
		}
	}
}
