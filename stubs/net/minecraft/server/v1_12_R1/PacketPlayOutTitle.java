// Stand-in for the Minecraft server's internals.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutTitle {
	public enum EnumTitleAction {
		TITLE
	}

	private final String text;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component, int fadeIn, int stay, int fadeOut) {
		// Readable text, which the server's packet lacks.
		text = action.name().toLowerCase() + ": " + component + " (" + fadeIn + ", " + stay + ", " + fadeOut + ")";
	}

	@Override
	public String toString() {
		return text;
	}
}
