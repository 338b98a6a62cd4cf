// Stand-in for the Bukkit API: the Ender Dragon.
package org.bukkit.entity;

import org.bukkit.Location;

public class EnderDragon extends LivingEntity {
	public EnderDragon(Location location, Player killer) {
		super(location, killer);
	}
}
