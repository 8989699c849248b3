/*
 * Has no members, so implementing it only tags a type.
 */
package com.easy.app;

public interface Marker {
}
