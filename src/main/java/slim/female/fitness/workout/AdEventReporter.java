/*
 * Listens on the default EventBus for ad clicks and ad slot impressions and, on the main thread,
 * reports each one to UploadProxy with the slot index, the group name AdShowLimiter gives for that
 * index and the owner's ad type, then logs the same three values under the "snow" tag. Both
 * handlers pass the stored context on, which stays null until register has run.
 */
package slim.female.fitness.workout;

import android.content.Context;

import com.biz.adlibs.AdClickEvent;
import com.biz.adlibs.AdShowLimiter;
import com.biz.adlibs.Slot;
import com.ixbedor.UploadProxy;
import com.obbetix.base.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Forwards ad click and impression events from EventBus to UploadProxy and LogUtil.
 */
public class AdEventReporter {
    private Context context;

    public void register(Context context) {
        //注册
        EventBus.getDefault().register(this);
        // The context is stored only after subscribing, so it must not be read by a handler before
        // register returns.
        this.context=context;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdClick(AdClickEvent event) {
        int index=event.getIndex();
        Enum type=event.getOwner().getAdType();
        String groupName = AdShowLimiter.getGroupName(index);
        UploadProxy.getInstance(context).
                clickAd(context, groupName, index,type.toString());
        LogUtil.logWithTag("snow",index+" "+groupName+" "+type.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdImpression(Slot slot) {
        int index=slot.getIndex();
        Enum type=slot.getOwner().getAdType();
        String groupName = AdShowLimiter.getGroupName(index);
        UploadProxy.getInstance(context).
                logAdStart(context, groupName, index,type.toString());
        LogUtil.logWithTag("snow",index+" "+groupName+" "+type.toString());
    }
}
