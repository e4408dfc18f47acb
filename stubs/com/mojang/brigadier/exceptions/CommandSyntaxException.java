// Stands in for Brigadier's CommandSyntaxException: a command that can't be run, and why.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
