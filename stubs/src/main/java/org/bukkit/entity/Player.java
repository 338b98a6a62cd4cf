// Stand-in for the Bukkit API: an online player. Messages are printed with the player's name; an op
// has every permission and any other player none, as for permissions that plugin.yml does not declare.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final boolean playedBefore;
	private final Set<String> ops;

	public Player(String name, Location location, boolean playedBefore, Set<String> ops) {
		super(location, null);
		this.name = name;
		this.playedBefore = playedBefore;
		this.ops = ops;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	public boolean hasPermission(String permission) {
		return ops.contains(name);
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}
}
