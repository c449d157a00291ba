/*
 * Captures the proxy, the method and the argument array of one intercepted TakePhoto call, so
 * PermissionManager.handlePermissionsResult can replay it through the proxy once permission
 * arrives.
 */
package com.example.dooban.takephoto.model;

import java.lang.reflect.Method;

/**
 * 一次经代理的 TakePhoto 调用：等待权限时保存下来，授权后原样再调一次
 */
public class InvokeParam {

    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
