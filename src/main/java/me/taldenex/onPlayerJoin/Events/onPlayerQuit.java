/*
 * Replaces the quit broadcast with the Set.quit config text. The player's display name is put in
 * for %playername%, and '&' colour codes are translated.
 */
package me.taldenex.onPlayerJoin.Events;

import me.taldenex.onPlayerJoin.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class onPlayerQuit implements Listener {
	Main main;

	public onPlayerQuit(Main plugin){
		this.main = plugin;
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {

		Player player = event.getPlayer();
		String quit = main.getConfig().getString("Set.quit");
		if (quit.contains("%playername%")){
			quit = quit.replaceAll("%playername%", player.getDisplayName());
		}
		event.setQuitMessage(ChatColor.translateAlternateColorCodes('&', quit));
	}

}
