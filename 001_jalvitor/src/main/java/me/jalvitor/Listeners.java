/*
 * Counts Ender Dragon kills made by players into the shared player-data configuration held by
 * Main, and schedules a new dragon at the death spot after a configured delay. Players joining for
 * the first time get a zero count.
 */
package me.jalvitor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class Listeners implements Listener{
	Main configGetter;
	
	public Listeners(Main plugin)
	{
		// Registering here means Main only has to construct this once in onEnable for both
		// handlers to receive events.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.configGetter = plugin;
	}
	
	@EventHandler
	public void onDragonKill(EntityDeathEvent e)
	{
		final Entity deadEntity = e.getEntity();
		// Seconds read from config.yml; Bukkit's getInt gives 0 when the key is absent, which
		// makes the respawn delay zero.
		int respawnTime = configGetter.getConfig().getInt("Dragon Respawn.Time");
		final Player killer = e.getEntity().getKiller();
		
		// Only player kills count, since getKiller is null for other deaths and instanceof rejects
		// null.
		if(deadEntity instanceof EnderDragon && killer instanceof Player)
		{
			// Read-then-set on the in-memory pdata; these counts reach disk only when
			// Main.saveFiles runs.
			int totalkillcount = this.configGetter.pdata.getInt("Total.Dragon Kills");
			this.configGetter.pdata.set("Total.Dragon Kills", totalkillcount + 1);
			int killcount = this.configGetter.pdata.getInt(killer.getName() + ".Dragon Kills");
			this.configGetter.pdata.set(killer.getName() + ".Dragon Kills", killcount + 1);
			
			killer.sendMessage(ChatColor.DARK_AQUA + "Nice! You have killed an " + ChatColor.DARK_PURPLE + "Ender Dragon!");
			
			// Delays are in ticks at 20 per second, so a Time of 30 gives 600 ticks; the dragon
			// spawns in the killer's world at the dead dragon's location.
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(configGetter, new Runnable() {
				public void run(){
					killer.getWorld().spawnEntity(deadEntity.getLocation(), EntityType.ENDER_DRAGON);
				}
			}, (20 * respawnTime));
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();
		
		// Only a first join starts the count at 0; a returning player keeps his kills.
		if(player.hasPlayedBefore() == false)
		{	
			this.configGetter.pdata.set(player.getName() + ".Dragon Kills", 0);
		}
	}
}
