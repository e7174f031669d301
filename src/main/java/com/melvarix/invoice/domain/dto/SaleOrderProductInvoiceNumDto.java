/*
 * Serializable record of how many invoices have already been issued for one SKU on an after-sale
 * order, with Lombok-generated accessors.
 */
package com.melvarix.invoice.domain.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 售后单产品已申请发票的信息
 */
@Data
public class SaleOrderProductInvoiceNumDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 售后单号
     */
    private String saleOrderNo;

    /**
     * 开过发票的数量
     */
    private Integer invoiceNum;

    /**
     * sku
     */
    private String skuId;

}
