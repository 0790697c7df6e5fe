// Stand-in for the Bukkit server API: a task that schedules itself and can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private int taskId;

	public int runTaskTimer(JavaPlugin plugin, long delay, long period) {
		taskId = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
		return taskId;
	}

	/**
	 * Before the task is scheduled, this cancels nothing, whereas Bukkit throws
	 * IllegalStateException.
	 */
	public void cancel() {
		Bukkit.getServer().getScheduler().cancelTask(taskId);
	}
}
