/*
 * Lets an item report whether to show its suspension and which tag it uses.
 */
package com.easy.app;

public interface Suspension {

    boolean isShowSuspension();

    String getSuspensionTag();

}
