// Stands in for Minecraft's Component: chat text, shown without colours on the console.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final StringBuilder text;

    private Component(String text) {
        this.text = new StringBuilder(text);
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting style) {
        // Style is ignored here; Minecraft applies it.
        return this;
    }

    public Component append(Component other) {
        text.append(other.text);
        return this;
    }

    public String getString() {
        return text.toString();
    }
}
