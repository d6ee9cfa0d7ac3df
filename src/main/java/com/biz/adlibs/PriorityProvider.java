/*
 * Lets callers rank each job request by returning an integer priority.
 */
package com.biz.adlibs;

public interface PriorityProvider {
    /**
     * 请求优先级回调接口
     *
     * @return 请求优先级
     */
    int getPriority(com.vungle.warren.tasks.JobInfo request);
}
