/*
 * Holds a size count and an array of kotlinx.coroutines shared-flow slots, exposed to subclasses
 * through protected getters and to other code through static accessors that take an instance.
 */
package app.util;

import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

public abstract class Buffer {
    private int size;
    private AbstractSharedFlowSlot[] slots;

    // Static accessors to the private fields for code outside this class.
    public static final int sizeOf(Buffer buffer) {
        return buffer.size;
    }

    public static final AbstractSharedFlowSlot[] slotsOf(Buffer buffer) {
        return buffer.slots;
    }

    protected final int getSize() {
        return this.size;
    }

    protected final AbstractSharedFlowSlot[] getSlots() {
        return this.slots;
    }

    public Buffer() {
        super();
    }
}
