// Stand-in for Forge's FMLPaths: the game folder the host sets, and its config folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR, CONFIGDIR;

    private static Path gameDir = Path.of(".").toAbsolutePath();

    public static void loadAbsolutePaths(Path dir) { gameDir = dir.toAbsolutePath(); }

    public Path get() { return this == GAMEDIR ? gameDir : gameDir.resolve("config"); }
}
