/*
 * Holds one shared MiniatureManager and one shared PlayerManager, created when the class loads and
 * handed out by static getters.
 */
package ml.eldub.miniatures.api;

public class CubeMiniatures {

	private static MiniatureManager miniatureManager = new MiniatureManager();
	private static PlayerManager playerManager = new PlayerManager();
	
	public static MiniatureManager getMiniatureManager() {
		return miniatureManager;
	}
	public static PlayerManager getPlayerManager() {
		return playerManager;
	}
	
}
