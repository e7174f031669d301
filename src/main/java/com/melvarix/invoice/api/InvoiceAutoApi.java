package com.melvarix.invoice.api;

import com.melvarix.invoice.domain.CommonResp;
import com.melvarix.invoice.domain.PageRsp;
import com.melvarix.invoice.domain.dto.BlueInvoiceInfoDto;
import com.melvarix.invoice.domain.dto.FscBsRedInvoiceDto;
import com.melvarix.invoice.domain.dto.InvoiceApplicationDetailDto;
import com.melvarix.invoice.domain.dto.InvoiceApplicationDto;
import com.melvarix.invoice.domain.dto.InvoiceApplySaveDto;
import com.melvarix.invoice.domain.dto.InvoiceApplySaveMapDto;
import com.melvarix.invoice.domain.dto.InvoiceAutoCheckDto;
import com.melvarix.invoice.domain.dto.InvoiceSkuRenameDto;
import com.melvarix.invoice.domain.dto.PaperInvoiceInfoDto;
import com.melvarix.invoice.domain.dto.SaleOrderProductInvoiceNumDto;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client for the service registered as "melvarix-invoice-service". Every method path is
 * appended to the fixed prefix above, so a path changed here must match the server mapping
 * exactly. All calls are POST. Most send a JSON body. getOrderIdsByRelationFscOrderIds and
 * queryBlueInvoiceInfoBySerialNos instead send their lists as request parameters named fscOrderIds
 * and invoiceReqSerialNos, so those names must stay in step with the server. They travel outside
 * the body, so very long lists lengthen the request line. Methods that return a raw CommonResp
 * carry an untyped payload, and callers must know its shape. queryPageList and
 * queryRedInvoicePageList return PageRsp rather than CommonResp, so their results are read
 * differently from the rest. queryCancelResult takes the same argument type as cancelInvoiceApply
 * and is meant to be polled after it. The two methods named "分页查询" differ only in path and type:
 * the first pages invoice applications and the second pages red invoices.
 */
@FeignClient(value = "melvarix-invoice-service", path = "/com.melvarix.invoice.api.invoiceautoapi")
public interface InvoiceAutoApi {

    /**
     * 根据Id查询申请单详情
     * @param invoiceApplicationDto 条件
     * @return 结果
     */
    @PostMapping(value = "/queryById")
    CommonResp<InvoiceApplicationDetailDto> queryById(@RequestBody InvoiceApplicationDto invoiceApplicationDto);

    /**
     * 分页查询
     * @param invoiceApplicationDto 筛选条件
     * @return 结果
     */
    @PostMapping(value = "/queryPageList")
    PageRsp<InvoiceApplicationDto> queryPageList(@RequestBody InvoiceApplicationDto invoiceApplicationDto);

    /**
     * 查询可下载发票列表
     * @param invoiceApplicationDto 条件
     * @return 蓝票列表信息
     */
    @PostMapping(value = "/queryDownloadInvoiceList")
    CommonResp<List<BlueInvoiceInfoDto>> queryDownloadInvoiceList(@RequestBody InvoiceApplicationDto invoiceApplicationDto);

    /**
     * 保存或更新开票申请
     * @param invoiceApplySaveDto 申请信息
     * @return 结果
     */
    @PostMapping(value = "/saveOrUpdateInvoiceApply")
    CommonResp saveOrUpdateInvoiceApply(@RequestBody InvoiceApplySaveDto invoiceApplySaveDto);

    /**
     * 仓库商品订单申请开票数量是否超过商品码数量
     * @param invoiceAutoCheckDto 筛选条件
     * @return 结果
     */
    @PostMapping(value = "/totalInvoiceNumIsOverLimit")
    CommonResp totalInvoiceNumIsOverLimit(@RequestBody InvoiceAutoCheckDto invoiceAutoCheckDto);

    /**
     * 纸质发票确认
     * @param paperInvoiceInfoDto 确认传参
     * @return 结果
     */
    @PostMapping(value = "/paperInvoiceConfirm")
    CommonResp paperInvoiceConfirm(@RequestBody PaperInvoiceInfoDto paperInvoiceInfoDto);

    /**
     * 纸质发票查询
     * @param paperInvoiceInfoDto 查询参数
     * @return 结果
     */
    @PostMapping(value = "/queryPaperInvoiceList")
    CommonResp queryPaperInvoiceList(@RequestBody PaperInvoiceInfoDto paperInvoiceInfoDto);

    /**
     * 查询发票sku映射记录
     * @param invoiceSkuRenameDto 查询dto
     * @return 结果集
     */
    @PostMapping(value = "/queryInvoiceSkuRenameList")
    CommonResp<Map<String, String>> queryInvoiceSkuRenameList(@RequestBody InvoiceSkuRenameDto invoiceSkuRenameDto);


    /**
     * 分页查询
     * @param fscBsRedInvoiceDto 筛选条件
     * @return 结果
     */
    @PostMapping(value = "/queryRedInvoicePageList")
    PageRsp<FscBsRedInvoiceDto> queryRedInvoicePageList(@RequestBody FscBsRedInvoiceDto fscBsRedInvoiceDto);

    /**
     * 根据id查询详情
     *
     * @param fscBsRedInvoiceDto 查询dto
     * @return 结果集
     */
    @PostMapping(value = "/queryRedInvoiceInfo")
    CommonResp<FscBsRedInvoiceDto> queryRedInvoiceInfo(@RequestBody FscBsRedInvoiceDto fscBsRedInvoiceDto);

    /**
     * 查询，用于保存
     *
     * @param fscBsRedInvoiceDto 查询dto
     * @return 结果集
     */
    @PostMapping(value = "/getRedInvoiceInfo")
    CommonResp<FscBsRedInvoiceDto> getRedInvoiceInfo(@RequestBody FscBsRedInvoiceDto fscBsRedInvoiceDto);

    /**
     * 创建红票申请单信息
     *
     * @param fscBsRedInvoiceDto 创建参数
     * @return 结果集
     */
    @PostMapping(value = "/createRedInvoiceApplyInfo")
    CommonResp createRedInvoiceApplyInfo(@RequestBody FscBsRedInvoiceDto fscBsRedInvoiceDto);

    /**
     * 查询蓝票信息
     *
     * @param fscBsRedInvoiceDto 查询参数
     * @return 结果集
     */
    @PostMapping(value = "/queryBlueInvoiceInfo")
    CommonResp<List<BlueInvoiceInfoDto>> queryBlueInvoiceInfo(@RequestBody FscBsRedInvoiceDto fscBsRedInvoiceDto);

    /**
     * 手动开票导入
     *
     * @param fscBsRedInvoiceDto 导入参数
     * @return 结果集
     */
    @PostMapping(value = "/manuallyInvoiceImportModel")
    CommonResp<List<BlueInvoiceInfoDto>> manuallyInvoiceImportModel(@RequestBody FscBsRedInvoiceDto fscBsRedInvoiceDto);

    /**
     * 根据关联的fscOrderIds获取订单id
     *
     * @param fscOrderIds fscOrderId列表
     * @return 结果
     */
    @Deprecated
    @PostMapping(value = "/getOrderIdsByRelationFscOrderIds")
    CommonResp<List<Long>> getOrderIdsByRelationFscOrderIds(@RequestParam(value = "fscOrderIds") List<Long> fscOrderIds);


    /**
     * 申请开票
     * @param invoiceApplySaveMapDto 申请信息
     * @return 结果
     */
    @PostMapping(value = "/saveOrUpdateInvoiceApplyMap")
    CommonResp saveOrUpdateInvoiceApplyMap(@RequestBody InvoiceApplySaveMapDto invoiceApplySaveMapDto);

    /**
     * 根据商品开票单号查询对应蓝票信息
     * @param invoiceReqSerialNos 商品开票单号
     * @return 蓝票信息
     */
    @PostMapping(value = "/queryBlueInvoiceInfoBySerialNos")
    CommonResp<List<BlueInvoiceInfoDto>> queryBlueInvoiceInfoBySerialNos(@RequestParam(value = "invoiceReqSerialNos") List<String> invoiceReqSerialNos);

    /**
     * 更新蓝票信息
     * @param blueInvoiceInfoDtoList 参数
     * @return 结果
     */
    @PostMapping(value = "/updateBlueInvoice")
    CommonResp updateBlueInvoice(@RequestBody List<BlueInvoiceInfoDto> blueInvoiceInfoDtoList);


    /**
     * 开票单撤销接口
     * @param invoiceApplication 参数
     * @return 结果
     */
    @PostMapping(value = "/cancelInvoiceApply")
    CommonResp cancelInvoiceApply(@RequestBody InvoiceApplicationDto invoiceApplication);

    /**
     * 撤销接口结果查询
     */
    @PostMapping(value = "/queryCancelResult")
    CommonResp queryCancelResult(@RequestBody InvoiceApplicationDto invoiceApplication);

    /**
     * 获取当前开票数量显示
     * @param saleOrderNos 销售订单号
     * @return 结果
     */
    @PostMapping(value = "/querySaleOrderInvoiceNum")
    CommonResp<List<SaleOrderProductInvoiceNumDto>> querySaleOrderInvoiceNum(@RequestBody List<String> saleOrderNos);

}
