// Stand-in for Mojang's Brigadier literal and argument builders, which here are also the tree's nodes.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    final String name;
    /** Null for a literal, which matches only its own name. */
    private final ArgumentType<?> type;
    final List<ArgumentBuilder<S>> children = new ArrayList<>();
    Predicate<S> requirement = source -> true;
    Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** The value this node takes from word, or null when word doesn't fit it. */
    Object match(String word) throws CommandSyntaxException {
        if (type == null) return word.equals(name) ? word : null;
        return type.parse(word);
    }
}
