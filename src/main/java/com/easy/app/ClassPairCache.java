package com.easy.app;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A cache for storing lists of classes associated with a pair of classes.
 */
public class ClassPairCache {
  /**
   * A single spare key shared by get calls; getAndSet(null) hands it to one thread at a time.
   */
  private final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();
  private final ArrayMap<MultiClassKey, List<Class<?>>> methodCache = new ArrayMap<>();

  /**
   * Removes anything currently in the cache.
   */
  public void clear() {
    synchronized (methodCache) {
      methodCache.clear();
    }
  }

  /**
   * Stores the list of classes for the given pair of classes.
   *
   * @param firstClass  The first class of the pair.
   * @param secondClass The second class of the pair.
   * @param classes     The list of classes to store.
   */
  public void put(Class<?> firstClass, Class<?> secondClass, List<Class<?>> classes) {
    synchronized (methodCache) {
      // put always builds a new key, because a stored key must never be the one get later mutates.
      methodCache.put(new MultiClassKey(firstClass, secondClass), classes);
    }
  }

  /**
   * Returns the list of classes stored for the pair of classes or null if none is stored.
   *
   * @param firstClass  The first class of the pair.
   * @param secondClass The second class of the pair.
   */
  public List<Class<?>> get(Class<?> firstClass, Class<?> secondClass) {
    List<Class<?>> result;
    // If another thread holds the spare key, a fresh one is made instead.
    MultiClassKey key = reusableKey.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey(firstClass, secondClass);
    } else {
      key.set(firstClass, secondClass);
    }

    // Every map access locks methodCache.
    synchronized (methodCache) {

      result = methodCache.get(key);
    }

    // The key is returned after the lookup; if two threads return one, the other is dropped.
    reusableKey.set(key);

    return result;
  }
}
