// stand-in server with no game: loads a plug-in by its plugin.yml and runs console lines
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File pluginsFolder;
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final TreeMap<String, Player> players = new TreeMap<>();
	private final Map<String, Command> commands = new TreeMap<>();
	private JavaPlugin plugin;

	public Server(File pluginsFolder){
		this.pluginsFolder = pluginsFolder;
	}

	public ConsoleCommandSender getConsoleSender(){
		return console;
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	// the exact name, else the first name that starts with it
	public Player getPlayer(String name){
		String k = players.ceilingKey(name.toLowerCase());
		return k != null && k.startsWith(name.toLowerCase()) ? players.get(k) : null;
	}

	public Collection<Player> getOnlinePlayers(){
		return players.values();
	}

	// reads plugin.yml, creates the main class and enables it
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> yml;
		try(InputStream in = loader.getResourceAsStream("plugin.yml")){
			yml = new Yaml().load(in);
		}
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, entry) ->
			commands.put(name, new Command(name, entry.get("usage"), entry.get("permission-message"))));
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		Bukkit.server = this;
		plugin.init(new File(pluginsFolder, (String) yml.get("name")));
		plugin.onEnable();
		return plugin;
	}

	// the player comes online; the join message is printed as the listeners left it
	public PlayerJoinEvent join(String name) throws Exception {
		Player p = new Player(name);
		players.put(name.toLowerCase(), p);
		PlayerJoinEvent event = new PlayerJoinEvent(p, "§e"+name+" joined the game");
		pluginManager.callEvent(event);
		System.out.println(event.getJoinMessage());
		return event;
	}

	// one console line: join NAME, as NAME COMMAND ARGS..., or COMMAND ARGS...
	public void run(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if(words[0].equals("join")){
			join(words[1]);
			return;
		}
		CommandSender sender = console;
		if(words[0].equals("as")){
			sender = getPlayer(words[1]);
			words = Arrays.copyOfRange(words, 2, words.length);
		}
		Command cmd = commands.get(words[0]);
		if(cmd == null){
			sender.sendMessage("Unknown command.");
		}else {
			plugin.onCommand(sender, cmd, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	// args[0] is the plug-in's jar; console lines come from standard input
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		JavaPlugin plugin = server.load(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;){
			try {
				server.run(line);
			}catch(Exception e){
				System.out.println(e);
			}
		}
		plugin.onDisable();
	}
}
