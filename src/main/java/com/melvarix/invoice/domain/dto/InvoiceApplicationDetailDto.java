/*
 * Extends the application DTO with a list of invoice detail records, so one object carries an
 * application and its invoices, with Lombok generating the accessors.
 */
package com.melvarix.invoice.domain.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 发票申请单详情对象
 *
 */
@Data
public class InvoiceApplicationDetailDto extends InvoiceApplicationDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 发票详情信息数据
     */
    private List<InvoiceDetailDto> invoiceDetailRspList;


}
