/*
 * Has one remote call that sends a JSON error payload and returns a string reply.
 */
package com.alipay.tscenter.biz.rpc.a;

/**
 * SDK异常收集的服务接口
 */
public interface a_2 {

    @com.alipay.c.a.a.a.a_2(a = "alipay.security.errorLog.collect")
    public String logCollect(String jsonContent);
}
