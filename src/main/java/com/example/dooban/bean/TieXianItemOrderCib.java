package com.example.dooban.bean;

import java.io.Serializable;

/**
 * 兴业银行贴现子订单
 */
public class TieXianItemOrderCib implements Serializable {
}
