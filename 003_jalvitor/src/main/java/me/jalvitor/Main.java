/*
 * A Bukkit plugin that keeps Ender Dragon kill counts in the plugin config and reports them
 * through the /dragonkills command. Counts are read from the keys "Total.DragonKills" and "<player
 * name>.DragonKills". On enable, the plugin seeds the total key, creates a Listeners object bound
 * to this plugin, and saves the config. onCommand only reads the counts: it checks subcommands in
 * order (help, total, bar) before treating a single argument as a player name.
 */
package me.jalvitor;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public void onEnable() {
		getLogger().info("DragonKills has been enable - by ExampleAuthor");
		// The default has to be added before copyDefaults(true) and saveConfig(), so that the
		// total key is written to config.yml on the first run.
		getConfig().addDefault("Total.DragonKills", 0);
		new Listeners(this);
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	public void onDisable() {
		getLogger().info("DragonKills has been disabled - by ExampleAuthor");
		// Writes the in-memory config to disk, so counts changed during the session are kept
		// across restarts.
		saveConfig();
	}
	
	/**
	 * Returning false makes Bukkit send the command's usage text. That happens for console senders
	 * and for argument combinations that no branch handles.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("dragonkills")) {
			// Only players can use this command
			if(!(sender instanceof Player)) {
				return false;
			}
			Player player = (Player) sender;
			if(args.length == 0) {
				if(player.hasPermission("dragonkills")) {
					// getInt returns 0 for a missing path, so a player who has no entry sees 0
					// kills.
					player.sendMessage(ChatColor.DARK_AQUA + "You have killed " + this.getConfig().getInt(player.getName() + ".DragonKills") + ChatColor.DARK_PURPLE + " Ender Dragons!");
					return true;
				} else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that command!");
					return true;
				}
			} else {
				if(args[0].equalsIgnoreCase("help")) {
					if(player.hasPermission("dragonkills.help")) {
						player.sendMessage(ChatColor.BLACK + "--------------- " + ChatColor.DARK_PURPLE + "DragonKills Help " + ChatColor.BLACK + "---------------");
						player.sendMessage(ChatColor.DARK_AQUA + "/dragonkills" + ChatColor.WHITE + " -> " + ChatColor.DARK_GREEN + "Show how many dragons have u killed.");
						player.sendMessage(ChatColor.DARK_AQUA + "/dragonkills <player name>" + ChatColor.WHITE + " -> " + ChatColor.DARK_GREEN + "Show how many dragons have that player killed.");
						player.sendMessage(ChatColor.DARK_AQUA + "/dragonkills total" + ChatColor.WHITE + " -> " + ChatColor.DARK_GREEN + "Show how many dragons have been killed.");
						player.sendMessage(ChatColor.DARK_AQUA + "/dragonkills bar <on/off>" + ChatColor.WHITE + " -> " + ChatColor.DARK_GREEN + "Shows or remove a enderdragon bar.");
						player.sendMessage(ChatColor.BLACK + "---------------------------------------------");
						return true;
					} else {
						player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that command!");
						return true;
					}
				} else if(args[0].equalsIgnoreCase("total")) {
					if(player.hasPermission("dragonkills.total")) {
						player.sendMessage(ChatColor.DARK_AQUA + "" + this.getConfig().getInt("Total.DragonKills") + ChatColor.DARK_PURPLE + " Ender Dragons" + ChatColor.DARK_AQUA + " have been killed!");
						return true;
					} else {
						player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that command!");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("bar")) {
					if(player.hasPermission("dragonkills.bar")) {
						// Without this check, "/dragonkills bar" would index args[1] and throw
						// ArrayIndexOutOfBoundsException.
						if (args.length < 2) {
							player.sendMessage(ChatColor.DARK_RED + "Invalid command! If u need help use the command: /dragonkills help");
							return true;
						}
						if (args[1].equalsIgnoreCase("on")) {
							if(!BarAPI.hasBar(player)) {
								// The bar text is the count at the moment the bar is turned on.
								BarAPI.setMessage(player, "DragonKills: " + this.getConfig().getInt(player.getName() + ".DragonKills"));
								player.sendMessage(ChatColor.DARK_AQUA + "You have successfully activated the bar!");
								return true;
							} else {
								player.sendMessage(ChatColor.DARK_RED + "You have already activated the bar!");
								return true;
							}
						} else if (args[1].equalsIgnoreCase("off")) {
							if(BarAPI.hasBar(player)) {
								BarAPI.removeBar(player);
								player.sendMessage(ChatColor.DARK_AQUA + "You have successfully removed the bar!");
								return true;
							} else {
								player.sendMessage(ChatColor.DARK_RED + "First, you need to create a bar using /dragonkills bar on");
								return true;
							}
						}
					} else {
						player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that command!");
						return true;
					}
				}
				
				// This is reached for an unrecognised first word, or for "bar" followed by
				// something other than on or off. Because help, total and bar are matched first,
				// an online player with one of those names cannot be looked up here.
				if(args.length == 1) {
					// getPlayer returns null when no online player matches. The resolved player's
					// own name, not the typed argument, is then used as the config key.
					if(Bukkit.getServer().getPlayer(args[0]) != null) {
						if(player.hasPermission("dragonkills.targetPlayer")) {
							Player targetPlayer = Bukkit.getServer().getPlayer(args[0]);
							player.sendMessage(ChatColor.DARK_AQUA + "The player " + targetPlayer.getName() + " have killed " + this.getConfig().getInt(targetPlayer.getName() + ".DragonKills") + ChatColor.DARK_PURPLE + " Ender Dragons!");
							return true;
						} else {
							player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that command!");
							return true;
						}
					} else {
						player.sendMessage(ChatColor.DARK_RED + "That player is not online!");
						return true;
					}
				} else if (args.length > 3){
					player.sendMessage(ChatColor.DARK_RED + "Invalid command! If u need help use the command: /dragonkills help");
					return true;
				}
			}
		}
		return false; 
	}
}
