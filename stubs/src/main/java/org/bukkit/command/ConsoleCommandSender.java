// stand-in for the Bukkit API: the console, which holds every permission
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {

	public void sendMessage(String message){
		System.out.println(message);
	}

	public boolean hasPermission(String permission){
		return true;
	}
}
