/*
 * A unit of work run through its no-argument run method.
 */
package com.easy.app;

public interface Task {
    void run();
}
