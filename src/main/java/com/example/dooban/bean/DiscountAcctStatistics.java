/*
 * Holds five success counts as boxed Long fields, each with a getter that returns it and a setter
 * that replaces it, and no derived or validated values.
 */
package com.example.dooban.bean;

import java.io.Serializable;

public class DiscountAcctStatistics implements Serializable {
    /**
     * Each count is null until its setter runs, so long n = getOpenAcctSuccessQuantity() throws
     * NullPointerException when unset; no count is computed from the others.
     */
    private Long openAcctSuccessQuantity;
    private Long bankCreditSuccQuantity;
    private Long cpCreditSuccQuantity;
    private Long creditSuccessQuantity;
    private Long discountSuccessQuantity;

    public Long getOpenAcctSuccessQuantity() {
        return openAcctSuccessQuantity;
    }

    public void setOpenAcctSuccessQuantity(Long openAcctSuccessQuantity) {
        this.openAcctSuccessQuantity = openAcctSuccessQuantity;
    }

    public Long getBankCreditSuccQuantity() {
        return bankCreditSuccQuantity;
    }

    public void setBankCreditSuccQuantity(Long bankCreditSuccQuantity) {
        this.bankCreditSuccQuantity = bankCreditSuccQuantity;
    }

    public Long getCpCreditSuccQuantity() {
        return cpCreditSuccQuantity;
    }

    public void setCpCreditSuccQuantity(Long cpCreditSuccQuantity) {
        this.cpCreditSuccQuantity = cpCreditSuccQuantity;
    }

    public Long getCreditSuccessQuantity() {
        return creditSuccessQuantity;
    }

    public void setCreditSuccessQuantity(Long creditSuccessQuantity) {
        this.creditSuccessQuantity = creditSuccessQuantity;
    }

    public Long getDiscountSuccessQuantity() {
        return discountSuccessQuantity;
    }

    public void setDiscountSuccessQuantity(Long discountSuccessQuantity) {
        this.discountSuccessQuantity = discountSuccessQuantity;
    }
}
