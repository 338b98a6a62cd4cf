// Stand-in for the Bukkit API: a world that entities can be spawned in.
package org.bukkit;

import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public Entity spawnEntity(Location location, EntityType type) {
		System.out.println(type + " spawned at " + location);
		return new EnderDragon(location, null);
	}

	public String toString() {
		return name;
	}
}
