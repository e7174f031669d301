/*
 * Holds one issued invoice's code, number, amount, file link, callback result and status, tied to
 * its application by invoiceApplicationId. InvoiceAutoApi returns lists of these and takes them
 * back in updateBlueInvoice. Because invoiceStatus starts as the failure text, a new instance
 * reports failure until a status is set.
 */
package com.melvarix.invoice.domain.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field.
 */
@Data
public class BlueInvoiceInfoDto implements Serializable {

    /**
     * A fixed version id lets Java serialization accept instances after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /** 主键id */
    private Long id;

    /**商品开票单id,FK**/
    private Long invoiceApplicationId;

    /** 开票请求流水号 */
    private String invoiceReqSerialNo;

    /** 发票代码 */
    private String invoiceCode;

    /** 发票号码 */
    private String invoiceNo;

    /** 开票金额 */
    private BigDecimal invoiceAmount;

    /** 发票文件类型 */
    private String invoiceFileType;

    /**
     * 开票文件下载url地址
     */
    private String invoiceFileUrlAddress;

    /** 是否红字发票 */
    private Integer isRedInvoice;

    /** 开票时间 */
    private Date invoiceDate;

    /** 开票结果CODE */
    private String invoiceCallbackCode;

    /** 开票结果说明 */
    private String invoiceCallbackReason;

    /** 商户是否开启自动推送  */
    private Integer isAutoPush;

    /** 开票状态 */
    private String invoiceStatus = "开票失败";

    /** 实名认证url */
    private String realNameAuthUrl;

    /**开票title**/
    private String invoiceTitle;

}
