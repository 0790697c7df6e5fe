/*
 * Follows a spawned miniature through the world. Tests check damage and manipulation protection
 * with owner info, particles per type switched by particles.<type>, and the head-pose animation.
 * They also check helmets built from heads.yml, the PlayerManager and MiniatureManager API, and
 * removal in disabled worlds. Time moves only through server.tick, so scheduled tasks run just
 * when a test ticks.
 */
package ml.eldub.miniatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import ml.eldub.miniatures.api.CubeMiniatures;
import ml.eldub.miniatures.api.MiniatureType;
import ml.eldub.miniatures.api.PlayerManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

import standin.ServerPlayer;

public class PetTest extends ServerTest {

	/**
	 * A rightclick.<path> config line with %miniature_owner% filled as Alice and %miniature_type%
	 * as ALIEN, matching the pet spawned in the test.
	 */
	private String rightclick(String path) {
		return text("rightclick." + path).replace("%miniature_owner%", "Alice").replace("%miniature_type%", "ALIEN");
	}

	/**
	 * Asserts the pet's helmet is a skull before casting its meta. If the player has no pet, pet()
	 * returns null and this throws.
	 */
	private SkullMeta helmet(ServerPlayer player) {
		ItemStack helmet = pet(player).getHelmet();
		assertEquals(Material.SKULL_ITEM, helmet.getType());
		return (SkullMeta) helmet.getItemMeta();
	}

	/**
	 * Damage is cancelled only on a miniature's stand; a plain armor stand spawned nearby can
	 * still be hurt. The owner who manipulates the stand gets the two owner lines. Another player,
	 * holding cubeminiatures.rightclick, gets four lines, the middle two naming the owner and the
	 * type.
	 */
	@Test
	void miniaturesAreProtectedAndTellWhoOwnsThem() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		ServerPlayer bob = server.join("Bob", "cubeminiatures.rightclick");
		cmd(alice, "cm get alien");
		ArmorStand stand = pet(alice);
		assertTrue(server.damage(stand).isCancelled());
		World world = server.getWorld("world");
		Entity other = world.spawnEntity(new Location(world, 5, 64, 5), EntityType.ARMOR_STAND);
		assertFalse(server.damage(other).isCancelled());
		int from = alice.getMessages().size();
		assertTrue(server.manipulate(alice, stand).isCancelled());
		assertEquals(Arrays.asList(rightclick("owner.1"), rightclick("owner.2")), alice.getMessages().subList(from, alice.getMessages().size()));
		assertTrue(server.manipulate(bob, stand).isCancelled());
		assertEquals(Arrays.asList(rightclick("player.1"), "§7Owner: §eAlice", "§7Miniature: §eALIEN", rightclick("player.4")), bob.getMessages());
	}

	/**
	 * types[i] pairs with particles[i]; for example, alien shows CRIT and teddybear shows HEART.
	 * For each type the switch is set on and then off, the record is cleared, and 25 ticks run.
	 * Bob stands at z 150, far from the pet, and never receives CRIT. After remove, no task is
	 * left pending.
	 */
	@Test
	void particlesFollowTheirSwitch() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		ServerPlayer bob = server.join("Bob");
		server.move(bob, new Location(alice.getWorld(), 0, 64, 150, 0, 0));
		String[] types = { "alien", "astronaut", "devil", "dragon", "ender", "ghost", "grimreaper", "robot", "teddybear" };
		Particle[] particles = { Particle.CRIT, Particle.CLOUD, Particle.FLAME, Particle.DRIP_LAVA, Particle.PORTAL, Particle.SNOWBALL, Particle.SMOKE_NORMAL, Particle.SPELL_INSTANT, Particle.HEART };
		for (int i = 0; i < types.length; i++) {
			cmd(alice, "cm get " + types[i]);
			for (boolean on : new boolean[] { true, false }) {
				plugin.getConfig().set("particles." + types[i], on);
				alice.getParticles().clear();
				server.tick(25);
				assertEquals(on, alice.getParticles().containsKey(particles[i]), types[i] + " " + on);
			}
		}
		assertFalse(bob.getParticles().containsKey(Particle.CRIT));
		cmd(alice, "cm remove");
		server.tick(25);
		assertEquals(0, server.getScheduler().pendingTasks());
	}

	/**
	 * The head pose starts level, with X at 0.0, and 40 ticks of animation tilt it.
	 */
	@Test
	void animationTiltsTheHead() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		cmd(alice, "cm get alien");
		assertEquals(0.0, pet(alice).getHeadPose().getX());
		server.tick(40);
		assertNotEquals(0.0, pet(alice).getHeadPose().getX());
	}

	/**
	 * For alien, the skull's textures property is Base64 JSON that must hold heads.yml's
	 * alien.value as the url, built as in Skull.getSkull. Creeper's helmet has durability 4,
	 * Minecraft's creeper head. After heads.yml sets alien.type to NAME and a reload, the helmet
	 * becomes a head owned by that player name.
	 */
	@Test
	void helmetsFollowHeadsYml() throws Exception {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		File file = new File(plugin.getDataFolder(), "heads.yml");
		YamlConfiguration heads = YamlConfiguration.loadConfiguration(file);
		cmd(alice, "cm get alien");
		String textures = helmet(alice).getProfile().getProperties().get("textures").iterator().next().getValue();
		assertTrue(new String(Base64.getDecoder().decode(textures), "UTF-8").contains("\"url\":\"" + heads.getString("alien.value") + "\""));
		cmd(alice, "cm get creeper");
		assertEquals(4, pet(alice).getHelmet().getDurability());
		helmet(alice);
		heads.set("alien.type", "NAME");
		heads.set("alien.value", "Notch");
		heads.save(file);
		cmd(alice, "cm reload");
		cmd(alice, "cm get alien");
		assertEquals("Notch", helmet(alice).getOwner());
	}

	/**
	 * The API works for players holding no permissions at all. spawnMiniature both spawns and
	 * saves the type. killMiniature removes the stand. savePlayerData changes only the stored
	 * type. killAllMiniatures removes every owner's stand.
	 */
	@Test
	void apiSpawnsKillsAndSaves() {
		ServerPlayer alice = server.join("Alice");
		ServerPlayer bob = server.join("Bob");
		PlayerManager players = CubeMiniatures.getPlayerManager();
		String type = "players." + alice.getUniqueId() + ".type";
		players.spawnMiniature(alice, MiniatureType.ALIEN);
		assertNotNull(pet(alice));
		assertEquals("ALIEN", dataFile().getString(type));
		players.killMiniature(alice);
		assertNull(pet(alice));
		players.savePlayerData(alice, MiniatureType.ROBOT);
		assertEquals("ROBOT", dataFile().getString(type));
		players.spawnMiniature(alice, MiniatureType.ROBOT);
		players.spawnMiniature(bob, MiniatureType.PANDA);
		CubeMiniatures.getMiniatureManager().killAllMiniatures();
		assertNull(pet(alice));
		assertNull(pet(bob));
	}

	/**
	 * Right after changeWorld, the pet is still in disabled_world. It is gone only after the next
	 * tick, so the removal happens in a scheduled tick task and not in the world-change handling.
	 */
	@Test
	void petsVanishInDisabledWorlds() {
		List<ServerPlayer> owners = Arrays.asList(server.join("Alice", "cubeminiatures.*"), server.join("Bob", "cubeminiatures.*"));
		cmd(owners.get(0), "cm get alien");
		cmd(owners.get(1), "cm get robot");
		server.tick(1);
		for (ServerPlayer owner : owners) {
			assertNotNull(pet(owner));
			server.changeWorld(owner, "disabled_world");
			assertEquals("disabled_world", pet(owner).getWorld().getName());
		}
		server.tick(1);
		assertNull(pet(owners.get(0)));
		assertNull(pet(owners.get(1)));
	}
}
