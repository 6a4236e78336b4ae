// Stand-in for the Minecraft server's internals, with JSON by Gson.
package net.minecraft.server.v1_12_R1;

import com.google.gson.JsonParser;

public class IChatBaseComponent {
	private final String text;

	private IChatBaseComponent(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}

	public static class ChatSerializer {
		public static IChatBaseComponent a(String json) {
			return new IChatBaseComponent(JsonParser.parseString(json).getAsJsonObject().get("text").getAsString());
		}
	}
}
