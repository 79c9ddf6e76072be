/*
 * Drives the plug-in through the stub server: each test starts a server on a fresh temporary
 * folder, runs console lines, then checks player names and what config.yml holds on disk.
 */
package me.zaldanex.customnames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CustomNamesClassTest {

	@TempDir
	File plugins;

	/**
	 * Loads the plug-in named in plugin.yml on the test classpath; calling it again on the same
	 * folder acts as a restart.
	 */
	Server start() throws Exception {
		Server server = new Server(plugins);
		server.load(getClass().getClassLoader());
		return server;
	}

	String stored(String path){
		return new FileConfiguration(new File(plugins, "CustomNames/config.yml")).getString(path);
	}

	@Test
	void nickRenamesOnlinePlayerAndStoresBothNames() throws Exception {
		Server server = start();
		server.join("Steve");
		// "ste" finds Steve by prefix; the expected list name is the first 14 characters, "§aSteve
		// the Gr", plus §r, while config keeps the full text.
		server.run("nick ste &aSteve the Great Builder");
		var p = server.getPlayer("steve");
		assertEquals("§aSteve the Great Builder§r", p.getDisplayName());
		assertEquals("§aSteve the Gr§r", p.getPlayerListName());
		assertEquals("&aSteve the Great Builder", stored("steve.Display_Name"));
		assertEquals("&aSteve the Great Builder", stored("steve.List_Name"));
	}

	@Test
	void namesStoredForOfflinePlayerApplyWhenHeJoinsAfterRestart() throws Exception {
		Server server = start();
		server.run("displayname Alex &bAlexander the Great");
		server.run("listname Alex Alexander the Great");
		// Alex was offline when named, so his names can only come from the file saved by the first
		// server.
		var event = start().join("Alex");
		assertEquals("§bAlexander the Great§r", event.getPlayer().getDisplayName());
		assertEquals("Alexander the §r", event.getPlayer().getPlayerListName());
		assertEquals("§eAlexander the Great joined the game", event.getJoinMessage());
	}

	@Test
	void listNameInUseFallsBackToAccountName() throws Exception {
		Server server = start();
		server.join("Steve");
		server.join("Alex");
		server.run("listname Alex Al");
		server.run("listname st Bob");
		// Steve's list name is already "Bob", so the stub refuses it, and Alex is expected to fall
		// back to his account name, not "Al".
		server.run("listname Alex Bob");
		assertEquals("Bob", stored("steve.List_Name"));
		assertEquals("Bob§r", server.getPlayer("Steve").getPlayerListName());
		assertEquals("Alex", server.getPlayer("Alex").getPlayerListName());
	}

	@Test
	void refusedCommandsStoreNothing() throws Exception {
		Server server = start();
		server.join("Steve");
		server.run("nick Steve");
		// Stub players hold no permission, so this is expected to be refused like the one-argument
		// nick.
		server.run("as Steve displayname Steve Bob");
		assertEquals("Steve", server.getPlayer("Steve").getDisplayName());
		assertNull(stored("steve.Display_Name"));
		assertNull(stored("steve.List_Name"));
	}
}
