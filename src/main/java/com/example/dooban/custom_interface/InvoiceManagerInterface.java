/*
 * Holds a refresh-needed flag per integer type, set and read by pType.
 */
package com.example.dooban.custom_interface;

public interface InvoiceManagerInterface {

    boolean getRefreshStatus(int pType);
    void setRefreshStatus(boolean refreshTag,int pType);

}
