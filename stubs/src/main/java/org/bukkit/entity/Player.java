// stand-in for the Bukkit API: an online player who is no operator
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private String displayName, listName;

	public Player(String name){
		this.name = name;
		displayName = listName = name;
	}

	public String getName(){
		return name;
	}

	public String getDisplayName(){
		return displayName;
	}

	public void setDisplayName(String name){
		displayName = name;
	}

	public String getPlayerListName(){
		return listName;
	}

	// a list name that another online player has is refused
	public void setPlayerListName(String name){
		for(Player other : Bukkit.getServer().getOnlinePlayers()){
			if(other != this && other.listName.equals(name)){
				throw new IllegalArgumentException(name+" is in use");
			}
		}
		listName = name;
	}

	public void sendMessage(String message){
		System.out.println("["+name+"] "+message);
	}

	public boolean hasPermission(String permission){
		return false;
	}
}
