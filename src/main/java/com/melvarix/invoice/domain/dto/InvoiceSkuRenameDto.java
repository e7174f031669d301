/*
 * Serializable Lombok data object carrying a list of SKU ids together with a purOrgId value.
 */
package com.melvarix.invoice.domain.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class InvoiceSkuRenameDto implements Serializable{

    private static final long serialVersionUID = 1L;
    /*** 商品skuId*/
     private List<Long> skuIds;

    private String purOrgId;
}
