package com.example.dooban.bean;

/**
 * 节假日计算结果
 */
public class Holiday {
}
