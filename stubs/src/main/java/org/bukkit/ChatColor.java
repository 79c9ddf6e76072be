// stand-in for the Bukkit API: colour and format codes
package org.bukkit;

public class ChatColor {

	// the given char before a code becomes '§' and the code is lower-cased
	public static String translateAlternateColorCodes(char alt, String text){
		char[] c = text.toCharArray();
		for(int i = 0; i < c.length - 1; i++){
			if(c[i] == alt && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(c[i + 1])) > -1){
				c[i] = '§';
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}

	public static String stripColor(String text){
		return text.replaceAll("(?i)§[0-9a-fk-or]", "");
	}
}
