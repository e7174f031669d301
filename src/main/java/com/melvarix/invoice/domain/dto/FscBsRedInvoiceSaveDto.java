/*
 * Extends one red invoice's data with a list of further red invoice entries, sent together.
 */
package com.melvarix.invoice.domain.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FscBsRedInvoiceSaveDto extends FscBsRedInvoiceDto implements Serializable {

    List<FscBsRedInvoiceDto> fscBsRedInvoiceDtoList;

}
