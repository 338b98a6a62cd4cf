// Stand-in for the Bukkit API: an entity that can be killed, by a player or by anything else.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
	private final Player killer;

	public LivingEntity(Location location, Player killer) {
		super(location);
		this.killer = killer;
	}

	public Player getKiller() {
		return killer;
	}
}
