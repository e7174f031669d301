/*
 * Serializable Lombok data object holding one invoice's application id, code, number, amount, file
 * type and location, red-invoice flag and date, plus a list of the same type so one record can
 * carry nested paper invoices.
 */
package com.melvarix.invoice.domain.dto;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class PaperInvoiceInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;
    /*** 开票ID*/
    private Long invoiceApplicationId;
    /*** 发票代码*/
    private String invoiceCode;
    /*** 发票编号*/
    private String invoiceNo;
    /*** 发票总金额*/
    private BigDecimal invoiceAmount;
    /*** 发票文件类型 OFD、PDF、JPG */
    private String invoiceFileType;
    /*** 发票文件地址*/
    private String invoiceFileUrlAddress;
    /*** 是否为红字发票，0-否，1-是*/
    private Integer isRedInvoice;
    /*** 开票日期*/
    private Date invoiceDate;
    /** 纸票列表*/
    private  List<PaperInvoiceInfoDto> paperInvoiceList;

}
