// Stand-in for the Bukkit server API: a task that schedules itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	public int runTaskTimer(JavaPlugin plugin, long delay, long period) {
		return Bukkit.getServer().getScheduler().scheduleAsyncRepeatingTask(plugin, this, delay, period);
	}
}
