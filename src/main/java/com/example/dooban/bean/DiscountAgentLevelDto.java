/*
 * One row of an agent level table: a level number with the rate and target volume set for it.
 * Nothing here relates these values to each other or to other rows.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 代理商等级配置
 */
public class DiscountAgentLevelDto implements Serializable {
    private Integer level;		//等级
    /**
     * A BigDecimal ratio; use compareTo, not equals, so that 0.5 and 0.50 count as equal.
     */
    private BigDecimal rate;		//手续费分成比例
    private BigDecimal targetBizScale;		//目标业务量

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public BigDecimal getTargetBizScale() {
        return targetBizScale;
    }

    public void setTargetBizScale(BigDecimal targetBizScale) {
        this.targetBizScale = targetBizScale;
    }
}
