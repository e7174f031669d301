/*
 * Maps each two-character invoice code to its display description and resolves a code back to that
 * description by a linear scan.
 */
package com.melvarix.invoice.domain.enums;

/**
 * 发票类型
 *
 */
public enum InvoiceTypeEnum {

    INVOICE_TYPE_SPECIAL_VAT_INVOICE("00", "增值税专用发票"),

    INVOICE_TYPE_GENERAL_VAT_INVOICE("01", "增值税普通发票"),

    INVOICE_TYPE_DIGITAL_VAT_INVOICE("02", "数电票增值税专用发票"),

    INVOICE_TYPE_DIGITAL_GENERAL_INVOICE("03", "数电票普通发票");

    private String code;

    private String desc;

    InvoiceTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }


    public static String getDescByCode(String code) {
        for (InvoiceTypeEnum invoiceTypeEnum : InvoiceTypeEnum.values()) {
            // Calling equals on the constant's code means a null argument simply fails to match
            // instead of throwing.
            if (invoiceTypeEnum.getCode().equals(code)) {
                return invoiceTypeEnum.getDesc();
            }
        }
        // Reached for any unknown or null code, so callers must handle null.
        return null;
    }
}
