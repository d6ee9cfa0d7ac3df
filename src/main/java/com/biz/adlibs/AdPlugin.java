package com.biz.adlibs;

import android.content.Context;

import org.json.JSONObject;

/**
 * 广告插件接口
 */
public interface AdPlugin {

    /**
     * 加载json配置
     * 
     * @return JSONObject
     */
    public JSONObject loadConfig(Context applicationContext);
    
    /**
     * 初始化
     */
    public void init(Context applicationContext);
    
    /**
     * 预加载
     */
    public void preload(Context applicationContext);
    
    /**
     * 释放资源
     */
    public void release();
}
