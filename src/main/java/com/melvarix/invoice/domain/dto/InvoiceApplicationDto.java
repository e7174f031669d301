/*
 * Mutable transfer object for an invoice application that carries both the application's own data
 * and the filters and paging inherited from PageReq for list queries. Lombok generates its
 * accessors at compile time, so no logic lives here. In a new instance every field is null except
 * invoiceMethod, which starts at the auto-push code of InvoiceApplicationInvoiceMethodEnum.
 */
package com.melvarix.invoice.domain.dto;

import com.melvarix.invoice.domain.PageReq;
import com.melvarix.invoice.domain.enums.InvoiceApplicationInvoiceMethodEnum;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Lombok's generated equals and hashCode compare only the fields declared in this class, so two
 * instances that differ only in inherited PageReq fields count as equal.
 */
@Data
public class InvoiceApplicationDto extends PageReq implements Serializable {

    /**
     * Fixed at 1 so instances serialized earlier still deserialize after fields are added;
     * changing it makes those older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 所属开发票公司id
     */
    private Long invoiceUserId;

    private String invoiceApplicationNo;


    private String invoiceApplicant;

    /**
     * 申请时间
     */
    private Date applicationTime;

    /**
     * Numeric fields use wrapper types, so null can mean "not supplied", which a primitive zero
     * could not express.
     */
    private Long orderCount;

    /**
     * BigDecimal keeps monetary amounts exact, avoiding binary floating-point rounding.
     */
    private BigDecimal invoiceAmount;
    private BigDecimal orderTotalAmount;
    private BigDecimal freightTotalAmount;

    private String buyerName;

    private String invoiceType;

    private String invoiceCategory;

    private String buyerTaxpayerNum;

    private String buyerBankName;

    private String buyerBankAccount;

    private String buyerAddress;

    private String buyerTel;

    private String takerEmail;

    /**
     * 收件人
     */
    private String invoiceAcceptUser;

    /**
     * 寄送地址
     */
    private String invoiceAcceptAddr;

    /**
     * 电话
     */
    private String invoiceAcceptPhone;

    private String invoiceStatus;

    private Long invoiceCount;
    private Long redInvoiceCount;

    /**
     * 采购主体id
     */
    private String purOrgId;

    private String purUserId;

    /**
     * 查询开始时间
     */
    private Date queryStartTime;

    /**
     * Pairs with queryStartTime as the upper bound of a time filter; nothing here checks that the
     * end falls after the start.
     */
    private Date queryEndTime;

    /**
     * 发票抬头所选ID
     */
    private String invoiceTitleId;

    /**
     * 发票寄送地址
     */
    private String invoiceAddrId;

    /**
     * 用户主表
     */
    private Long userId;

    /**
     * 用户名称
     */
    private String userName;

    /**
     * 所属部门
     */
    private Long orgId;

    /**
     * 部门名称
     */
    private String orgName;

    /**
     * 企业账号
     */
    private Long companyId;

    /**
     * 企业名称
     */
    private String companyName;

    /**
     * 客户经理
     */
    private String isprofess;

    /**
     * 所属体系编码
     */
    private Long supId;

    /**
     * 所属体系名称
     */
    private String supName;

    /**
     * 所属供应商
     */
    private String name;

    private String tradeUserTypeSelectCook;

    /**
     * 身份信息
     */
    private String memUserType;

    /**
     * 用于接收客户选中的发票类型
     */
    private String invoiceSelectType;


    /**
     * 发票开具类型 0单张 1混票
     */
    private Integer invoiceIssueType;

    private Integer isChangeInvoiceItemName;

    /**
     * 等于1保存为当前买家首选发票信息，等于0 不保存
     */
    private Integer isSaveAsCurrent;

    /**
     * 支付方式：1：线上支付，2：线下支付
     */
    private Integer payMethod;

    /**
     * 开票方式，默认自动推送
     */
    private Integer invoiceMethod = InvoiceApplicationInvoiceMethodEnum.AUTO_INVOICE_PUSH.getCode();

    /**
     * 订单编号
     */
    private String saleOrderNo;

    /**
     * 订单编号
     */
    private List<String> saleOrderNos;

    /**
     * 公司主体
     */
    private Integer companyEntity;
    /**
     * 公司主体名称
     */
    private String companyEntityName;
}
