/*
 * Manages the armor-stand pets tied to players. A pet is recognised only by its name, which is the
 * owner's name followed by " cminiature". killPet removes every entity carrying that name, and
 * runnableLoop starts a zero-period watchdog that removes the pet when it is in a different world
 * from its owner or when the owner is in a disabled world. animation starts a separate endless
 * task that bobs and nods one armor stand, and getHead fits the stand with a skull chosen from the
 * heads data. Each repeating task ends only when its entity reports dead.
 */
package ml.eldub.miniatures.utils;

import java.util.HashMap;

import ml.eldub.miniatures.Main;
import ml.eldub.miniatures.textures.Skull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;

public class PetUtils {
 public static HashMap<ArmorStand, ArmorStand> stopanimation = new HashMap<ArmorStand, ArmorStand>();
  
  /**
   * Scans every entity in every world Bukkit returns, so the cost grows with the entity count;
   * players are skipped, and any other entity whose name matches the owner's pet name is removed,
   * duplicates included.
   */
  public static void killPet(Player player)
  {         
      for (World w : Bukkit.getWorlds()) {
          for (Entity e : w.getEntities()) {
              if (!(e instanceof Player)) {
                  if (e.getName().equals(player.getName() + " cminiature")) {
                	  e.remove();
                  }
              }
          }
      }
  }
  
  /**
   * Location.add changes the given Location and returns it, so the caller's own object is also
   * raised by 0.6; miniatureFollow does exactly the same.
   */
  public static Location getPetLocation(Location location)
  {
    return location.add(0.0D, 0.6D, 0.0D);
  }
  
  public static Location miniatureFollow(Location location)
  {
    return location.add(0.0D, 0.6D, 0.0D);
  }
  
  public static void animation(final ArmorStand am, Player player){
	  
	  new BukkitRunnable()
	    {
	      // Step counter for the cycle: starting at -30 gives 39 runs of pitch-only changes before
	      // the first head movement at step 10, and after step 37 it wraps to 0, so later cycles
	      // run from 1 to 37.
	      int x = -30;
	      public void run()
	      {
	    	  if (am.isDead()) {
	    		  cancel();
	    		  return;
	    	  }
	    	  x++;
	          Location l = am.getLocation();
	          // Every run teleports the stand with its pitch set to the step value, whatever else
	          // happens below.
	          l.setPitch(x);
	          // Taken before the pitch teleport, so the height nudges below also put back the
	          // pitch from the previous run.
	          final Location loc = am.getLocation();
	          am.teleport(l);
	          // Rise phase: the head pose goes from -18 to 2 degrees over steps 10 to 20, while
	          // the stand climbs 0.1 at steps 10, 13, 14 and 16 and drops 0.1 at step 19, a net
	          // rise of 0.3.
	          if (x == 10) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-18.0D), 0.0D, 0.0D));
	        	  loc.add(0.0D, 0.1D, 0.0D);
		          am.teleport(loc);
	          }
	          if (x == 11) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-16.0D), 0.0D, 0.0D));
	          }
	          if (x == 12) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-14.0D), 0.0D, 0.0D));
	          }
	          if (x == 13) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-12.0D), 0.0D, 0.0D));
	        	  loc.add(0.0D, 0.1D, 0.0D);
		          am.teleport(loc);
	          }
	          if (x == 14) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-10.0D), 0.0D, 0.0D));
	        	  loc.add(0.0D, 0.1D, 0.0D);
		          am.teleport(loc);
	          }
	          if (x == 15) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-8.0D), 0.0D, 0.0D));
	          }
	          if (x == 16) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-6.0D), 0.0D, 0.0D));
	        	  loc.add(0.0D, 0.1D, 0.0D);
		          am.teleport(loc);
	          }
	          if (x == 17) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-4.0D), 0.0D, 0.0D));
	          }
	          if (x == 18) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-2.0D), 0.0D, 0.0D));
	          }
	          if (x == 19) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-1.0D), 0.0D, 0.0D));
	        	  loc.add(0.0D, -0.1D, 0.0D);
		          am.teleport(loc);
	          }
	          if (x == 20) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(2.0D), 0.0D, 0.0D));
	          }
	          // Fall phase after the pose holds at 2 degrees through steps 21 to 29: the pose goes
	          // back down to -18 degrees, and the drops of 0.1 at steps 31, 34 and 37 cancel the
	          // earlier 0.3 rise, so the height does not drift from cycle to cycle.
	          if (x == 30) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-4.0D), 0.0D, 0.0D));
	          }
	          if (x == 31) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-6.0D), 0.0D, 0.0D));
	        	  loc.add(0.0D, -0.1D, 0.0D);
		          am.teleport(loc);
	          }
	          if (x == 32) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-8.0D), 0.0D, 0.0D));
	          }
	          if (x == 33) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-10.0D), 0.0D, 0.0D));
	          }
	          if (x == 34) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-12.0D), 0.0D, 0.0D));
	        	  loc.add(0.0D, -0.1D, 0.0D);
		          am.teleport(loc);
	          }
	          if (x == 35) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-14.0D), 0.0D, 0.0D));
	          }
	          if (x == 36) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-16.0D), 0.0D, 0.0D));
	          }
	          if (x == 37) {
	        	  am.setHeadPose(new EulerAngle(Math.toRadians(-18.0D), 0.0D, 0.0D));
	        	  loc.add(0.0D, -0.1D, 0.0D);
		          am.teleport(loc);
	        	  // Wraps the counter to 0, and the next run increments it to 1, so the -30
	        	  // lead-in is never repeated.
	        	  x -= 37;
	          }
	      }
	    }.runTaskTimer(Main.getInstance(), 0L, 0L);
  }
  /**
   * Watchdog for one pet; an entity that does not carry this owner's pet name is left alone, but
   * the task keeps running until that entity dies.
   */
  public static void runnableLoop(final Player player, final Entity en) {
	  new BukkitRunnable() {
	   public void run() {
	    if (en.isDead()) {
	      cancel();
	      return;
	    }
	    if (en.getName().equals(player.getName() + " cminiature"))
	    {
	      // Worlds are compared by name, so a pet left behind when its owner changes world is
	      // removed.
	      if (!en.getWorld().getName().equals(player.getWorld().getName())) {
	        en.remove();
	      }
	      // contains is a substring test, so a listed name "world" also matches "world_nether";
	      // killPet runs once for each matching entry.
	      for (String worlds : Main.getInstance().getConfig().getStringList("disabled-worlds")) {
	        if (player.getWorld().getName().contains(worlds)) {
	          PetUtils.killPet(player);
	        }
	      }
	    }
	  }
	}.runTaskTimer(Main.getInstance(), 0L, 0L);
	}
  
  /**
   * Reads <miniature>.type and <miniature>.value from the heads data and matches the type without
   * regard to case. An unknown type leaves the helmet as it is, while a missing type key leaves
   * type null and the first comparison throws.
   */
  public static void getHead(ArmorStand armorStand, String miniature){
			String type = Main.getInstance().getHeadsData().getString(miniature + ".type");
			String value = Main.getInstance().getHeadsData().getString(miniature + ".value");
			// Used only by the ID branch, where it becomes the skull item's data value.
			int valueint = Main.getInstance().getHeadsData().getInt(miniature + ".value");
			if(type.toUpperCase().equalsIgnoreCase("LINK")){
				ItemStack skull = Skull.getSkull(value);
				armorStand.setHelmet(skull);
			}
			if(type.toUpperCase().equalsIgnoreCase("NAME")){
				// Skull item with data value 3, whose meta then takes the owner name read from
				// value.
				ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				SkullMeta skullmeta = (SkullMeta)skull.getItemMeta();
				skullmeta.setOwner(value);
				skull.setItemMeta(skullmeta);
		    	armorStand.setHelmet(skull);
			}
			if(type.toUpperCase().equalsIgnoreCase("ID")){
		    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) valueint);
		    	armorStand.setHelmet(skull);
			}
			
}
}
