/*
 * Pins down the static lookups of three enums, including what each returns for unknown or null
 * input.
 */
package com.melvarix.invoice.domain.enums;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class EnumLookupTest {

    @Test
    void companyEntityLookupsFallBackToTheFirstEntity() {
        // An unknown or null code gives the first entity's name, while an unknown or null name
        // gives code 0.
        assertThat(CompanyEntityEnum.getNameByCode(2)).isEqualTo("示例企业三");
        assertThat(CompanyEntityEnum.getCodeByName("示例企业二")).isEqualTo(1);
        assertThat(CompanyEntityEnum.getNameByCode(9)).isEqualTo("示例企业一");
        assertThat(CompanyEntityEnum.getNameByCode(null)).isEqualTo("示例企业一");
        assertThat(CompanyEntityEnum.getCodeByName("unknown")).isZero();
        assertThat(CompanyEntityEnum.getCodeByName(null)).isZero();
    }

    @Test
    void applicationStatusLookups() {
        assertThat(InvoiceApplicationStatusEnum.getByCode(7)).isEqualTo(InvoiceApplicationStatusEnum.OBSOLETE);
        assertThat(InvoiceApplicationStatusEnum.getByCode(8)).isNull();
        assertThat(InvoiceApplicationStatusEnum.getByCode(null)).isNull();
        // There are eight statuses in all; the user-facing map drops code 4, the failed-invoicing
        // status.
        assertThat(InvoiceApplicationStatusEnum.getAllStatus()).hasSize(8).containsEntry(4, "开票失败");
        assertThat(InvoiceApplicationStatusEnum.getUserStatus()).hasSize(7).doesNotContainKey(4)
                .containsEntry(3, "已开票");
    }

    @Test
    void invoiceTypeDescriptionNeedsTheExactCode() {
        // Codes are matched as whole strings, so "1" does not match the zero-padded "01".
        assertThat(InvoiceTypeEnum.getDescByCode("01")).isEqualTo("增值税普通发票");
        assertThat(InvoiceTypeEnum.getDescByCode("1")).isNull();
        assertThat(InvoiceTypeEnum.getDescByCode(null)).isNull();
    }
}
