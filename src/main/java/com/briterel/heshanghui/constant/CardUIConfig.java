/*
 * Builds the fixed set of card screen shortcuts, each pairing a drawable icon with its Chinese
 * label.
 */
package com.briterel.heshanghui.constant;

import com.melneno.seaage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡界面常量管理
 */
public class CardUIConfig {
    /**
     * Creates a new list on every call, so callers can change it freely; the six entries stay in
     * the order added here, which is their display order.
     */
    public List<Action> getActionList() {
        List<Action> actionList = new ArrayList<>();
        actionList.add(new Action(R.mipmap.rechargeofbalance_icon, "账户充值"));
        actionList.add(new Action(R.mipmap.recharge_icon_2, "流量充值"));
        actionList.add(new Action(R.mipmap.diagnose_icon, "套餐查询"));
        actionList.add(new Action(R.mipmap.change_passsword_icon, "修改密码"));
        actionList.add(new Action(R.mipmap.llk_icon_history, "购买记录"));
        actionList.add(new Action(R.mipmap.kefu_highlight_icon, "在线客服"));
        return actionList;
    }

    public static class Action {
        public int icon;
        public String name;

        public Action(int icon, String name) {
            this.icon = icon;
            this.name = name;
        }
    }
}
