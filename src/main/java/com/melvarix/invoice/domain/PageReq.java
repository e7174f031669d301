/*
 * Query DTOs extend this to inherit paging; unset values ask for the first ten rows.
 */
package com.melvarix.invoice.domain;

import java.io.Serializable;

import lombok.Data;

/**
 * 分页请求参数
 */
@Data
public class PageReq implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 页码，从1开始 */
    private Integer pageNo = 1;

    /** 每页条数 */
    private Integer pageSize = 10;
}
