/*
 * Plugin entry point. On enable it registers the join and quit listeners, sets the config header
 * and copies defaults, saves the file, and binds /onplayerjoin to ReloadPrefix. All of these
 * components share this instance's config through getConfig.
 */
package me.taldenex.onPlayerJoin;

import me.taldenex.onPlayerJoin.Cmds.ReloadPrefix;
import me.taldenex.onPlayerJoin.Events.onPlayerJoin;
import me.taldenex.onPlayerJoin.Events.onPlayerQuit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	@Override
	public void onEnable() {

		// Register events
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(new onPlayerJoin(this), this);
		pm.registerEvents(new onPlayerQuit(this), this);

		// Config
		getConfig().options().header("#onPlayerJoin by plugindev\n" 
				+ "#JOIN FORMAT PLACEHOLDERS -\n" 
				+ "#%playername% - player's display name\n"
				+ "#%playernumber% - number of players that have joined\n" 
				+ "#QUIT FORMAT PLACEHOLDERS -\n" 
				+ "#%playername% - player's display name\n"
				+ "#Set Title message to 'None' to disable (no ''s)\n" 
				+ "#---");
		// This merges default values from the bundled config.yml into the loaded config, so any
		// missing keys are filled in before saveConfig writes the file.
		getConfig().options().copyDefaults(true);
		getConfig().options().copyHeader(true);
		saveConfig();

		// Log
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "[oPJ] " + ChatColor.GREEN + "Enabled.");

		// Commands
		getCommand("onplayerjoin").setExecutor(new ReloadPrefix(this));
	}

	@Override
	public void onDisable() {

		// Log
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "[oPJ] " + ChatColor.RED + "Disabled.");
		// This writes the bundled config.yml only when no config file exists yet.
		saveDefaultConfig();
	}
}
