// Stand-in for Minecraft's EntityArgumentType (class_2186): one online player, by name.
package net.minecraft;

import com.mojang.brigadier.ArgumentType;
import com.mojang.brigadier.CommandContext;
import com.mojang.brigadier.CommandSyntaxException;

public class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9305() {
        return new class_2186();
    }

    @Override
    public String parse(String word) {
        return word;
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        // Only a plain player name matches here, while Minecraft's argument also takes selectors
        // and UUIDs.
        class_3222 player = context.getSource().server.method_3760().byName(context.getArgument(name, String.class));
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }
}
