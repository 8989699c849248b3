package com.easy.app;

/**
 * Exposes a single RuntimeOption through runtime().
 */
public interface RuntimeProvider {
    RuntimeOption runtime();
}
