/*
 * Stores and returns a string switch direction through the host.
 */
package com.example.dooban.custom_interface;

public interface MainInterface {

    void setSwitchDirection(String pStr);

    String getSwitchDirection();

}
