/*
 * Turns one ad unit's id, firm id and format into a JSON request, adding a parsed size for format
 * "2" on firm 66 and optional offers.
 */
package com.biz.adlibs;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdUnitRequest extends AdUnitBase {
    String unitId;
    int nwFirmId;
    JSONArray ecpOffer;
    int width=0;
    int height=0;

    public AdUnitRequest(String adFormat, AdCacheEntry.AdUnitInfo unitInfo, List<String> ecpOffer) {
        super(adFormat);
        this.unitId = unitInfo.unitId;
        this.nwFirmId = unitInfo.nwFirmId;
        // 渲染类广告位需要从配置中读取 "宽x高" 尺寸
        if(TextUtils.equals("2", this.adFormat) && 66==this.nwFirmId){
            // For example, "320x50" gives width 320 and height 50; any failure is swallowed, so
            // "320" sets only width and leaves height at 0.
            try{
                String sizeStr = new JSONObject(unitInfo.configJson).optString("size");
                if(!TextUtils.isEmpty(sizeStr)){
                    String[] sizes = sizeStr.split("x");
                    this.width = Integer.parseInt(sizes[0]);
                    this.height = Integer.parseInt(sizes[1]);
                }
            }catch (Exception e){}
        }
        // Null or empty lists leave ecpOffer null, so toJson omits the ecpoffer key.
        try{
            if(ecpOffer!=null && ecpOffer.size()>0)
                this.ecpOffer = new JSONArray(ecpOffer);
        }catch (Exception e){}

    }

    public final String getUnitId() {
        return unitId;
    }

    @Override
    public final JSONObject toJson(){
        JSONObject rqJson = new JSONObject();
        try {
            rqJson.put("unit_id", this.unitId);
            rqJson.put("ad_format", this.adFormat);
            rqJson.put("nw_firm_id", this.nwFirmId);
            // Format "2" always sends a width and height, which are 0 when no size was parsed.
            switch (adFormat){
                case "2":
                    rqJson.put("ad_width", width);
                    rqJson.put("ad_height", height);
                    break;
                case "4":
                    rqJson.put("get_offer", 2);
                    break;
            }
            if(ecpOffer!=null)
                rqJson.put("ecpoffer", ecpOffer);
        }catch (Exception e){}
        // A failed put is swallowed, so only keys written before it are returned.
        return rqJson;
    }

}
