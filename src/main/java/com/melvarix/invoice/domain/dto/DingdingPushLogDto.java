/*
 * Serializable record of one pushed notification holding its content, send time and result text,
 * with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package com.melvarix.invoice.domain.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 发票推送钉钉通知日志Vo
 *
 */
@Data
public class DingdingPushLogDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 推送内容
     */
    private String pushContent;

    /**
     * 推送时间
     */
    private Date pushTime;

    /**
     * 推送结果信息
     */
    private String pushResult;

}
