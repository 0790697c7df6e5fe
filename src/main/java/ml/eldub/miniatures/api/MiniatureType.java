/*
 * Names the miniature kinds that PlayerManager can spawn and save.
 */
package ml.eldub.miniatures.api;

public enum MiniatureType {
	
	PIKACHU, ALIEN, ROBOT, DEVIL, KOALA, PANDA, ENDERMAN, SHEEP,
	GHOST, ZOMBIE, DRAGON, PENGUIN, CREEPER, ASTRONAUT, JAKETHEDOG, TEDDYBEAR,
	GRIMREAPER;

}
