// Stand-in for the Bukkit server API: the meta of a head, naming its owner or holding a game profile
// (in the field "profile", where plugins write a head's texture).
package org.bukkit.inventory.meta;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {
	private GameProfile profile;

	public String getOwner() {
		return profile == null ? null : profile.getName();
	}

	public boolean setOwner(String owner) {
		profile = owner == null ? null : new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + owner).getBytes()), owner);
		return true;
	}

	/**
	 * For the server: the profile that gives the head its owner or texture.
	 */
	public GameProfile getProfile() {
		return profile;
	}
}
