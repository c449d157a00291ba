package com.example.dooban.bean;

import java.io.Serializable;

/**
 * 一般交易账户
 */
public class TradeAccountBean implements Serializable {
}
