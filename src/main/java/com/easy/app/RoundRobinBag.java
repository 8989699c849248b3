/*
 * Hands out PreFillType keys in turn, each as many times as its count, until every count is used
 * up.
 */
package com.easy.app;

import com.bumptech.glide.load.engine.prefill.PreFillType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class RoundRobinBag {
    /**
     * Holds the caller's map itself rather than a copy, so remove shrinks that map too.
     */
    private final Map<PreFillType, Integer> counts;
    private int cursor;
    private final List<PreFillType> keys;
    /**
     * Sum of all counts, decremented once per remove.
     */
    private int total;

    public RoundRobinBag(Map<PreFillType, Integer> map) {
        this.counts = map;
        this.keys = new ArrayList(map.keySet());
        Iterator<Integer> it = map.values().iterator();
        while (it.hasNext()) {
            this.total = it.next().intValue() + this.total;
        }
    }

    public int getSize() {
        return this.total;
    }

    public boolean isEmpty() {
        return this.total == 0;
    }

    // Takes one unit from the key at the cursor, then moves the cursor on to the next key.
    public PreFillType remove() {
        // Precondition: the bag is not empty, otherwise keys.get fails. Example {A:2,B:1}: remove
        // gives A (cursor 1), then B (B dropped, cursor (1+1)%1=0), then A.
        PreFillType bagKey = this.keys.get(this.cursor);
        Integer state = this.counts.get(bagKey);
        if (state.intValue() == 1) {
            this.counts.remove(bagKey);
            this.keys.remove(this.cursor);
        } else {
            this.counts.put(bagKey, Integer.valueOf(state.intValue() - 1));
        }
        this.total--;
        this.cursor = this.keys.isEmpty() ? 0 : (this.cursor + 1) % this.keys.size();
        return bagKey;
    }
}
