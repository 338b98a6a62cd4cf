/*
 * Tests of the bar, help and player-lookup commands of the DragonKills plug-in with the boss bar,
 * driven through ServerConsole.
 */
package me.jalvitor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DragonKillsBarTest {
	@Test
	void barShowsTheCountOfDragonsKilled() throws Exception {
		// The bar's text and percent are printed just before the confirmation. A bare "bar" gets
		// the general invalid-command message, and the non-op Alex is refused.
		String out = new ServerConsole("bar").run("op Steve", "join Steve", "join Alex", "kill dragon 0 64 0 Steve",
				"Steve /dragonkills bar on", "Steve /dragonkills bar off", "Steve /dragonkills bar", "Alex /dragonkills bar on");
		assertTrue(out.contains("[Steve] boss bar: DragonKills: 1 (100.0%)\n[Steve] You have successfully activated the bar!"));
		assertTrue(out.contains("[Steve] boss bar removed\n[Steve] You have successfully removed the bar!"));
		assertTrue(out.contains("[Steve] Invalid command! If u need help use the command: /dragonkills help"));
		assertTrue(out.contains("[Alex] You do not have permission to use that command!"));
	}

	@Test
	void helpListsTheBarAndTotalAndPlayersAnswer() throws Exception {
		// Alex's single kill makes both the total and his own count 1.
		String out = new ServerConsole("help").run("op Steve", "join Steve", "join Alex", "kill dragon 0 64 0 Alex",
				"Steve /dragonkills help", "Steve /dragonkills total", "Steve /dragonkills Alex");
		assertTrue(out.contains("[Steve] /dragonkills bar <on/off> -> Shows or remove a enderdragon bar."));
		assertTrue(out.contains("[Steve] 1 Ender Dragons have been killed!"));
		assertTrue(out.contains("[Steve] The player Alex have killed 1 Ender Dragons!"));
	}
}
