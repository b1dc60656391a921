// Stand-in for Minecraft's Level: blocks by position, day and rain, client or server side.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.m_135820_("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.m_135820_("the_nether"));
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    /** Set by the host. */
    public boolean day = true;
    public boolean raining;

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public boolean m_5776_() { return clientSide; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public boolean m_46461_() { return day; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60713_(Blocks.f_50016_); }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        if (state.m_60713_(Blocks.f_50016_)) blocks.remove(pos);
        else blocks.put(pos.m_7949_(), state);
        // Always true here, while the game's call gives false when nothing was set, as outside the
        // build height.
        return true;
    }

    /** canSeeSky: no block above the position. */
    public boolean m_45527_(BlockPos pos) {
        return blocks.keySet().stream().noneMatch(p -> p.m_123341_() == pos.m_123341_()
                && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_());
    }

    /**
     * The game also needs the biome to rain rather than snow here, but this stub ignores biomes.
     */
    public boolean m_46758_(BlockPos pos) { return raining && m_45527_(pos); }
}
