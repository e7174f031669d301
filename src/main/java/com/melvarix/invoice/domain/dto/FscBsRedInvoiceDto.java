/*
 * A red-invoice record that doubles as a query object. Extending PageReq lets the same instance
 * carry paging values next to filters such as the application id. Callers can therefore use it
 * both to page and to create.
 */
package com.melvarix.invoice.domain.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import com.melvarix.invoice.domain.PageReq;
import lombok.Data;

/**
 * 红票信息
 */
@Data
public class FscBsRedInvoiceDto extends PageReq implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 主键id */
    private Long id;

    /** 商品开票单id */
    private Long invoiceApplicationId;

    /** 商品开票单号 */
    private String invoiceApplicationNo;

    /** 购买方 */
    private String buyerName;

    /** 发票代码 */
    private String invoiceCode;

    /** 发票号码 */
    private String invoiceNo;

    /** 开票金额 */
    private BigDecimal invoiceAmount;

    /** 红冲金额 */
    private BigDecimal redInvoiceAmount;
}
