/*
 * Drives the InvoiceAutoApi Feign client end to end. The client bean comes from the example
 * application's context, and each call crosses real HTTP to an InvoiceServiceStub started once,
 * before that context, on a free port. One service instance and its in-memory data serve all test
 * methods. Each test therefore keys its data by its own sale order numbers, buyers or organisation
 * and filters on them rather than counting everything. Helpers build applications with fixed
 * amounts and lines, create them through the client while asserting success, and read them back by
 * id.
 */
package com.melvarix.invoice.api;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.melvarix.invoice.domain.CommonResp;
import com.melvarix.invoice.domain.PageRsp;
import com.melvarix.invoice.domain.dto.BlueInvoiceInfoDto;
import com.melvarix.invoice.domain.dto.FscBsRedInvoiceDto;
import com.melvarix.invoice.domain.dto.InvoiceApplicationDetailDto;
import com.melvarix.invoice.domain.dto.InvoiceApplicationDto;
import com.melvarix.invoice.domain.dto.InvoiceApplySaveDto;
import com.melvarix.invoice.domain.dto.InvoiceApplySaveMapDto;
import com.melvarix.invoice.domain.dto.InvoiceAutoCheckDto;
import com.melvarix.invoice.domain.dto.InvoiceDetailDto;
import com.melvarix.invoice.domain.dto.InvoiceSkuRenameDto;
import com.melvarix.invoice.domain.dto.PaperInvoiceInfoDto;
import com.melvarix.invoice.domain.dto.SaleOrderProductInvoiceNumDto;
import com.melvarix.invoice.example.InvoiceApiExample;
import com.melvarix.invoice.stub.InvoiceServiceStub;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The example caller's Feign client, which finds melvarix-invoice-service by name through
 * the simple discovery client, against the stand-in service of stubs/ on a free local port.
 */
@SpringBootTest(classes = InvoiceApiExample.class, webEnvironment = SpringBootTest.WebEnvironment.NONE)
class InvoiceAutoApiTest {

    private static ConfigurableApplicationContext service;

    @Autowired
    private InvoiceAutoApi api;

    @DynamicPropertySource
    static void invoiceService(DynamicPropertyRegistry registry) {
        // Spring calls this before building the test context, so the service is running before the
        // Feign client resolves melvarix-invoice-service. Port 0 makes the server pick a free port
        // and publish it as local.server.port, which the supplier reads when the property is
        // resolved.
        service = SpringApplication.run(InvoiceServiceStub.class, "--server.port=0");
        registry.add("spring.cloud.discovery.client.simple.instances.melvarix-invoice-service[0].uri",
                () -> "http://localhost:" + service.getEnvironment().getProperty("local.server.port"));
    }

    @AfterAll
    static void stopService() {
        // Stops the service's web server after the last test, since its context was started
        // outside the one the test framework manages.
        service.close();
    }

    /**
     * Lines carry no amount. The goods name is derived from the sku id, which the rename test
     * reads back as "goods 72".
     */
    private static InvoiceDetailDto line(String skuId, String quantity, Long orderId) {
        InvoiceDetailDto line = new InvoiceDetailDto();
        line.setSkuId(skuId);
        line.setGoodsName("goods " + skuId);
        line.setQuantity(new BigDecimal(quantity));
        line.setOrderId(orderId);
        return line;
    }

    /**
     * Every application claims an invoice amount of 100 whatever its lines hold; the red invoice
     * test measures its red amounts against this figure.
     */
    private static InvoiceApplySaveDto application(String saleOrderNo, String buyerName, InvoiceDetailDto... lines) {
        InvoiceApplySaveDto dto = new InvoiceApplySaveDto();
        dto.setSaleOrderNo(saleOrderNo);
        dto.setBuyerName(buyerName);
        dto.setInvoiceAmount(new BigDecimal("100"));
        dto.setInvoiceDetailList(List.of(lines));
        return dto;
    }

    /**
     * Fails the test unless the call succeeded. The id is cast through Number because the raw
     * response's data is only known as an Object; longValue then gives a Long whichever numeric
     * type was read.
     */
    private Long apply(InvoiceApplySaveDto dto) {
        CommonResp resp = api.saveOrUpdateInvoiceApply(dto);
        assertThat(resp.getCode()).isEqualTo("0");
        return ((Number) resp.getData()).longValue();
    }

    /**
     * Builds the default two-line application: sku 1 with quantity 1 for order 11, and sku 2 with
     * quantity 2 for order 12. The quantity and order id tests add these figures up.
     */
    private Long apply(String saleOrderNo, String buyerName) {
        return apply(application(saleOrderNo, buyerName, line("1", "1", 11L), line("2", "2", 12L)));
    }

    /**
     * Returns the data without checking the code, so a refused read yields null here.
     */
    private InvoiceApplicationDetailDto read(Long id) {
        InvoiceApplicationDto query = new InvoiceApplicationDto();
        query.setId(id);
        return api.queryById(query).getData();
    }

    @Test
    void applyForInvoicingCreatesReplacesAndSplitsAMap() {
        Long id = apply("SO-apply", "buyer-apply");
        InvoiceApplySaveDto update = application("SO-apply", "buyer-renamed", line("3", "5", 13L), line("4", "1", 14L));
        // Setting the id turns the save into a replacement of that application. The same id comes
        // back, the application number and status it had are kept, and its lines are swapped for
        // the new ones, as the following assertions check.
        update.setId(id);
        assertThat(apply(update)).isEqualTo(id);
        InvoiceApplicationDetailDto read = read(id);
        assertThat(read.getBuyerName()).isEqualTo("buyer-renamed");
        assertThat(read.getInvoiceApplicationNo()).isNotNull();
        assertThat(read.getInvoiceStatus()).isEqualTo("0");
        assertThat(read.getInvoiceDetailRspList()).extracting(InvoiceDetailDto::getSkuId).containsExactly("3", "4");

        InvoiceApplySaveMapDto map = new InvoiceApplySaveMapDto();
        map.setBuyerName("buyer-map");
        map.setInvoiceDetailMap(Map.of("SO-map-1", List.of(line("5", "1", 15L)), "SO-map-2", List.of(line("6", "1", 16L))));
        // The service makes one application per map key, all sharing the map DTO's buyer. Map.of
        // gives no fixed iteration order, so the ids are matched in any order.
        List<?> ids = (List<?>) api.saveOrUpdateInvoiceApplyMap(map).getData();
        assertThat(ids).hasSize(2);
        assertThat(ids).extracting(i -> read(((Number) i).longValue()))
                .extracting(InvoiceApplicationDto::getSaleOrderNo, InvoiceApplicationDto::getBuyerName)
                .containsExactlyInAnyOrder(tuple("SO-map-1", "buyer-map"),
                        tuple("SO-map-2", "buyer-map"));
    }

    @Test
    void readApplicationsByIdAndPage() {
        Long first = apply("SO-read-1", "buyer-read");
        Long second = apply("SO-read-2", "buyer-read");
        // Every stored line points back to the application it was saved with.
        assertThat(read(first).getInvoiceDetailRspList()).hasSize(2)
                .allSatisfy(l -> assertThat(l.getInvoiceApplicationId()).isEqualTo(first));

        InvoiceApplicationDto query = new InvoiceApplicationDto();
        query.setBuyerName("buyer-read");
        // Asks for page 2 of size 1. Rows start at (2 - 1) * 1 = 1 among the two buyer-read
        // matches, which are listed in id order. The only row is therefore the second application,
        // while the total still counts both.
        query.setPageNo(2);
        query.setPageSize(1);
        PageRsp<InvoiceApplicationDto> page = api.queryPageList(query);
        assertThat(page.getTotal()).isEqualTo(2L);
        assertThat(page.getPageNo()).isEqualTo(2);
        assertThat(page.getRows()).extracting(InvoiceApplicationDto::getId).containsExactly(second);
    }

    @Test
    void checkInvoiceQuantityAgainstTheGoodsCodes() {
        InvoiceAutoCheckDto check = new InvoiceAutoCheckDto();
        // The check is strictly greater than the goods code count, which is 100 unless
        // stub.goods-code-count is set. So 100 is within the limit and 101 is over it.
        check.setInvoiceQuantity(100L);
        assertThat(api.totalInvoiceNumIsOverLimit(check).getData()).isEqualTo(false);
        check.setInvoiceQuantity(101L);
        assertThat(api.totalInvoiceNumIsOverLimit(check).getData()).isEqualTo(true);
    }

    @Test
    void cancelApplicationAndPollTheResult() {
        InvoiceApplicationDto application = new InvoiceApplicationDto();
        application.setId(apply("SO-cancel", "buyer-cancel"));
        // Before cancelling, the result is the description of the current auditing status. After
        // cancelling, the status becomes obsolete and that description is returned instead.
        assertThat(api.queryCancelResult(application).getData()).isEqualTo("开票审核中");
        assertThat(api.cancelInvoiceApply(application).getCode()).isEqualTo("0");
        assertThat(api.queryCancelResult(application).getData()).isEqualTo("已作废");
    }

    @Test
    void invoicedQuantityPerSaleOrderAndSku() {
        apply("SO-num-1", "buyer-num");
        apply("SO-num-1", "buyer-num");
        apply("SO-num-2", "buyer-num");
        // Quantities add up per sale order and sku, in the order first seen. SO-num-1 was applied
        // twice, so sku 1 has 1 + 1 = 2 and sku 2 has 2 + 2 = 4. SO-num-2, applied once, gives 1
        // and 2.
        List<SaleOrderProductInvoiceNumDto> rows = api.querySaleOrderInvoiceNum(List.of("SO-num-1", "SO-num-2")).getData();
        assertThat(rows).extracting(SaleOrderProductInvoiceNumDto::getSaleOrderNo, SaleOrderProductInvoiceNumDto::getSkuId,
                SaleOrderProductInvoiceNumDto::getInvoiceNum).containsExactly(
                tuple("SO-num-1", "1", 2), tuple("SO-num-1", "2", 4),
                tuple("SO-num-2", "1", 1), tuple("SO-num-2", "2", 2));
    }

    @Test
    void orderIdsOfRelatedFscOrders() {
        Long first = apply("SO-fsc-1", "buyer-fsc");
        Long second = apply(application("SO-fsc-2", "buyer-fsc", line("1", "1", 12L), line("2", "1", 20L)));
        // The first application has orders 11 and 12, the second 12 and 20. The repeated 12 is
        // kept once, giving 11, 12, 20 in application order and then line order.
        assertThat(api.getOrderIdsByRelationFscOrderIds(List.of(first, second)).getData()).containsExactly(11L, 12L, 20L);
    }

    @Test
    void blueInvoicesAreStoredAndLookedUp() {
        Long id = apply("SO-blue", "buyer-blue");
        BlueInvoiceInfoDto withFile = new BlueInvoiceInfoDto();
        withFile.setInvoiceApplicationId(id);
        withFile.setInvoiceReqSerialNo("SN-blue-1");
        withFile.setInvoiceFileUrlAddress("http://localhost/invoice.pdf");
        BlueInvoiceInfoDto red = new BlueInvoiceInfoDto();
        red.setInvoiceApplicationId(id);
        red.setInvoiceReqSerialNo("SN-blue-2");
        red.setIsRedInvoice(1);
        // Both entries are saved and counted; neither carries an id, so each is given one.
        assertThat(api.updateBlueInvoice(List.of(withFile, red)).getData()).isEqualTo(2);

        assertThat(api.queryBlueInvoiceInfoBySerialNos(List.of("SN-blue-1", "SN-blue-2")).getData())
                .extracting(BlueInvoiceInfoDto::getInvoiceReqSerialNo).containsExactly("SN-blue-1", "SN-blue-2");
        FscBsRedInvoiceDto ofApplication = new FscBsRedInvoiceDto();
        ofApplication.setInvoiceApplicationId(id);
        // The entry flagged with isRedInvoice 1 is left out of the application's blue invoices.
        assertThat(api.queryBlueInvoiceInfo(ofApplication).getData())
                .extracting(BlueInvoiceInfoDto::getInvoiceReqSerialNo).containsExactly("SN-blue-1");
        InvoiceApplicationDto application = new InvoiceApplicationDto();
        application.setId(id);
        // Only invoices with a file address are downloadable, so the entry without one is dropped.
        assertThat(api.queryDownloadInvoiceList(application).getData())
                .extracting(BlueInvoiceInfoDto::getInvoiceFileUrlAddress).containsExactly("http://localhost/invoice.pdf");
    }

    @Test
    void manualInvoiceImportIssuesABlueInvoice() {
        Long id = apply("SO-manual", "buyer-manual");
        FscBsRedInvoiceDto imported = new FscBsRedInvoiceDto();
        imported.setInvoiceApplicationId(id);
        imported.setInvoiceCode("C-1");
        imported.setInvoiceNo("N-1");
        imported.setInvoiceAmount(new BigDecimal("100"));
        // The import creates a blue invoice from the given code, number and amount, marked with
        // the invoiced status description. It then returns the application's non-red blue
        // invoices, here just that one.
        assertThat(api.manuallyInvoiceImportModel(imported).getData())
                .extracting(BlueInvoiceInfoDto::getInvoiceNo, BlueInvoiceInfoDto::getInvoiceStatus)
                .containsExactly(tuple("N-1", "已开票"));
        // Method 1 is the manual invoicing method, and status "3" is invoiced, the code
        // EnumLookupTest maps to that description.
        assertThat(read(id).getInvoiceMethod()).isEqualTo(1);
        assertThat(read(id).getInvoiceStatus()).isEqualTo("3");
    }

    @Test
    @SuppressWarnings("unchecked")
    void paperInvoicesAreConfirmedAndListed() {
        Long id = apply("SO-paper", "buyer-paper");
        PaperInvoiceInfoDto first = new PaperInvoiceInfoDto();
        first.setInvoiceNo("P-1");
        PaperInvoiceInfoDto second = new PaperInvoiceInfoDto();
        second.setInvoiceNo("P-2");
        // The confirm request carries the application id and a list of paper invoices. The number
        // of entries saved comes back, and the application becomes invoiced.
        PaperInvoiceInfoDto confirm = new PaperInvoiceInfoDto();
        confirm.setInvoiceApplicationId(id);
        confirm.setPaperInvoiceList(List.of(first, second));
        assertThat(api.paperInvoiceConfirm(confirm).getData()).isEqualTo(2);
        assertThat(read(id).getInvoiceStatus()).isEqualTo("3");

        PaperInvoiceInfoDto query = new PaperInvoiceInfoDto();
        query.setInvoiceApplicationId(id);
        // The data is cast to maps and each invoice number is read by its property name. Rows come
        // back in the order they were confirmed.
        assertThat((List<Map<String, Object>>) api.queryPaperInvoiceList(query).getData())
                .extracting(p -> p.get("invoiceNo")).containsExactly("P-1", "P-2");
    }

    @Test
    void skuRenameMapOfAPurchasingOrg() {
        // Only applications of this purchasing org with isChangeInvoiceItemName set to 1 feed the
        // rename map.
        InvoiceApplySaveDto renamed = application("SO-rename", "buyer-rename", line("71", "1", 1L), line("72", "1", 2L));
        renamed.setPurOrgId("org-rename");
        renamed.setIsChangeInvoiceItemName(1);
        apply(renamed);
        InvoiceSkuRenameDto query = new InvoiceSkuRenameDto();
        query.setPurOrgId("org-rename");
        // Of the ids asked for, 72 is on a line of that application and 73 on none, while 71 was
        // not asked for. The map therefore holds just 72 with its goods name, keyed as a string.
        query.setSkuIds(List.of(72L, 73L));
        assertThat(api.queryInvoiceSkuRenameList(query).getData()).containsExactly(Map.entry("72", "goods 72"));
    }

    @Test
    void redInvoicesAreCreatedReadAndPaged() {
        Long id = apply("SO-red", "buyer-red");
        FscBsRedInvoiceDto ofApplication = new FscBsRedInvoiceDto();
        ofApplication.setInvoiceApplicationId(id);
        // The red invoice template copies the buyer and the invoice amount of 100 from the
        // application.
        FscBsRedInvoiceDto red = api.getRedInvoiceInfo(ofApplication).getData();
        assertThat(red.getBuyerName()).isEqualTo("buyer-red");
        assertThat(red.getInvoiceAmount()).isEqualByComparingTo("100");

        // An amount of 40 is below the 100 invoiced, giving partial red-flush status "6". Sending
        // the template again with 100, which reaches the invoiced amount, gives full red-flush
        // status "5".
        red.setRedInvoiceAmount(new BigDecimal("40"));
        Long redId = ((Number) api.createRedInvoiceApplyInfo(red).getData()).longValue();
        assertThat(read(id).getInvoiceStatus()).isEqualTo("6");
        red.setRedInvoiceAmount(new BigDecimal("100"));
        api.createRedInvoiceApplyInfo(red);
        assertThat(read(id).getInvoiceStatus()).isEqualTo("5");

        FscBsRedInvoiceDto byId = new FscBsRedInvoiceDto();
        byId.setId(redId);
        // redId came from the first response, so the 40 amount is the one read back.
        assertThat(api.queryRedInvoiceInfo(byId).getData().getRedInvoiceAmount()).isEqualByComparingTo("40");
        // ofApplication keeps PageReq's defaults, page 1 of 10, so both records of this
        // application fit on one page.
        PageRsp<FscBsRedInvoiceDto> page = api.queryRedInvoicePageList(ofApplication);
        assertThat(page.getTotal()).isEqualTo(2L);
        assertThat(page.getRows()).extracting(FscBsRedInvoiceDto::getInvoiceApplicationNo).containsOnly(red.getInvoiceApplicationNo());
    }

    @Test
    void refusedCallComesBackAsCodeOneWithItsMessage() {
        InvoiceApplicationDto unknown = new InvoiceApplicationDto();
        // No application has id -1, since ids count up from 1. The read is refused with code "1",
        // a message naming the id and no data.
        unknown.setId(-1L);
        CommonResp<InvoiceApplicationDetailDto> resp = api.queryById(unknown);
        assertThat(resp.getCode()).isEqualTo("1");
        assertThat(resp.getMessage()).contains("-1");
        assertThat(resp.getData()).isNull();
    }
}
