/*
 * Generic reply envelope whose payload type T is chosen per endpoint; callers check code before
 * reading data, and totalPage is a boxed Integer so it stays null when the reply leaves it out.
 */
package com.example.dooban.response;

/**
 * 接口返回 {code, message, data, totalPage}
 */
public class BaseResponse<T> {
    private String code;		//ACK 成功，其它为失败
    private String message;		//提示信息
    private T data;		//数据
    private Integer totalPage;		//总页数

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }
}
