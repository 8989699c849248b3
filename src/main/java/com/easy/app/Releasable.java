/*
 * Holds a volatile recycled flag that throwIfRecycled turns into an IllegalStateException once it
 * is set.
 */
package com.easy.app;

/**
 * Tracks whether an object has been released.
 */
public abstract class Releasable {
    public static Releasable newInstance() {
        return new Impl();
    }

    /**
     * The private constructor means only nested classes can extend this type, so Impl from
     * newInstance is its only implementation.
     */
    private Releasable() {
    }

    /**
     * Package-private, so only code in com.easy.app can flip the flag through a Releasable
     * reference.
     */
    abstract void setRecycled(boolean recycled);

    public abstract void throwIfRecycled();

    private static class Impl extends Releasable {
        /**
         * volatile so that a flag set on one thread is seen by throwIfRecycled on another.
         */
        private volatile boolean recycled;

        Impl() {
        }

        @Override
        public void setRecycled(boolean recycled) {
            this.recycled = recycled;
        }

        @Override
        public void throwIfRecycled() {
            if (recycled) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
