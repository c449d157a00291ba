/*
 * Holds one content field of type T, the wrapper for paged data.
 */
package com.example.dooban.response;

/**
 * 分页数据 {content}
 */
public class ResponseContent<T> {
    private T content;		//数据

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
