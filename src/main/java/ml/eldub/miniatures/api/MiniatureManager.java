/*
 * Removes the miniature of each online player that Main reports as having a pet, through
 * PetUtils.killPet.
 */
package ml.eldub.miniatures.api;

import ml.eldub.miniatures.Main;
import ml.eldub.miniatures.utils.PetUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MiniatureManager {
	
	public void killAllMiniatures() {
		for(Player all : Bukkit.getServer().getOnlinePlayers()) {
			if(Main.getInstance().playerHasPet(all)) {
				PetUtils.killPet(all);
			}
		}
	}

}
