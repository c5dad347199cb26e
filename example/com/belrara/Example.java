package com.belrara;

import com.belrara.modules.CommunityModule;
import com.belrara.modules.InspectModule;
import com.belrara.packages.ToolsPackage;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: React Native's part done by ReactHarness on Robolectric's Android, then the calls
 * the JS app makes. Two communities are saved and listed, one inspection is recorded and the
 * unsynced ones are listed; every promise result and event is printed. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        ReactHarness rn = new ReactHarness();
        for (ViewManager manager : new ToolsPackage(rn.app).createViewManagers(rn.context)) {
            System.out.println("view manager " + manager.getName());
        }

        CommunityModule communities = rn.module("CommunityModule");
        communities.insertObject(JavaOnlyMap.of("co_id", "co-1", "co_name", "东区", "cu_id", "cu-1",
                "cu_name", "东区社区", "inChargeId", "u-1", "inChargeName", "王芳", "ToolNumber", 3), print("insert community 1"));
        communities.insertObject(JavaOnlyMap.of("co_id", "co-2", "co_name", "西区", "cu_id", "cu-2",
                "cu_name", "西区社区", "inChargeId", "u-1", "inChargeName", "王芳", "ToolNumber", 2), print("insert community 2"));
        communities.selectAllObject(print("communities"));

        InspectModule inspections = rn.module("InspectModule");
        inspections.insertObject(JavaOnlyMap.of("it_UID", "u-1", "it_HdID", "hd-1", "it_Remark", "分类正确",
                "it_State", 1, "it_IsOK", 0), print("insert inspection"));
        inspections.selectObjectBySync(print("unsynced inspections"));

        for (ReactHarness.Event event : rn.events) {
            System.out.println("event " + event);
        }
    }

    private static ReactHarness.Result print(final String call) {
        return new ReactHarness.Result() {
            @Override
            protected void settle(Object value, String code, String message, Throwable error) {
                super.settle(value, code, message, error);
                System.out.println(call + ": " + this);
            }
        };
    }
}
