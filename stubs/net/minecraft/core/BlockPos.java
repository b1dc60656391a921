// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public class BlockPos {
    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }
    public BlockPos m_7494_() { return m_6630_(1); }
    public BlockPos m_6630_(int n) { return new BlockPos(x, y + n, z); }
    public BlockPos m_7495_() { return m_6630_(-1); }
    /**
     * Always a new copy here; Minecraft's immutable() gives the same BlockPos back unless it is
     * mutable.
     */
    public BlockPos m_7949_() { return new BlockPos(x, y, z); }

    @Override public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }
    @Override public int hashCode() { return (x * 31 + y) * 31 + z; }
    @Override public String toString() { return x + ", " + y + ", " + z; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        public MutableBlockPos m_142448_(int y) {
            this.y = y;
            return this;
        }
    }
}
