/*
 * Draws cosmetic particles around a pet entity. The spawn burst runs once. Every other method
 * starts a repeating Bukkit task bound to one entity; on each run the task reads its own config
 * flag and draws one effect above the entity's current location, so the particles follow it as it
 * moves. Each task cancels itself once the entity reports dead, and it keeps running even while
 * its flag is off. Calling a method twice for the same entity stacks two tasks on it.
 */
package ml.eldub.miniatures.utils;

import ml.eldub.miniatures.Main;
import ml.eldub.miniatures.particles.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class ParticleUtils {
	  /**
	   * A single flame burst one block above the entity, skipped when options.particleOnSpawn is
	   * false or the entity is dead or no longer valid.
	   */
	  public static void spawnMiniatureParticle(Entity en) {
	    if (Main.getInstance().getConfig().getBoolean("options.particleOnSpawn")) {
	        if (!en.isDead()) {
	          if (en.isValid()) {
	        	  ParticleEffect.FLAME.display(0.3F, 0.5F, 0.5F, 0.0F, 8, en.getLocation().add(0.0D, 1.0D, 0.0D),100.0D);            
	          }
	        }
	       
	    }
	  }
	  
	  public static void astronautParticles(final Entity en){
		  new BukkitRunnable() {
			   public void run() {
				   // cancel() only stops later runs and this run carries on, so the isDead check
				   // below is what keeps it from drawing on a dead entity.
				   if (en.isDead()) {
					   cancel();
				   }
				   // The flag is read on every run, so a config reload turns the effect on or off
				   // without restarting the task.
				   if (Main.getInstance().getConfig().getBoolean("particles.astronaut")) {
				    	if (!en.isDead()) {
				            if (en.isValid()) {
				            	ParticleEffect.CLOUD.display(0.0F, 0.0F, 0.0F, 0.0F, 1, en.getLocation().add(0.0D, 0.1D, 0.0D), 100.0D);            
				            }
				         }
				   }
				  }
				}.runTaskTimer(Main.getInstance(), 0L, 0L);
	  }
	  
	  /**
	   * Same pattern as astronautParticles, but the entity checks come before the flag and the
	   * task runs every 20 ticks, about once a second on a server at full speed.
	   */
	  public static void alienParticles(final Entity en){
		  new BukkitRunnable() {
			   public void run() {
				   if (en.isDead()) {
					   cancel();
				   }
				   if (!en.isDead()) {
				        if (en.isValid()) {
				        	if (Main.getInstance().getConfig().getBoolean("particles.alien")) {
				              ParticleEffect.CRIT.display(0.3F, 0.5F, 0.5F, 0.0F, 8, en.getLocation().add(0.0D, 1.0D, 0.0D), 100.0D);	
				        	}
				        }
				    }
				  }
				}.runTaskTimer(Main.getInstance(), 0L, 20);
	  }
	  
	  public static void dragonParticles(final Entity en){
		  new BukkitRunnable() {
			   public void run() {
				   if (en.isDead()) {
					   cancel();
				   }
				   if (Main.getInstance().getConfig().getBoolean("particles.dragon")) {
				    	if (!en.isDead()) {
				    		if (en.isValid()) {
				    			ParticleEffect.DRIP_LAVA.display(0.5F, 0.6F, 0.5F, 0.0F, 5, en.getLocation().add(0.0D, 1.2D, 0.0D), 100.0D);
				    		}
				    	}
				   }
			   }
				}.runTaskTimer(Main.getInstance(), 0L, 25L);
	  }
	  
	  public static void ghostParticles(final Entity en){
		  new BukkitRunnable() {
			   public void run() {
				   if (en.isDead()) {
					   cancel();
				   }
				   if (Main.getInstance().getConfig().getBoolean("particles.ghost")) {
				    	if (!en.isDead()) {
				    		if (en.isValid()) {
				    			ParticleEffect.SNOWBALL.display(0.3F, 0.5F, 0.5F, 0.0F, 8, en.getLocation().add(0.0D, 0.1D, 0.0D), 100.0D);	
				    		}
				    	}
				   }
			   }
				}.runTaskTimer(Main.getInstance(), 0L, 8L);
	  }
	  
	  public static void teddyHearts(final Entity en){
		  new BukkitRunnable() {
			   public void run() {
				   if (en.isDead()) {
					   cancel();
				   }
				   if (Main.getInstance().getConfig().getBoolean("particles.teddybear")) {
					   if (!en.isDead()) {
						   if (en.isValid()) {
							   // Makes 360 display calls per run, all at the same point 1.3 above
							   // the entity, and with the 20-tick period that burst repeats about
							   // once a second.
							   for(int i = 0; i < 360; i++)
						        {
							   ParticleEffect.HEART.display(5.0F, 10.0F, 0.0F, 0.0F, 0, en.getLocation().add(0.0D, 1.3D, 0.0D), 100.0D);	
						        }	
							   return;
						   }
					   }
				   }
			   }
		  		}.runTaskTimer(Main.getInstance(), 0L, 20L);
	  }
	  
	  public static void devilParticles(final Entity en){
		  new BukkitRunnable() {
			   // Run counter that sets the angle on the orbit; it grows by one each time a flame
			   // is drawn and is never reset.
			   float count = 0;
			   public void run() {
				   if (en.isDead()) {
					   cancel();
				   }
				   if (Main.getInstance().getConfig().getBoolean("particles.devil")) {
					   if (!en.isDead()){
						  if (en.isValid()){
							    // getLocation gives a fresh Location, so the adds below move only
							    // this copy and not the entity.
							    Location loc = en.getLocation();
							    // The angle is count times pi/8, so the point goes once round a
							    // circle of radius 0.4 every 16 drawn runs; at count 4, x =
							    // sin(pi/2)*0.4 = 0.4 and z = cos(pi/2)*0.4 = 0, and with the
							    // extra 0.1 below the flame sits 1.6 above the entity's feet.
							    double x = Math.sin(Math.PI / 8 * count) * .4;
							    double y = 1.5D;
							    double z = Math.cos(Math.PI / 8 * count) * .4;
							    Vector v = new Vector(x, y, z);
							    loc.add(v);
							    loc.add(0.0D, 0.1D, 0.0D);
							    ParticleEffect.FLAME.display(0.0F, 0.0F, 0.0F, 0.0F, 1, loc, 1000.0D);
							    // The counter advances only when a flame is drawn, so turning the
							    // flag off pauses the orbit where it is.
							    count += 1.0F;
						  }
					   }
				   }
			   }
				}.runTaskTimer(Main.getInstance(), 0L, 0L);
	  }
	  
	  public static void enderParticles(final Entity en){
		  new BukkitRunnable() {
			   public void run() {
				   if (en.isDead()) {
					   cancel();
				   }
				   if (Main.getInstance().getConfig().getBoolean("particles.ender")) {
				    	if (!en.isDead()) {
				    		if (en.isValid()) {
				    			ParticleEffect.PORTAL.display(0.3F, 0.5F, 0.5F, 0.0F, 10, en.getLocation().add(0.0D, 1.2D, 0.0D), 100.0D);
				    		}
				    	}
				   }
				  }
				}.runTaskTimer(Main.getInstance(), 0L, 20L);
	  }
	  
	  public static void grimreaperParticles(final Entity en){
		  new BukkitRunnable() {
			   // Same circle as devilParticles, with smoke instead of flame; the angle trace there
			   // applies here too.
			   float count = 0;
			   public void run() {
				   if (en.isDead()) {
					   cancel();
				   }
				   if (Main.getInstance().getConfig().getBoolean("particles.grimreaper")) {
					   if (!en.isDead()){
						  if (en.isValid()){
							    Location loc = en.getLocation();
							    double x = Math.sin(Math.PI / 8 * count) * .4;
							    double y = 1.5D;
							    double z = Math.cos(Math.PI / 8 * count) * .4;
							    Vector v = new Vector(x, y, z);
							    loc.add(v);
							    loc.add(0.0D, 0.1D, 0.0D);
							    ParticleEffect.SMOKE_NORMAL.display(0.0F, 0.0F, 0.0F, 0.0F, 1, loc, 1000.0D);
							    count += 1.0F;
						  }
					   }
				   }
			   }
				}.runTaskTimer(Main.getInstance(), 0L, 0L);
	  }
	  
	  public static void robotParticles(final Entity en){
		  new BukkitRunnable() {
			   public void run() {
				   if (en.isDead()) {
					   cancel();
				   }
				   if (Main.getInstance().getConfig().getBoolean("particles.robot")) {
				    	if (!en.isDead()) {
				    		if (en.isValid()) {
				    			ParticleEffect.SPELL_INSTANT.display(0.3F, 0.0F, 0.2F, 0.0F, 10, en.getLocation().add(0.0D, 1.4D, 0.0D), 100.0D);
				    		}
				    	}
				   }
				  }
				}.runTaskTimer(Main.getInstance(), 0L, 20L);
	  }
	  
}
