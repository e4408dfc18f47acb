// Stands in for Minecraft's CommandBuildContext: the registries commands are built with; the mod reads none.
package net.minecraft.commands;

public class CommandBuildContext {
}
