/*
 * Holds the single token string returned by a token request.
 */
package com.example.dooban.response;

/**
 * token 结果
 */
public class TokenBeanResult {
    private String token;		//token

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
