/*
 * Runs the /onplayerjoin command for players. Each of the four subcommands (reload, check,
 * setspawn, spawn) needs its own permission node, and all of them read or write the plugin config
 * that the join listener also uses. setspawn stores the player's position under Spawn.*, and both
 * spawn and the join handler read it back to teleport players. check reports the Info.players
 * counter that the join listener keeps.
 */
package me.taldenex.onPlayerJoin.Cmds;

import me.taldenex.onPlayerJoin.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadPrefix implements CommandExecutor{
	Main main;
	public ReloadPrefix(Main plugin) {
		this.main = plugin;
	}

	/**
	 * Only the onplayerjoin command is handled. Every path returns true, so Bukkit never prints
	 * the usage text from the plugin description.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("onplayerjoin")){
			// All five message strings are read and their '&' colour codes translated on each
			// call, so text edited in the config shows up after a reload without restarting.
			String cprefix = main.getConfig().getString("Defaults.prefix");
			cprefix =  ChatColor.translateAlternateColorCodes('&', cprefix);
			String noperm = main.getConfig().getString("Defaults.nopermission");
			noperm = ChatColor.translateAlternateColorCodes('&', noperm);
			String spawnset = main.getConfig().getString("Defaults.spawnset");
			spawnset = ChatColor.translateAlternateColorCodes('&', spawnset);
			String reloaded = main.getConfig().getString("Defaults.reloaded");
			reloaded = ChatColor.translateAlternateColorCodes('&', reloaded);
			String pcount = main.getConfig().getString("Defaults.playercount");
			pcount = ChatColor.translateAlternateColorCodes('&', pcount);



			// Every subcommand below casts the sender to Player, so console senders are turned
			// away here.
			if(!(sender instanceof Player)){
				sender.sendMessage(ChatColor.RED + "This command can only be used by a player!");
				return true;
			}
			//Player
			Player player = (Player) sender;

			// With no argument, only the usage lines are sent. The unknown-word and
			// too-many-arguments branches below send the same lines.
			if(args.length == 0) {
				player.sendMessage(ChatColor.GRAY + "Usage: /onplayerjoin <>");
				player.sendMessage(ChatColor.GRAY + "Options: " + ChatColor.GREEN +"reload, check, setspawn, spawn");
				return true;
			}	
			else if (args.length == 1) {
				//Reload
				if(args[0].equalsIgnoreCase("reload")){	
					if (player.hasPermission("onplayerjoin.reload")) {
						// This re-reads the file from disk, so any in-memory config changes that
						// were not saved are dropped.
						main.reloadConfig();				
						player.sendMessage(cprefix +reloaded);
						return true;               
					}
					else {
						player.sendMessage(noperm);
						return true;
					}
				}
				//Count
				else if(args[0].equalsIgnoreCase("check")){
					if (player.hasPermission("onplayerjoin.check")) {
						// If Info.players is missing, getInt returns 0.
						int PlayerCount = main.getConfig().getInt("Info.players");
						player.sendMessage(pcount + ChatColor.AQUA + PlayerCount);
						return true;                        
					}
					else {
						player.sendMessage(noperm);
						return true;
					}
				}

				//SetSpawn
				else if(args[0].equalsIgnoreCase("setspawn")){
					if (player.hasPermission("onplayerjoin.setspawn")) {
						Location l = player.getLocation();
						main.getConfig().set("Spawn.world", l.getWorld().getName());
						// X and Z snap to the block centre. For example, standing at x 10.3 in
						// block 10 stores 10.5. Y stores the block floor, so y 64.8 becomes 64.0.
						main.getConfig().set("Spawn.x",  l.getBlockX()+ 0.5);
						main.getConfig().set("Spawn.y", (double) l.getBlockY());
						main.getConfig().set("Spawn.z", l.getBlockZ()+ 0.5);
						main.getConfig().set("Spawn.yaw", l.getYaw());
						main.getConfig().set("Spawn.pitch", l.getPitch());
						player.sendMessage(cprefix + spawnset + ChatColor.GRAY + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ());
						// The config is saved before the reload. Reversed, the reload would
						// discard the new spawn values.
						main.saveConfig();
						main.reloadConfig();
						return true;  
					}
					else {
						player.sendMessage(noperm);
						return true;
					}  

				}

				//SPAWN
				else if(args[0].equalsIgnoreCase("spawn")){
					if (player.hasPermission("onplayerjoin.spawn")) {
						String world = main.getConfig().getString("Spawn.world");
						Double x = main.getConfig().getDouble("Spawn.x");
						Double y = main.getConfig().getDouble("Spawn.y");
						Double z = main.getConfig().getDouble("Spawn.z");
						int yaw = main.getConfig().getInt("Spawn.yaw");
						int pitch = main.getConfig().getInt("Spawn.pitch");

						// The world is looked up by the stored name.
						Location SpawnLoc = new Location(main.getServer().getWorld(world), x, y, z, yaw, pitch);

						player.sendMessage("Teleporting to " + x +" " + y +" " + z);
						player.teleport(SpawnLoc);
						return true;      
					}
					else {
						player.sendMessage(noperm);
						return true;
					}  

				}
				else {
					player.sendMessage(ChatColor.GRAY + "Usage: /onplayerjoin <>");
					player.sendMessage(ChatColor.GRAY + "Options: " + ChatColor.GREEN +"reload, check, setspawn, spawn");
					return true;
				}
			}

			else if(args.length > 1) {
				player.sendMessage(cprefix + ChatColor.GRAY + "Usage: /onplayerjoin <>");
				player.sendMessage(cprefix + ChatColor.GRAY + "Options: " + ChatColor.GREEN +"reload, check, setspawn, spawn");
				return true;
			}
		}
		return true;
	}

}
