/*
 * Carries one invoice line between layers as a plain serializable record: the ids tying it to a
 * blue invoice, an invoice application, an order and an after-sale order, then the goods and tax
 * classification, quantity, price, amount and tax, and then the buyer and recipient details. It
 * holds no logic of its own, and Lombok generates its accessors, equals, hashCode and toString.
 */
package com.melvarix.invoice.domain.dto;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class InvoiceDetailDto implements Serializable {

    /**
     * Pinned so that serialized forms keep the same version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 详情id
     */
    private Long id;

    /**
     * 蓝票信息id
     */
    private Long blueInvoiceInfoId;

    /**
     * 发票申请id
     */
    private Long invoiceApplicationId;

    /**
     * 非订单售后单id
     */
    private String saleOrderItemId;

    /**
     * 发票号码
     */
    private String invoiceNumber;

    /**
     * 订单id
     */
    private Long orderId;

    /**
     * 售后单id
     */
    private Long saleOrderId;

    /**
     * 售后单号
     */
    private String orderNo;

    /**
     * 商品sku
     */
    private String skuId;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 商品税收分类编码
     */
    private String taxClassificationCode;

    /**
     * 商品税收分类名称
     */
    private String taxClassificationName;

    /**
     * 规格型号
     */
    private String specificationModel;

    /**
     * 计量单位
     */
    private String meteringUnit;

    /**
     * 商品数量
     */
    private BigDecimal quantity;

    /**
     * 发票金额
     */
    private BigDecimal invoiceAmount;

    /**
     * 是否含税（0否、1是）
     */
    private Integer includeTaxFlag;

    /**
     * 商品单价
     */
    private BigDecimal unitPrice;

    /**
     * 税率
     */
    private BigDecimal taxRateValue;

    /**
     * 税额
     */
    private BigDecimal taxRateAmount;

    /**
     * 1普通票  2退款生成红冲单  3红冲单
     */
    private Integer isRedInvoice;

    /**
     * 需求说明
     */
    private String demandExplain;

    /**
     * 发票类型
     */
    private String invoiceType;

    /**
     * 购买方
     */
    private String buyerName;

    /**
     * 纳税人识别号
     */
    private String taxNo;

    /**
     * 收票人邮箱
     */
    private String takerEmail;

    /**
     * Starts at BigDecimal.ONE instead of null, so an instance whose setter is never called still
     * carries one.
     */
    private BigDecimal taxSpot = BigDecimal.ONE;
}
