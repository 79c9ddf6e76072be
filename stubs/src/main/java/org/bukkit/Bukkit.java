// stand-in for the Bukkit API: the running server
package org.bukkit;

public class Bukkit {

	// set by the server as it loads the plug-in
	static Server server;

	public static Server getServer(){
		return server;
	}
}
