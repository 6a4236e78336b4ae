// Stand-in for the Minecraft server's player.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
	private final String name;
	private final EntityPlayer handle = new EntityPlayer(this);
	public Location location;
	public boolean played, op;

	public CraftPlayer(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().sendMessage("[" + name + "] " + message);
	}

	// An op has every permission, other players none
	public boolean hasPermission(String name) {
		return op;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean hasPlayedBefore() {
		return played;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Sets the location at once and prints it; the server's teleport sends nothing to chat.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		sendMessage("teleported to " + location);
		return true;
	}
}
