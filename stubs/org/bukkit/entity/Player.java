// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/**
 * Declares four of Bukkit's many methods.
 */
public interface Player extends CommandSender {
	String getDisplayName();

	boolean hasPlayedBefore();

	Location getLocation();

	boolean teleport(Location location);
}
