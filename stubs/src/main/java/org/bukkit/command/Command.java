// stand-in for the Bukkit API: a command's entry in plugin.yml
package org.bukkit.command;

public class Command {

	private final String name, usage, permissionMessage;

	public Command(String name, String usage, String permissionMessage){
		this.name = name;
		this.usage = usage;
		this.permissionMessage = permissionMessage;
	}

	public String getName(){
		return name;
	}

	public String getUsage(){
		return usage;
	}

	public String getPermissionMessage(){
		return permissionMessage;
	}
}
