// Stand-in for the Minecraft server's internals.
package net.minecraft.server.v1_12_R1;

import org.bukkit.entity.Player;

public class PlayerConnection {
	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	/**
	 * Prints it as chat instead of sending a packet.
	 */
	public void sendPacket(PacketPlayOutTitle packet) {
		player.sendMessage(packet.toString());
	}
}
