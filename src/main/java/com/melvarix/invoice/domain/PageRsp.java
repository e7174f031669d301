/*
 * One page of results plus the overall match count, letting a caller work out how many pages
 * exist.
 */
package com.melvarix.invoice.domain;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 分页查询结果
 */
@Data
public class PageRsp<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 页码 */
    private Integer pageNo;

    /** 每页条数 */
    private Integer pageSize;

    /** 总条数 */
    private Long total;

    /** 当前页数据 */
    private List<T> rows;
}
