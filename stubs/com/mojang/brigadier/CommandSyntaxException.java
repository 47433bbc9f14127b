// Stand-in for Mojang's Brigadier CommandSyntaxException: a command's error for its sender.
package com.mojang.brigadier;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
