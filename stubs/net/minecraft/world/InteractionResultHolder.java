// Stand-in for Minecraft's InteractionResultHolder.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    /** sidedSuccess: SUCCESS on the client side, CONSUME on the server side. */
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean isClientSide) {
        return new InteractionResultHolder<>(isClientSide ? InteractionResult.SUCCESS : InteractionResult.CONSUME, object);
    }

    public InteractionResult getResult() { return result; }
    public T getObject() { return object; }
}
