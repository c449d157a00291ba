/*
 * Stores one help article's id, title and HTML body; the body is kept as raw text and is never
 * parsed or escaped here.
 */
package com.example.dooban.bean;

import java.io.Serializable;

/**
 * 帮助中心文章
 */
public class HelpInfoBean implements Serializable {
    /**
     * The id is a Long wrapper and is null until set.
     */
    private Long id;		//主键ID
    private String title;		//标题
    private String content;		//内容（HTML）

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
