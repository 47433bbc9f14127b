// Stand-in for Mojang's Brigadier CommandDispatcher: a tree of literals and one-word arguments.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(ArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Follows input word by word from the roots, through the nodes that source may use, and runs
     * the command of the node it ends on.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S>> nodes = roots;
        ArgumentBuilder<S> node = null;
        for (String word : input.trim().split("\\s+")) {
            node = null;
            for (ArgumentBuilder<S> candidate : nodes) {
                Object value = candidate.requirement.test(source) ? candidate.match(word) : null;
                if (value != null) {
                    arguments.put(candidate.name, value);
                    node = candidate;
                    break;
                }
            }
            if (node == null) break;
            nodes = node.children;
        }
        if (node == null || node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
