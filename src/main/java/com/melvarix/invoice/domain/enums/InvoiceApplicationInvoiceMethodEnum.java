/*
 * Two invoicing methods, each with an Integer code for storage or transport and a display
 * description, fixed at construction.
 */
package com.melvarix.invoice.domain.enums;

/**
 * 开票方式
 */
public enum InvoiceApplicationInvoiceMethodEnum {
    AUTO_INVOICE_PUSH(0, "自动推送"),
    MANUAL_INVOICE(1, "手动开票");

    private Integer code;
    private String desc;

    InvoiceApplicationInvoiceMethodEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
