/*
 * Adds invoice detail lines grouped under string keys to the application fields, for
 * saveOrUpdateInvoiceApplyMap.
 */
package com.melvarix.invoice.domain.dto;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class InvoiceApplySaveMapDto extends InvoiceApplicationDto{

    private Map<String, List<InvoiceDetailDto>> invoiceDetailMap;
}
