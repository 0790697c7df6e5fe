package ml.eldub.miniatures.particles;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * The particle kinds the miniatures show, each shown through the server's Particle of the same name.
 */
public enum ParticleEffect {
	
	/**
	 * Each constant's name must also be a Particle constant, because display looks it up with
	 * Particle.valueOf(name()); a name without a match throws IllegalArgumentException.
	 */
	FLAME, CLOUD, CRIT, DRIP_LAVA, SNOWBALL, HEART, PORTAL, SMOKE_NORMAL, SPELL_INSTANT;
	
	/**
	 * Shows amount particles at center, spread by the offsets, to every player in center's world
	 * within range of it.
	 */
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		for(Player player : center.getWorld().getPlayers()) {
			// The range check is inclusive, so a player exactly range blocks away still sees the
			// particles.
			if(player.getLocation().distance(center) <= range) {
				player.spawnParticle(Particle.valueOf(name()), center, amount, offsetX, offsetY, offsetZ, speed);
			}
		}
	}

}
