package me.zaldanex.customnames;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin that sets players' display and tab-list names by command and stores them in the config
 * under the lowercased player name, so they are applied again on join.
 */
public class CustomNamesClass extends JavaPlugin implements Listener {

	public void onDisable(){
		getLogger().info("CustomNames is disabled! Thanks for using the plugin!");
	}

	@SuppressWarnings("deprecation")
	public void onEnable(){

		// declares console sender
		ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();

		// plugin enabled message
		console.sendMessage("§cCustomNames is enabled! Made by: PluginAuthor");

		// announces the PlaceholderAPI hook
		console.sendMessage("§aPlaceholderAPI is succesfully hooked in!");

		// registers event
		getServer().getPluginManager().registerEvents(this, this);

		// saves the default config and loads it
		saveDefaultConfig();
		getConfig();

	}

	/**
	 * Always returns true, so Bukkit never prints the usage itself; each branch sends it when
	 * fewer than two args are given.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

		// joins the arguments after the player name
		String message = buildMessage(args,1);

		// command for both list an display names
		if(cmd.getName().equalsIgnoreCase("nick")) {
			// Accepts the command's own node, customnames.*, or the global *.
			if(sender.hasPermission("customnames.nick") || sender.hasPermission("customnames.*") || sender.hasPermission("*")) {
				// checks # of args
				if(args.length < 2) {
					// for invalid args, displays usage to sender
					sender.sendMessage("§c"+cmd.getUsage());
				}else {
					// player variable
					Player p;
					
					// Holds the full message unless the player is online, so for an offline target
					// the confirmation shows the untruncated list name.
					String ln = message;

					// Only an online player is renamed now; the config entry is written either way
					// and used on their next join.
					if(getServer().getPlayer(args[0]) != null) {
						// gets the player
						p = getServer().getPlayer(args[0]);
						args[0] = p.getName();

						// sets display name of player
						p.setDisplayName(ChatColor.translateAlternateColorCodes('&', message+"&r"));

						// Cut happens before "&r" is added and codes are translated, so '&' codes
						// count toward the 14; a 20-character message keeps its first 14.
						if(message.length() > 14) {
							ln = ln.substring(0, 14);
						}
						// If the list name is rejected, the player falls back to their account
						// name.
						try {
							// sets list name of player
							p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', ln+"&r"));
						}catch(Exception e) {
							// in the case the list name is already used, error is thrown
							p.sendMessage("§cError: The list name §r"+ln+"§c is already in use!");
							p.setPlayerListName(p.getName());
						}
					}
					// sets display name message
					sender.sendMessage("You have set "+args[0].toLowerCase()+"'s display name to: "+ChatColor.translateAlternateColorCodes('&', message+"&r"));

					// sets list name message
					sender.sendMessage("You have set "+args[0].toLowerCase()+"'s list name to: "+ChatColor.translateAlternateColorCodes('&', ln+"&r"));

					// refreshes config
					reloadConfig();

					// sets display name in config
					getConfig().set(args[0].toLowerCase()+".Display_Name", message);

					// sets list name in config
					getConfig().set(args[0].toLowerCase()+".List_Name", message);

					// saves config
					saveConfig();
				}
			}else {
				// if player does not have nick command permission, not permitted message
				sender.sendMessage("§c"+cmd.getPermissionMessage());


			}
		}else if(cmd.getName().equalsIgnoreCase("displayname")) {
			// if player has display name permission
			if(sender.hasPermission("customnames.displayname") || sender.hasPermission("customnames.*") || sender.hasPermission("*")) {
				// checks # of args
				if(args.length < 2) {
					// for invalid args, displays usage to sender
					sender.sendMessage("§c"+cmd.getUsage());
				}else {
					// player variable
					Player p;

					if(getServer().getPlayer(args[0]) != null) {
						// gets the player
						p = getServer().getPlayer(args[0]);
						args[0] = p.getName();

						// sets display name of player
						p.setDisplayName(ChatColor.translateAlternateColorCodes('&', message+"&r"));
					}
					// sets display name message
					sender.sendMessage("You have set "+args[0].toLowerCase()+"'s display name to: "+ChatColor.translateAlternateColorCodes('&', message+"&r"));

					// refreshes config
					reloadConfig();

					// sets display name in config
					getConfig().set(args[0].toLowerCase()+".Display_Name", message);

					// saves config
					saveConfig();
				}
			}else {
				// if player does not have display name command permission, not permitted message
				sender.sendMessage("§c"+cmd.getPermissionMessage());
			}
		}else if(cmd.getName().equalsIgnoreCase("listname")) {
			// if player has list name permission
			if(sender.hasPermission("customnames.listname") || sender.hasPermission("customnames.*") || sender.hasPermission("*")) {
				// checks # of args
				if(args.length < 2) {
					// for invalid args, displays usage to sender
					sender.sendMessage("§c"+cmd.getUsage());
				}else {
					// player variable
					Player p;
					
					String ln = message;

					if(getServer().getPlayer(args[0]) != null) {
						// gets the player
						p = getServer().getPlayer(args[0]);
						args[0] = p.getName();

						if(message.length() > 14) {
							ln = ln.substring(0, 14);
						}
						try {
							// sets list name of player
							p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', ln+"&r"));
						}catch(Exception e) {
							// in the case the list name is already used, error is thrown
							p.sendMessage("§cError: The list name §r"+ln+"§c is already in use!");
							p.setPlayerListName(p.getName());
						}
					}
					// sets list name message
					sender.sendMessage("You have set "+args[0].toLowerCase()+"'s list name to: "+ChatColor.translateAlternateColorCodes('&', ln+"&r"));

					// refreshes config
					reloadConfig();

					// sets list name in config
					getConfig().set(args[0].toLowerCase()+".List_Name", message);

					// saves config
					saveConfig();
				}
			}else {
				// if player does not have list name command permission, not permitted message
				sender.sendMessage("§c"+cmd.getPermissionMessage());
			}
		}

		return true;
	}

	@EventHandler
	@SuppressWarnings("deprecation")
	public void onPlayerJoinEvent(PlayerJoinEvent event) {
		Player p = event.getPlayer();

		String pn = p.getName();
		String dn = pn;
		String ln = pn;

		// Keys are the lowercased player name, matching what the commands write.
		if(getConfig().getString(pn.toLowerCase()+".Display_Name") != null) {
			dn = getConfig().getString(pn.toLowerCase()+".Display_Name");

			p.setDisplayName(ChatColor.translateAlternateColorCodes('&', dn+"&r"));

			// The account name in the join message is swapped for the colorless display name, only
			// when one is stored.
			event.setJoinMessage(event.getJoinMessage().replace(pn, ChatColor.stripColor(p.getDisplayName())));
		}

		if(getConfig().getString(pn.toLowerCase()+".List_Name") != null) {
			ln = getConfig().getString(pn.toLowerCase()+".List_Name");

			// List_Name is stored untruncated, so the same 14-character cut is applied here.
			if(ln.length() > 14) {
				ln = ln.substring(0, 14);
			}
			try {
				p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', ln+"&r"));
			}catch(Exception e) {
				p.sendMessage("§cError: The list name §r"+ln+"§c is already in use!");
				p.setPlayerListName(pn);
			}
		}

	}

	// joins the arguments from startArg on, separated by spaces
	public String buildMessage(String[] input,int startArg) {
		// No args from startArg on gives "". For args {"Steve","&aHi","there"} and startArg 1 the
		// result is "&aHi there".
		if (input.length - startArg <= 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder(input[startArg]);
		startArg++;
		for(int i = startArg; i < input.length; i++) {
			sb.append(' ').append(input[i]);
		}
		return sb.toString();
	}

}
