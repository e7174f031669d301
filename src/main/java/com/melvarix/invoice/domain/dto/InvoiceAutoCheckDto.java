/*
 * Serializable holder for an invoice check that carries only the total invoice count as a nullable
 * Long.
 */
package com.melvarix.invoice.domain.dto;

import java.io.Serializable;

import lombok.Data;

/**
 *  发票申请检查对象
 *
 */
@Data
public class InvoiceAutoCheckDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 发票总数量
     */
    private Long invoiceQuantity;

}
