/*
 * Stand-in for melvarix-invoice-service, which is not in this repo and can't be had here: a small
 * in-memory Spring Boot service that implements InvoiceAutoApi so that the example and the tests can
 * call it through the real Feign client. Ids come from one counter; nothing is persisted.
 */
package com.melvarix.invoice.stub;

import com.melvarix.invoice.api.InvoiceAutoApi;
import com.melvarix.invoice.domain.CommonResp;
import com.melvarix.invoice.domain.PageReq;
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
import com.melvarix.invoice.domain.enums.InvoiceApplicationInvoiceMethodEnum;
import com.melvarix.invoice.domain.enums.InvoiceApplicationStatusEnum;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication
@RestController
@RequestMapping("/com.melvarix.invoice.api.invoiceautoapi")
public class InvoiceServiceStub implements InvoiceAutoApi {

    private final AtomicLong ids = new AtomicLong();
    private final Map<Long, InvoiceApplySaveDto> applications = new ConcurrentSkipListMap<>();
    private final Map<Long, BlueInvoiceInfoDto> blueInvoices = new ConcurrentSkipListMap<>();
    private final Map<Long, FscBsRedInvoiceDto> redInvoices = new ConcurrentSkipListMap<>();
    private final List<PaperInvoiceInfoDto> paperInvoices = new CopyOnWriteArrayList<>();

    /** 商品码数量 */
    @Value("${stub.goods-code-count:100}")
    private long goodsCodeCount;

    public static void main(String[] args) {
        SpringApplication.run(InvoiceServiceStub.class, args);
    }

    /** Runs the action on the known application, or refuses an unknown id. */
    private <T> CommonResp<T> withApplication(Long id, Function<InvoiceApplySaveDto, CommonResp<T>> action) {
        InvoiceApplySaveDto application = applications.get(id);
        return application == null ? CommonResp.fail("unknown invoice application " + id) : action.apply(application);
    }

    private static <T> PageRsp<T> page(List<T> all, PageReq req) {
        int from = Math.min((req.getPageNo() - 1) * req.getPageSize(), all.size());
        PageRsp<T> rsp = new PageRsp<>();
        rsp.setPageNo(req.getPageNo());
        rsp.setPageSize(req.getPageSize());
        rsp.setTotal((long) all.size());
        rsp.setRows(all.subList(from, Math.min(from + req.getPageSize(), all.size())));
        return rsp;
    }

    private Stream<InvoiceDetailDto> lines(Predicate<InvoiceApplySaveDto> which) {
        return applications.values().stream().filter(which).flatMap(a -> a.getInvoiceDetailList().stream());
    }

    private Stream<BlueInvoiceInfoDto> blueInvoicesOf(Long applicationId) {
        return blueInvoices.values().stream().filter(b -> Objects.equals(b.getInvoiceApplicationId(), applicationId));
    }

    @Override
    public CommonResp<InvoiceApplicationDetailDto> queryById(InvoiceApplicationDto invoiceApplicationDto) {
        return withApplication(invoiceApplicationDto.getId(), application -> {
            InvoiceApplicationDetailDto detail = new InvoiceApplicationDetailDto();
            BeanUtils.copyProperties(application, detail);
            detail.setInvoiceDetailRspList(application.getInvoiceDetailList());
            return CommonResp.success(detail);
        });
    }

    @Override
    public PageRsp<InvoiceApplicationDto> queryPageList(InvoiceApplicationDto invoiceApplicationDto) {
        String status = invoiceApplicationDto.getInvoiceStatus();
        String buyerName = invoiceApplicationDto.getBuyerName();
        List<InvoiceApplicationDto> matches = applications.values().stream()
                .filter(a -> status == null || status.equals(a.getInvoiceStatus()))
                .filter(a -> buyerName == null || buyerName.equals(a.getBuyerName()))
                .map(a -> {
                    InvoiceApplicationDto row = new InvoiceApplicationDto();
                    BeanUtils.copyProperties(a, row);
                    return row;
                }).toList();
        return page(matches, invoiceApplicationDto);
    }

    @Override
    public CommonResp<List<BlueInvoiceInfoDto>> queryDownloadInvoiceList(InvoiceApplicationDto invoiceApplicationDto) {
        return CommonResp.success(blueInvoicesOf(invoiceApplicationDto.getId())
                .filter(b -> StringUtils.hasText(b.getInvoiceFileUrlAddress())).toList());
    }

    @Override
    public CommonResp<Long> saveOrUpdateInvoiceApply(InvoiceApplySaveDto invoiceApplySaveDto) {
        if (CollectionUtils.isEmpty(invoiceApplySaveDto.getInvoiceDetailList())) {
            return CommonResp.fail("invoiceDetailList is empty");
        }
        if (invoiceApplySaveDto.getId() != null) {
            return withApplication(invoiceApplySaveDto.getId(), old -> {
                invoiceApplySaveDto.setInvoiceApplicationNo(old.getInvoiceApplicationNo());
                invoiceApplySaveDto.setApplicationTime(old.getApplicationTime());
                invoiceApplySaveDto.setInvoiceStatus(old.getInvoiceStatus());
                return store(invoiceApplySaveDto);
            });
        }
        invoiceApplySaveDto.setId(ids.incrementAndGet());
        invoiceApplySaveDto.setInvoiceApplicationNo("INV" + invoiceApplySaveDto.getId());
        invoiceApplySaveDto.setApplicationTime(new Date());
        invoiceApplySaveDto.setInvoiceStatus(String.valueOf(InvoiceApplicationStatusEnum.INVOICE_AUDITING.getCode()));
        return store(invoiceApplySaveDto);
    }

    private CommonResp<Long> store(InvoiceApplySaveDto application) {
        for (InvoiceDetailDto line : application.getInvoiceDetailList()) {
            line.setId(ids.incrementAndGet());
            line.setInvoiceApplicationId(application.getId());
        }
        applications.put(application.getId(), application);
        return CommonResp.success(application.getId());
    }

    @Override
    public CommonResp<Boolean> totalInvoiceNumIsOverLimit(InvoiceAutoCheckDto invoiceAutoCheckDto) {
        if (invoiceAutoCheckDto.getInvoiceQuantity() == null) {
            return CommonResp.fail("invoiceQuantity is missing");
        }
        return CommonResp.success(invoiceAutoCheckDto.getInvoiceQuantity() > goodsCodeCount);
    }

    @Override
    public CommonResp<Integer> paperInvoiceConfirm(PaperInvoiceInfoDto paperInvoiceInfoDto) {
        return withApplication(paperInvoiceInfoDto.getInvoiceApplicationId(), application -> {
            List<PaperInvoiceInfoDto> entries = CollectionUtils.isEmpty(paperInvoiceInfoDto.getPaperInvoiceList())
                    ? List.of(paperInvoiceInfoDto) : paperInvoiceInfoDto.getPaperInvoiceList();
            entries.forEach(e -> e.setInvoiceApplicationId(application.getId()));
            paperInvoices.addAll(entries);
            application.setInvoiceStatus(String.valueOf(InvoiceApplicationStatusEnum.INVOICED.getCode()));
            return CommonResp.success(entries.size());
        });
    }

    @Override
    public CommonResp<List<PaperInvoiceInfoDto>> queryPaperInvoiceList(PaperInvoiceInfoDto paperInvoiceInfoDto) {
        return CommonResp.success(paperInvoices.stream()
                .filter(p -> Objects.equals(p.getInvoiceApplicationId(), paperInvoiceInfoDto.getInvoiceApplicationId()))
                .toList());
    }

    @Override
    public CommonResp<Map<String, String>> queryInvoiceSkuRenameList(InvoiceSkuRenameDto invoiceSkuRenameDto) {
        List<Long> skuIds = invoiceSkuRenameDto.getSkuIds();
        Map<String, String> names = new LinkedHashMap<>();
        lines(a -> Objects.equals(a.getPurOrgId(), invoiceSkuRenameDto.getPurOrgId())
                && Objects.equals(a.getIsChangeInvoiceItemName(), 1))
                .filter(l -> CollectionUtils.isEmpty(skuIds) || skuIds.stream().map(String::valueOf).anyMatch(l.getSkuId()::equals))
                .forEach(l -> names.put(l.getSkuId(), l.getGoodsName()));
        return CommonResp.success(names);
    }

    @Override
    public PageRsp<FscBsRedInvoiceDto> queryRedInvoicePageList(FscBsRedInvoiceDto fscBsRedInvoiceDto) {
        Long applicationId = fscBsRedInvoiceDto.getInvoiceApplicationId();
        return page(redInvoices.values().stream()
                .filter(r -> applicationId == null || applicationId.equals(r.getInvoiceApplicationId()))
                .toList(), fscBsRedInvoiceDto);
    }

    @Override
    public CommonResp<FscBsRedInvoiceDto> queryRedInvoiceInfo(FscBsRedInvoiceDto fscBsRedInvoiceDto) {
        FscBsRedInvoiceDto red = redInvoices.get(fscBsRedInvoiceDto.getId());
        return red == null ? CommonResp.fail("unknown red invoice " + fscBsRedInvoiceDto.getId()) : CommonResp.success(red);
    }

    @Override
    public CommonResp<FscBsRedInvoiceDto> getRedInvoiceInfo(FscBsRedInvoiceDto fscBsRedInvoiceDto) {
        return withApplication(fscBsRedInvoiceDto.getInvoiceApplicationId(), application -> {
            FscBsRedInvoiceDto red = new FscBsRedInvoiceDto();
            red.setInvoiceApplicationId(application.getId());
            red.setInvoiceApplicationNo(application.getInvoiceApplicationNo());
            red.setBuyerName(application.getBuyerName());
            red.setInvoiceAmount(application.getInvoiceAmount());
            return CommonResp.success(red);
        });
    }

    @Override
    public CommonResp<Long> createRedInvoiceApplyInfo(FscBsRedInvoiceDto fscBsRedInvoiceDto) {
        BigDecimal redAmount = fscBsRedInvoiceDto.getRedInvoiceAmount();
        if (redAmount == null) {
            return CommonResp.fail("redInvoiceAmount is missing");
        }
        return withApplication(fscBsRedInvoiceDto.getInvoiceApplicationId(), application -> {
            fscBsRedInvoiceDto.setId(ids.incrementAndGet());
            redInvoices.put(fscBsRedInvoiceDto.getId(), fscBsRedInvoiceDto);
            InvoiceApplicationStatusEnum status = redAmount.compareTo(application.getInvoiceAmount()) >= 0
                    ? InvoiceApplicationStatusEnum.RED_FLUSH_STATE_SUCCESS : InvoiceApplicationStatusEnum.RED_FLUSH_STATE_PART;
            application.setInvoiceStatus(String.valueOf(status.getCode()));
            return CommonResp.success(fscBsRedInvoiceDto.getId());
        });
    }

    @Override
    public CommonResp<List<BlueInvoiceInfoDto>> queryBlueInvoiceInfo(FscBsRedInvoiceDto fscBsRedInvoiceDto) {
        return CommonResp.success(blueInvoicesOf(fscBsRedInvoiceDto.getInvoiceApplicationId())
                .filter(b -> !Objects.equals(b.getIsRedInvoice(), 1)).toList());
    }

    @Override
    public CommonResp<List<BlueInvoiceInfoDto>> manuallyInvoiceImportModel(FscBsRedInvoiceDto fscBsRedInvoiceDto) {
        return withApplication(fscBsRedInvoiceDto.getInvoiceApplicationId(), application -> {
            BlueInvoiceInfoDto blue = new BlueInvoiceInfoDto();
            blue.setId(ids.incrementAndGet());
            blue.setInvoiceApplicationId(application.getId());
            blue.setInvoiceCode(fscBsRedInvoiceDto.getInvoiceCode());
            blue.setInvoiceNo(fscBsRedInvoiceDto.getInvoiceNo());
            blue.setInvoiceAmount(fscBsRedInvoiceDto.getInvoiceAmount());
            blue.setInvoiceStatus(InvoiceApplicationStatusEnum.INVOICED.getDesc());
            blueInvoices.put(blue.getId(), blue);
            application.setInvoiceMethod(InvoiceApplicationInvoiceMethodEnum.MANUAL_INVOICE.getCode());
            application.setInvoiceStatus(String.valueOf(InvoiceApplicationStatusEnum.INVOICED.getCode()));
            return queryBlueInvoiceInfo(fscBsRedInvoiceDto);
        });
    }

    @Override
    public CommonResp<List<Long>> getOrderIdsByRelationFscOrderIds(List<Long> fscOrderIds) {
        return CommonResp.success(lines(a -> fscOrderIds.contains(a.getId()))
                .map(InvoiceDetailDto::getOrderId).filter(Objects::nonNull).distinct().toList());
    }

    @Override
    public CommonResp<List<Long>> saveOrUpdateInvoiceApplyMap(InvoiceApplySaveMapDto invoiceApplySaveMapDto) {
        List<Long> saved = new ArrayList<>();
        for (Map.Entry<String, List<InvoiceDetailDto>> entry : invoiceApplySaveMapDto.getInvoiceDetailMap().entrySet()) {
            InvoiceApplySaveDto application = new InvoiceApplySaveDto();
            BeanUtils.copyProperties(invoiceApplySaveMapDto, application);
            application.setSaleOrderNo(entry.getKey());
            application.setInvoiceDetailList(entry.getValue());
            CommonResp<Long> resp = saveOrUpdateInvoiceApply(application);
            if (!"0".equals(resp.getCode())) {
                return CommonResp.fail(resp.getMessage());
            }
            saved.add(resp.getData());
        }
        return CommonResp.success(saved);
    }

    @Override
    public CommonResp<List<BlueInvoiceInfoDto>> queryBlueInvoiceInfoBySerialNos(List<String> invoiceReqSerialNos) {
        return CommonResp.success(blueInvoices.values().stream()
                .filter(b -> invoiceReqSerialNos.contains(b.getInvoiceReqSerialNo())).toList());
    }

    @Override
    public CommonResp<Integer> updateBlueInvoice(List<BlueInvoiceInfoDto> blueInvoiceInfoDtoList) {
        for (BlueInvoiceInfoDto blue : blueInvoiceInfoDtoList) {
            if (blue.getId() == null) {
                blue.setId(ids.incrementAndGet());
            }
            blueInvoices.put(blue.getId(), blue);
        }
        return CommonResp.success(blueInvoiceInfoDtoList.size());
    }

    @Override
    public CommonResp<Long> cancelInvoiceApply(InvoiceApplicationDto invoiceApplication) {
        return withApplication(invoiceApplication.getId(), application -> {
            application.setInvoiceStatus(String.valueOf(InvoiceApplicationStatusEnum.OBSOLETE.getCode()));
            return CommonResp.success(application.getId());
        });
    }

    @Override
    public CommonResp<String> queryCancelResult(InvoiceApplicationDto invoiceApplication) {
        return withApplication(invoiceApplication.getId(), application -> CommonResp.success(
                InvoiceApplicationStatusEnum.getByCode(Integer.valueOf(application.getInvoiceStatus())).getDesc()));
    }

    @Override
    public CommonResp<List<SaleOrderProductInvoiceNumDto>> querySaleOrderInvoiceNum(List<String> saleOrderNos) {
        Map<List<String>, SaleOrderProductInvoiceNumDto> rows = new LinkedHashMap<>();
        applications.values().stream().filter(a -> saleOrderNos.contains(a.getSaleOrderNo())).forEach(a ->
                a.getInvoiceDetailList().forEach(line -> {
                    SaleOrderProductInvoiceNumDto row = rows.computeIfAbsent(List.of(a.getSaleOrderNo(), line.getSkuId()), k -> {
                        SaleOrderProductInvoiceNumDto r = new SaleOrderProductInvoiceNumDto();
                        r.setSaleOrderNo(a.getSaleOrderNo());
                        r.setSkuId(line.getSkuId());
                        r.setInvoiceNum(0);
                        return r;
                    });
                    row.setInvoiceNum(row.getInvoiceNum() + line.getQuantity().intValue());
                }));
        return CommonResp.success(new ArrayList<>(rows.values()));
    }
}
