// Stand-in for Mojang's Brigadier ArgumentType: turns one word of input into a value.
package com.mojang.brigadier;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
