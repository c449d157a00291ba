package com.example.dooban.takephoto.permission;

import com.example.dooban.takephoto.model.InvokeParam;

/**
 * 每次 TakePhoto 调用前由代理询问；返回 WAIT 时这次调用不执行
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
