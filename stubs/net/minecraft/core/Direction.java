// Stand-in for Minecraft's Direction (only the type is used).
package net.minecraft.core;

public enum Direction { DOWN, UP, NORTH, SOUTH, WEST, EAST }
