/*
 * Wraps a TakePhoto in a JDK dynamic proxy whose interface calls first ask the InvokeListener for
 * a permission verdict. bind must run before the proxy is used, because it sets the delegate that
 * approved calls are forwarded to. A WAIT verdict makes the call return null without running.
 */
package com.example.dooban.takephoto.permission;

import com.example.dooban.takephoto.app.TakePhoto;
import com.example.dooban.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * TakePhoto 的动态代理：每次调用先交给 InvokeListener 查权限，返回 WAIT 时不执行
 */
public class TakePhotoInvocationHandler implements InvocationHandler {

    private final InvokeListener listener;
    private TakePhoto delegate;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    /**
     * 返回包住 delegate 的 TakePhoto 代理
     */
    public Object bind(TakePhoto delegate) {
        this.delegate = delegate;
        // The proxy implements only TakePhoto, so callers must hold and cast it as that interface.
        return Proxy.newProxyInstance(TakePhoto.class.getClassLoader(), new Class<?>[]{TakePhoto.class}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The proxy routes equals, hashCode and toString here; they are answered by identity so
        // they never trigger a permission check.
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "TakePhotoProxy@" + Integer.toHexString(System.identityHashCode(proxy));
            }
        }
        PermissionManager.TPermissionType type = listener.invoke(new InvokeParam(proxy, method, args));
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            // 等授权结果，由 PermissionManager.handlePermissionsResult 重新调用
            return null;
        }
        try {
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            // Unwrapping rethrows the delegate's own exception instead of the reflection wrapper.
            throw e.getCause();
        }
    }
}
