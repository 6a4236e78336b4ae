/*
 * Handles each player join in three steps: it sets the join message, sends a title, and teleports
 * the player to the stored spawn. A first-time player increments the saved Info.players counter
 * and gets the newplayer text, both privately and as the broadcast. A returning player gets
 * Set.regular and the counter stays the same. The title packet goes straight through the server's
 * 1.12 internals, with timings taken from Set.titledisplaytime.
 */
package me.taldenex.onPlayerJoin.Events;

import me.taldenex.onPlayerJoin.Main;

import net.minecraft.server.v1_12_R1.IChatBaseComponent;
import net.minecraft.server.v1_12_R1.PacketPlayOutTitle;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onPlayerJoin implements Listener {
	Main main;

	public onPlayerJoin(Main plugin){
		this.main = plugin;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		//Has played
		if(event.getPlayer().hasPlayedBefore()) {
			Player player = event.getPlayer();
			// For a returning player the count is written back unchanged, then saved and reloaded,
			// so it is never increased.
			int PlayerCount = main.getConfig().getInt("Info.players"); //Get current count
			//Setter
			main.getConfig().set("Info.players", PlayerCount);
			main.saveConfig();
			main.reloadConfig();

			String regular = main.getConfig().getString("Set.regular");

			if(regular.contains("%playername%") ) {
				regular = regular.replaceAll("%playername%", player.getDisplayName());
			}

			if(regular.contains("%playernumber%") ) {
				regular = regular.replaceAll("%playernumber%", String.valueOf(PlayerCount));
			}
			event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', regular));
		}	

		//Has Not played
		if(!(event.getPlayer().hasPlayedBefore())) {
			Player player = event.getPlayer();
			int PlayerCount = main.getConfig().getInt("Info.players"); //Get current count
			// Example: a stored count of 41 becomes 42, and this new player is announced as number
			// 42.
			PlayerCount++; //Increment
			//Setter
			main.getConfig().set("Info.players", PlayerCount);
			main.saveConfig();

			String newplayer = main.getConfig().getString("newplayer");

			if(newplayer.contains("%playername%") ) {
				newplayer = newplayer.replaceAll("%playername%", player.getDisplayName());
			}

			if(newplayer.contains("%playernumber%") ) {
				newplayer = newplayer.replaceAll("%playernumber%", String.valueOf(PlayerCount));
			}
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', newplayer));
			event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', newplayer));
		}	

		//Title
		Player player = event.getPlayer();
		// The count is read again after a possible increment, so the title shows the new player's
		// number.
		int PlayerCount = main.getConfig().getInt("Info.players");
		String titleM = main.getConfig().getString("Set.title");
		String titledisplaytime = main.getConfig().getString("Set.titledisplaytime");

		titleM =  ChatColor.translateAlternateColorCodes('&', titleM);
		titleM = titleM.replaceAll("%playername%", player.getDisplayName());
		titleM = titleM.replaceAll("%playernumber%", String.valueOf(PlayerCount));
		
		// "None" matches in any case, and the check runs after colour translation and placeholder
		// substitution.
		if (!(titleM.equalsIgnoreCase("None"))){
			// Example: "10,70,20" becomes fade-in 10, stay 70 and fade-out 20 ticks. The list must
			// hold at least three integers.
			String[] tstr = titledisplaytime.split(",");

			int size = tstr.length;
			int[] tarr = new int[size];

			for (int i=0; i<size; i++) {
				tarr[i] = Integer.parseInt(tstr[i]);
			}

			// Escape the text so it stays a single JSON string value
			String jsonText = titleM.replace("\\", "\\\\").replace("\"", "\\\"");
			// The escaped text is wrapped as a single {"text": ...} JSON component.
			IChatBaseComponent chatTitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + jsonText +"\"}");
			PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, chatTitle, tarr[0], tarr[1], tarr[2]);
			((CraftPlayer)player).getHandle().playerConnection.sendPacket(title);
		}

		//TP to /spawn set
		String world = main.getConfig().getString("Spawn.world");
		Double x = main.getConfig().getDouble("Spawn.x");
		Double y = main.getConfig().getDouble("Spawn.y");
		Double z = main.getConfig().getDouble("Spawn.z");
		int yaw = main.getConfig().getInt("Spawn.yaw");
		int pitch = main.getConfig().getInt("Spawn.pitch");

		Location SpawnLoc = new Location(main.getServer().getWorld(world), x, y, z, yaw, pitch);

		player.sendMessage("Teleporting to " + x +" " + y +" " + z);
		player.teleport(SpawnLoc);
	}

}
