/*
 * Tests of the DragonKills plug-in, run the same way: console lines go through ServerConsole, and
 * the printed lines and plugins/DragonKills/config.yml are checked.
 */
package me.jalvitor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DragonKillsTest {
	@Test
	void dragonKilledByPlayerIsCountedAndAFirstJoinStartsAtZero() throws Exception {
		ServerConsole server = new ServerConsole("kill");
		// The dragon with no killer and the zombie are not counted, so Steve's count and the total
		// are both 1.
		String out = server.run("op Steve", "join Steve", "join Alex", "kill dragon 0 64 0 Steve", "kill dragon 0 64 0",
				"kill zombie 0 64 0 Steve", "Steve /dragonkills", "Steve /dragonkills total");
		assertTrue(out.contains("[Steve] Nice! You have killed an Ender Dragon!"));
		assertTrue(out.contains("[Steve] You have killed 1 Ender Dragons!"));
		assertTrue(out.contains("[Steve] 1 Ender Dragons have been killed!"));
		// Alex joined and killed nothing, yet config.yml already holds an entry of 0 for him.
		assertTrue(server.file("plugins/DragonKills/config.yml").contains("Alex:\n  DragonKills: 0"));
	}

	@Test
	void otherPlayersHelpAndPermission() throws Exception {
		String out = new ServerConsole("help").run("op Steve", "join Steve", "join Alex", "Steve /dragonkills Alex",
				"Steve /dragonkills Bob", "Steve /dragonkills help", "Alex /dragonkills");
		assertTrue(out.contains("[Steve] The player Alex have killed 0 Ender Dragons!"));
		assertTrue(out.contains("[Steve] That player is not online!"));
		assertTrue(out.contains("[Steve] /dragonkills total -> Show how many dragons have been killed."));
		assertTrue(out.contains("[Alex] You do not have permission to use that command!"));
	}

	@Test
	void countsAreKeptAfterARestart() throws Exception {
		ServerConsole server = new ServerConsole("kept");
		// A run with no lines only starts and stops the server. The bracketed name comes from the
		// logger format the server sets, which prints the logger's name, here the plug-in name.
		assertTrue(server.run().contains("[DragonKills] DragonKills has been enable - by ExampleDev"));
		assertTrue(server.file("plugins/DragonKills/config.yml").contains("Total:\n  DragonKills: 0"));
		server.run("op Steve", "join Steve", "kill dragon 0 64 0 Steve");
		// On the third start Steve must join again, and the kill saved by the second start is
		// still counted.
		String out = server.run("join Steve", "Steve /dragonkills", "Steve /dragonkills total");
		assertTrue(out.contains("[Steve] You have killed 1 Ender Dragons!"));
		assertTrue(out.contains("[Steve] 1 Ender Dragons have been killed!"));
	}

	@Test
	void consoleGetsTheUsageAndTooManyArgumentsAreInvalid() throws Exception {
		// Two arguments are too many for a player, while the console, giving none, gets the usage
		// line.
		String out = new ServerConsole("usage").run("join Steve", "/dragonkills", "Steve /dragonkills a b");
		assertTrue(out.contains("\n/dragonkills [help | total | <player name>]\n"));
		assertTrue(out.contains("[Steve] Invalid command! If u need help use the command: /dragonkills help"));
	}
}
