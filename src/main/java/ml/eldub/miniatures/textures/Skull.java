package ml.eldub.miniatures.textures;

import java.lang.reflect.Field;
import java.util.Base64;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

public class Skull {
	
	/**
	 * A player head wearing the skin at url: the meta's profile carries a "textures" property, the
	 * Base64 of {"textures":{"SKIN":{"url":"<url>"}}}. The server's SkullMeta keeps its profile in a
	 * private field named "profile", so it is set there.
	 */
	public static ItemStack getSkull(String url) {
		// Durability 3 makes the SKULL_ITEM a player head; the other values give the mob heads.
		ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta headMeta = (SkullMeta) head.getItemMeta();
		// Each call makes a new random profile id, so two heads with the same url still get
		// different ids.
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);
		String textures = "{\"textures\":{\"SKIN\":{\"url\":\"" + url + "\"}}}";
		profile.getProperties().put("textures", new Property("textures", Base64.getEncoder().encodeToString(textures.getBytes())));
		try {
			Field profileField = headMeta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(headMeta, profile);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// The meta must be written back, because changes to the meta alone don't reach the item.
		head.setItemMeta(headMeta);
		return head;
	}

}
