/*
 * Declares an empty class with no fields or methods.
 */
package com.example.dooban.activity;

public class PopupPushActivity {
}
