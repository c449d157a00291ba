package com.example.dooban.bean;

import java.io.Serializable;

/**
 * 企业人员信息（经营负责人、股东、受益人）
 */
public class DiscountCorpPersonInfo implements Serializable {
}
