/*
 * Counts Ender Dragon kills per player and in total, keeping both numbers in the plugin's config
 * under "<player name>.DragonKills" and "Total.DragonKills". Both handlers only change the config
 * in memory, and Main's saveConfig calls write it to the file.
 */
package me.jalvitor;

import org.bukkit.ChatColor;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class Listeners implements Listener {
	
	Main configGetter;
	
	/**
	 * Registering here means that creating one instance wires up both handlers, and keeping the
	 * plugin gives them access to its config.
	 */
	public Listeners(Main plugin) {         //constructor
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		configGetter = plugin;
	}

	@EventHandler
	public void onDragonKill(EntityDeathEvent e) {
		LivingEntity entity = e.getEntity();
		// getKiller is null when no player landed the kill, and the instanceof test below also
		// rejects null.
		Player killer = e.getEntity().getKiller();
        if (entity instanceof EnderDragon && killer instanceof Player) {
        	int totalkillcount=configGetter.getConfig().getInt("Total.DragonKills");
        	// getInt gives 0 for a missing path, so a player with no entry reads 0 and is written
        	// back as 1.
        	int killcount=configGetter.getConfig().getInt(killer.getName()+".DragonKills");
        	
            configGetter.getConfig().set(killer.getName()+".DragonKills" , killcount+1);
            configGetter.getConfig().set("Total.DragonKills" , totalkillcount+1);

            killer.sendMessage(ChatColor.DARK_AQUA + "Nice! You have killed an " + ChatColor.DARK_PURPLE + "Ender Dragon!");
        }
	}
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		if (!player.hasPlayedBefore()) {         // first join: start the player's kill count at 0
    		configGetter.getConfig().set(player.getName()+".DragonKills", 0);
    	}
	}
}
