// Stand-in for the BarAPI plug-in: one boss bar a player, printed as the player would see it.
package me.confuser.barapi;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class BarAPI {
	private static final Map<Player, String> bars = new HashMap<Player, String>();

	public static void setMessage(Player player, String message) {
		setMessage(player, message, 100.0f);
	}

	public static void setMessage(Player player, String message, float percent) {
		bars.put(player, message);
		player.sendMessage("boss bar: " + message + " (" + percent + "%)");
	}

	public static boolean hasBar(Player player) {
		return bars.containsKey(player);
	}

	public static void removeBar(Player player) {
		bars.remove(player);
		player.sendMessage("boss bar removed");
	}
}
