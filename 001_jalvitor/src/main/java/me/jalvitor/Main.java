/*
 * Plugin entry point that owns the dragon-kill data file and answers the /dragon command. onEnable
 * registers Listeners, which writes kill counts into the shared pdata, then loads pdata from disk;
 * onDisable writes it back, so counts live in memory in between. onCommand branches on the
 * argument count and first argument, checks one permission per subcommand, and either reads counts
 * from pdata or turns a BarAPI bar on or off.
 */
package me.jalvitor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	public HashMap<Player, Integer> dragonkills = new HashMap<Player, Integer>();
	/**
	 * The path is relative to the server's working directory rather than built from the plugin's
	 * data folder.
	 */
	public File myPlayerData = new File("plugins/" + File.separator + "Dragon Hunter", "DragonData.yml");
    /**
     * Filled once when the plugin object is created; loadFiles in onEnable reads the file again.
     */
    public FileConfiguration pdata = YamlConfiguration.loadConfiguration(myPlayerData);
	
    
	@Override
	public void onEnable()
	{
		
		//init event listeners class
		new Listeners(this);
		
		//set config values
		this.pdata.addDefault("Total.Dragon Kills", 0);
	
		//load our files
        loadFiles();
		// Copies the bundled config.yml only when none exists yet, which is where Dragon
		// Respawn.Time comes from.
		saveDefaultConfig();
	}
	
	@Override
	public void onDisable()
	{
		//save the configs
		saveFiles();
		// Any kill counted after the last saveFiles call is lost if this never runs.
		saveDefaultConfig();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Console and other non-player senders skip everything and get false, so Bukkit prints the
		// command's usage text.
		if((cmd.getName().equalsIgnoreCase("dragon") && (sender instanceof Player)))
		{
			Player player = (Player) sender;
			
			// A bare /dragon shows help with no permission check, unlike /dragon help, which needs
			// dragon.help.
			if(args.length == 0)
			{
				player.sendMessage(ChatColor.BLACK + "------------ " + ChatColor.DARK_PURPLE + "Dragon Hunter Help " + ChatColor.BLACK + "------------");
				player.sendMessage(ChatColor.DARK_AQUA + "/dragon kills" + ChatColor.WHITE + " -> " + ChatColor.DARK_GREEN + "Show how many dragons have u killed.");
				player.sendMessage(ChatColor.DARK_AQUA + "/dragon kills <player name>" + ChatColor.WHITE + " -> " + ChatColor.DARK_GREEN + "Show how many dragons have that player killed.");
				player.sendMessage(ChatColor.DARK_AQUA + "/dragon kills total" + ChatColor.WHITE + " -> " + ChatColor.DARK_GREEN + "Show how many dragons have been killed.");
				player.sendMessage(ChatColor.DARK_AQUA + "/dragon bar <on/off>" + ChatColor.WHITE + " -> " + ChatColor.DARK_GREEN + "Shows or remove a enderdragon bar.");
				player.sendMessage(ChatColor.BLACK + "------------------------------------------");
				
				return true;
			}
			else if(args.length == 1 || args.length == 2)
			{
				if(args[0].equalsIgnoreCase("help"))
				{
					if(player.hasPermission("dragon.help"))
					{
						player.sendMessage(ChatColor.BLACK + "------------ " + ChatColor.DARK_PURPLE + "Dragon Hunter Help " + ChatColor.BLACK + "------------");
						player.sendMessage(ChatColor.DARK_AQUA + "/dragon kills" + ChatColor.WHITE + " -> " + ChatColor.DARK_GREEN + "Show how many dragons have u killed.");
						player.sendMessage(ChatColor.DARK_AQUA + "/dragon kills <player name>" + ChatColor.WHITE + " -> " + ChatColor.DARK_GREEN + "Show how many dragons have that player killed.");
						player.sendMessage(ChatColor.DARK_AQUA + "/dragon kills total" + ChatColor.WHITE + " -> " + ChatColor.DARK_GREEN + "Show how many dragons have been killed.");
						player.sendMessage(ChatColor.DARK_AQUA + "/dragon bar <on/off>" + ChatColor.WHITE + " -> " + ChatColor.DARK_GREEN + "Shows or remove a enderdragon bar.");
						player.sendMessage(ChatColor.BLACK + "------------------------------------------");
						
						return true;
					}
					else
					{
						player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that command!");
						
						return true;
					}
				}
				else if(args[0].equalsIgnoreCase("kills"))
				{
					if(args.length == 1)
					{
						if(player.hasPermission("dragon.kills"))
						{
							// getInt returns 0 for a player with no stored entry.
							player.sendMessage(ChatColor.DARK_AQUA + "You have killed " + this.pdata.getInt(player.getName() + ".Dragon Kills") + ChatColor.DARK_PURPLE + " Ender Dragons!");
							
							return true;
						}
						else
						{
							player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that command!");
							
							return true;
						}
					}
					else if(args.length == 2)
					{
						// "total" is tested before any player lookup, so a player named total
						// can't be looked up this way.
						if(args[1].equalsIgnoreCase("total"))
						{
							if(player.hasPermission("dragon.kills.total"))
							{
								player.sendMessage(ChatColor.DARK_AQUA + "" + this.pdata.getInt("Total.Dragon Kills") + ChatColor.DARK_PURPLE + " Ender Dragons" + ChatColor.DARK_AQUA + " have been killed!");
							
								return true;
							}
							else
							{
								player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that command!");
								
								return true;
							}
						}
						else
						{
							// getPlayer only finds online players; this null check runs before the
							// permission check.
							Player target = Bukkit.getServer().getPlayer(args[1]);
								
							if(target == null)
							{
								player.sendMessage(ChatColor.DARK_RED + "That player is not online!");
								
								return true;
							}
							else if(player.hasPermission("dragon.kills.targetPlayer"))
							{
								player.sendMessage(ChatColor.DARK_AQUA + "The player " + target.getName() +" have killed " + this.pdata.getInt(target.getName() + ".Dragon Kills") + ChatColor.DARK_PURPLE + " Ender Dragons!");
								
								return true;
							}
							else
							{
								player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that command!");
								
								return true;
							}
						}
					}
				}
				else if(args[0].equalsIgnoreCase("bar"))
				{
					// /dragon bar needs a second word, on or off.
					if(args.length == 1)
					{
						player.sendMessage(ChatColor.DARK_RED + "Invalid Command. Use /dragon bar <on/off>");
						
						return true;
					}
					else
					{
						if(args[1].equalsIgnoreCase("on"))
						{
							if(player.hasPermission("dragon.bar.on"))
							{
								if(!BarAPI.hasBar(player))
								{
									// The text is built once here, so the bar keeps showing the
									// count from the moment it was turned on; 100.0f is a full
									// bar.
									BarAPI.setMessage(player, ChatColor.DARK_PURPLE + "Dragon Kills: " + ChatColor.WHITE + this.pdata.getInt(player.getName() + ".Dragon Kills"), 100.0f);
									player.sendMessage(ChatColor.DARK_AQUA + "You have successfully activated the bar!");
									
									return true;
								}
								else
								{
									player.sendMessage(ChatColor.DARK_RED + "You have already activated the bar!");
									
									return true;
								}
							}
							else
							{
								player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that command!");
								
								return true;
							}
						}
						else if(args[1].equalsIgnoreCase("off"))
						{
							if(player.hasPermission("dragon.bar.off"))
							{
								if(BarAPI.hasBar(player))
								{
									BarAPI.removeBar(player);
									player.sendMessage(ChatColor.DARK_AQUA + "You have successfully removed the bar!");
									
									return true;
								}
								else
								{
									player.sendMessage(ChatColor.DARK_RED + "First, you need to create a bar using /dragon bar on");
									
									return true;
								}
							}
							else
							{
								player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that command!");
							
								return true;
							}
						}
					}
				}
			}
			
			// unknown subcommands fall through to here
			if(args.length < 3)
			{
				// Only an unknown first argument, or bar followed by something other than on or
				// off, reaches this; kills and help always return earlier.
				player.sendMessage(ChatColor.DARK_RED + "Invalid Command. Use /dragon help to see all the commands!");
				
				return true;
			}
		}
		// Also reached when three or more arguments are given.
		return false;
	}
	

    // Save Files
    public void saveFiles() {
        try {
            // A failed save is only printed, so onDisable still carries on.
            this.pdata.save(myPlayerData);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    // Reload Files
    public void loadFiles() {
        // An existing file is read into the same pdata object that Listeners writes to.
        if (myPlayerData.exists()) {
            try {
                this.pdata.load(myPlayerData);
            } catch (IOException | InvalidConfigurationException e) {
            	e.printStackTrace();
            }
        } else {
            // If the File doesn't exist, we'll create it
            try {
            	// Saving the empty configuration creates the file so that later saves and loads
            	// find it.
            	this.pdata.save(myPlayerData);
            } catch (IOException e) {
            	e.printStackTrace();
            }
        }
    }
}
