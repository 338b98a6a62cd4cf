// Stand-in for a Minecraft server running the Bukkit API: it loads one plug-in and plays the game from
// console lines (see the README). Started in a server folder as: java -jar stubs.jar <plug-in jar>
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface; here it is a class whose main loads one plug-in jar and plays
 * console lines.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World("world");
	private final Map<String, Player> online = new LinkedHashMap<String, Player>();
	/** Who has ever joined and who is an op, kept in files of the server folder. */
	private final Set<String> played = read("played.txt"), ops = read("ops.txt");
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(ChatColor.stripColor(message));
		}
	};
	private JavaPlugin plugin;
	private Map<String, Map<String, Object>> commands;

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.out.println("Usage: java -jar stubs.jar <plug-in jar>");
			return;
		}
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		Server server = new Server();
		Bukkit.server = server;
		server.commands = (Map<String, Map<String, Object>>) description.get("commands");
		server.plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		server.plugin.init((String) description.get("name"));
		server.plugin.onEnable();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = input.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.dispatch(line.trim().split("\\s+"));
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
		server.plugin.onDisable();
	}

	public Player getPlayer(String name) {
		Player found = null;
		for (Player player : online.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			} else if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				found = player;
			}
		}
		return found;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	private void dispatch(String[] words) throws Exception {
		String name = words[words.length - 1];
		if (words[0].startsWith("/")) {
			command(console, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
		} else if (words.length > 1 && words[1].startsWith("/") && online.containsKey(words[0])) {
			command(online.get(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else if (words[0].equals("join") && words.length == 2 && !online.containsKey(name)) {
			Player player = new Player(name, new Location(world, 0, 64, 0), played.contains(name), ops);
			online.put(name, player);
			remember(played, "played.txt", name);
			System.out.println(name + " joined the game");
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("quit") && online.remove(name) != null) {
			System.out.println(name + " left the game");
		} else if (words[0].equals("op") && words.length == 2) {
			remember(ops, "ops.txt", name);
			System.out.println(name + " is an op");
		} else if (words[0].equals("kill") && (words.length == 5 || words.length == 6 && online.containsKey(name))) {
			Location location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			Player killer = words.length == 6 ? online.get(name) : null;
			LivingEntity entity = words[1].equals("dragon") ? new EnderDragon(location, killer) : new LivingEntity(location, killer);
			System.out.println(words[1] + " died at " + location + (killer == null ? "" : ", killed by " + name));
			pluginManager.callEvent(new EntityDeathEvent(entity));
		} else if (words[0].equals("wait") && words.length == 2) {
			scheduler.advance(Long.parseLong(name) * 20);
		} else {
			System.out.println("Not understood (a player named here must be online, or offline to join). Lines: join NAME, quit NAME, op NAME, "
					+ "NAME /COMMAND ARGS, /COMMAND ARGS, kill ENTITY X Y Z [NAME], wait SECONDS, stop");
		}
	}

	/** Hands a command to the plug-in when its plugin.yml declares it; on false the sender gets the usage. */
	private void command(CommandSender sender, String label, String[] args) {
		// Only the declared name is looked up; aliases in plugin.yml, which Bukkit honours, are
		// unknown here.
		Map<String, Object> declared = commands.get(label.toLowerCase());
		if (declared == null) {
			sender.sendMessage("Unknown command: /" + label);
		} else if (!plugin.onCommand(sender, new Command(label.toLowerCase()), label, args)) {
			sender.sendMessage(String.valueOf(declared.get("usage")).replace("<command>", label));
		}
	}

	private static Set<String> read(String file) {
		try {
			return new HashSet<String>(Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8));
		} catch (IOException e) {
			return new HashSet<String>();
		}
	}

	private static void remember(Set<String> names, String file, String name) throws IOException {
		if (names.add(name)) {
			Files.write(Paths.get(file), (name + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
	}
}
