/*
 * Creates in-app purchase tasks for the mediation layer under the name "iap". Every call shares
 * the one IapOperation made in the constructor.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.benefits.library.IOP;
import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.iap.Billing;
import ai.zenveno.adsdk.mediation.models.ZenvenoInfo;
import ai.zenveno.adsdk.mediation.tasks.ITask;
import ai.zenveno.adsdk.mediation.tasks.ITaskFactory;

public class IapTaskFactory implements ITaskFactory {


    private IOP iop;

    public IapTaskFactory(){
        this.iop = new IapOperation();
    }

    @Override
    public ITask createTask(ZenvenoInfo zenvenoInfo) {
        // Returns null when there is no IAP data, or when Billing already holds the item and its
        // data does not allow buying it again. Items that can be bought again still get a task.
        if(zenvenoInfo==null || zenvenoInfo.getIapData() == null){
            return null;
        }
        // 排除已经购买过的商品
        if(Billing.getItem(zenvenoInfo.getId())!=null&&!zenvenoInfo.getIapData().isCanBuy()){
            ALogUtils.iap_w("This product("+zenvenoInfo.getId()+") is already bought.");
            return null;
        }
        return new IapTask(zenvenoInfo.getIapData());
    }

    @Override
    public IOP getIOP() {
        return iop;
    }

    @Override
    public String getFactoryName() {
        return "iap";
    }
}
