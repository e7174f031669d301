/*
 * Defines the invoice application statuses, each with an integer code and a description, and
 * offers a lookup by code plus two code-to-description maps for display, the second leaving out
 * the failed status.
 */
package com.melvarix.invoice.domain.enums;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public enum InvoiceApplicationStatusEnum {
    INVOICE_AUDITING(0, "开票审核中"),
    INVOICE_IN_PROCESS(1, "开票中"),
    PARTIALLY_INVOICED(2, "部分已开票"),
    INVOICED(3, "已开票"),
    INVOICE_FAILED(4, "开票失败"),
    RED_FLUSH_STATE_SUCCESS(5, "已红冲"),
    RED_FLUSH_STATE_PART(6, "部分红冲"),
    OBSOLETE(7,"已作废");
    private Integer code;
    private String desc;

    InvoiceApplicationStatusEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public static InvoiceApplicationStatusEnum getByCode(Integer code) {
        for (InvoiceApplicationStatusEnum statusEnum : InvoiceApplicationStatusEnum.values()) {
            if (statusEnum.getCode().equals(code)) {
                return statusEnum;
            }
        }
        // An unmatched or null code returns null rather than a default, so callers must check
        // before use.
        return null;
    }

    public static Map<Integer, String> getAllStatus() {
        // Builds a new HashMap on every call, so callers may change it freely; HashMap does not
        // promise iteration in code order.
        Map<Integer, String> resultMap = new HashMap<>();
        for (InvoiceApplicationStatusEnum tmp : InvoiceApplicationStatusEnum.values()) {
            resultMap.put(tmp.code, tmp.desc);
        }
        return resultMap;
    }

    public static Map<Integer, String> getUserStatus() {
        Map<Integer, String> resultMap = new HashMap<>();
        for (InvoiceApplicationStatusEnum tmp : InvoiceApplicationStatusEnum.values()) {
            // Drops only code 4, so the map holds seven entries; Objects.equals compares the boxed
            // Integers by value, not by reference.
            if (!Objects.equals(tmp.code, INVOICE_FAILED.getCode())) {
                resultMap.put(tmp.code, tmp.desc);
            }
        }
        return resultMap;
    }
}
