// Stand-in for the Bukkit server API: repeating tasks, run on the ticking thread as the server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;
	private int lastId;

	private static class Task {
		final int id;
		final JavaPlugin plugin;
		final Runnable runnable;
		final long period;
		long nextRun;
		boolean cancelled;

		Task(int id, JavaPlugin plugin, Runnable runnable, long firstRun, long period) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextRun = firstRun;
			this.period = period;
		}
	}

	/**
	 * The task first runs after delay ticks (at the next tick for 0), then every period ticks (every tick for 0).
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		if (!plugin.isEnabled()) {
			// Bukkit throws IllegalPluginAccessException here instead of IllegalStateException.
			throw new IllegalStateException("Plugin attempted to register task while disabled");
		}
		lastId++;
		tasks.add(new Task(lastId, plugin, task, currentTick + Math.max(1L, delay), Math.max(1L, period)));
		return lastId;
	}

	public void cancelTask(int id) {
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.id == id) {
				task.cancelled = true;
				tasks.remove(task);
			}
		}
	}

	/**
	 * The number of tasks still scheduled.
	 */
	public int pendingTasks() {
		return tasks.size();
	}

	public void cancelTasks(JavaPlugin plugin) {
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.plugin == plugin) {
				task.cancelled = true;
				tasks.remove(task);
			}
		}
	}

	/**
	 * One server tick: every task that is due runs once; one that throws is logged and stays scheduled.
	 */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.nextRun <= currentTick && !task.cancelled) {
				task.nextRun = currentTick + task.period;
				try {
					task.runnable.run();
				} catch (Throwable e) {
					Logger.getLogger("Minecraft").log(Level.WARNING, "Task #" + task.id + " for " + task.plugin.getName() + " generated an exception", e);
				}
			}
		}
	}
}
