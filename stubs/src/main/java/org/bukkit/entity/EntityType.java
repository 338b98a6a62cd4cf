// Stand-in for the Bukkit API: the kinds of entity that can be spawned.
package org.bukkit.entity;

public enum EntityType {
	ENDER_DRAGON
}
