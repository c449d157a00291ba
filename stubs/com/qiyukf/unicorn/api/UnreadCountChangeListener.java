/*
 * Stand-in for NetEase QiYu's unread-message callback (not served by any registry).
 */
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
