/*
 * Request payload for saving an application, which inherits the application fields and adds the
 * invoice detail lines that are saved together with it.
 */
package com.melvarix.invoice.domain.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 发票申请保存请求参数
 *
 */
@Data
public class InvoiceApplySaveDto extends InvoiceApplicationDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 发票单明细列表信息
     */
    private List<InvoiceDetailDto> invoiceDetailList;

}
