/*
 * Declares an empty public class in the util package, with no members.
 */
package com.example.dooban.util;

public class ClipboardUtil {
}
