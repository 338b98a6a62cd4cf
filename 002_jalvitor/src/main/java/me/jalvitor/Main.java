/*
 * Plugin entry point. On enable it sets a default of 0 for the total counter, creates the listener
 * and writes the config. On disable it writes the counts again. The /dragonkills command reads the
 * same config paths the listener updates and reports the sender's own count, the total, an online
 * player's count or help text, each behind its own permission.
 */
package me.jalvitor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public void onEnable() {
		getLogger().info("DragonKills has been enable - by ExampleDev");   //enable and disable log messages
		
		getConfig().addDefault("Total.DragonKills", 0);                    //default for the total counter
        new Listeners(this);                                               //registers the event listeners
        // Makes the added defaults part of the config, so the following saveConfig writes
        // "Total.DragonKills: 0" into the file.
        this.getConfig().options().copyDefaults(true);
        saveConfig();                                                      //updates the config file
        saveDefaultConfig();
		
	}
	public void onDisable() {
		getLogger().info("DragonKills has been disabled - by ExampleDev");
		saveConfig();                                                      //updates the config file
        saveDefaultConfig();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders fall through to return false, which makes Bukkit
		// show the command's usage text.
		if (cmd.getName().equalsIgnoreCase("dragonkills") && (sender instanceof Player)) {
			Player player = (Player)sender;
			// Testing for no arguments first keeps args[0] from being read on an empty array.
			if (args.length == 0) {
				if (player.hasPermission("dragonkills")) {
					player.sendMessage(ChatColor.DARK_AQUA + "You have killed "+this.getConfig().getInt(player.getName()+".DragonKills" )+ ChatColor.DARK_PURPLE + " Ender Dragons!");
					return true;
				}
				else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that command!");
					return true;
				}
			}
			else if (args[0].equalsIgnoreCase("help")) {
				// "help" and "total" are matched before the player-name lookup, so these words
				// take precedence over a player of the same name.
				if (player.hasPermission("dragonkills.help")) {
					player.sendMessage(ChatColor.BLACK + "--------------- " +ChatColor.DARK_PURPLE + "DragonKills Help "+ChatColor.BLACK+"---------------");
					player.sendMessage(ChatColor.DARK_AQUA + "/dragonkills" + ChatColor.WHITE + " -> " + ChatColor.DARK_GREEN + "Show how many dragons have u killed.");
					player.sendMessage(ChatColor.DARK_AQUA + "/dragonkills <player name>" + ChatColor.WHITE + " -> " + ChatColor.DARK_GREEN + "Show how many dragons have that player killed.");
					player.sendMessage(ChatColor.DARK_AQUA + "/dragonkills total" + ChatColor.WHITE + " -> " + ChatColor.DARK_GREEN + "Show how many dragons have been killed.");
					player.sendMessage(ChatColor.BLACK + "---------------------------------------------");
					return true;
				}
				else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that command!");
					return true;
				}
			}
			else if (args[0].equalsIgnoreCase("total")) {
				if (player.hasPermission("dragonkills.total")) {
					// The empty string turns the expression into string concatenation so the int
					// can follow the ChatColor.
					player.sendMessage(ChatColor.DARK_AQUA +""+ this.getConfig().getInt("Total.DragonKills") + ChatColor.DARK_PURPLE+ " Ender Dragons"+ChatColor.DARK_AQUA+" have been killed!");
					return true;
				}
				else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that command!");
					return true;
				}
			}
			else if(args.length == 1) {
				
				// getPlayer returns null when no online player matches, and the online check runs
				// before the permission check.
				if (null == Bukkit.getServer().getPlayer(args[0])) {
					player.sendMessage(ChatColor.DARK_RED + "That player is not online!");
					return true;
				}
				else if(player.hasPermission("dragonkills.targetPlayer")) {
					Player targetPlayer = Bukkit.getServer().getPlayer(args[0]);
					// The key is built from the matched player's own name rather than the typed
					// text, so the count is read from that player's exact entry.
					player.sendMessage(ChatColor.DARK_AQUA + "The player "+targetPlayer.getName()+" have killed " + this.getConfig().getInt(targetPlayer.getName()+".DragonKills")+ChatColor.DARK_PURPLE + " Ender Dragons!");
					return true;
				}
				else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that command!");
					return true;
				}
			}
			else{
				// Reached when there are two or more arguments and the first is neither "help" nor
				// "total".
				player.sendMessage(ChatColor.DARK_RED + "Invalid command! If u need help use the command: /dragonkills help");
				return true;
			}
		}
		return false;
	}
}
