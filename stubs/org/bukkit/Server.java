// Stand-in for the Minecraft server and its console: one world, "world", and the plug-in that
// plugin.yml names, driven by lines that join, move and quit players and type commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
	// Every line printed, for the tests to read
	public final List<String> out = new ArrayList<>();
	private final File folder;
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, CraftPlayer> players = new HashMap<>();

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("target/server"));
		JavaPlugin plugin = server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			server.line(line);
		}
		plugin.onDisable();
	}

	// Creates the main class that plugin.yml names, with its commands, and enables it
	public JavaPlugin load() throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put((String) name, new Command((String) name));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init(new File(folder, "plugins/" + yml.get("name")));
		plugin.onEnable();
		return plugin;
	}

	// One console line, as README tells
	public void line(String line) {
		String[] words = line.split(" ");
		switch (words[0]) {
		case "join":
			CraftPlayer player = player(words[1]);
			PlayerJoinEvent join = new PlayerJoinEvent(player);
			pluginManager.callEvent(join);
			player.played = true;
			sendMessage(join.getJoinMessage());
			break;
		case "quit":
			PlayerQuitEvent quit = new PlayerQuitEvent(player(words[1]));
			pluginManager.callEvent(quit);
			sendMessage(quit.getQuitMessage());
			break;
		case "move":
			player(words[1]).location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]), Float.parseFloat(words[5]), Float.parseFloat(words[6]));
			break;
		case "op":
			player(words[1]).op = true;
			break;
		case "as":
			dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
			break;
		default:
			dispatch(this, words);
		}
	}

	private void dispatch(CommandSender sender, String[] words) {
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private CraftPlayer player(String name) {
		return players.computeIfAbsent(name, key -> new CraftPlayer(key, new Location(world, 0.5, 64, 0.5, 0, 0)));
	}

	// The console has every permission
	public boolean hasPermission(String name) {
		return true;
	}

	// Prints what the console or, with the name in front, a player is sent
	public void sendMessage(String message) {
		System.out.println(message);
		out.add(message);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}
}
