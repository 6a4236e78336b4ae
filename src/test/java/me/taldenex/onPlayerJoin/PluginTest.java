/*
 * Runs the plug-in end to end: each test builds a Server on a new temporary folder, which loads
 * and enables the main class plugin.yml names, then feeds it console lines and checks the printed
 * lines and the config.yml written to disk. Lines sent to a player land in server.out with "[name]
 * " in front.
 */
package me.taldenex.onPlayerJoin;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Loads the plug-in into a fresh folder and drives it with the start's console lines
public class PluginTest {
	/**
	 * A new folder per test, so no config.yml or join count carries over.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;
	JavaPlugin plugin;
	File config;

	@Before
	public void load() throws Exception {
		server = new Server(folder.getRoot());
		plugin = server.load();
		// Must match plugins/ plus plugin.yml's name, which Server.load uses for the data folder.
		config = new File(folder.getRoot(), "plugins/onPlayerJoin/config.yml");
	}

	String run(String... lines) {
		for (String line : lines) {
			server.line(line);
		}
		// Only the last printed line comes back; with nothing printed yet, get(-1) throws.
		return server.out.get(server.out.size() - 1);
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void enableWritesHeaderAndDefaults() throws Exception {
		String text = read(config);
		assertTrue(text.startsWith("# #onPlayerJoin by plugindev\n"));
		// The path is relative to the working directory; each bundled line must appear, in any
		// order.
		for (String line : read(new File("src/main/resources/config.yml")).split("\n")) {
			assertTrue(line, text.contains(line));
		}
	}

	@Test
	public void joinAndQuitMessagesCountFirstJoins() throws Exception {
		// The server prints its join message after the listeners run, so it is the last line.
		assertEquals("§eWelcome Alex, player #1!", run("join Alex"));
		assertTrue(server.out.contains("[Alex] §eWelcome Alex, player #1!"));
		assertTrue(read(config).contains("players: 1"));
		assertEquals("§7Alex left.", run("quit Alex"));
		assertEquals("§7Welcome back, Alex!", run("join Alex"));
		// Bo gets #2, so Alex's second join left the count alone.
		assertEquals("§eWelcome Bo, player #2!", run("join Bo"));
	}

	@Test
	public void joinTitle() {
		run("join Alex");
		assertTrue(server.out.contains("[Alex] title: §6Welcome, Alex! (10, 70, 20)"));
		plugin.getConfig().set("Set.title", "None");
		run("join Bo");
		assertFalse(server.out.toString().contains("[Bo] title"));
		// This reaches the stub serializer as JSON, so these quotes and the backslash must arrive
		// escaped.
		plugin.getConfig().set("Set.title", "\"hi\" \\ %playername%");
		run("join Cy");
		assertTrue(server.out.contains("[Cy] title: \"hi\" \\ Cy (10, 70, 20)"));
	}

	@Test
	public void usageConsoleAndPermissions() {
		String options = "§7Options: §areload, check, setspawn, spawn";
		assertEquals("[Alex] " + options, run("as Alex onplayerjoin"));
		assertEquals("[Alex] " + options, run("as Alex onplayerjoin foo"));
		assertEquals("[Alex] §b[oPJ] " + options, run("as Alex onplayerjoin check now"));
		assertEquals("§cThis command can only be used by a player!", run("onplayerjoin check"));
		for (String subcommand : new String[] {"reload", "check", "setspawn", "spawn"}) {
			assertEquals("[Bo] §cYou may not do that.", run("as Bo onplayerjoin " + subcommand));
		}
	}

	@Test
	public void reloadRereadsDiskAndCheckShowsCount() throws Exception {
		Files.write(config.toPath(), read(config).replace("players: 0", "players: 7").getBytes("UTF-8"));
		// Disk now says 7, but check shows 0 until reload rereads it.
		assertEquals("[Alex] §7Players joined: §b0", run("op Alex", "as Alex onplayerjoin check"));
		assertEquals("[Alex] §b[oPJ] §aConfig reloaded.", run("as Alex onplayerjoin reload"));
		assertEquals("[Alex] §7Players joined: §b7", run("as Alex onplayerjoin check"));
	}

	@Test
	public void spawnAndJoinTeleportToSetspawn() throws Exception {
		run("op Alex", "move Alex 10.2 70 -3.7 93.7 12");
		// Block coordinates are floored: 10.2 gives 10 and -3.7 gives -4; the saved spawn is that
		// block's centre, 10.5 and -3.5.
		assertEquals("[Alex] §b[oPJ] §aSpawn set at §710 70 -4", run("as Alex onplayerjoin setspawn"));
		assertTrue(read(config).contains("x: 10.5\n  y: 70.0\n  z: -3.5\n  yaw: 93.7\n  pitch: 12.0"));
		// Yaw comes back as 93.0, not the 93.7 saved.
		String teleported = "[Alex] teleported to world 10.5 70.0 -3.5 93.0 12.0";
		assertEquals(teleported, run("as Alex onplayerjoin spawn"));
		run("join Alex");
		assertEquals(teleported, server.out.get(server.out.size() - 2));
	}

	@Test
	public void disableWritesBundledConfigOnlyWhenMissing() throws Exception {
		Files.write(config.toPath(), "Info:\n  players: 5\n".getBytes("UTF-8"));
		plugin.onDisable();
		assertEquals("Info:\n  players: 5\n", read(config));
		config.delete();
		plugin.onDisable();
		assertEquals(read(new File("src/main/resources/config.yml")), read(config));
	}
}
