package me.jalvitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DragonHunterTest {
	static final String HELP_TOTAL = "/dragon kills total -> Show how many dragons have been killed.";
	static final String DENIED = "You do not have permission to use that command!";

	@Test
	void dragonKilledByPlayerIsCountedAndRespawnsAfterTheConfiguredTime() throws Exception {
		// Of the four deaths, only the two dragons with a named killer count, so the total is 2
		// and Steve's own count is 1. "wait 29" advances 580 ticks and "wait 1" brings that to
		// 600, so the respawn must fall due after 29 seconds and by 30.
		String out = new ServerConsole("kill").run("op Steve", "join Steve", "join Alex", "kill dragon 10 64 -5 Steve",
				"kill dragon 1 64 1 Alex", "kill dragon 7 64 7", "kill zombie 8 64 8 Steve", "Steve /dragon kills",
				"Steve /dragon kills total", "wait 29", "quit Alex", "wait 1");
		assertTrue(out.contains("[Steve] Nice! You have killed an Ender Dragon!"));
		assertTrue(out.contains("[Steve] You have killed 1 Ender Dragons!"));
		assertTrue(out.contains("[Steve] 2 Ender Dragons have been killed!"));
		assertTrue(out.indexOf("ENDER_DRAGON spawned at 10.0 64.0 -5.0 in world") > out.indexOf("Alex left the game"));
		assertFalse(out.contains("spawned at 7.0") || out.contains("spawned at 8.0"));
	}

	@Test
	void killsOfAnOnlinePlayerOnly() throws Exception {
		String out = new ServerConsole("target").run("op Steve", "join Steve", "join Alex", "kill dragon 0 64 0 Alex",
				"Steve /dragon kills Alex", "Steve /dragon kills Bob");
		assertTrue(out.contains("[Steve] The player Alex have killed 1 Ender Dragons!"));
		assertTrue(out.contains("[Steve] That player is not online!"));
	}

	@Test
	void helpNamesTheCommandsAndNeedsPermission() throws Exception {
		String out = new ServerConsole("help").run("op Steve", "join Steve", "join Alex", "Steve /dragon",
				"Steve /dragon help", "Steve /dragon kills total", "Alex /dragon help", "Alex /dragon kills");
		// Split with limit -1 keeps trailing empty pieces, so pieces minus one counts the matches.
		// The help line appears for Steve's "/dragon" and "/dragon help", giving 2, and it never
		// appears for Alex.
		assertEquals(2, out.split(HELP_TOTAL, -1).length - 1);
		assertTrue(out.contains("[Steve] 0 Ender Dragons have been killed!"));
		// Both of Alex's commands are refused because he was never opped. The brackets are escaped
		// because split takes a regex.
		assertEquals(2, out.split("\\[Alex\\] " + DENIED, -1).length - 1);
	}

	@Test
	void barShowsTheCountUntilRemoved() throws Exception {
		String out = new ServerConsole("bar").run("op Steve", "join Steve", "kill dragon 0 64 0 Steve",
				"Steve /dragon bar on", "Steve /dragon bar on", "Steve /dragon bar off", "Steve /dragon bar off", "Steve /dragon bar");
		assertTrue(out.contains("[Steve] boss bar: Dragon Kills: 1 (100.0%)\n[Steve] You have successfully activated the bar!"));
		assertTrue(out.contains("[Steve] You have already activated the bar!"));
		assertTrue(out.contains("[Steve] boss bar removed\n[Steve] You have successfully removed the bar!"));
		assertTrue(out.contains("[Steve] First, you need to create a bar using /dragon bar on"));
		assertTrue(out.contains("[Steve] Invalid Command. Use /dragon bar <on/off>"));
	}

	@Test
	void countsAreKeptWhenPlayersReturnAndAfterARestart() throws Exception {
		ServerConsole server = new ServerConsole("kept");
		String out = server.run("op Steve", "join Steve", "join Alex", "kill dragon 0 64 0 Steve", "kill dragon 0 64 0 Alex",
				"quit Steve", "join Steve", "Steve /dragon kills");
		assertTrue(out.contains("[Steve] You have killed 1 Ender Dragons!"));
		assertTrue(server.file("plugins/Dragon Hunter/DragonData.yml").contains("Alex:\n  Dragon Kills: 1"));
		// Online players are not kept across a restart, so both must join again, while the op
		// survives through ops.txt in the server folder.
		out = server.run("join Steve", "join Alex", "Steve /dragon kills", "Steve /dragon kills total", "Steve /dragon kills Alex");
		assertTrue(out.contains("[Steve] You have killed 1 Ender Dragons!"));
		assertTrue(out.contains("[Steve] 2 Ender Dragons have been killed!"));
		assertTrue(out.contains("[Steve] The player Alex have killed 1 Ender Dragons!"));
	}

	@Test
	void consoleGetsTheUsageAndUnknownSubcommandsAreInvalid() throws Exception {
		// There is no op line here. The console gets the usage text from plugin.yml, and the
		// non-op Steve is told the subcommand is invalid rather than denied.
		String out = new ServerConsole("usage").run("join Steve", "/dragon", "Steve /dragon fly");
		assertTrue(out.contains("\n/dragon [help | kills [total | <player name>] | bar <on/off>]\n"));
		assertTrue(out.contains("[Steve] Invalid Command. Use /dragon help to see all the commands!"));
	}
}
