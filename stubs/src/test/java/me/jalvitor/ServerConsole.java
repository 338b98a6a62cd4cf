package me.jalvitor;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Scanner;

import org.bukkit.Server;
import org.yaml.snakeyaml.Yaml;

/**
 * For the plug-ins' tests: starts the stand-in server on the module's plug-in (target/classes) in an
 * empty server folder under target/servers, feeds it console lines and returns what it printed.
 */
public class ServerConsole {
	private final File folder;

	public ServerConsole(String name) throws Exception {
		folder = new File("target/servers", name);
		if (folder.exists()) {
			for (Path path : Files.walk(folder.toPath()).sorted(Comparator.reverseOrder()).toArray(Path[]::new)) {
				Files.delete(path);
			}
		}
		folder.mkdirs();
	}

	/** One start of the server: the lines, then stop. */
	public String run(String... lines) throws Exception {
		String classPath = location(Server.class) + File.pathSeparator + location(Yaml.class);
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath, Server.class.getName(),
				new File("target/classes").getAbsolutePath()).directory(folder).redirectErrorStream(true).start();
		try (Writer console = new OutputStreamWriter(server.getOutputStream(), StandardCharsets.UTF_8)) {
			for (String line : lines) {
				console.write(line + "\n");
			}
		}
		Scanner printed = new Scanner(server.getInputStream(), "UTF-8").useDelimiter("\\A");
		String text = printed.hasNext() ? printed.next() : "";
		server.waitFor();
		return text;
	}

	/** A file the server or the plug-in saved, by its path in the server folder. */
	public String file(String path) throws Exception {
		return new String(Files.readAllBytes(new File(folder, path).toPath()), StandardCharsets.UTF_8);
	}

	private static String location(Class<?> type) throws Exception {
		return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}
}
