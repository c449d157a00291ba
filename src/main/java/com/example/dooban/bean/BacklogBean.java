/*
 * Describes one to-do item with its type, processing state, text and creation time; it only stores
 * values and checks none of them.
 */
package com.example.dooban.bean;

/**
 * 待办事项
 */
public class BacklogBean {
    private Long id;		//主键ID
    private String type;		//待办类型
    /**
     * Any string is accepted; nothing limits it to the two listed states.
     */
    private String status;		//状态 unprocessed/processed
    private String content;		//内容
    /**
     * Spelled in lower case, unlike createTime in the other beans, so its accessors are
     * getCreatetime and setCreatetime.
     */
    private String createtime;		//创建时间

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
