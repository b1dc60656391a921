// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public boolean m_60804_(Level level, BlockPos pos) { return block.solid; }
    public boolean m_60713_(Block other) { return block == other; }
}
