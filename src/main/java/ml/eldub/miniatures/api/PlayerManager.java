/*
 * Maps a MiniatureType to actions for one player: removing their miniature, spawning it through
 * the matching type class, or saving its name through PlayerUtils. Spawning and saving are
 * separate calls here, and neither calls the other, so a caller that wants both must make both.
 */
package ml.eldub.miniatures.api;

import ml.eldub.miniatures.types.Alien;
import ml.eldub.miniatures.types.Astronaut;
import ml.eldub.miniatures.types.Creeper;
import ml.eldub.miniatures.types.Devil;
import ml.eldub.miniatures.types.Dragon;
import ml.eldub.miniatures.types.Ender;
import ml.eldub.miniatures.types.Ghost;
import ml.eldub.miniatures.types.GrimReaper;
import ml.eldub.miniatures.types.Jake;
import ml.eldub.miniatures.types.Koala;
import ml.eldub.miniatures.types.Panda;
import ml.eldub.miniatures.types.Penguin;
import ml.eldub.miniatures.types.Pikachu;
import ml.eldub.miniatures.types.Robot;
import ml.eldub.miniatures.types.Sheep;
import ml.eldub.miniatures.types.TeddyBear;
import ml.eldub.miniatures.types.Zombie;
import ml.eldub.miniatures.utils.PetUtils;
import ml.eldub.miniatures.utils.PlayerUtils;

import org.bukkit.entity.Player;

public class PlayerManager {

	/**
	 * Goes straight to PetUtils.killPet without checking first whether the player has a pet,
	 * unlike killAllMiniatures, which asks Main.playerHasPet before each kill.
	 */
	public void killMiniature(Player player) {
		PetUtils.killPet(player);
	}
	
	/**
	 * The ifs are not chained with else, so every comparison runs, but enum constants are
	 * distinct, so at most one spawn call fires. Because the test uses ==, a null type matches
	 * nothing and spawns nothing instead of throwing.
	 */
	public void spawnMiniature(Player player, MiniatureType miniature) {
		if(miniature == MiniatureType.PIKACHU) {
			Pikachu.spawn(player);
		}
		if(miniature == MiniatureType.ALIEN) {
			Alien.spawn(player);
		}if(miniature == MiniatureType.ROBOT) {
			Robot.spawn(player);
		}if(miniature == MiniatureType.DEVIL) {
			Devil.spawn(player);
		}if(miniature == MiniatureType.KOALA) {
			Koala.spawn(player);
		}if(miniature == MiniatureType.PANDA) {
			Panda.spawn(player);
		}if(miniature == MiniatureType.ENDERMAN) {
			// ENDERMAN spawns through the Ender class and JAKETHEDOG through Jake, not through
			// classes named after the constants.
			Ender.spawn(player);
		}if(miniature == MiniatureType.JAKETHEDOG) {
			Jake.spawn(player);
		}if(miniature == MiniatureType.SHEEP) {
			Sheep.spawn(player);
		}if(miniature == MiniatureType.GHOST) {
			Ghost.spawn(player);
		}if(miniature == MiniatureType.DRAGON) {
			Dragon.spawn(player);
		}if(miniature == MiniatureType.PENGUIN) {
			Penguin.spawn(player);
		}if(miniature == MiniatureType.ASTRONAUT) {
			Astronaut.spawn(player);
		}if(miniature == MiniatureType.ZOMBIE) {
			Zombie.spawn(player);
		}if(miniature == MiniatureType.CREEPER) {
			Creeper.spawn(player);
		}if(miniature == MiniatureType.TEDDYBEAR) {
			TeddyBear.spawn(player);
		}if(miniature == MiniatureType.GRIMREAPER){
			GrimReaper.spawn(player);
		}
	}
	
	/**
	 * Uses equals on the type, so a null type throws NullPointerException here, unlike in
	 * spawnMiniature. Each branch saves the constant's own name, so TEDDYBEAR is stored as
	 * "TEDDYBEAR". A constant with no branch here saves nothing.
	 */
	public void savePlayerData(Player player, MiniatureType miniature) {
		if(miniature.equals(MiniatureType.PIKACHU)) {
			PlayerUtils.savePlayer(player, "PIKACHU");
		}if(miniature.equals(MiniatureType.ALIEN)) {
			PlayerUtils.savePlayer(player, "ALIEN");
		}if(miniature.equals(MiniatureType.ROBOT)) {
			PlayerUtils.savePlayer(player, "ROBOT");
		}if(miniature.equals(MiniatureType.DEVIL)) {
			PlayerUtils.savePlayer(player, "DEVIL");
		}if(miniature.equals(MiniatureType.KOALA)) {
			PlayerUtils.savePlayer(player, "KOALA");
		}if(miniature.equals(MiniatureType.PANDA)) {
			PlayerUtils.savePlayer(player, "PANDA");
		}if(miniature.equals(MiniatureType.ENDERMAN)) {
			PlayerUtils.savePlayer(player, "ENDERMAN");
		}if(miniature.equals(MiniatureType.JAKETHEDOG)) {
			PlayerUtils.savePlayer(player, "JAKETHEDOG");
		}if(miniature.equals(MiniatureType.SHEEP)) {
			PlayerUtils.savePlayer(player, "SHEEP");
		}if(miniature.equals(MiniatureType.GHOST)) {
			PlayerUtils.savePlayer(player, "GHOST");
		}if(miniature.equals(MiniatureType.DRAGON)) {
			PlayerUtils.savePlayer(player, "DRAGON");
		}if(miniature.equals(MiniatureType.PENGUIN)) {
			PlayerUtils.savePlayer(player, "PENGUIN");
		}if(miniature.equals(MiniatureType.ASTRONAUT)) {
			PlayerUtils.savePlayer(player, "ASTRONAUT");
		}if(miniature.equals(MiniatureType.ZOMBIE)) {
			PlayerUtils.savePlayer(player, "ZOMBIE");
		}if(miniature.equals(MiniatureType.CREEPER)) {
			PlayerUtils.savePlayer(player, "CREEPER");
		}if(miniature.equals(MiniatureType.TEDDYBEAR)) {
			PlayerUtils.savePlayer(player, "TEDDYBEAR");
		}if(miniature.equals(MiniatureType.GRIMREAPER)) {
			PlayerUtils.savePlayer(player, "GRIMREAPER");
		}
	}
	
}
