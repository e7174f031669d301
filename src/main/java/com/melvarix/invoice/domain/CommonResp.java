/*
 * A generic, serializable result wrapper whose accessors, equals and toString come from Lombok.
 * Each factory sets only its own field, so a failed response carries null data and a successful
 * one a null message.
 */
package com.melvarix.invoice.domain;

import java.io.Serializable;

import lombok.Data;

/**
 * 通用返回结果：code "0" 成功并带 data，"1" 失败并带 message
 */
@Data
public class CommonResp<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 结果码 */
    private String code;

    /** 失败说明 */
    private String message;

    /** 结果数据 */
    private T data;

    public static <T> CommonResp<T> success(T data) {
        CommonResp<T> resp = new CommonResp<>();
        resp.setCode("0");
        resp.setData(data);
        return resp;
    }

    public static <T> CommonResp<T> fail(String message) {
        CommonResp<T> resp = new CommonResp<>();
        resp.setCode("1");
        resp.setMessage(message);
        return resp;
    }
}
