/*
 * Marker interface with no members, so implementing it adds no methods.
 */
package com.easy.app;

public interface EmptyMarker {
}
