/*
 * Starts a Spring context with no web server only to get the Feign client bean. It then makes
 * three calls in order: a save whose response carries the new application id, a read by that id,
 * and an unfiltered page query. Each response is printed. The read depends on the save succeeding,
 * since its id is taken from the save's data.
 */
package com.melvarix.invoice.example;

import com.melvarix.invoice.api.InvoiceAutoApi;
import com.melvarix.invoice.domain.CommonResp;
import com.melvarix.invoice.domain.dto.InvoiceApplicationDto;
import com.melvarix.invoice.domain.dto.InvoiceApplySaveDto;
import com.melvarix.invoice.domain.dto.InvoiceDetailDto;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * A caller of the library: finds melvarix-invoice-service by name through the simple discovery
 * client, at the address of the setting invoice.service.url (default http://localhost:8080), applies
 * for invoicing with two lines, reads the application back and pages the list.
 */
@SpringBootApplication
@EnableFeignClients(clients = InvoiceAutoApi.class)
public class InvoiceApiExample {

    public static void main(String[] args) {
        // The discovery property is added as a default property holding a placeholder, so
        // invoice.service.url, when given, decides which address the client reaches. The
        // try-with-resources block closes the context once the calls are done.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(InvoiceApiExample.class)
                .web(WebApplicationType.NONE)
                .properties("spring.cloud.discovery.client.simple.instances.melvarix-invoice-service[0].uri="
                        + "${invoice.service.url:http://localhost:8080}")
                .run(args)) {
            InvoiceAutoApi api = context.getBean(InvoiceAutoApi.class);

            InvoiceApplySaveDto apply = new InvoiceApplySaveDto();
            apply.setBuyerName("示例买方");
            apply.setSaleOrderNo("SO-1001");
            apply.setInvoiceAmount(new BigDecimal("300.00"));
            // The two line amounts, 200.00 and 100.00, add up to the 300.00 claimed for the
            // application.
            apply.setInvoiceDetailList(List.of(line("sku-1", "办公椅", "2", "200.00"), line("sku-2", "台灯", "1", "100.00")));
            CommonResp saved = api.saveOrUpdateInvoiceApply(apply);
            System.out.println("saveOrUpdateInvoiceApply: " + saved);

            InvoiceApplicationDto query = new InvoiceApplicationDto();
            // The id arrives as untyped data, so it is cast through Number. If the save fails,
            // data is null and this line throws NullPointerException before any read is made.
            query.setId(((Number) saved.getData()).longValue());
            System.out.println("queryById: " + api.queryById(query));
            System.out.println("queryPageList: " + api.queryPageList(new InvoiceApplicationDto()));
        }
    }

    /**
     * Quantity and amount are parsed from decimal strings, so a value such as 200.00 keeps its
     * two-place scale.
     */
    private static InvoiceDetailDto line(String skuId, String goodsName, String quantity, String amount) {
        InvoiceDetailDto line = new InvoiceDetailDto();
        line.setSkuId(skuId);
        line.setGoodsName(goodsName);
        line.setQuantity(new BigDecimal(quantity));
        line.setInvoiceAmount(new BigDecimal(amount));
        return line;
    }
}
