// Stands in for Minecraft's Registries: the key of the dimension registry.
package net.minecraft.core.registries;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registries {
    public static final ResourceKey<?> DIMENSION = new ResourceKey<>(Identifier.tryParse("root"), Identifier.tryParse("dimension"));
}
