// Stands in for Brigadier's CommandDispatcher: walks a typed command word by word through the registered nodes.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, ArgumentBuilder<S>> commands = new HashMap<>();

    public void register(ArgumentBuilder<S> command) {
        commands.put(command.name, command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split("\\s+");
        ArgumentBuilder<S> node = commands.get(words[0]);
        if (node == null) {
            throw new CommandSyntaxException("Unknown command: " + words[0]);
        }

        Map<String, Object> arguments = new HashMap<>();
        for (int i = 1; i < words.length; i++) {
            String word = words[i];
            // Takes the first argument or matching literal in insertion order, while Brigadier
            // tries a matching literal before any argument.
            node = node.children.stream()
                .filter(child -> child.type != null || child.name.equals(word))
                .findFirst()
                .orElseThrow(() -> new CommandSyntaxException("Incorrect argument for command: " + word));
            if (node.type != null) {
                arguments.put(node.name, node.type.parse(word));
            }
        }

        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
