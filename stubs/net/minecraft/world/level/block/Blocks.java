// Stand-in for Minecraft's Blocks: only stone is solid.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block(false);
    public static final Block f_50069_ = new Block(true);
    public static final Block f_49990_ = new Block(false);
    public static final Block f_49991_ = new Block(false);
}
